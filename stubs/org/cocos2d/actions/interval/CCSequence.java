// Stand-in for the cocos2d engine for Android: runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
    private final CCFiniteTimeAction[] actions;
    private int current;

    private CCSequence(CCFiniteTimeAction... actions) {
        super(0);
        for (CCFiniteTimeAction action : actions)
            duration += action.getDuration();
        this.actions = actions;
    }

    public static CCSequence actions(CCFiniteTimeAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        current = 0;
        actions[0].startWithTarget(aTarget);
    }

    /** The next action starts in the frame that ends the one before it. */
    @Override
    public void step(float dt) {
        while (current < actions.length) {
            actions[current].step(dt);
            if (!actions[current].isDone())
                return;
            dt = 0;
            if (++current < actions.length)
                actions[current].startWithTarget(target);
        }
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }

    /**
     * Empty here, so a sequence advances only through step; the library's sequence drives its
     * actions from update(t).
     */
    @Override
    public void update(float t) {
    }
}

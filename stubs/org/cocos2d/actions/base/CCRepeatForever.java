// Stand-in for the cocos2d engine for Android: repeats its inner action until it is stopped.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCIntervalAction other;

    private CCRepeatForever(CCIntervalAction action) {
        other = action;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        other.startWithTarget(aTarget);
    }

    @Override
    public void step(float dt) {
        other.step(dt);
        // The restart starts from zero here and drops the time that overran the cycle; the library
        // carries it over.
        if (other.isDone())
            other.startWithTarget(target);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}

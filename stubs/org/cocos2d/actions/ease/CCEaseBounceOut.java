// Stand-in for the cocos2d engine for Android: runs its inner action with a bounce at the end,
// ending where the inner action ends.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseBounceOut extends CCIntervalAction {
    private final CCIntervalAction other;

    private CCEaseBounceOut(CCIntervalAction action) {
        super(action.getDuration());
        other = action;
    }

    public static CCEaseBounceOut action(CCIntervalAction action) {
        return new CCEaseBounceOut(action);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        other.startWithTarget(aTarget);
    }

    @Override
    public void update(float t) {
        other.update(bounce(t));
    }

    /** Three falling arcs of shrinking height, the last one ending at 1. */
    private static float bounce(float t) {
        if (t < 1 / 2.75f)
            return 7.5625f * t * t;
        if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        }
        if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }
}

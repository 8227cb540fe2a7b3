// Stand-in for the cocos2d engine for Android: moves a node by a distance over a time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
    private final CGPoint by;

    private CCMoveBy(float t, CGPoint delta) {
        super(t, delta);
        by = delta;
    }

    public static CCMoveBy action(float t, CGPoint delta) {
        return new CCMoveBy(t, delta);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        delta = by;
    }
}

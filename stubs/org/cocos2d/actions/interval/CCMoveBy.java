// Stand-in for the cocos2d engine for Android: moves a node by a distance over a time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
    private final CGPoint delta;
    private CGPoint start;

    private CCMoveBy(float t, CGPoint delta) {
        super(t);
        this.delta = delta;
    }

    public static CCMoveBy action_3(float t, CGPoint delta) {
        return new CCMoveBy(t, delta);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        start = aTarget.getPosition();
    }

    @Override
    public void update(float t) {
        target.setPosition(start.x + delta.x * t, start.y + delta.y * t);
    }
}

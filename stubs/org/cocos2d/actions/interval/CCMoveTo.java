// Stand-in for the cocos2d engine for Android: moves a node to a position over a time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
    private final CGPoint end;
    private CGPoint start;
    protected CGPoint delta;

    protected CCMoveTo(float t, CGPoint pos) {
        super(t);
        end = pos;
    }

    public static CCMoveTo action(float t, CGPoint pos) {
        return new CCMoveTo(t, pos);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        start = aTarget.getPosition();
        delta = CGPoint.ccp(end.x - start.x, end.y - start.y);
    }

    @Override
    public void update(float t) {
        target.setPosition(start.x + delta.x * t, start.y + delta.y * t);
    }
}

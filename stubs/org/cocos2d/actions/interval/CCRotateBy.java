// Stand-in for the cocos2d engine for Android: turns a node by an angle in degrees over a time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
    private final float angle;
    private float start;

    private CCRotateBy(float t, float angle) {
        super(t);
        this.angle = angle;
    }

    public static CCRotateBy action(float t, float angle) {
        return new CCRotateBy(t, angle);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        start = aTarget.getRotation();
    }

    @Override
    public void update(float t) {
        target.setRotation(start + angle * t);
    }
}

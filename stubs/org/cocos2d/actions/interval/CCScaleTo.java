// Stand-in for the cocos2d engine for Android: scales a node to given x and y scales over a time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
    private final float endX, endY;
    private float startX, startY;

    private CCScaleTo(float t, float sx, float sy) {
        super(t);
        endX = sx;
        endY = sy;
    }

    public static CCScaleTo action(float t, float sx, float sy) {
        return new CCScaleTo(t, sx, sy);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        startX = aTarget.getScaleX();
        startY = aTarget.getScaleY();
    }

    @Override
    public void update(float t) {
        target.setScaleX(startX + (endX - startX) * t);
        target.setScaleY(startY + (endY - startY) * t);
    }
}

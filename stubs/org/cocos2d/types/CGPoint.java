// Stand-in for the cocos2d engine for Android: a point on the screen or in a node.
package org.cocos2d.types;

public class CGPoint {
    public float x, y;

    private CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CGPoint ccp(float x, float y) {
        return new CGPoint(x, y);
    }

    public static CGPoint ccpMult(CGPoint p, float s) {
        return new CGPoint(p.x * s, p.y * s);
    }

    public static CGPoint getZero() {
        return new CGPoint(0, 0);
    }
}

// Stand-in for the cocos2d engine for Android: a rectangle, its origin and its size.
package org.cocos2d.types;

public class CGRect {
    public final CGPoint origin;
    public final CGSize size;

    private CGRect(float x, float y, float w, float h) {
        origin = CGPoint.ccp(x, y);
        size = CGSize.make(w, h);
    }

    public static CGRect make(float x, float y, float w, float h) {
        return new CGRect(x, y, w, h);
    }
}

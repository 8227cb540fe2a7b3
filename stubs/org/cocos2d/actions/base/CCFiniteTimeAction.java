// Stand-in for the cocos2d engine for Android: an action that ends after its duration.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
    protected float duration;

    public float getDuration() {
        return duration;
    }
}

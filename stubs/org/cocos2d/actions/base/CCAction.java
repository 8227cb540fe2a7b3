// Stand-in for the cocos2d engine for Android: an action that a node runs, a step each frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;

    public void startWithTarget(CCNode aTarget) {
        target = aTarget;
    }

    public abstract void step(float dt);

    public abstract boolean isDone();
}

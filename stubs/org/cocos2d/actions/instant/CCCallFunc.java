// Stand-in for the cocos2d engine for Android: calls the target's public no-argument method once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

import java.lang.reflect.Method;

public class CCCallFunc extends CCFiniteTimeAction {
    private final Object callTarget;
    private final Method selector;
    private boolean done;

    private CCCallFunc(Object t, String s) {
        callTarget = t;
        try {
            selector = t.getClass().getMethod(s);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No public method " + s + "() in " + t.getClass().getName(), e);
        }
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    @Override
    public void startWithTarget(CCNode aTarget) {
        super.startWithTarget(aTarget);
        done = false;
    }

    @Override
    public void step(float dt) {
        // The call comes on the first step here; the library's call-function action calls it when
        // it starts.
        if (!done) {
            done = true;
            CCNode.invoke(callTarget, selector);
        }
    }

    @Override
    public boolean isDone() {
        return done;
    }
}

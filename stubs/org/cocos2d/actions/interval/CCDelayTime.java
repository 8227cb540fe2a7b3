// Stand-in for the cocos2d engine for Android: does nothing for a time.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {
    private CCDelayTime(float t) {
        super(t);
    }

    public static CCDelayTime action(float t) {
        return new CCDelayTime(t);
    }

    @Override
    public void update(float t) {
    }
}

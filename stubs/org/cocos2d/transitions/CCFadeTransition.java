// Stand-in for the cocos2d engine for Android: a fade between scenes. It is a scene of its own
// that hands over to the next scene after its duration; nothing is drawn.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCFadeTransition extends CCScene {
    private final CCScene inScene;

    private CCFadeTransition(float t, CCScene s) {
        inScene = s;
        schedule("finish", t);
    }

    public static CCFadeTransition transition(float t, CCScene s) {
        return new CCFadeTransition(t, s);
    }

    public void finish(float dt) {
        unschedule("finish");
        CCDirector.sharedDirector().replaceScene(inScene);
    }
}

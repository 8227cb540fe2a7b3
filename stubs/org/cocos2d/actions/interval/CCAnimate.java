// Stand-in for the cocos2d engine for Android: shows an animation's frames on a sprite in turn,
// each giving the sprite its texture and content size.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;

    private CCAnimate(CCAnimation anim) {
        super(anim.frames().size() * anim.delay());
        animation = anim;
    }

    public static CCAnimate action(CCAnimation anim) {
        return new CCAnimate(anim);
    }

    @Override
    public void update(float t) {
        int count = animation.frames().size();
        ((CCSprite) target).setDisplayFrame(animation.frames().get(Math.min(count - 1, (int) (t * count))));
    }
}

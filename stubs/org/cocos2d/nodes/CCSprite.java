// Stand-in for the cocos2d engine for Android: a sprite. It keeps its texture and takes its
// content size from it; nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
    private CCTexture2D texture;

    /** Loads the image at an assets path, through the texture cache. */
    public static CCSprite sprite(String path) {
        CCSprite sprite = new CCSprite();
        sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(path));
        return sprite;
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setTexture(CCTexture2D tex) {
        texture = tex;
        setContentSize(tex.getContentSize());
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        texture = frame.texture;
        setContentSize(frame.rect.size);
    }
}

/*
 * Builds a frame animation from separately loaded images, one texture per frame, and keeps the
 * frames, name and delay so that the no-argument animation() can build another CCAnimation from
 * the same frames later.
 */
package com.ZALSANOR.Others;

import com.ZALSANOR.GrabRope.G;

import java.util.ArrayList;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCAnimationHelper extends CCNode {
	ArrayList<CCSpriteFrame> frames;
	String real_name;
	float real_delay;

	public CCAnimation animation(String name, int frameCount, float delay) {
		frames = new ArrayList<CCSpriteFrame>(frameCount);

		// Numbering starts at 1. For example, name "run" with frameCount 3 passes "run1", "run2"
		// and "run3" to G._getImg, and a frameCount of 0 leaves frames empty.
		for (int i = 1; i <= frameCount; i++) {

			String file = G._getImg(String.format("%s%d", name, i));
			CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(file);

			CGSize texSize = texture.getContentSize();
			CGRect texRect = CGRect.make(0.0f, 0.0f, texSize.width, texSize.height);

			CCSpriteFrame frame = CCSpriteFrame.frame(texture, texRect, CGPoint.getZero());
			frames.add(frame);
		}

		real_name = name;
		real_delay = delay;

		return CCAnimation.animation(name, delay, frames);
	}

	/**
	 * Reads the three fields that animation(name, frameCount, delay) sets, so it must be called
	 * after that method.
	 */
	public CCAnimation animation() {
		return CCAnimation.animation(real_name, real_delay, frames);
	}
}

/*
 * Splash scene that shows the logo and, 2 seconds after its entry transition finishes, fades to
 * LoadmenuSence.
 */
package com.ZALSANOR.Sences;

import com.ZALSANOR.GrabRope.G;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class LogoSence extends CCLayer {
	public static CCScene scene() {
		CCScene sen = CCScene.node();
		LogoSence logoScene = new LogoSence();
		sen.addChild(logoScene);

		return sen;
	}

	public LogoSence() {
		CCSprite bgSp = CCSprite.sprite(G._getImg("logo"));
		G.setScale(bgSp);
		bgSp.setPosition(CGPoint.ccp(G._getX(240), G._getY(160)));
		this.addChild(bgSp);
	}

	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		// Scheduling waits for the entry transition to finish, so the 2-second delay counts from
		// when the logo is fully shown.
		this.schedule("loadmenu", 2.f);
	}

	public void loadmenu(float dt) {
		// Unscheduling first stops the repeating timer, so the replacement scene is requested only
		// once.
		this.unschedule("loadmenu");
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.2f, LoadmenuSence.scene()));
	}
}

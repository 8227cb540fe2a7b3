/*
 * Main menu. It shows the logo plus play and settings buttons that rise from below with a bounce:
 * play over 1.5 seconds and settings over 2 seconds, so play settles first. Play fades to
 * ChooseLocationSence and settings fades to SettingSence. Each button first plays the click
 * effect.
 */
package com.ZALSANOR.Sences;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.R;

import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class LoadmenuSence extends CCLayer {
	public static CCScene scene() {
		CCScene sen = CCScene.node();
		LoadmenuSence lLayer = new LoadmenuSence();
		sen.addChild(lLayer);
		return sen;
	}

	public LoadmenuSence() {
		G.playSound(R.raw.mainmenu_sound);
		{
			CCSprite bgSp = CCSprite.sprite(G._getImg("logo"));
			G.setScale(bgSp);
			bgSp.setPosition(CGPoint.ccp(G._getX(240), G._getY(160)));
			this.addChild(bgSp);
		}
		{
			CCMenuItemImage btnItem = CCMenuItemImage.item(
					G._getImg("play-n"), G._getImg("play-d"), this,
					"startGame");
			G.setScale(btnItem);
			CCMenu start = CCMenu.menu(btnItem);
			start.setPosition(CGPoint.ccp(G._getX(80), G._getY(149.33333f)));
			this.addChild(start);
			// The item is lowered by G._getY(100) inside its menu, and the CCMoveBy raises it by
			// the same amount, so it ends at its menu origin, G._getY(149.33333f) on screen.
			btnItem.setPosition(CGPoint.ccp(btnItem.getPosition().x,
					btnItem.getPosition().y - G._getY(100)));
			CCMoveBy dropTitle = CCMoveBy.action(1.5f,
					CGPoint.ccp(0, G._getY(100)));
			CCEaseBounceOut easeDrop = CCEaseBounceOut
					.action(dropTitle);
			btnItem.runAction(easeDrop);

			btnItem = CCMenuItemImage.item(G._getImg("setting-n"),
					G._getImg("setting-d"), this, "setting_action");
			G.setScale(btnItem);
			CCMenu setting = CCMenu.menu(btnItem);
			setting.setPosition(CGPoint.ccp(G._getX(160), (G._getY(96))));
			this.addChild(setting);
			// Lowered by G._getY(120), a larger drop than the play button's, and raised by the
			// same amount over 2 seconds to end at its menu origin.
			btnItem.setPosition(CGPoint.ccp(btnItem.getPosition().x,
					btnItem.getPosition().y - G._getY(120)));
			CCEaseBounceOut easeDrop1 = CCEaseBounceOut
					.action(CCMoveBy.action(2,
							CGPoint.ccp(0, G._getY(120))));
			btnItem.runAction(easeDrop1);
		}

	}

	public void startGame(Object sender) {
		G.playEffect(R.raw.button_click);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, ChooseLocationSence.scene()));
	}

	public void setting_action(Object sender) {
		G.playEffect(R.raw.button_click);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, SettingSence.scene()));
	}
}

/*
 * Location-select screen with two pages, each holding one location button on the shared node mRBg,
 * so sliding mRBg moves both buttons at once. Page 1 has mRBg at x = 0 and page 2 has it at -0.7 *
 * WIN_W. A swipe or either bottom button calls showPage, which slides mRBg, updates mBtnPos and
 * swaps which highlight sprite is visible. A location button starts GameSence only when its own
 * page is the one shown. The back button returns to LoadmenuSence.
 */
package com.ZALSANOR.Sences;

import android.view.MotionEvent;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.R;

import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class ChooseLocationSence extends CCLayer {
	CCNode mRBg;
	CCSprite mWhiteBtn1, mWhiteBtn2;
	/**
	 * Holds 1 or 2 for the page currently shown. It starts at 1, set at the end of the
	 * constructor, to match mRBg at x = 0 and mWhiteBtn2 being hidden.
	 */
	int mBtnPos;
	CGPoint mTouchFirstPos, mTouchSecondPos;
	/**
	 * Both are set to true in the constructor, and each must hold together with the matching
	 * mBtnPos before its location button acts.
	 */
	boolean mEnableLocation1,mEnableLocation2;

	public static CCScene scene() {
		CCScene sen = CCScene.node();
		sen.addChild(new ChooseLocationSence());
		return sen;
	}

	public ChooseLocationSence() {
		isTouchEnabled_ = true;
		mEnableLocation1=true;
		mEnableLocation2=true;
		location_status_check();
		{
			CCSprite bgSp = CCSprite.sprite(G._getImg("level bac"));
			G.setScale(bgSp);
			bgSp.setPosition(CGPoint.ccp(G.WIN_W / 2, G.WIN_H / 2));
			this.addChild(bgSp);
		}
		mRBg = CCNode.node();
		mRBg.setPosition(CGPoint.ccp(0, 0));
		this.addChild(mRBg);
		{
			CCMenuItemImage ccItem = CCMenuItemImage.item(G._getImg("level1-n"),G._getImg("level1-d"), this,"location1_action");
			G.setScale(ccItem);
			CCMenu ccSelect = CCMenu.menu(ccItem);
			ccSelect.setPosition(CGPoint.ccp(G.WIN_W/2,G.WIN_H*0.95f/2));
			mRBg.addChild(ccSelect);

			ccItem = CCMenuItemImage.item(G._getImg("level2-n"),G._getImg("level2-d"), this,"location2_action");
			G.setScale(ccItem);
			ccSelect = CCMenu.menu(ccItem);
			// Starts at 1.2 * WIN_W, off-screen to the right while mRBg sits at 0. Once page 2
			// slides mRBg to -0.7 * WIN_W, this button lands at 1.2 - 0.7 = 0.5 * WIN_W, the
			// screen centre, the same x that location 1 had on page 1.
			ccSelect.setPosition(CGPoint.ccp(G.WIN_W*1.2f,G.WIN_H*0.95f/2));
			mRBg.addChild(ccSelect);
		}
		{
			CCMenuItemImage ccItem = CCMenuItemImage.item(G._getImg("2-n"),G._getImg("2-d"), this,"backbutton_action");
			G.setScale(ccItem);
			CCMenu backbutton = CCMenu.menu(ccItem);
			backbutton.setPosition(CGPoint.ccp(G.WIN_W / 10, G.WIN_H * 8.8f / 10));
			this.addChild(backbutton);
			// The item is shifted left by G._getX(100), and the CCMoveBy below carries it back by
			// the same amount over 3 seconds with a bounce, so it comes to rest at its menu's
			// origin.
			ccItem.setPosition(CGPoint.ccp(ccItem.getPosition().x - G._getX(100), ccItem.getPosition().y));
			CCMoveBy dropTitle = CCMoveBy.action(3, CGPoint.ccp(G._getX(100), 0));
			CCEaseBounceOut easeDrop = CCEaseBounceOut.action(dropTitle);
			ccItem.runAction(easeDrop);
		}
		{
			CCMenuItemImage ccItem = CCMenuItemImage.item(G._getImg("button-n"), G._getImg("button-n"), this,"button1_action");
			G.setScale(ccItem);
			CCMenu button1 = CCMenu.menu(ccItem);
			button1.setPosition(CGPoint.ccp(G.WIN_W / 3, G.WIN_H * 0.09f));
			this.addChild(button1);

			// A separate sprite drawn over the menu button rather than a menu item. showPage
			// toggles it to mark the current page.
			mWhiteBtn1 = CCSprite.sprite(G._getImg("button-d"));
			G.setScale(mWhiteBtn1);
			mWhiteBtn1.setPosition(button1.getPosition());
			this.addChild(mWhiteBtn1);
		}
		{
			CCMenuItemImage ccItem = CCMenuItemImage.item(G._getImg("button-n"), G._getImg("button-n"), this,"button2_action");
			CCMenu button2 = CCMenu.menu(ccItem);
			button2.setPosition(CGPoint.ccp(G.WIN_W * 2 / 3, G.WIN_H * 0.09f));
			this.addChild(button2);

			mWhiteBtn2 = CCSprite.sprite(G._getImg("button-d"));
			G.setScale(mWhiteBtn2);
			mWhiteBtn2.setPosition(button2.getPosition());
			this.addChild(mWhiteBtn2);
			// Hidden at start because page 1 is shown first.
			mWhiteBtn2.setVisible(false);
		}
		
		mBtnPos=1;
	}

	public void location_status_check() {

		
	}

	public void backbutton_action(Object sender) {
		G.playEffect(R.raw.button_click);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, LoadmenuSence.scene()));
	}

	public void button1_action(Object sender) {
		showPage(1);
	}

	public void button2_action(Object sender) {
		showPage(2);
	}

	public void location1_action(Object sender) {
		G.playEffect(R.raw.button_click);
		// The press counts only while page 1 is shown. Otherwise only the click sound plays and
		// the scene stays.
		if (mEnableLocation1&&mBtnPos==1) {
			G._location = 1;
			System.gc();
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, GameSence.scene()));
		}
	}
	public void location2_action(Object sender) {
		G.playEffect(R.raw.button_click);
		// Same rule as location 1, but for page 2.
		if (mEnableLocation2&&mBtnPos==2) {
			G._location = 2;
			System.gc();
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, GameSence.scene()));
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Stores the touch start in layer coordinates so that ccTouchesEnded can compare its x
		// against the release point.
		mTouchFirstPos = this.convertTouchToNodeSpace(event);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		mTouchSecondPos = this.convertTouchToNodeSpace(event);
		try{
			// A leftward drag shows page 2 and a rightward or zero drag shows page 1.
			showPage(mTouchFirstPos.x > mTouchSecondPos.x ? 2 : 1);
		}catch(Exception e){
			
		}
		return true;
	}

	/**
	 * Slides to the given page and moves the highlight; showing the page already shown does
	 * nothing.
	 */
	void showPage(int page) {
		if (page == 2) {
			if (mBtnPos == 1) {
				// Keeps mRBg's current y and moves only x, over 1 second. mBtnPos changes at once,
				// not when the move finishes.
				CCMoveTo moveaction = CCMoveTo.action(1.f, CGPoint.ccp(-G.WIN_W*0.7f, mRBg.getPosition().y));
				mRBg.runAction(moveaction);
				mBtnPos = 2;
				mWhiteBtn1.setVisible(false);
				mWhiteBtn2.setVisible(true);
			}
		} else {
			if (mBtnPos == 2) {
				CCMoveTo moveaction = CCMoveTo.action(1.f, CGPoint.ccp(0, mRBg.getPosition().y));
				mRBg.runAction(moveaction);
				mBtnPos = 1;
				mWhiteBtn1.setVisible(true);
				mWhiteBtn2.setVisible(false);
			}
		}
	}
}

/*
 * Level-cleared screen. It slides in a score panel and a red label showing G.score, bounces in two
 * buttons from opposite sides, and records a best score for the current location. The label is
 * built before the best-score block, so it shows the finished run's score. "Select level" opens
 * ChooseLocationSence, and the other button starts GameSence at the next location.
 */
package com.ZALSANOR.Sences;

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
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameClearSence extends CCLayer{
	public static CCScene scene(){
		CCScene sen=CCScene.node();
		GameClearSence gLayer=new GameClearSence();
		sen.addChild(gLayer);
		return sen;
	}
	public GameClearSence(){
		{
			CCSprite bgSp=CCSprite.sprite(G._getImg("game clear"));
			G.setScale(bgSp);
			bgSp.setPosition(CGPoint.ccp(G.WIN_W/2,G.WIN_H/2));
			this.addChild(bgSp);
		}
		{
			CCSprite bgSp=CCSprite.sprite(G._getImg("score1"));
			G.setScale(bgSp);
			bgSp.setPosition(CGPoint.ccp(G.WIN_W,G.WIN_H*0.9f/2));
			this.addChild(bgSp);
			// The panel moves over 1 second from x = WIN_W, half off the right edge, to 0.34 *
			// WIN_W.
			CCMoveTo moveaction = CCMoveTo.action(1.f, CGPoint.ccp(G.WIN_W*0.68f/2, G.WIN_H*0.9f/2));
			bgSp.runAction(moveaction);
			
			CCLabel scoreLabel=CCLabel.makeLabel(String.format("%d", G.score), CGSize.make(130, 40),CCLabel.TextAlignment.CENTER, G._getFont("Imagica"),30);
			G.setScale(scoreLabel);
			// The label starts at x = 0 and moves to 0.625 * WIN_W, keeping the same y, over the
			// same second as the panel.
			scoreLabel.setPosition(CGPoint.ccp(0,G.WIN_H*0.85f/2+G._getY(6)));
			this.addChild(scoreLabel);
			scoreLabel.setColor(ccColor3B.ccRED);
			moveaction=CCMoveTo.action(1.f,CGPoint.ccp(G.WIN_W*1.25f/2, G.WIN_H*0.84f/2+G._getY(6)));
			scoreLabel.runAction(moveaction);
		}
		{
			CCMenuItemImage btnItem=CCMenuItemImage.item(G._getImg("select level-n"), G._getImg("select level-d"), this,"onSelectBtn");
			G.setScale(btnItem);
			CCMenu btnMenu=CCMenu.menu(btnItem);
			btnMenu.setPosition(CGPoint.ccp(G.WIN_W/3, G.WIN_H*2.1f/10));
			this.addChild(btnMenu);
			// The left button starts 100 units left of its place and bounces right over 2 seconds.
			// The right button below mirrors this from the right over 1.5 seconds.
			btnItem.setPosition(CGPoint.ccp(btnItem.getPosition().x - G._getX(100),btnItem.getPosition().y));
			CCMoveBy dropTitle = CCMoveBy.action(2, CGPoint.ccp(G._getX(100),0));
			CCEaseBounceOut easeDrop = CCEaseBounceOut.action(dropTitle);
			btnItem.runAction(easeDrop);
			
			btnItem=CCMenuItemImage.item(G._getImg("4-n"), G._getImg("4-d"), this,"onBackBtn");
			G.setScale(btnItem);
			btnMenu=CCMenu.menu(btnItem);
			btnMenu.setPosition(CGPoint.ccp(G.WIN_W*2/3, G.WIN_H/5));
			this.addChild(btnMenu);
			btnItem.setPosition(CGPoint.ccp(btnItem.getPosition().x +G._getX(100),btnItem.getPosition().y));
			easeDrop = CCEaseBounceOut.action(CCMoveBy.action(1.5f, CGPoint.ccp(-G._getX(100),0)));
			btnItem.runAction(easeDrop);
		}
		{
			// Keeps the run's score in currentscore before loadScore runs, then compares it with
			// G.score. Only when the run is higher is it put back into G.score and saved under the
			// key "score" plus the location, for example "score1".
			int currentscore=G.score;
			G.loadScore(String.format("score%d", G._location));
			if(currentscore>G.score){
				G.score=currentscore;
				G.saveScore(String.format("score%d", G._location));
			}
		}
	}
	
	public void onSelectBtn(Object sender){
		G.playEffect(R.raw.button_click);
		System.gc();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,ChooseLocationSence.scene()));
	}
	public void onBackBtn(Object sender){
		G.playEffect(R.raw.button_click);
		// Advances the location, capped at 2: location 1 becomes 2, and location 2 stays at 2 and
		// is replayed.
		if(G._location<2)
			G._location++;
		System.gc();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,GameSence.scene()));
	}
	
}

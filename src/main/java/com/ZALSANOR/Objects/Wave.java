/*
 * A sprite that scales itself with the global screen factors and starts a repeating animation
 * built by CCAnimationHelper from "wave". restartAnimation stops every running action first, so
 * only one loop runs afterwards.
 */
package com.ZALSANOR.Objects;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.Others.CCAnimationHelper;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class Wave extends CCSprite 
{
	CCAnimation mAnim;
	
	public static Wave Wave_Fun() 
	{
		return new Wave();
	}
	
	public Wave()
	{
		G.setScale(this);
		mAnim = new CCAnimationHelper().animation("wave", 4, 0.1f);
		
		startAnimation(); 
	}
	
	public void startAnimation()
	{
		runAction(CCRepeatForever.action(CCAnimate.action(mAnim)));
	}
	
	public void restartAnimation()
	{
		stopAllActions();
		runAction(CCRepeatForever.action(CCAnimate.action(mAnim)));
	}
}

/*
 * Holds the game's shared static state and helpers: screen scale factors, asset path building,
 * sound playback gated by two flags, conversion between screen pixels and physics meters, and
 * score storage. _scaleX and _scaleY feed _getX, _getY, every setScale overload and both unit
 * conversions, so they need their real values before nodes or bodies are built. Sound calls go
 * through the cocos2d SoundEngine singleton, using the activity held by CCDirector.
 */
package com.ZALSANOR.GrabRope;

import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class G
{
	/**
	 * Pixels per physics meter at scale 1, so 32 pixels equal 1 meter.
	 */
	public static final float PTM_RATIO = 32.0f;
	
	public static final float DEFAULT_W = 480;
	public static final float DEFAULT_H = 320;
	
	public static float WIN_W;
	public static float WIN_H;

	public static int _location;
	/**
	 * Stays 1.0, meaning no scaling, until it is assigned.
	 */
	public static float _scaleX = 1.0f;
	public static float _scaleY = 1.0f;
	
	public static boolean _enableSound;
	public static boolean _enablePlayerSound;
	
	public static final int kSMainBackground = R.raw.main_background_sound;
	public static final int kSMainmenu	 = R.raw.mainmenu_sound;

	public static final int kELogo	 	 = R.raw.logo_effect;
	public static final int kEFly	 		 = R.raw.fly;
	public static final int kEFinish	     = R.raw.finish;
	public static final int kEBirdhit	     = R.raw.bird_hit;
	public static final int kEButton	     = R.raw.button_click;
	public static final int kETimpan	     = R.raw.timpan;
	public static final int kEDie	     = R.raw.die;
	
	private static final String _imgDirPath = "image/";
	private static final String _fntDirPath = "font/";
	private static final String MY_NAME = "GrabRope";

	public static int score = 0;
	
	/**
	 * Maps a design-space value to screen pixels, e.g. x=10 with _scaleX 1.5 gives 15.
	 */
	public static float _getX(float x)
	{
		return _scaleX * x;
	}
	
	public static float _getY(float y)
	{
		return _scaleY * y;
	}
	
	public static String _getImg(String imgName)
	{
		// _getImg("man1") yields "image/man1.png"; BodyNode and ContactObject compare sprite names
		// against these exact strings, so the format has to stay identical.
		return String.format("%s%s%s", _imgDirPath, imgName, ".png");
	}
	
	public static String _getFont(String fntName)
	{
		return String.format("%s%s", _fntDirPath, fntName);
	}
	
	public static void setScale(CCNode node)
	{
		node.setScaleX(_scaleX);
		node.setScaleY(_scaleY);
	}
	
	public static void setScale(CCNode node, float scaleFactor)
	{
		node.setScaleX(_scaleX * scaleFactor);
		node.setScaleY(_scaleY * scaleFactor);
	}
	
	/**
	 * Applies one uniform factor: true picks the smaller of the two, false the larger. With scaleX
	 * 1.5 and scaleY 1.2 that is 1.2 or 1.5.
	 */
	public static void setScale(CCNode node, boolean bSmall)
	{
		node.setScale(bSmall 
				? ((_scaleX < _scaleY) ? _scaleX : _scaleY) : ((_scaleX > _scaleY) ? _scaleX : _scaleY));
	}
	
	public static void playSound(int sndID)
	{
		if (_enableSound)
		{
			// Earlier sounds are released before the new track starts, and the true argument makes
			// it loop.
			stopSound();
			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), sndID, true);
		}
	}
	
	public static void playEffect(int effID)
	{
		// The die and bird_hit effects need _enablePlayerSound as well as _enableSound; any other
		// effect needs only _enableSound.
		if (_enableSound)
			if(_enablePlayerSound || (effID != R.raw.die && effID != R.raw.bird_hit))
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), effID);
	}
	
	public static void stopSound()
	{
		SoundEngine.sharedEngine().realesAllSounds();
	}
	
	public static void pauseSound()
	{
		SoundEngine.sharedEngine().pauseSound();
	}
	
	public static void resumeSound()
	{
		SoundEngine.sharedEngine().resumeSound();
	}
	
	public static void setSoundVolume(float sndVolumn)
	{
		SoundEngine.sharedEngine().setSoundVolume(sndVolumn);
	}
	
	public static void setEffectVolume(float effVolumn)
	{
		SoundEngine.sharedEngine().setEffectsVolume(effVolumn);
	}
	
	public static float getEffectVolume()
	{
		return SoundEngine.sharedEngine().getEffectsVolume();
	}
	
	public static float getSoundVolume()
	{
		return SoundEngine.sharedEngine().getSoundsVolume();
	}
	
	public static Vector2 toMetor(CGPoint point)
	{
		// Divides by PTM_RATIO and by the scale, e.g. (96,64) at scale 1 gives (3,2) meters, and
		// x=96 at _scaleX 2 gives 1.5.
		return new Vector2(point.x / PTM_RATIO / _scaleX, point.y / PTM_RATIO / _scaleY);
	}
	
	public static CGPoint toPixel(Vector2 vec)
	{
		// Inverse of toMetor: scales first, then multiplies by 32, so (3,2) at scale 1 gives
		// (96,64).
		return CGPoint.ccpMult(CGPoint.ccp(G._getX(vec.x), G._getY(vec.y)), PTM_RATIO);
	}
	
	public static void loadScore(String key)
	{
		// Mode 0 is Context.MODE_PRIVATE; a key that was never saved loads as 0.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences(MY_NAME, 0);
		score = settings.getInt(key, 0);
	}
	
	public static void saveScore(String key)
	{
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences(MY_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, score);
		// commit writes synchronously before it returns.
		editor.commit();
	}
}

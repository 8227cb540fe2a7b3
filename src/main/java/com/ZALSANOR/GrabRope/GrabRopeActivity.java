/*
 * Starts the game: the activity fills itself with a GL surface view, attaches the cocos2d director
 * to it, and stores the real window size and its ratio to the default size in G's fields. It then
 * turns both sound flags on and runs the logo scene. Pause and resume pass to both the sound and
 * the director, and destroy stops the sound.
 */
package com.ZALSANOR.GrabRope;

import android.app.Activity;
import android.os.Bundle;

import com.ZALSANOR.Sences.LogoSence;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

/**
 * Launcher: sets the screen scale from the real window, turns sound on and shows the logo scene.
 */
public class GrabRopeActivity extends Activity
{
	private CCGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		CGSize winSize = CCDirector.sharedDirector().winSize();
		G.WIN_W = winSize.width;
		G.WIN_H = winSize.height;
		// Each scale is the real size over the default size, so a 470-pixel-wide window on a 480
		// default gives 470/480.
		G._scaleX = G.WIN_W / G.DEFAULT_W;
		G._scaleY = G.WIN_H / G.DEFAULT_H;
		G._enableSound = true;
		G._enablePlayerSound = true;

		CCDirector.sharedDirector().runWithScene(LogoSence.scene());
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		G.pauseSound();
		CCDirector.sharedDirector().pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		G.resumeSound();
		CCDirector.sharedDirector().resume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		G.stopSound();
	}
}

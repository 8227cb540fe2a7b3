package com.ZALSANOR.Sences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ZALSANOR.GrabRope.GrabRopeActivity;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the game from its launcher Activity and plays it as a player does: frames and touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayTestBase {
    protected ActivityController<GrabRopeActivity> controller;

    @Before
    public void startGame() {
        SoundEngine.sharedEngine().getPlayedEffects().clear();
        controller = Robolectric.buildActivity(GrabRopeActivity.class).setup();
    }

    @After
    public void closeGame() {
        controller.pause().stop().destroy();
    }

    protected static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first layer of the running scene. */
    protected static CCNode screen() {
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }

    /** From the start to the main menu, its buttons landed. */
    protected void toMenu() {
        frames(2500);
        frames(2500);
    }

    /** Runs frames until the transition's scene has taken over and its buttons have landed. */
    protected static void settle() {
        frames(3500);
    }

    protected void tap(CCNode node) {
        CGSize size = node.getContentSize();
        CGPoint at = node.convertToWorldSpace(size.width / 2, size.height / 2);
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** A touch at a point in GL coordinates (y up). */
    protected void touch(int action, float x, float y) {
        View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        float viewY = view.getResources().getDisplayMetrics().heightPixels - y;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, viewY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

package com.ZALSANOR.Sences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.GrabRopeActivity;
import com.ZALSANOR.Objects.BodyNode;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.menus.CCMenu;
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
import java.util.List;

/** Starts the game from its launcher Activity and plays it as a player does: frames and touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayTestBase {
    protected ActivityController<GrabRopeActivity> controller;

    @Before
    public void startGame() {
        // The shared sound engine keeps its record between tests, so it is cleared before the game
        // starts.
        effects().clear();
        // setup runs create, start and resume, so GrabRopeActivity.onCreate builds the game here.
        controller = Robolectric.buildActivity(GrabRopeActivity.class).setup();
    }

    @After
    public void closeGame() {
        // Runs onPause and onDestroy, so the game's sound is stopped before the next test.
        controller.pause().stop().destroy();
    }

    protected static void frames(long ms) {
        // Moves the main looper's clock on by ms and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first layer of the running scene. */
    protected static CCNode screen() {
        // Throws if the running scene has no child; this is why framesUntil uses screenOrNull
        // instead.
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }

    /** The child at index i of the running screen's layer; for a menu, its item. */
    protected static CCNode child(int i) {
        CCNode node = screen().getChildren().get(i);
        // A menu maps to its first item only.
        return node instanceof CCMenu ? node.getChildren().get(0) : node;
    }

    /** From the start to the main menu. */
    protected static void toMenu() {
        // The logo lasts about 2 s of running time (see StartTest), so 2500 ms leaves a margin.
        frames(2500);
    }

    /** Runs frames until the transition's scene has taken over. */
    protected static void settle() {
        frames(1000);
    }

    /** From the start through the menu and the level chooser into a level, as a player goes. */
    protected ChooseLocationSence toChooser() {
        toMenu();
        tap(child(1));
        settle();
        return (ChooseLocationSence) screen();
    }

    protected GameSence toLevel(int level) {
        ChooseLocationSence chooser = toChooser();
        // A level's button takes a tap only while its page shows, so level 2 needs the swipe and
        // the slide first. Only levels 1 and 2 are used.
        if (level == 2) {
            swipe(400, 100);
            frames(1100);
        }
        // Level n's button is the first child of page n - 1.
        tap(chooser.mRBg.getChildren().get(level - 1).getChildren().get(0));
        settle();
        return (GameSence) screen();
    }

    protected void swipe(float fromX, float toX) {
        // Only the down and up points are sent, with no moves in between, both at y 290.
        touch(MotionEvent.ACTION_DOWN, fromX, 290);
        touch(MotionEvent.ACTION_UP, toX, 290);
    }

    /** A touch held down on the game, away from its back button. */
    protected void hold() {
        touch(MotionEvent.ACTION_DOWN, 300, 100);
    }

    protected void release() {
        touch(MotionEvent.ACTION_UP, 300, 100);
    }

    /** Moves the whole ragdoll, at rest, so that the given part's centre lies at (x, y) pixels. */
    protected static void placePlayer(GameSence g, BodyNode part, float x, float y) {
        // The shift is taken once, in world units, and applied to every part, so the ragdoll keeps
        // its shape and its joints.
        Vector2 shift = G.toMetor(CGPoint.ccp(x, y)).sub(part.body.getWorldCenter());
        for (CCNode node : g.m_player.getChildren()) {
            Body body = ((BodyNode) node).body;
            body.setTransform(body.getPosition().add(shift), body.getAngle());
            // Linear speed is zeroed; spin is kept.
            body.setLinearVelocity(0, 0);
        }
    }

    /** Runs frames until the scene of the given class runs, for at most ms. */
    protected static void framesUntil(Class<?> screenClass, long ms) {
        // Checks every 100 ms, so it may run up to 100 ms past the switch. On timeout it returns
        // quietly and the caller's assertion fails.
        for (long t = 0; t < ms && !screenClass.isInstance(screenOrNull()); t += 100)
            frames(100);
    }

    private static CCNode screenOrNull() {
        List<CCNode> layers = CCDirector.sharedDirector().getRunningScene().getChildren();
        return layers.isEmpty() ? null : layers.get(0);
    }

    /** The music now playing, or null. */
    protected static Integer music() {
        return SoundEngine.sharedEngine().getPlayingSound();
    }

    protected static List<Integer> effects() {
        return SoundEngine.sharedEngine().getPlayedEffects();
    }

    /** Taps a node at its centre, where it is now. */
    protected void tap(CCNode node) {
        CGSize size = node.getContentSize();
        // Uses world space, so moved or scaled parents are taken into account.
        CGPoint at = node.convertToWorldSpace(size.width / 2, size.height / 2);
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** A touch at a point in GL coordinates (y up). */
    protected void touch(int action, float x, float y) {
        // The game's GL view is the first child of the content frame.
        View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // GL y points up and view y points down: on a display h pixels high, y 100 becomes view y
        // h - 100.
        float viewY = view.getResources().getDisplayMetrics().heightPixels - y;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, viewY, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool and must not be touched after this.
        event.recycle();
    }
}

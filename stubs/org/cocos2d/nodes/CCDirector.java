// Stand-in for the cocos2d engine for Android: the director. It keeps the running scene, drives
// frames from a Handler on the main Looper about every 1/60 s, and hands the view's touches to
// menus and touch-enabled layers. Nothing is drawn.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import java.util.ArrayList;
import java.util.List;

public class CCDirector {
    private static final long FRAME_MS = 16;
    private static CCDirector sharedDirector;

    final ArrayList<CCNode> activeNodes = new ArrayList<CCNode>();
    private View view;
    private Handler handler;
    private CCScene runningScene, nextScene;
    private CCMenuItemImage touchedItem;
    private boolean paused = true;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, FRAME_MS);
            drawScene();
        }
    };

    public static CCDirector sharedDirector() {
        if (sharedDirector == null)
            sharedDirector = new CCDirector();
        return sharedDirector;
    }

    /** A new view starts the director afresh: no scene runs until runWithScene. */
    public void attachInView(View glView) {
        if (handler != null)
            handler.removeCallbacks(frame);
        view = glView;
        handler = new Handler(Looper.getMainLooper());
        runningScene = nextScene = null;
        touchedItem = null;
        activeNodes.clear();
        paused = true;
    }

    public Activity getActivity() {
        return (Activity) view.getContext();
    }

    public CGSize winSize() {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        return CGSize.make(dm.widthPixels, dm.heightPixels);
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
        scene.onEnter();
        scene.onEnterTransitionDidFinish();
        paused = true;
        resume();
    }

    /** The new scene takes over at the start of the next frame. */
    public void replaceScene(CCScene scene) {
        nextScene = scene;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void resume() {
        if (!paused)
            return;
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MS);
    }

    private void drawScene() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        if (nextScene != null) {
            CCScene scene = nextScene;
            nextScene = null;
            touchedItem = null;
            if (runningScene != null)
                runningScene.onExit();
            runningScene = scene;
            scene.onEnter();
            scene.onEnterTransitionDidFinish();
        }
        for (CCNode node : activeNodes.toArray(new CCNode[0]))
            node.tick(dt);
    }

    /** View coordinates (y down) to GL coordinates (y up). */
    public CGPoint convertToGL(float x, float y) {
        return CGPoint.ccp(x, winSize().height - y);
    }

    /**
     * A touch that lands on a menu item is the menu's and activates the item when it is released
     * over it; other touches go to the running layers that have touches enabled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (runningScene == null)
            return false;
        CGPoint touch = convertToGL(event.getX(), event.getY());
        List<CCNode> nodes = new ArrayList<CCNode>();
        collectRunning(runningScene, nodes);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchedItem = null;
            for (int i = nodes.size() - 1; i >= 0 && touchedItem == null; i--)
                if (nodes.get(i) instanceof CCMenu)
                    touchedItem = ((CCMenu) nodes.get(i)).itemForTouch(touch);
        } else if (action != MotionEvent.ACTION_UP) {
            return true;
        } else if (touchedItem != null) {
            CCMenuItemImage item = touchedItem;
            touchedItem = null;
            if (((CCMenu) item.getParent()).itemForTouch(touch) == item)
                item.activate();
            return true;
        }
        if (touchedItem == null)
            for (CCNode node : nodes)
                if (node instanceof CCLayer && !(node instanceof CCMenu) && ((CCLayer) node).isTouchEnabled()) {
                    if (action == MotionEvent.ACTION_DOWN)
                        ((CCLayer) node).ccTouchesBegan(event);
                    else
                        ((CCLayer) node).ccTouchesEnded(event);
                }
        return true;
    }

    private static void collectRunning(CCNode node, List<CCNode> into) {
        if (!node.isRunning_)
            return;
        into.add(node);
        for (CCNode child : node.getChildren())
            collectRunning(child, into);
    }
}

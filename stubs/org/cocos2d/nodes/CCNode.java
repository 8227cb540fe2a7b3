// Stand-in for the cocos2d engine for Android: a node of the scene tree with its schedules and
// actions. It draws nothing; while it runs, the director ticks its timers and actions every frame.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CCNode {
    private static final class Timer {
        final Method method;
        float interval;
        float elapsed;

        Timer(Method method, float interval) {
            this.method = method;
            this.interval = interval;
        }
    }

    private CGPoint position = CGPoint.getZero();
    private float scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private CGSize contentSize = CGSize.make(0, 0);
    private int zOrder;
    private CCNode parent;
    private final ArrayList<CCNode> children = new ArrayList<CCNode>();
    private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<String, Timer>();
    private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
    protected boolean isRunning_;

    public static CCNode node() {
        return new CCNode();
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        int at = children.size();
        while (at > 0 && children.get(at - 1).zOrder > z)
            at--;
        child.zOrder = z;
        child.parent = this;
        children.add(at, child);
        if (isRunning_)
            child.onEnter();
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children.remove(child))
            return;
        if (isRunning_)
            child.onExit();
        if (cleanup) {
            child.stopAllActions();
            child.timers.clear();
        }
        child.parent = null;
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void onEnter() {
        isRunning_ = true;
        CCDirector.sharedDirector().activeNodes.add(this);
        for (CCNode child : new ArrayList<CCNode>(children))
            child.onEnter();
    }

    public void onEnterTransitionDidFinish() {
        for (CCNode child : new ArrayList<CCNode>(children))
            child.onEnterTransitionDidFinish();
    }

    public void onExit() {
        for (CCNode child : new ArrayList<CCNode>(children))
            child.onExit();
        isRunning_ = false;
        CCDirector.sharedDirector().activeNodes.remove(this);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setPosition(CGPoint pos) {
        setPosition(pos.x, pos.y);
    }

    public void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleX(float sx) {
        scaleX = sx;
    }

    public void setScaleY(float sy) {
        scaleY = sy;
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    public void setContentSize(CGSize size) {
        contentSize = CGSize.make(size.width, size.height);
    }

    /**
     * A point of this node (origin at the bottom left of its content) in window coordinates,
     * through the positions and scales of its parents; the node's position is its centre.
     * Rotation is left out.
     */
    public CGPoint convertToWorldSpace(float x, float y) {
        for (CCNode n = this; n != null; n = n.parent) {
            x = n.position.x + n.scaleX * (x - n.contentSize.width / 2);
            y = n.position.y + n.scaleY * (y - n.contentSize.height / 2);
        }
        return CGPoint.ccp(x, y);
    }

    /** The touch in GL coordinates (y up), less this node's world position. */
    public CGPoint convertTouchToNodeSpace(MotionEvent event) {
        CGPoint touch = CCDirector.sharedDirector().convertToGL(event.getX(), event.getY());
        CGPoint origin = convertToWorldSpace(contentSize.width / 2, contentSize.height / 2);
        return CGPoint.ccp(touch.x - origin.x, touch.y - origin.y);
    }

    public void runAction(CCAction action) {
        action.startWithTarget(this);
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    /** Calls the public method selector(float) every frame. */
    public void schedule(String selector) {
        schedule(selector, 0);
    }

    /** Calls the public method selector(float) every interval seconds; again only changes the interval. */
    public void schedule(String selector, float interval) {
        Timer timer = timers.get(selector);
        if (timer != null) {
            timer.interval = interval;
            return;
        }
        try {
            timers.put(selector, new Timer(getClass().getMethod(selector, float.class), interval));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No public method " + selector + "(float) in " + getClass().getName(), e);
        }
    }

    public void unschedule(String selector) {
        timers.remove(selector);
    }

    public void scheduleUpdate() {
        schedule("update");
    }

    /** One frame of this node's timers and actions; the lists may change while they run. */
    void tick(float dt) {
        for (Map.Entry<String, Timer> entry : new ArrayList<Map.Entry<String, Timer>>(timers.entrySet())) {
            Timer timer = entry.getValue();
            if (!isRunning_ || timers.get(entry.getKey()) != timer)
                continue;
            timer.elapsed += dt;
            if (timer.elapsed >= timer.interval) {
                float elapsed = timer.elapsed;
                timer.elapsed = 0;
                invoke(this, timer.method, elapsed);
            }
        }
        for (CCAction action : new ArrayList<CCAction>(actions)) {
            if (!isRunning_ || !actions.contains(action))
                continue;
            action.step(dt);
            if (action.isDone())
                actions.remove(action);
        }
    }

    /** Calls a selector of the game's code, letting what it throws through as it is. */
    public static void invoke(Object target, Method method, Object... args) {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Builds the settings screen: a scaled background, a back button that drops in with a bounce, and
 * two toggle buttons bound to the _enableSound and _enablePlayerSound flags. scene() wraps a new
 * layer in a scene. The buttons reach the public handlers by their string names, so renaming a
 * handler breaks its button. Each toggle handler flips its flag first and then sets the button's
 * state from it.
 */
package com.ZALSANOR.Sences;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.R;
import com.ZALSANOR.Others.BsToggleButton;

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

/**
 * Game settings
 */

public class SettingSence extends CCLayer {

    /**
     * Kept as fields so each handler can update its button's shown state after the flag changes.
     */
    BsToggleButton mSoundBtn, mPlayerSoundBtn;

    public static CCScene scene() {
        CCScene scene = CCScene.node();

        scene.addChild(new SettingSence());
        return scene;
    }

    public SettingSence() {
        CCSprite bgSp = CCSprite.sprite(G._getImg("setting"));
        G.setScale(bgSp);
        bgSp.setPosition(CGPoint.ccp(G.WIN_W / 2, G.WIN_H / 2));
        addChild(bgSp);

        // The selector string must match a public method here that takes one Object argument,
        // because cocos2d finds the callback by name.
        CCMenuItemImage btnItem = CCMenuItemImage.item(G._getImg("2-n"), G._getImg("2-d"), this, "backbutton_action");
        G.setScale(btnItem);

        CCMenu backbutton = CCMenu.menu(btnItem);
        backbutton.setPosition(CGPoint.ccp(G.WIN_W * 1.5f / 14, G.WIN_H * 0.85f));
        addChild(backbutton);
        //Start falling back button
        btnItem.setPosition(CGPoint.ccp(btnItem.getPosition().x, btnItem.getPosition().y + G._getY(50)));
        CCMoveBy dropTitle = CCMoveBy.action(3f, CGPoint.ccp(0f, -50f));
        CCEaseBounceOut easeDrop = CCEaseBounceOut.action(dropTitle);
        btnItem.runAction(easeDrop);
        // End falling back button
        mSoundBtn = BsToggleButton.button(G._getImg("on-d"), G._getImg("on-n"), this, "enableSound");
        mSoundBtn.setPosition(CGPoint.ccp(G.WIN_W / 2, G.WIN_H / 2));
        // Starting from the current flag makes the screen show the setting already in effect.
        mSoundBtn.setState(G._enableSound);
        addChild(mSoundBtn);

        mPlayerSoundBtn = BsToggleButton.button(G._getImg("off-d"), G._getImg("off-n"), this, "enablePlayerSound");
        // WIN_H * 0.4f / 2 puts this button at 20% of the screen height, so a screen 800 high
        // places it at 160.
        mPlayerSoundBtn.setPosition(CGPoint.ccp(G.WIN_W / 2, G.WIN_H * 0.4f / 2));
        mPlayerSoundBtn.setState(G._enablePlayerSound);
        addChild(mPlayerSoundBtn);
    }

    //Back to the load menu
    public void backbutton_action(Object sender) {
        G.playEffect(R.raw.button_click);
        CCScene scene = LoadmenuSence.scene();
        CCFadeTransition fade = CCFadeTransition.transition(0.7f, scene);
        // Replaces the current scene with a 0.7 second fade into the load menu.
        CCDirector.sharedDirector().replaceScene(fade);
    }

    //Toggle sound in menu
    public void enableSound(Object sender) {
        // The flag is flipped before the branch below, so menu music starts only when sound has
        // just been turned on and stops otherwise.
        G._enableSound = !G._enableSound;
        G.playEffect(R.raw.button_click);
        if (G._enableSound) {
            G.playSound(R.raw.mainmenu_sound);
        } else {
            G.stopSound();
        }

        mSoundBtn.setState(G._enableSound);
    }

    //Toggle sound in game
    public void enablePlayerSound(Object sender) {
        // Only the flag and the button change here; this handler starts and stops no music.
        G._enablePlayerSound = !G._enablePlayerSound;
        G.playEffect(R.raw.button_click);
        mPlayerSoundBtn.setState(G._enablePlayerSound);

    }

}

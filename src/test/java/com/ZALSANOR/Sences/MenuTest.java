/*
 * Walks the menus as a player does, reaching each item by index through child(). It covers the
 * main menu's play and settings items, the settings toggles for music and player sound with their
 * back button, and the level chooser's swipe, page buttons and level buttons. It also checks the
 * back buttons from a level and from the chooser.
 */
package com.ZALSANOR.Sences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.R;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

import java.util.Arrays;

public class MenuTest extends PlayTestBase {
    /** The item of a toggle that shows now. */
    private static CCNode shown(CCNode toggle) {
        // A toggle is a menu of two items of which at most one should be visible; gives null if
        // neither is.
        for (CCNode item : toggle.getChildren())
            if (item.getVisible())
                return item;
        return null;
    }

    @Test
    public void menuPlayOpensChooserAndSettingsOpensSettings() {
        toChooser();

        // In the chooser child 2 leads back to the main menu, where child 2 opens settings.
        tap(child(2));
        settle();
        assertTrue(screen() instanceof LoadmenuSence);
        tap(child(2));
        settle();
        assertTrue(screen() instanceof SettingSence);
    }

    @Test
    public void settingsToggleMusicAndPlayerSoundThenBack() {
        toMenu();
        tap(child(2));
        settle();
        SettingSence settings = (SettingSence) screen();
        CCNode musicOn = shown(settings.mSoundBtn);

        // Turning music off stops it and shows the toggle's second item, at index 1.
        tap(musicOn);
        assertFalse(G._enableSound);
        assertNull(music());
        assertTrue(shown(settings.mSoundBtn) != musicOn);
        assertEquals(settings.mSoundBtn.getChildren().get(1), shown(settings.mSoundBtn));
        effects().clear();
        tap(shown(settings.mPlayerSoundBtn));
        // With sound off the tap plays nothing, yet it still turns the player-sound flag off, as
        // checked below.
        assertTrue("no effect plays with sound off", effects().isEmpty());

        tap(shown(settings.mSoundBtn));
        assertTrue(G._enableSound);
        assertEquals(musicOn, shown(settings.mSoundBtn));
        assertEquals(Integer.valueOf(R.raw.mainmenu_sound), music());

        assertFalse(G._enablePlayerSound);
        assertEquals(settings.mPlayerSoundBtn.getChildren().get(1), shown(settings.mPlayerSoundBtn));
        effects().clear();
        G.playEffect(R.raw.die);
        G.playEffect(R.raw.fly);
        // Only die waits on the player-sound flag; fly still plays.
        assertEquals("the die effect is gated, others play", Arrays.asList(R.raw.fly), effects());

        tap(child(1));
        settle();
        assertTrue(screen() instanceof LoadmenuSence);
    }

    @Test
    public void chooserSwipeToLevel2() {
        ChooseLocationSence chooser = toChooser();
        // A swipe from x 400 to 100 shows page 2; the 1100 ms of frames let the slide finish
        // before the level button is tapped where it now is.
        swipe(400, 100);
        assertEquals(2, chooser.mBtnPos);
        assertFalse(chooser.mWhiteBtn1.getVisible());
        assertTrue(chooser.mWhiteBtn2.getVisible());
        frames(1100);
        tap(chooser.mRBg.getChildren().get(1).getChildren().get(0));
        assertEquals(2, G._location);
        settle();
        assertTrue(screen() instanceof GameSence);
    }

    @Test
    public void chooserPageButtonsHiddenLevelIgnoredLevel1AndBackFromGameAndChooser() {
        ChooseLocationSence chooser = toChooser();
        // Child 5 pages right and child 3 pages left; once the 1100 ms slide ends, the pages sit
        // at -0.7 window widths, or -329 on a 470-pixel window.
        tap(child(5));
        assertEquals(2, chooser.mBtnPos);
        assertTrue(chooser.mWhiteBtn2.getVisible());
        frames(1100);
        assertEquals(-G.WIN_W * 0.7f, chooser.mRBg.getPosition().x, 0.01);
        tap(child(5));
        assertEquals("the page already shown stays", -G.WIN_W * 0.7f, chooser.mRBg.getPosition().x, 0.01);
        tap(child(3));
        assertEquals(1, chooser.mBtnPos);
        assertTrue(chooser.mWhiteBtn1.getVisible());
        assertFalse(chooser.mWhiteBtn2.getVisible());
        frames(1100);

        G._location = 0;
        // Level 2's action called directly while page 1 shows leaves G._location at the 0 set
        // above.
        chooser.location2_action(null);
        settle();
        assertEquals("level 2 is not showing", 0, G._location);
        assertTrue(screen() instanceof ChooseLocationSence);

        tap(chooser.mRBg.getChildren().get(0).getChildren().get(0));
        assertEquals(1, G._location);
        settle();
        assertTrue(screen() instanceof GameSence);
        tap(((GameSence) screen()).m_backbutton.getChildren().get(0));
        settle();
        assertTrue(screen() instanceof ChooseLocationSence);
        assertEquals(Integer.valueOf(R.raw.mainmenu_sound), music());
        tap(child(2));
        settle();
        assertTrue(screen() instanceof LoadmenuSence);
    }
}

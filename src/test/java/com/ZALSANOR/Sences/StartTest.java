/*
 * Checks the launch: the logo shows first on a 470-pixel-wide window and gives way to the main
 * menu with its music. The logo's time only counts while the activity runs.
 */
package com.ZALSANOR.Sences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.R;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class StartTest extends PlayTestBase {
    @Test
    public void logoFor2sThenMenuWithMusicPausedWithTheApp() {
        assertTrue(screen() instanceof LogoSence);
        assertEquals(470f, G.WIN_W, 0);
        assertEquals(470f / 480f, G._scaleX, 1e-6);
        frames(1000);
        controller.pause();
        assertTrue(SoundEngine.sharedEngine().isPaused());
        // Paused time doesn't count: 1000 ms before and 900 ms after the pause keep the logo, and
        // 400 more, 2300 in all, bring the menu.
        frames(3000);
        assertTrue("the engine stops while paused", screen() instanceof LogoSence);
        controller.resume();
        assertFalse(SoundEngine.sharedEngine().isPaused());
        frames(900);
        assertTrue(screen() instanceof LogoSence);
        assertNull(music());
        frames(400);
        assertTrue(screen() instanceof LoadmenuSence);
        assertEquals(Integer.valueOf(R.raw.mainmenu_sound), music());
    }
}

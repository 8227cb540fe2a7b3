/*
 * Plays levels through PlayTestBase and checks the game's rules. The player stays put until the
 * first release, then flies and scores, and holding a touch freezes the score and lets an arm grab
 * a rope. A release low on a rope pushes harder than one high up, a trampoline bounces, and ropes
 * and wood move ahead of the player. A bird hit ends level 2. The end screens lead to a replay,
 * the next level (never past 2) or the chooser. The level 1 best score is read from the GrabRope
 * preferences under score1.
 */
package com.ZALSANOR.Sences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.R;
import com.ZALSANOR.Objects.BodyNode;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameTest extends PlayTestBase {
    /**
     * Mode 0 is the private mode, the file the tests preset and read back.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GrabRope", 0);
    }

    /** Launches the player and lets it fall into the water: the game-over screen follows. */
    private int launchAndFall(GameSence g) {
        // The first release launches the player; the fall into the water may take up to 8 seconds
        // of frames before the game-over scene runs.
        release();
        framesUntil(GameOverSence.class, 8000);
        assertTrue(screen() instanceof GameOverSence);
        return g.real_score;
    }

    /** Moves the player 10 screens far: the game-clear screen follows. */
    private void launchAndClear(GameSence g) {
        release();
        frames(100);
        // Ten screens divided by 0.6, plus 100 pixels of margin: a 470-pixel window gives 10 * 470
        // / 0.6 + 100, about 7933.
        placePlayer(g, g.m_player.m_body, G.WIN_W * 10 / 0.6f + 100, G.WIN_H);
        framesUntil(GameClearSence.class, 3000);
        assertTrue(screen() instanceof GameClearSence);
    }

    /** Sum of mass times vertical speed over the ragdoll's parts. */
    private static float momentumY(GameSence g) {
        float sum = 0;
        // Every child of the player is cast to BodyNode, so the sum is the ragdoll's whole
        // vertical momentum, and the push of a release shows as its change.
        for (CCNode node : g.m_player.getChildren())
            sum += ((BodyNode) node).body.getMass() * ((BodyNode) node).body.getLinearVelocity().y;
        return sum;
    }

    @Test
    public void level1LaunchScoresUntilTheWaterEndsTheGame() {
        GameSence g = toLevel(1);
        assertEquals(Integer.valueOf(R.raw.main_background_sound), music());
        float startX = g.m_player.m_body.body.getWorldCenter().x;
        frames(500);
        // The 500 ms before any release may move the body by at most 0.1 in world units.
        assertEquals("held in place until launched", startX, g.m_player.m_body.body.getWorldCenter().x, 0.1);

        release();
        frames(500);
        assertTrue(g.m_player.m_body.body.getWorldCenter().x > startX + 1);
        assertTrue(effects().contains(R.raw.fly));
        assertTrue(g.real_score > 0);
        assertEquals(String.valueOf(g.real_score), g.mCurScore.getString());

        // No rope is near the player here, so holding only pauses the scoring.
        hold();
        int held = g.real_score;
        frames(300);
        assertEquals("the score is frozen while a touch is held", held, g.real_score);

        int score = launchAndFall(g);
        assertTrue(effects().contains(R.raw.die));
        assertTrue(score > held);
        assertEquals(score, G.score);
        // Child 2 of the game-over layer is its score label.
        assertEquals(String.valueOf(score), ((CCLabel) child(2)).getString());
        // With nothing stored, the read falls back to 0, so any score above 0 gets saved.
        assertEquals("a first score is saved", score, prefs().getInt("score1", 0));
    }

    @Test
    public void holdingGrabsARopeAndReleasingLetsGo() {
        GameSence g = toLevel(1);
        release();
        frames(100);
        hold();
        // Link 2 of the first rope, in pixels, is where the lower left arm is put while the touch
        // is held, so that the grab can form a joint.
        CGPoint rope = G.toPixel(g.mRope[0][2].body.getWorldCenter());
        placePlayer(g, g.m_player.m_left_down_arm, rope.x, rope.y);
        frames(100);
        assertNotNull("the arm grabbed the rope", g.rim_join);

        effects().clear();
        release();
        // The joint is gone within the release itself, before any frame runs.
        assertNull(g.rim_join);
        assertTrue(effects().contains(R.raw.fly));
        frames(300);
        assertFalse(g.gameover);
    }

    /** The lowest link of the first rope, in pixels. */
    private static CGPoint lowestLink(GameSence g) {
        CGPoint low = G.toPixel(g.mRope[0][0].body.getWorldCenter());
        // The loop covers links 0 to 15, so each rope is taken to have 16 links.
        for (int j = 1; j < 16; j++)
            if (G.toPixel(g.mRope[0][j].body.getWorldCenter()).y < low.y)
                low = G.toPixel(g.mRope[0][j].body.getWorldCenter());
        return low;
    }

    /** A release lower down pushes harder: the bottom band (60, 150) against the top band (10, 10). */
    @Test
    public void releaseForceFollowsTheHeightBands() {
        GameSence g = toLevel(1);
        // Waits, 16 ms at a time for up to 5 s, until the swing brings the lowest link under y
        // 250, the height the bottom band needs.
        for (int t = 0; t < 5000 && lowestLink(g).y > 250; t += 16)
            frames(16);
        release();
        frames(20);
        float[] push = new float[2];
        for (int i = 0; i < 2; i++) {
            hold();
            // Pass 0 grabs the lowest link and pass 1 grabs link 1; the head check below shows
            // which band each grab is in.
            CGPoint rope = i == 0 ? lowestLink(g) : G.toPixel(g.mRope[0][1].body.getWorldCenter());
            placePlayer(g, g.m_player.m_left_down_arm, rope.x, rope.y);
            frames(100);
            assertNotNull(g.rim_join);
            float head = G.toPixel(g.m_player.m_head.body.getWorldCenter()).y;
            // A head below 1.1 window heights marks the bottom band, and a head above 1.7 marks
            // the top band.
            assertTrue("head " + head, i == 0 ? head < G.WIN_H * 1.1f : head > G.WIN_H * 1.7f);
            float before = momentumY(g);
            release();
            frames(16);
            // The change in vertical momentum over the 16 ms frame after the release.
            push[i] = momentumY(g) - before;
        }
        assertTrue("bottom band: " + push[0], push[0] > 3.8f);
        // The bottom band must push by more than 3.8 and the top band by less than 0.85.
        assertTrue("top band: " + push[1], push[1] < 0.85f);
    }

    @Test
    public void trampolineBouncesThePlayer() {
        GameSence g = toLevel(1);
        release();
        frames(100);
        effects().clear();
        // The trampoline is the 45th child of the background counted from the end, so the test
        // depends on that child order.
        CCNode tim = g.m_background.getChildren().get(g.m_background.getChildren().size() - 45);
        CGPoint at = G.toPixel(((BodyNode) tim).body.getWorldCenter());
        // The leg is set 10 pixels above the trampoline's centre so that it lands on it.
        placePlayer(g, g.m_player.m_left_down_leg, at.x, at.y + 10);
        frames(300);
        assertTrue(effects().contains(R.raw.timpan));
        assertFalse(g.gameover);
    }

    @Test
    public void ropesAndWoodAreRecycledAhead() {
        GameSence g = toLevel(1);
        release();
        frames(100);
        placePlayer(g, g.m_player.m_body, G.WIN_W * 2, G.WIN_H * 1.5f);
        frames(50);
        float player = G.toPixel(g.m_player.m_body.body.getWorldCenter()).x;
        assertTrue(G.toPixel(g.mRope[0][0].body.getWorldCenter()).x > player);
        // After the player jumps two screens ahead, the first rope must lie ahead of it and
        // wood[0] past 0.6 of its x.
        assertTrue(g.wood[0].getPosition().x > player * 0.6f);
    }

    @Test
    public void level2BirdHitEndsTheGame() {
        GameSence g = toLevel(2);
        assertNotNull(g.m_bird);
        assertTrue("the bird has its frame's size", g.m_bird.getContentSize().width > 0);
        release();
        frames(300);
        // The head's pixel position times 0.6 is where the bird is put.
        CGPoint head = CGPoint.ccpMult(G.toPixel(g.m_player.m_head.body.getWorldCenter()), 0.6f);
        g.m_bird.setPosition(head);
        frames(50);
        assertTrue(g.gameover);
        assertTrue(effects().contains(R.raw.bird_hit));
        // A bird hit plays bird_hit in place of die.
        assertFalse(effects().contains(R.raw.die));
        frames(900);
        assertTrue("the bird falls", g.m_bird.getPosition().y < head.y - 20);
        framesUntil(GameOverSence.class, 2000);
        assertTrue(screen() instanceof GameOverSence);
    }

    @Test
    public void gameClearPlaysNextLevelNeverPast2ThenSelectLevel() {
        GameSence g = toLevel(1);
        launchAndClear(g);
        assertTrue(effects().contains(R.raw.finish));
        assertEquals(String.valueOf(g.real_score), ((CCLabel) child(2)).getString());
        // On the clear screen, child 4 plays the next level and child 3 opens the chooser.
        tap(child(4));
        settle();
        assertEquals(2, G._location);
        g = (GameSence) screen();
        assertNotNull(g.m_bird);

        launchAndClear(g);
        tap(child(4));
        settle();
        // Next after level 2 stays on level 2.
        assertEquals(2, G._location);
        launchAndClear((GameSence) screen());
        tap(child(3));
        settle();
        assertTrue(screen() instanceof ChooseLocationSence);
    }

    @Test
    public void bestScoreShownAndKeptWhenHigher() {
        prefs().edit().putInt("score1", 99999).commit();
        GameSence g = toLevel(1);
        assertEquals("99999", g.mHighScore.getString());
        launchAndFall(g);
        assertEquals(99999, prefs().getInt("score1", 0));
        assertEquals(99999, G.score);
    }

    @Test
    public void gameOverReplaysTheLevelThenSelectLevel() {
        launchAndFall(toLevel(1));
        // On the game-over screen, child 4 replays the same level and child 3 opens the chooser.
        tap(child(4));
        settle();
        assertEquals(1, G._location);
        launchAndFall((GameSence) screen());
        tap(child(3));
        settle();
        assertTrue(screen() instanceof ChooseLocationSence);
    }
}

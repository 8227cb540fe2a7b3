// Stand-in for the cocos2d engine for Android: the sound engine, in place of the device's audio.
// It opens each sound's raw resource, as a device would, and keeps what plays instead of
// playing it.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
    private static SoundEngine sharedEngine;

    private Integer sound;
    private boolean paused;
    private final List<Integer> effects = new ArrayList<Integer>();
    private float soundsVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        if (sharedEngine == null)
            sharedEngine = new SoundEngine();
        return sharedEngine;
    }

    /**
     * loop is ignored here; cocos2d's engine repeats the music when it is true.
     */
    public void playSound(Context ctx, int resId, boolean loop) {
        open(ctx, resId);
        sound = resId;
        paused = false;
    }

    public void playEffect(Context ctx, int resId) {
        open(ctx, resId);
        effects.add(resId);
    }

    public void realesAllSounds() {
        sound = null;
    }

    public void pauseSound() {
        paused = true;
    }

    public void resumeSound() {
        paused = false;
    }

    public void setSoundVolume(float volume) {
        soundsVolume = volume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public float getSoundsVolume() {
        return soundsVolume;
    }

    public float getEffectsVolume() {
        return effectsVolume;
    }

    /** The music now playing, or null. */
    public Integer getPlayingSound() {
        return sound;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The effects played, oldest first. */
    public List<Integer> getPlayedEffects() {
        return effects;
    }

    private static void open(Context ctx, int resId) {
        try (InputStream in = ctx.getResources().openRawResource(resId)) {
            in.read();
        } catch (IOException e) {
            throw new RuntimeException("Sound not readable: " + resId, e);
        }
    }
}

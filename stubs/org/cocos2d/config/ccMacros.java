// Stand-in for the cocos2d engine for Android: the engine's helper macros.
package org.cocos2d.config;

public class ccMacros {
    /** A random float from 0 to 1. */
    public static float CCRANDOM_0_1() {
        return (float) Math.random();
    }

    public static float CC_RADIANS_TO_DEGREES(float angle) {
        return (float) Math.toDegrees(angle);
    }
}

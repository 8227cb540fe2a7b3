// Stand-in for the cocos2d engine for Android: the texture cache. It reads each image from the
// app's assets once, for its size; a missing file fails, naming it, as on a device.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class CCTextureCache {
    private static CCTextureCache sharedTextureCache;
    private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    public static CCTextureCache sharedTextureCache() {
        if (sharedTextureCache == null)
            sharedTextureCache = new CCTextureCache();
        return sharedTextureCache;
    }

    public CCTexture2D addImage(String path) {
        CCTexture2D texture = textures.get(path);
        if (texture == null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                throw new RuntimeException("Image not found: " + path, e);
            }
            texture = new CCTexture2D(bounds.outWidth, bounds.outHeight);
            textures.put(path, texture);
        }
        return texture;
    }

    /**
     * Every texture is dropped here; cocos2d keeps those still in use.
     */
    public void removeUnusedTextures() {
        textures.clear();
    }
}

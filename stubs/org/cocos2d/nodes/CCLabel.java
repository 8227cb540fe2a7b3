// Stand-in for the cocos2d engine for Android: a text label. Its font is loaded from the app's
// assets as on a device; the text is kept, nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
    public enum TextAlignment { LEFT, CENTER, RIGHT }

    private String string;

    public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontsize) {
        Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontname);
        CCLabel label = new CCLabel();
        label.setContentSize(dimensions);
        label.string = string;
        return label;
    }

    public String getString() {
        return string;
    }

    public void setString(String s) {
        string = s;
    }

    /** Nothing is drawn, so the colour has no effect. */
    public void setColor(ccColor3B c) {
    }
}

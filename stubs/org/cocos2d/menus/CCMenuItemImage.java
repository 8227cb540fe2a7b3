// Stand-in for the cocos2d engine for Android: a menu item shown by a normal and a pressed image;
// a tap calls target.selector(item).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

import java.lang.reflect.Method;

public class CCMenuItemImage extends CCNode {
    private final Object target;
    private final Method selector;

    private CCMenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
        CCSprite normal = CCSprite.sprite(normalImage);
        CCSprite.sprite(selectedImage); // loaded as on a device, so a missing file fails here
        setContentSize(normal.getContentSize());
        this.target = target;
        try {
            this.selector = target.getClass().getMethod(selector, Object.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No public method " + selector + "(Object) in " + target.getClass().getName(), e);
        }
    }

    public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
        return new CCMenuItemImage(normalImage, selectedImage, target, selector);
    }

    /**
     * There is no enabled check here; cocos2d calls the selector only for an enabled item.
     */
    public void activate() {
        invoke(target, selector, this);
    }
}

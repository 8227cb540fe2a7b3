// Stand-in for the cocos2d engine for Android: a menu, a layer of image items that take taps.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
    protected CCMenu(CCMenuItemImage... items) {
        for (CCMenuItemImage item : items)
            addChild(item);
    }

    public static CCMenu menu(CCMenuItemImage... items) {
        return new CCMenu(items);
    }

    /** The topmost visible item under a point in window coordinates, while this menu runs and shows. */
    public CCMenuItemImage itemForTouch(CGPoint touch) {
        if (!isRunning_ || !getVisible())
            return null;
        for (int i = getChildren().size() - 1; i >= 0; i--) {
            CCNode item = getChildren().get(i);
            CGSize size = item.getContentSize();
            CGPoint low = item.convertToWorldSpace(0, 0);
            CGPoint high = item.convertToWorldSpace(size.width, size.height);
            if (item.getVisible() && touch.x >= low.x && touch.x <= high.x && touch.y >= low.y && touch.y <= high.y)
                return (CCMenuItemImage) item;
        }
        return null;
    }
}

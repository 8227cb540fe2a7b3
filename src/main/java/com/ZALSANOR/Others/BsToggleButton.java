package com.ZALSANOR.Others;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;

/**
 * Two-state button: a menu holding an item for each state, of which only the one for the current
 * state shows and takes taps. A tap on either calls target.selector(sender).
 */
public class BsToggleButton extends CCMenu {
	CCMenuItemImage mOnItem, mOffItem;

	/**
	 * Each item gets one image for both its normal and its selected look, so pressing it shows no
	 * separate pressed picture.
	 */
	public static BsToggleButton button(String onImage, String offImage, Object target, String selector) {
		return new BsToggleButton(CCMenuItemImage.item(onImage, onImage, target, selector),
				CCMenuItemImage.item(offImage, offImage, target, selector));
	}

	protected BsToggleButton(CCMenuItemImage onItem, CCMenuItemImage offItem) {
		super(onItem, offItem);
		mOnItem = onItem;
		mOffItem = offItem;
	}

	/** true shows the first image, false the second. */
	public void setState(boolean bOn) {
		// Both items stay in the menu; until the first call here both show.
		mOnItem.setVisible(bOn);
		mOffItem.setVisible(!bOn);
	}
}

/*
 * Singleton that computes and caches pixel sizes for user photo tiles in two- and three-column
 * grids. A width is the display width, less one divider dimension, split by the column count. A
 * height is a width multiplied by an aspect ratio, 1.33 by default. Each value is computed once
 * into a static field where -1 means not yet known, so later display changes are not picked up.
 */
package com.obnotro.livchat.module.discovery.adapter;

import android.content.res.Resources;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.EscapeProguard;

public class UserSizeProvider implements EscapeProguard {

    private static UserSizeProvider sInstance;

    public static UserSizeProvider getInstance() {
        if (sInstance == null) {
            synchronized (UserSizeProvider.class) {
                if (sInstance == null) {
                    sInstance = new UserSizeProvider();
                }
            }
        }
        return sInstance;
    }

    private static final float ASPECT_RATIO = 1.33f;

    private static int USER_ITEM_HEIGHT = -1;

    private static int USER_ITEM_WIDTH = -1;

    private static int USER_ITEM_HEIGHT_WITH_3SPAN = -1;

    private static int USER_ITEM_WIDTH_WITH_3SPAN = -1;


    public int computerUserItemPhotoHeight() {
        return computerUserItemPhotoHeight(ASPECT_RATIO);
    }

    /**
     * The first call fixes the cached height, and a later call with another ratio returns that
     * same value.
     */
    public int computerUserItemPhotoHeight(float aspectRatio) {
        if (USER_ITEM_HEIGHT < 0) {
            USER_ITEM_HEIGHT = (int) (computerUserItemPhotoWidth() * aspectRatio);
        }
        return USER_ITEM_HEIGHT;
    }

    public int computerUserItemPhotoHeightWith3Span() {
        if (USER_ITEM_HEIGHT_WITH_3SPAN < 0) {
            USER_ITEM_HEIGHT_WITH_3SPAN = (int) (computerUserItemPhotoWidthWith3Span() * ASPECT_RATIO);
        }
        return USER_ITEM_HEIGHT_WITH_3SPAN;
    }



    public int computerUserItemPhotoWidth() {
        if (USER_ITEM_WIDTH < 0) {
            Resources resources = App.instance.getResources();
            int itemDivide = resources.getDimensionPixelSize(R.dimen.home_item_divide_height);
            // For example, 1080 px wide with a 12 px divider gives (1080 - 12) / 2 = 534 wide and
            // (int)(534 * 1.33) = 710 high.
            USER_ITEM_WIDTH = (resources.getDisplayMetrics().widthPixels - itemDivide) / 2;
        }
        return USER_ITEM_WIDTH;
    }

    public int computerUserItemPhotoWidthWith3Span() {
        if (USER_ITEM_WIDTH_WITH_3SPAN < 0) {
            Resources resources = App.instance.getResources();
            int itemDivide = resources.getDimensionPixelSize(R.dimen.home_item_divide_height);
            // The same example in three columns gives 1068 / 3 = 356 wide and 473 high.
            USER_ITEM_WIDTH_WITH_3SPAN = (resources.getDisplayMetrics().widthPixels - itemDivide) / 3;
        }
        return USER_ITEM_WIDTH_WITH_3SPAN;
    }

}

package com.obnotro.livchat.support.mvvm.utility;

import android.content.res.Resources;

/**
 * Sizes of the pictures in the camera's sticker and filter lists.
 */
public final class ImageHelper {

    /** The side of a filter or sticker item, in dp. */
    private static final int FILTER_ITEM_DP = 64;

    private ImageHelper() {
    }

    public static int getFilterItemSize() {
        return Math.round(FILTER_ITEM_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}

package com.obnotro.livchat.support.mvvm.bindingadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapters that size a view: the value is in pixels or a LayoutParams constant such as
 * MATCH_PARENT.
 */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}

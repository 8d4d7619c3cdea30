package com.obnotro.livchat.support.mvvm.bindingadapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout managers for the recycler views that bindings set up.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1). */
    public static LinearLayoutManager linearLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }
}

package com.obnotro.livchat.support.mvvm.bindingadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapter that gives a recycler view the layout manager its layout names.
 */
public final class RecyclerViewBindingAdapter {

    private RecyclerViewBindingAdapter() {
    }

    public static void setAdapter(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
    }
}

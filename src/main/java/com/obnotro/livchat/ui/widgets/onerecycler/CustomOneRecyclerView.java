/*
 * Variant of the fixed-footer list widget that inflates a different layout resource; refresh,
 * paging and empty handling all come from the superclass.
 */
package com.obnotro.livchat.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;

import com.obnotro.livchat.R;

import recycler.OneViewHolder;

public class CustomOneRecyclerView<S extends OneViewHolder, T> extends OneRecyclerViewFixed<S, T> {
    public CustomOneRecyclerView(Context context) {
        this(context, null);
    }

    public CustomOneRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomOneRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs inside the superclass constructor before this class's fields are set, so it must return
     * a constant and read no instance state.
     */
    @Override
    public int getBindLayout() {
        return R.layout.layout_one_recycler_custom;
    }
}

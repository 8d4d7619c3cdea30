/*
 * Holds a footer view; for type 0 each bind stretches the view to full width with wrap-content
 * height.
 */
package com.obnotro.livchat.module.like;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import recycler.OneViewHolder;

public final class FooterViewHolder extends OneViewHolder {
    private final void bindExtra(int i, Object o) {
    }

    private final void recycleExtra(int i, Object o) {
    }

    private final void releaseExtra(int i, Object o) {
    }
    public final int type;

    public FooterViewHolder(int type, View itemView) {
        super(itemView);
        this.type = type;
    }

    @Override
    public final void bind(int position, Object item) {
        switch (type) {
            case 0:
                // New layout params are set on every bind, so the width stays full even when the
                // view is reused.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(layoutParams);
                break;
        }
    }
}

/*
 * RecyclerView holder for a payment list row; its invokeItemView field is not set by the
 * constructor.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.view.View;


public final class InvokeItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public InvokeItemView invokeItemView;

    public InvokeItemViewHolder(View view) {
        super(view);
    }
}

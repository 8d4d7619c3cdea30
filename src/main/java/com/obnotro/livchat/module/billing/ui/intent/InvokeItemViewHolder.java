package com.obnotro.livchat.module.billing.ui.intent;

import android.view.View;

import androidx.recyclerview.widget.r1_2;

/**
 * Recycler holder that carries its InvokeItemView for binding.
 */
public final class InvokeItemViewHolder extends r1_2 {
    public InvokeItemView invokeItemView;

    public InvokeItemViewHolder(View view) {
        super(view);
    }
}

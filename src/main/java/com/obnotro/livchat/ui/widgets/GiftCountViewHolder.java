/*
 * Binds a GiftItem into an icon-and-text row, putting its count in the text and loading its gift
 * image into the left icon through AppUtils.loadImageSafely.
 */
package com.obnotro.livchat.ui.widgets;

import recycler.ItemBinder;

import android.view.ViewGroup;

import com.obnotro.livchat.utility.AppUtils;

import app.databinding.IconTextBinding;

import model.GiftItem;

public class GiftCountViewHolder extends ItemBinder {
    public GiftCountViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }
    
    @Override
    public void bindItem(int pos, Object o) {
        // Items must be GiftItem and the binding must be an IconTextBinding, otherwise the casts
        // throw ClassCastException.
        GiftItem item = (GiftItem) o;
        //  show the gift count as "x N" and load its icon
        IconTextBinding b = (IconTextBinding) this.binding;
        b.text.setText("x " + item.count);
        AppUtils.loadImageSafely(b.leftIcon, item.gift);
    }
}

/*
 * Registers the anchor row as an item type of the same-city list.
 * SameCityFragment.setupRecyclerLayout adds one instance with itself as payload, and the list uses
 * matchesItem to route items to createViewHolder.
 */
package com.obnotro.livchat.module.samecity;

import android.view.ViewGroup;

import com.obnotro.livchat.protocol.nano.VCProto;

import recycler.OneItemType;
import recycler.OneViewHolder;

public final class ItemTag implements OneItemType {
    public final Object payload;
    public final int type;

    public ItemTag(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /** Type 0 draws a local anchor row of the SameCityFragment that payload names. */
    @Override
    public OneViewHolder createViewHolder(ViewGroup parent) {
        // payload must be the SameCityFragment, because the cast fails for anything else.
        return new AnchorViewHolder((SameCityFragment) payload, parent).holder;
    }

    @Override
    public boolean matchesItem(Object o) {
        // Every VCProto.AnchorInfo matches, whatever the type field holds.
        return o instanceof VCProto.AnchorInfo;
    }
}

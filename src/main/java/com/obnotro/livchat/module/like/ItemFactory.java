/*
 * Creates row view holders for the like lists. Type 0 makes a LikeItemViewHolder whose liked flag
 * comes from the owning fragment, which therefore must be a BaseLikeShipFragment. Types 1 and
 * above make region or blocked-user holders.
 */
package com.obnotro.livchat.module.like;

import android.view.ViewGroup;

import app.anchor.AnchorProfile;
import app.blocklist.ui.BlockedUserViewHolder;

import com.obnotro.livchat.module.samecity.RegionViewHolder;

import recycler.BindingViewHolder;
import recycler.OneItemType;
import recycler.OneViewHolder;

public final class ItemFactory implements OneItemType {
    public final int type;
    public final Object fragment;

    public ItemFactory(Object fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final OneViewHolder createViewHolder(ViewGroup parent) {
        switch (type) {
            case 0:
                BaseLikeShipFragment frag = ((BaseLikeShipFragment) this.fragment);
                boolean myLiked = frag.isVipHintShown();
                LikeItemViewHolder holder = new LikeItemViewHolder(new LikeItemView(parent.getContext()));
                // Every like-list row holder gets the fixed source label "followed" and the
                // fragment's VIP-hint flag.
                holder.source = "followed";
                holder.isMyLiked = myLiked;
                return holder;
            case 1:
                return (BindingViewHolder) new RegionViewHolder(this, parent).holder;
            default:
                return (BindingViewHolder) new BlockedUserViewHolder(this, parent).holder;
        }
    }

    @Override
    public final boolean matchesItem(Object o) {
        switch (type) {
            case 0:
                // Only type 0 is selective and accepts AnchorProfile items alone; the other types
                // accept anything.
                return o instanceof AnchorProfile;
            case 1:
                return true;
            default:
                return true;
        }
    }
}

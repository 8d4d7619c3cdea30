/*
 * View holder for a like-list row that, on each bind, copies the holder's my-liked flag and source
 * onto the row view before giving it the profile.
 */
package com.obnotro.livchat.module.like;

import android.view.View;

import recycler.OneViewHolder;
import app.anchor.AnchorProfile;

public final class LikeItemViewHolder extends OneViewHolder {
    public String source;
    public boolean isMyLiked;

    @Override
    public final void bind(int position, Object item) {
        // The item must be an AnchorProfile and the row view a LikeItemView, or these casts throw
        // ClassCastException.
        AnchorProfile anchorProfile = (AnchorProfile) item;
        LikeItemView likeItemView = (LikeItemView) this.itemView;
        likeItemView.setMyLiked(this.isMyLiked);
        likeItemView.setSource(this.source);
        likeItemView.bindData(anchorProfile);
    }

    public LikeItemViewHolder(View v) {
        super(v);
    }
}

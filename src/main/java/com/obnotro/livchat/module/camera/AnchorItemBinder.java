package com.obnotro.livchat.module.camera;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;
import app.anchor.AnchorProfile;
import app.databinding.AnchorCardBinding;

/**
 * Binds one anchor card (view_item_cloud_anchor) of the cloud-anchors dialog: itemWidth wide, the anchor's name
 * (its jid until the profile is loaded) and its video chat price when one is set. mode is the dialog's card mode.
 * A tap on a card goes to clickHandler (the dialog's tap handler).
 */
public final class AnchorItemBinder extends ItemClickHost {
    public int itemWidth;
    public int mode;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_cloud_anchor;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object item) {
        AnchorProfile anchor = (AnchorProfile) item;
        AnchorCardBinding binding = (AnchorCardBinding) ((ChatViewHolder) holder).binding;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && itemWidth > 0) {
            params.width = itemWidth;
            holder.itemView.setLayoutParams(params);
        }
        binding.tvTitle.setText(anchor.user != null ? anchor.user.getName() : anchor.jid);
        binding.tvSubtitle.setText(anchor.videoChatPrice >= 0 ? String.valueOf(anchor.videoChatPrice) : "");
        holder.itemView.setTag(anchor);
        holder.itemView.setOnClickListener(new com.obnotro.livchat.module.live.fragment.MediaItemClickListener(this, anchor));
    }
}

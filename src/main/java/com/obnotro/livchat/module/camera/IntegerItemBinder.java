package com.obnotro.livchat.module.camera;

import android.view.ViewGroup;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;
import app.databinding.ImageBinding;

import com.obnotro.livchat.R;

/**
 * The sticker list's "no sticker" row: an Integer item is the drawable it shows (ic_sticker_none,
 * which MaterialLoadObserver puts ahead of the materials). A tap clears the chosen sticker through
 * ClearSelectionClickListener, which reads the activity held here.
 */
public final class IntegerItemBinder extends BaseItemDelegate {

    public final CameraActivity activity;
    /** Width and height of the row's image, in pixels. */
    public final int size;

    public IntegerItemBinder(CameraActivity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sticker_image;
    }

    @Override
    public void bindItem(ChatViewHolder holder, Object item) {
        ImageBinding binding = (ImageBinding) holder.binding;
        ViewGroup.LayoutParams params = binding.iconView.getLayoutParams();
        params.width = size;
        params.height = size;
        binding.iconView.setLayoutParams(params);
        binding.iconView.setImageResource((Integer) item);
        super.bindItem(holder, item);
        holder.itemView.setOnClickListener(new ClearSelectionClickListener(this, (Integer) item));
    }
}

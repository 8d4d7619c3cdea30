/*
 * Binds a prop row in a grid. Each row shows in-use and obtain markers, the gem price, the title,
 * download and active states, an icon loaded with Glide, and a click listener. Text colors come
 * from the public priceColor and titleColor fields, which are applied as they stand on every bind,
 * so unset fields give color 0. Each bind also records the prop's text key and the row's adapter
 * position in pendingTasks of the DownloadRefreshAdapter passed in.
 */
package com.obnotro.livchat.module.live.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.adapter.DownloadRefreshAdapter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.ToggleOptionsBinding;

import propertyutil.PropUtils;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

public final class VideoPropItem extends BaseItemDelegate {

    public final ItemClickCallback itemClickListener;
    /**
     * Given to Glide as both the placeholder and the error resource for the icon.
     */
    public final int imageSize;
    public int priceColor, titleColor;

    public final DownloadRefreshAdapter adapter;

    public VideoPropItem(ItemClickCallback itemClickListener, DownloadRefreshAdapter adapter, int imageSize) {
        this.itemClickListener = itemClickListener;
        this.adapter = adapter;
        this.imageSize = imageSize;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.video_prop_item;
    }

    @Override
    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((ChatViewHolder) holder, (VCProto.VPBProp) item);
    }

    @Override
    public final void onBindItem(ChatViewHolder holder, Object item) {
        bindItem(holder, (VCProto.VPBProp) item);
    }

    @Override
    public final ChatViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return super.createViewHolderWithParent(inflater, parent);
    }

    public final void bindItem(ChatViewHolder holder, VCProto.VPBProp prop) {
        super.onBindItem(holder, prop);
        ToggleOptionsBinding binding = (ToggleOptionsBinding) holder.binding;
        // A prop in use shows imageOne and hides imageThree. Otherwise imageOne is hidden, and
        // imageThree shows only when obtainMethod is 1.
        boolean bInUse = LiveHelper.isCurrentProp(prop);
        binding.labelTwo.setTextColor(titleColor);
        binding.labelOne.setTextColor(priceColor);
        if (bInUse) {
            binding.imageOne.setVisibility(View.VISIBLE);
            binding.imageThree.setVisibility(View.GONE);
        } else {
            binding.imageOne.setVisibility(View.GONE);
            binding.imageThree.setVisibility(prop.obtainMethod == 1 ?
                    View.VISIBLE : View.GONE);
        }
        // The gem price is written as its plain decimal value, with no formatting.
        binding.labelOne.setText(String.valueOf(prop.gemsPrice));
        binding.labelTwo.setText(prop.title);
        // Second state (progress shown, icon dimmed) is true only while a valid prop's resource is downloading.
        binding.setSecondState(PropUtils.isValidProp(prop) && download.StickerCache.isDownloading(PropUtils.getPropText(prop)));
        binding.setFirstState(PropUtils.isPropActive(prop));

        RequestBuilder<Drawable> requestBuilder = Glide.with(binding.getRoot())
                .load(PropUtils.getIconUrl(prop));
        // The request options are created once and shared by every prop icon
        if (AppUtils.propImageOptions == null) {
            com.bumptech.glide.request.BaseRequestOptions options = new com.bumptech.glide.request.RequestOptions();
            // Only the imageSize of whichever item binds first is stored in the shared options.
            // Later items with a different imageSize still get that first value.
            AppUtils.propImageOptions = (com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) options.placeholder(imageSize)).error(imageSize);
        }
        requestBuilder.apply(AppUtils.propImageOptions).into(binding.imageTwo);
        binding.getRoot().setOnClickListener(new PropClickListener(this, prop));
        // Keyed by the prop's text key, so a later bind of the same prop overwrites the stored
        // position. A holder without a current adapter position stores -1.
        adapter.pendingTasks.put(PropUtils.getPropText(prop), holder.getAdapterPosition());
    }
}

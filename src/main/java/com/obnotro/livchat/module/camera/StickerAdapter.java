/*
 * Binds each VCProto.Material in the camera sticker list to the sticker_item layout. Both bind
 * entry points lead to bindMaterial. It sets the item's binding flags from CameraActivity state
 * and StickerCache, records the holder's adapter position in activity.dataMap keyed by download
 * url, and attaches a fresh MaterialClickListener.
 */
package com.obnotro.livchat.module.camera;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;
import app.databinding.AbstractMaterialBinding;
import download.StickerCache;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

/**
 * 素材列表适配类
 */
public final class StickerAdapter extends BaseItemDelegate {

    public final CameraActivity activity;

    public StickerAdapter(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.sticker_item;
    }

    @Override
    public final int getVariableId() {
        return 36;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object material) {
        bindMaterial((ChatViewHolder) holder, (VCProto.Material) material);
    }

    @Override
    public final void bindItem(ChatViewHolder holder, Object material) {
        bindMaterial(holder, (VCProto.Material) material);
    }

    public final void bindMaterial(ChatViewHolder holder, VCProto.Material material) {
        final int adapterPosition = holder.getAdapterPosition();
        AbstractMaterialBinding binding = (AbstractMaterialBinding) holder.binding;
        String downloadUrl = material.downloadUrl;
        String cacheDir = CameraActivity.VIDEO_CACHE_DIR;
        CameraActivity activity = this.activity;
        // Same local-path mapping as MaterialClickListener, so this comparison with
        // imagePath can match.
        if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("http")) {
            StickerCache cache2 = StickerCache.getInstance();
            cache2.getClass();
            StickerCache.getLocalPath(downloadUrl);
            StickerCache cache3 = StickerCache.getInstance();
            cache3.getClass();
            downloadUrl = StickerCache.getLocalPath(downloadUrl);
        }
        // setFree receives whether this material's mapped path equals imagePath; setRecommended
        // and setNew are always false.
        binding.setFree(TextUtils.equals(downloadUrl, activity.imagePath));
        binding.setRecommended(false);
        binding.setNew(false);
        // Checked against the raw url, not the mapped local path.
        binding.setLocked(UIHelper.hasDownloaded(material.downloadUrl));
        // Records the position at bind time; a later bind of the same url overwrites the entry.
        activity.dataMap.put(material.downloadUrl, adapterPosition);
        StickerCache cache4 = StickerCache.getInstance();
        cache4.getClass();
        binding.setHot(StickerCache.isDownloading(material.downloadUrl));
        super.bindItem(holder, material);
        // A new listener is set on every bind, so a recycled view always refers to the material it
        // currently shows.
        holder.itemView.setOnClickListener(new MaterialClickListener(this, material));
    }
}

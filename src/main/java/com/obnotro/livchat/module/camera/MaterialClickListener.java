/*
 * Handles a tap on a sticker item. A material that is not downloaded starts a StickerCache
 * download, unless one is already running or the network is unavailable. A downloaded material
 * toggles selection: tapping the selected one clears CameraActivity.imagePath, and any other sets
 * imagePath to its local path. Except on the offline early return, the list is always refreshed
 * through the activity's helper, so StickerAdapter rebinds items with their new state.
 */
package com.obnotro.livchat.module.camera;

import android.text.TextUtils;
import android.view.View;

import com.obnotro.livchat.App;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.io.File;

import download.StickerCache;

/**
 * 素材item的点击监听类
 */
public final class MaterialClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final VCProto.Material material;

    public MaterialClickListener(StickerAdapter adapter, final VCProto.Material material) {
        this.adapter = adapter;
        this.material = material;
    }

    @Override
    public void onClick(View v) {
        VCProto.Material material = this.material;
        String url = material.downloadUrl;
        if (!UIHelper.hasDownloaded(url)) {
            StickerCache cache = StickerCache.getInstance();
            cache.getClass();
            // A tap during a running download starts nothing new and only triggers the refresh at
            // the end.
            if (!StickerCache.isDownloading(url)) {
                if (!DeviceUtils.isNetworkAvailable(App.instance)) {
                    // This return also skips the final list refresh.
                    return;
                }
                StickerCache cache1 = StickerCache.getInstance();
                cache1.getClass();
                StickerCache.download(url);
            }
        } else {
            CameraActivity activity = adapter.activity;
            // Tapping the currently selected material again deselects it.
            if (TextUtils.equals(url, activity.imagePath)) {
                activity.imagePath = null;
                activity.beautyProcessor.getClass();
                activity.controls.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                activity.getClass();
                // http urls are mapped to their local cache path, the same mapping StickerAdapter
                // applies before comparing with imagePath.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    StickerCache cache3 = StickerCache.getInstance();
                    cache3.getClass();
                    StickerCache.getLocalPath(url);
                    StickerCache cache4 = StickerCache.getInstance();
                    cache4.getClass();
                    url = StickerCache.getLocalPath(url);
                }
                activity.imagePath = url;
                File f = new File(url);
                if (f.isDirectory()) {
                    for (File fp : f.listFiles()) {
                        String fn = fp.getName();
                        if (fn.endsWith(".sticker") && !fn.endsWith("2.sticker")) {
                            String path = fp.getAbsolutePath();
                        }
                    }
                }
                activity.beautyProcessor.getClass();
            }
        }
        this.adapter.activity.helper.notifyDataSetChanged();
    }
}

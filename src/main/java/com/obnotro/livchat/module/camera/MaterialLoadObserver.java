/*
 * Receives the material resource result. On success it fills CameraActivity's item list: the
 * marker id first, then every material of every sticker category. It also appends the beauty
 * entries and applies the first one. A null result or any status other than SUCCESS is ignored.
 */
package com.obnotro.livchat.module.camera;

import androidx.lifecycle.Observer;

import com.obnotro.livchat.model.BeautyInfo;
import com.obnotro.livchat.model.MaterialResourceInfo;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Arrays;
import java.util.List;

import api.ApiResult;
import api.ApiResultStatus;

/**
 * 素材下载完毕的回调
 */
public final class MaterialLoadObserver implements Observer {

    public final CameraActivity activity;

    public MaterialLoadObserver(final CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ApiResult result = (ApiResult) o;
        if (result != null && result.status == ApiResultStatus.SUCCESS) {
            // ClearSelectionClickListener matches this same value, so it becomes the first entry,
            // ahead of every material.
            activity.itemList.add(2131232113);
            MaterialResourceInfo materialResourceInfo = (MaterialResourceInfo) result.data;
            for (final VCProto.MaterialCategory stickerData : materialResourceInfo.getStickerData()) {
                activity.itemList.addAll(Arrays.asList(stickerData.materials));
            }
            // 控件已初始化时才刷新素材列表
            if (activity.controls != null) {
                activity.helper.setItems(activity.itemList);
            }
            final List<BeautyInfo> beautyData = activity.beautyInfoArrayList;
            beautyData.addAll(materialResourceInfo.getBeautyInfoData());
            // get(0) needs at least one beauty entry in the list; an empty list throws
            // IndexOutOfBoundsException here.
            activity.applyBeauty(beautyData.get(0));
        }
    }
}

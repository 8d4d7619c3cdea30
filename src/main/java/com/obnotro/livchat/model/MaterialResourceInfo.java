package com.obnotro.livchat.model;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

/**
 * What the camera's material loader (LocalMaterialLoader) hands on: the sticker categories and the
 * beauty presets read from the material folder.
 */
public final class MaterialResourceInfo {
    private List<VCProto.MaterialCategory> stickerData = new ArrayList<>();
    private List<BeautyInfo> beautyInfoData = new ArrayList<>();

    public List<VCProto.MaterialCategory> getStickerData() {
        return stickerData;
    }

    public void setStickerData(List<VCProto.MaterialCategory> stickerData) {
        this.stickerData = stickerData;
    }

    public List<BeautyInfo> getBeautyInfoData() {
        return beautyInfoData;
    }

    public void setBeautyInfoData(List<BeautyInfo> beautyInfoData) {
        this.beautyInfoData = beautyInfoData;
    }
}

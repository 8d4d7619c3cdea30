package com.obnotro.livchat.model;

import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * One beauty filter of the local resources: read with fastjson from the filter folder's info file
 * (CameraResourceLoader.parseBeautyInfo), with the folder's thumbnail and LUT as its material. The
 * strengths go to the beauty renderer (CameraActivity.applyBeauty, LiveCallPresenter.applyBeautyFilter).
 */
public class BeautyInfo {
    private String name;
    private float cheek;
    private float chin;
    private float dermabrasion;
    private float eye;
    private float rosy;
    private float white;
    private transient VCProto.Material filterMaterial;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getCheek() {
        return cheek;
    }

    public void setCheek(float cheek) {
        this.cheek = cheek;
    }

    public float getChin() {
        return chin;
    }

    public void setChin(float chin) {
        this.chin = chin;
    }

    public float getDermabrasion() {
        return dermabrasion;
    }

    public void setDermabrasion(float dermabrasion) {
        this.dermabrasion = dermabrasion;
    }

    public float getEye() {
        return eye;
    }

    public void setEye(float eye) {
        this.eye = eye;
    }

    public float getRosy() {
        return rosy;
    }

    public void setRosy(float rosy) {
        this.rosy = rosy;
    }

    public float getWhite() {
        return white;
    }

    public void setWhite(float white) {
        this.white = white;
    }

    public VCProto.Material getFilterMaterial() {
        return filterMaterial;
    }

    public void setFilterMaterial(VCProto.Material filterMaterial) {
        this.filterMaterial = filterMaterial;
    }
}

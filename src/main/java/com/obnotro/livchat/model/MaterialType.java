package com.obnotro.livchat.model;

/**
 * Kind of a material category in the main info (VCProto.MaterialCategory.categoryType). Camera
 * stickers are category type 0 (LocalMaterialLoader); the in-call and chat emojis are type 1.
 */
public enum MaterialType {
    EMOJI(1);

    private final int value;

    MaterialType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

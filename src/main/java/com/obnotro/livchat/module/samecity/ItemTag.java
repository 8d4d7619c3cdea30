package com.obnotro.livchat.module.samecity;

/**
 * Pairs a payload with an int type. SameCityFragment adds one with type 0 as a list marker.
 */
public final class ItemTag {
    public final Object payload;
    public final int type;

    public ItemTag(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }
}

package sku;

import java.util.Locale;

/**
 * The two product types of the store; toString gives the store's own name ("inapp", "subs"), which
 * is also the type that main info gives each sku.
 */
public enum SkuType {
    INAPP,
    SUBS;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}

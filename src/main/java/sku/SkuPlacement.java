package sku;

/**
 * Where a sku is sold: the coin store, the first-recharge offer or the VIP subscription. Main info
 * names it by key; the sku maps are keyed by it too.
 */
public enum SkuPlacement {
    COINS_STORE("coins_store"),
    FIRST_RECHARGE("first_recharge"),
    SUBSCRIBE("subscribe");

    private final String key;

    SkuPlacement(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return key;
    }

    /** Null for a placement this app does not know. */
    public static SkuPlacement fromPlacement(String placement) {
        for (SkuPlacement value : values()) {
            if (value.key.equals(placement)) {
                return value;
            }
        }
        return null;
    }
}

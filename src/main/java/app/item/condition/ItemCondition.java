package app.item.condition;

/**
 * Describes the condition of an item.
 */
public enum ItemCondition {
    /**
     * Declaration order sets ordinal(): OTHER is 0 and EXCELLENT is 7.
     */
    OTHER,
    NEW,
    GOOD,
    FAIR,
    POOR,
    USED,
    REFURBISHED,
    EXCELLENT
}

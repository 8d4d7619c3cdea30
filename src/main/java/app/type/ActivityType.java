/*
 * Two activity types: none, and gift.
 */
package app.type;

public enum ActivityType {
    ACTIVITY_TYPE_NONE,
    ACTIVITY_TYPE_GIFT
}

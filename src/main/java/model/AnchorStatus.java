package model;

/**
 * An anchor's availability at the anchor list service.
 */
public enum AnchorStatus {
    online, idle, busy, offline
}

package model;

/**
 * Which anchors an anchor-list request asks for.
 */
public enum AnchorQuery {
    featured, newest
}

package model;

/**
 * A way in which an anchor is hidden from users (one per hide element of the anchor list service).
 */
public class AnchorHideType {
    public String type;

    public AnchorHideType() {
    }

    public AnchorHideType(String type) {
        this.type = type;
    }
}

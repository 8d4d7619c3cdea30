package app.dispatch;

/**
 * Stands in a copied slot whose element was not yet written when its segment was frozen.
 */
public final class IndexMarker {
    public IndexMarker(int index) {
        this.index = index;
    }

    /**
     * The tail position of the slot, matched by addLast before replacing the marker.
     */
    public final int index;
}

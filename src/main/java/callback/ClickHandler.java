package callback;

/**
 * A binding that takes the clicks of its layout's views: sourceId tells which view (1, 2, ...), as
 * the binding numbered them when it made their ClickCallback.
 */
public interface ClickHandler {
    void onClick(int sourceId);
}

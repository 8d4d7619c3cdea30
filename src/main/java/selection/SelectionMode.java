package selection;

/**
 * How a selectable list takes a new pick: Single replaces the current selection, Multiple adds to it.
 */
public enum SelectionMode {
    Single,
    Multiple
}

package handler;

/**
 * Picks, for one item of a class registered as a group (BaseListAdapter.registerGroup), which of the group's item
 * delegates shows it: the delegate's class.
 */
public interface ErrorHandler {
    Class getItemClass(Object item);
}

package typeflow;

import app.adapter.BaseItemDelegate;
import handler.ErrorHandler;

/**
 * The item delegates that may show one item class of a list (BaseListAdapter.registerGroup); the linker picks one
 * of them for each item.
 */
public final class BinderGroup {
    public BaseItemDelegate[] binders;
    public ErrorHandler linker;

    public void withLinker(ErrorHandler linker) {
        this.linker = linker;
    }

    /** The group's delegate of the class the linker names for the item. */
    public BaseItemDelegate binderFor(Object item) {
        Class type = linker.getItemClass(item);
        for (BaseItemDelegate binder : binders) {
            if (binder.getClass() == type) {
                return binder;
            }
        }
        throw new IllegalStateException("No delegate " + type + " in the group of " + item.getClass());
    }
}

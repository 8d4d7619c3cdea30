package listeners;

import emoji.SingletonHelper;

import io.reactivex.functions.Function;

/**
 * Once the main info has arrived, reads the sticker panel's emoji category groups from it.
 */
public final class ConflictDismissListener implements Function<Object, Object> {
    public final SingletonHelper helper;

    public ConflictDismissListener(SingletonHelper helper) {
        this.helper = helper;
    }

    @Override
    public Object apply(Object mainInfo) {
        return helper.loadCategories();
    }
}

package handlers;

import app.chat.ui.DismissCallback;
import app.chat.ui.EntryController;

/**
 * Callbacks of the home screen's activity entry, told apart by kind. Kind 3 is the balance
 * result page's dismiss (EntryController.attachViews): once the page is released, the entry is
 * shown or hidden again for the current mode (while the page was up it was kept out of the way).
 */
public final class ClickHandler implements DismissCallback {

    public final Object target;

    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        ((EntryController) target).refreshVisibility();
    }
}

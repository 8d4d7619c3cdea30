/*
 * Releases its ActivityPage on each dialog dismissal it is told of; show registers it, and clear
 * and release remove it.
 */
package app.chat.ui;

import com.obnotro.livchat.module.dialog.DialogListener;

public final class DialogDismissListener implements DialogListener {
    public final ActivityPage page;

    public DialogDismissListener(ActivityPage activityPage) {
        this.page = activityPage;
    }

    @Override // com.obnotro.livchat.module.dialog.DialogListener
    public final void onDialogDismiss() {
        this.page.release();
    }
}

/*
 * Click listener for the top label of AgeWarningDialog; a tap closes the dialog, even after the
 * host's state has been saved.
 */
package app.profile.dialog;

import android.view.View;

/**
 * Dismisses the {@link AgeWarningDialog} when clicked.
 */
public final class DismissClickListener implements View.OnClickListener {
    private final AgeWarningDialog dialog;

    public DismissClickListener(AgeWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}

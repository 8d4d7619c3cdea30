/*
 * Dialog callback pair: an action given a LaunchListener, and dismissal.
 */
package app.dialog;

import app.lifecycle2.LaunchListener;

public interface DialogCallback {

    void onAction(LaunchListener listener);

    void onDismissed();
}

/*
 * Callback that ActivityPage.release invokes each time it runs.
 */
package app.chat.ui;

public interface DismissCallback {
    void onDismiss();
}

/*
 * Callbacks a step receives when it is reset, shown, hidden or dismissed, or attached to a holder.
 */
package app.animation.listeners;

public interface StepCallbacks {
    void onReset();

    void onShow();

    void onHide();

    void onDismiss();

    void onAttach(CloseDialogClickListener holder);
}

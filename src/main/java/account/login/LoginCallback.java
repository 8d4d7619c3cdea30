/*
 * Callback with separate hooks for a confirmed outcome and a dismissed outcome.
 */
package account.login;

public interface LoginCallback {
    void onConfirm();

    void onDismiss();
}

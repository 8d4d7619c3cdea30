/*
 * Handles clicks for an account login dialog; each instance carries an integer action code that
 * chooses the behaviour: 0 dismisses, 1 starts a username/password login request, 2 toggles
 * password masking, 3 clears one field and any other value clears the other. All state lives on
 * the shared AccountLoginDialog.
 */
package account.login;

import app.analytics2.AnalyticsEvents;
import android.text.InputType;
import android.view.View;

import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.login.LoginActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final AccountLoginDialog dialog;

    public DialogClickListener(AccountLoginDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: // close
                dialog.dismiss();
                break;
            case 1: // login
                // With no presenter there is no activity to send the request from, so the click is
                // ignored.
                if (dialog.presenter != null) {
                    // Reads the dialog's stored account and password strings, not the text views.
                    String userName = dialog.account;
                    String password = dialog.password;
                    AnalyticsEvents.sendEvent("event_signin_click", AnalyticsEvents.params("channel", "account"));
                    LoginActivity activity = dialog.presenter.activity;
                    SwitchApiCallback callback = activity.switchCallback;
                    // The request is bound to the activity lifecycle, and its result goes to a
                    // PwdLoginCallback.
                    ApiProvider.requestUserPwdLogin(activity.bindToLifecycle(), userName, password, new PwdLoginCallback(activity, callback));
                }
                break;
            case 2: // toggle password visibility
                dialog.passwordVisible = !dialog.passwordVisible;
                if (dialog.passwordVisible) {
                    dialog.binding.content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    dialog.binding.content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor after the last character once the input type has changed.
                dialog.binding.content.setSelection(dialog.binding.content.getText().length());
                dialog.binding.avatarView.setImageResource(dialog.passwordVisible ? 2131231588 : 2131231589);
                break;
            case 3: // clear user name
                dialog.binding.avatarInput.setText("");
                break;
            // Catches every action value outside 0 to 3.
            default: // clear password
                dialog.binding.content.setText("");
                break;

        }
    }
}

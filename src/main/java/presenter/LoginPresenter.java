package presenter;

import com.obnotro.livchat.module.login.LoginActivity;

/**
 * Links the account-and-password dialog to the sign-in screen that opened it, whose callback
 * receives the result.
 */
public final class LoginPresenter {
    public final LoginActivity activity;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
    }
}

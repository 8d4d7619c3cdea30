/*
 * Focus listener for the login dialog's two inputs. Kind 0 switches binding.view16's visibility as
 * the account field gains or loses focus, and any other kind does the same for
 * gradientStrokeView2, using one visibility value while focused and another when not.
 */
package account.login;

import android.view.View;

public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final AccountLoginDialog owner;

    public LoginFocusListener(AccountLoginDialog accountLoginDialog, int kind) {
        this.kind = kind;
        this.owner = accountLoginDialog;
    }

    @Override
    public final void onFocusChange(View v2, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                this.owner.binding.view16.setVisibility(hasFocus ? 0 : 8);
                return;
            default:
                this.owner.binding.gradientStrokeView2.setVisibility(hasFocus ? 0 : 8);
                return;
        }
    }
}

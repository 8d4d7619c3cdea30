/*
 * Text watcher shared by the login dialog's two fields, with kind 0 for the account field and any
 * other kind for the password field. Only afterTextChanged acts. It stores the trimmed text on the
 * dialog, toggles the field's companion views, and switches the field to a medium font while it
 * holds text. It then enables numView only when both stored values are non-empty.
 */
package account.login;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class LoginTextWatcher implements TextWatcher {
    public final int kind;
    public final AccountLoginDialog owner;

    public LoginTextWatcher(AccountLoginDialog accountLoginDialog, int kind) {
        this.kind = kind;
        this.owner = accountLoginDialog;
    }

    private final void beforeAccountChanged(int start, int count, int after, CharSequence s) {
    }

    private final void beforePasswordChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onAccountChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onPasswordChanged(int start, int before, int count, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0: {
                AccountLoginDialog accountLoginDialog = this.owner;
                // The check uses the untrimmed length, so whitespace-only text still shows
                // backgroundsImg even though the stored account trims to empty.
                accountLoginDialog.binding.backgroundsImg.setVisibility(s.length() == 0 ? 4 : 0);
                String trim = accountLoginDialog.account = s.toString().trim();
                // Example: typing "  abc " stores "abc", and numView is enabled only if password
                // is also non-empty. Whitespace-only input trims to "" and keeps numView disabled.
                accountLoginDialog.binding.numView.setEnabled(!TextUtils.isEmpty(trim) && !TextUtils.isEmpty(accountLoginDialog.password));
                if (s.length() == 0) {
                    accountLoginDialog.binding.avatarInput.setTypeface(Typeface.create("sans-serif", 0));
                } else {
                    accountLoginDialog.binding.avatarInput.setTypeface(Typeface.create("sans-serif-medium", 0));
                }
                return;
            }
            default: {
                AccountLoginDialog accountLoginDialog = this.owner;
                // backgroundView and avatarView follow the same rule written two ways: each gets 0
                // when the field has text and 4 when it is empty.
                accountLoginDialog.binding.backgroundView.setVisibility(s.length() == 0 ? 4 : 0);
                accountLoginDialog.binding.avatarView.setVisibility(s.length() != 0 ? 0 : 4);
                accountLoginDialog.password = s.toString().trim();
                // Reads the account kept current by the kind 0 watcher, so an edit to either field
                // can enable or disable numView.
                accountLoginDialog.binding.numView.setEnabled(!TextUtils.isEmpty(accountLoginDialog.account) && !TextUtils.isEmpty(accountLoginDialog.password));
                if (s.length() == 0) {
                    accountLoginDialog.binding.content.setTypeface(Typeface.create("sans-serif", 0));
                } else {
                    accountLoginDialog.binding.content.setTypeface(Typeface.create("sans-serif-medium", 0));
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int kind = this.kind;
    }
}

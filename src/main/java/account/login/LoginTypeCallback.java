package account.login;

import android.view.View;

import io.reactivex.functions.Consumer;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.databinding.LottieLayoutBinding;

/**
 * Shows or hides the Facebook and Google sign-in options.
 */
public final class LoginTypeCallback implements Consumer<VCProto.LoginTypeResponse> {
    public final LoginActivity activity;

    public LoginTypeCallback(LoginActivity from) {
        activity = from;
    }

    /**
     * Applies the login type response
     *
     * @param response login type response
     */
    @Override
    public final void accept(VCProto.LoginTypeResponse response) {
        // headerLayout follows enableFacebook and contentLayout follows enableGoogle. A false flag
        // uses GONE, so the hidden option takes no space. Assumes the activity binding is an
        // LottieLayoutBinding.
        VideoChatActivity activity = this.activity;
        ((LottieLayoutBinding) activity.binding).headerLayout.setVisibility(
                response.enableFacebook ? View.VISIBLE : View.GONE);
        ((LottieLayoutBinding) activity.binding).contentLayout.setVisibility(
                response.enableGoogle ? View.VISIBLE : View.GONE);
    }
}

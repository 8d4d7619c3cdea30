package social;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Collections;

/**
 * Starts the Facebook sign-in for its host screen through the Facebook SDK; the result comes
 * back through callbackManager, which the host feeds from onActivityResult.
 */
public final class PaymentListener {
    public final int kind;
    public Activity host;
    public CallbackManager callbackManager;

    public PaymentListener(int kind) {
        this.kind = kind;
    }

    public void startLogin() {
        LoginManager.getInstance().logInWithReadPermissions(host, Collections.singletonList("public_profile"));
    }
}

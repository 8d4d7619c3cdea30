// Stand-in for Facebook's login service behind the served Facebook SDK: where the SDK's
// FacebookActivity would sign the user in, this answers the request it was started with, for
// one test user, with the result the SDK reads back in LoginManager.onActivityResult.
package stubs.server.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

public final class FacebookLoginStandIn {
    public static final String TEST_USER_ID = "100000000000001";

    private FacebookLoginStandIn() {
    }

    /** The result intent for the FacebookActivity intent the SDK started. */
    public static Intent answer(Intent started) {
        Bundle bundle = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        bundle.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = bundle.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("facebook-token-" + TEST_USER_ID, request.getApplicationId(), TEST_USER_ID,
                request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}

/*
 * Handles the result of two kinds of request from UserEditFragment, chosen by mode: 0 loads the
 * current user, and any other value is the avatar upload started in onActivityResult. Both paths
 * hide the fragment's loading view first. A loaded user replaces currentUser and profile, and the
 * screen is bound again. An uploaded file's URL goes on to saveField, which starts a second
 * request to store it as the avatar.
 */
package app.user.edit;

import android.widget.Toast;

import co.weldania.core.dao.User;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiCallback;

import app.analytics2.AnalyticsEvents;
import model.MessageWrapper;

public final class ProfileRequestCallback implements ApiCallback {
    public final int mode;
    public final UserEditFragment fragment;

    public ProfileRequestCallback(UserEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    final public void onFail(String message) {
        switch (mode) {
            case 0:
                // A failed user load only closes the loading view and shows no message.
                this.fragment.hideLoading();
                return;
            default:
                {
                    AnalyticsEvents.logResultEvent("event_edit_profile", false);
                    UserEditFragment fragment = this.fragment;
                    fragment.hideLoading();
                    Toast.makeText(fragment.getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    @Override
    final public void onSuccess(Object result) {
        switch (mode) {
            case 0:
                {
                    User currentUser = (User) result;
                    UserEditFragment fragment = this.fragment;
                    fragment.hideLoading();
                    fragment.currentUser = currentUser;
                    fragment.profile = UserProfile.convert(currentUser);
                    fragment.bindProfile();
                    return;
                }
            default:
                {
                    MessageWrapper wrapperMessage = (MessageWrapper) result;
                    AnalyticsEvents.logResultEvent("event_edit_profile", true);
                    UserEditFragment fragment = this.fragment;
                    fragment.hideLoading();
                    // Field 1 is the avatar URL. The profile itself changes only when that update
                    // request succeeds.
                    fragment.saveField(1, wrapperMessage.getUrl);
                    return;
                }
        }
    }
}

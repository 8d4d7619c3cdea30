/*
 * Finishes one profile field save started by UserEditFragment.saveField, which has already written
 * the new value into currentUser but not into profile. On failure it writes the previous value
 * back into currentUser, logs the reason and shows a toast. On success it copies the value into
 * profile, refreshes the views tied to that field, sets the activity result to OK, sends the whole
 * profile to analytics and points AccountManager.userProfile at the fragment's profile.
 */
package app.user.edit;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.utility.AppUtils;

import java.util.Iterator;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.databinding.ProfileBinding4;
import androidx.collection.ArrayMap;

public final class UpdateUserCallback implements ApiCallback {
    public final UserEditFragment fragment;
    /**
     * value is the new field value and previousValue is what profile held before, as returned by
     * applyFieldUpdate; field uses applyFieldUpdate's numbering.
     */
    public final Object value;
    public final int field;
    public final Object previousValue;

    public UpdateUserCallback(UserEditFragment fragment, Object value, int field, Object previousValue) {
        this.fragment = fragment;
        this.value = value;
        this.field = field;
        this.previousValue = previousValue;
    }

    @Override
    public final void onFail(String message) {
        UserEditFragment fragment = this.fragment;
        fragment.hideLoading();
        Object previous = this.previousValue;
        // profile was never changed, so restoring currentUser alone puts the two back in step. For
        // example, a failed change of the about text from "hi" to "hello" writes "hi" back.
        fragment.applyFieldUpdate(field, previous);

        ArrayMap params = AnalyticsEvents.newParams();
        params.put("result", "Failure");
        params.put("reason", message);
        AnalyticsEvents.sendEvent("event_edit_information_save", params);
        Toast.makeText(fragment.getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        Void none = (Void) result;
        this.fragment.hideLoading();
        UserEditFragment fragment = this.fragment;
        Object newValue = this.value;

        // The accepted value reaches profile only here, with the setter that matches the field
        // number.
        switch (field) {
            case 5:
                fragment.profile.setAbout((String) newValue);
                break;
            case 6:
                fragment.profile.setTalent((String) newValue);
                break;
            case 8:
                fragment.profile.setWelcome((String) newValue);
                break;
            case 1:
                fragment.profile.setAvatarUrl((String) newValue);
                // The avatar view is filled by loadImage, as in bindProfile, so it is reloaded
                // from the new URL here.
                AppUtils.loadImage(((ProfileBinding4) fragment.binding).avatarView, fragment.profile.getAvatarUrl());
                break;
            case 2:
                fragment.profile.setName((String) newValue);
                break;
            case 3:
                {
                    fragment.profile.setGender((Integer) newValue);
                    fragment.updateGenderView();
                    UserProfile profile = fragment.profile;
                    int gender = profile.getGender();
                    // Maps the gender code to stored text: 1 gives "male", 2 gives "female", 0
                    // gives "none" and any other code gives "". Each preference below is written
                    // only when its stored text differs. The country code is synced here too, and
                    // only when a gender is saved.
                    String genderName = "";
                    switch (gender) {
                        case 1:
                            genderName = "male";
                            break;
                        case 2:
                            genderName = "female";
                            break;
                        case 0:
                            genderName = "none";
                            break;
                    }
                    String value = ConfigurationPreferences.getInstance().readString("profile_gender");

                    if (!TextUtils.equals(genderName, value)) {
                        ConfigurationPreferences.getInstance().setString("profile_gender", genderName);
                    }
                    String countryCode = profile.getCountryCode();
                    String currentCc = ConfigurationPreferences.getInstance().readString("profile_country_code");

                    if (!TextUtils.equals(countryCode, currentCc)) {
                        ConfigurationPreferences.getInstance().setString("profile_country_code", countryCode);
                    }
                    break;
                }
            case 4:
                fragment.profile.setBirthday((UserProfile.Birthday) newValue);
                break;
            default:
                fragment.getClass();
                break;
        }

        Fragment hostFragment = this.fragment;
        if (hostFragment.getActivity() != null) {
            // -1 is Activity.RESULT_OK, so the calling activity sees that the profile changed.
            hostFragment.getActivity().setResult(-1);
        }

        UserProfile profile = this.fragment.profile;
        ArrayMap params = AnalyticsEvents.newParams();
        params.put("result", "Success");
        // Gender 1 is sent as "M", 2 as "F" and anything else as "?". A missing birthday is sent
        // as an empty string.
        String genderSymbol = profile.getGender() == 1 ? "M" : profile.getGender() == 2 ? "F" : "?";
        String birthdayText = profile.getBirthday() == null ? "" : profile.getBirthday().toFormatedString();

        params.put("portrait", profile.getAvatarUrl());
        params.put("name", profile.getName());
        params.put("gender", genderSymbol);
        params.put("birthday", birthdayText);
        params.put("about_me", profile.getAbout());
        params.put("talent", profile.getTalent());
        params.put("country", profile.getCountryCode());
        params.put("welcome", profile.getWelcome());
        AnalyticsEvents.sendEvent("event_edit_information_save", params);

        UserEditFragment editFragment = this.fragment;
        editFragment.getClass();
        AccountManager manager = AccountManager.getInstance();
        // The account manager now holds the same UserProfile object as the fragment, not a copy.
        manager.userProfile = editFragment.profile;
        synchronized (manager) {
            try {
                Iterator iterator = manager.extraListeners.iterator();
                if (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw null;
                    } else {
                        throw new ClassCastException();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

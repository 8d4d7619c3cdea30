package com.obnotro.livchat.module.billing.repository;

import com.obnotro.livchat.model.UserProfile;

/**
 * Hears the user's profile once it is loaded (DialogHelper's profile consumer hands on the profile it stored in
 * AccountManager).
 */
public interface ProfileCallback {
    void onProfileLoaded(UserProfile userProfile);
}

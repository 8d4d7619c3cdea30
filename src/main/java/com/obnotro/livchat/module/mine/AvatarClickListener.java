/*
 * Opens the picture viewer for the avatar of a user detail page. The URL is captured when
 * showMedia sets this listener, and the fragment's avatar view is passed to
 * DisplayPictureActivity.launch along with it.
 */
package com.obnotro.livchat.module.mine;

import android.view.View;

import com.obnotro.livchat.module.display.DisplayPictureActivity;

import app.databinding.UserDetailBinding;

public final class AvatarClickListener implements View.OnClickListener {
    public final String avatarUrl;
    public final UserDetailFragment fragment;

    public AvatarClickListener(UserDetailFragment fragment, String avatarUrl) {
        this.fragment = fragment;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onClick(View view) {
        UserDetailFragment userDetailFragment = this.fragment;
        DisplayPictureActivity.launch(userDetailFragment.getActivity(), ((UserDetailBinding) userDetailFragment.binding).avatarView, this.avatarUrl);
    }
}

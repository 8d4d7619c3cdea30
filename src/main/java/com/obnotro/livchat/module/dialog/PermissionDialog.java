package com.obnotro.livchat.module.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import session.SessionCallback;

import com.google.android.material.progressindicator.n_2;
import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import app.databinding.ButtonRowBinding;

/**
 * Permission prompt that shows the match's picture along with home and not-now buttons.
 */
public final class PermissionDialog extends n_2 {

    public final SessionCallback callback;

    public PermissionDialog(FragmentActivity activity, View view, VCProto.MatchAnchorItem match, SessionCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        a = DataBindingUtil.inflate(inflater, R.layout.permission_layout, null, false);
        b = view;
        this.callback = callback;
        ButtonRowBinding binding = (ButtonRowBinding) a;

        binding.homeButton.setOnClickListener(new PermissionHomeClickListener(this));
        binding.notNowButton.setOnClickListener(new PermissionNotNowClickListener(this));

        // With no match, no image is loaded and the avatar view keeps its layout default.
        if (match != null) {
            // Prefer the first album photo, fall back to the avatar.
            VCProto.VCard vcard = match.vcard;
            String[] albums;
            String avatar;
            if (vcard != null && (albums = vcard.albums) != null && albums.length > 0) {
                avatar = albums[0];
            } else {
                // A missing vcard passes an empty URL rather than null.
                avatar = vcard != null ? vcard.avatarUrl : "";
            }
            AppUtils.loadRoundedImage(binding.avatarImage, avatar, R.drawable.default_head_bg, 60, 3);
        }
    }
}

package com.obnotro.livchat.module.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import app.animation.listeners.TaggedAnimatorListener;
import app.billing.channel.DispatchingCallback;
import app.databinding.ButtonRowBinding;

/**
 * Permission prompt that shows the match's picture along with home and not-now buttons.
 */
public final class PermissionDialog {
    /** The overlay's binding and the view it is added to (DiscoverFragment adds and fades it in). */
    public Object binding;
    public Object container;
    /** Told once the overlay has gone (DiscoverFragment then dismisses the cover and shows the cards). */
    public DispatchingCallback dismissListener;

    public final Runnable callback;

    public PermissionDialog(FragmentActivity activity, View view, VCProto.MatchAnchorItem match, Runnable callback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        binding = DataBindingUtil.inflate(inflater, R.layout.permission_layout, null, false);
        container = view;
        this.callback = callback;
        ButtonRowBinding binding = (ButtonRowBinding) this.binding;

        binding.buyLayout.setOnClickListener(new PermissionHomeClickListener(this));
        binding.giftPrice.setOnClickListener(new PermissionNotNowClickListener(this));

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
            AppUtils.loadRoundedImage(binding.phoneImg, avatar, R.drawable.default_head_bg, 60, 3);
        }
    }

    /**
     * Fades the overlay out, as DiscoverFragment fades it in; TaggedAnimatorListener kind 7 then removes it and tells
     * dismissListener.
     */
    public void dismiss() {
        ((ViewDataBinding) binding).getRoot().animate().alpha(0.0F).setDuration(400L).setListener(new TaggedAnimatorListener(this, 7)).start();
    }
}

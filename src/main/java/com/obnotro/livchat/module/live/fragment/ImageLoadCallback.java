/*
 * Receives a loaded bitmap from Glide and puts it on one of VideoFragment's image views, chosen by
 * mode: mode 0 fills the thumbnail icon and any other mode fills the cover.
 * VideoFragment.onActivityCreated creates one callback of each mode for the same image address.
 * The fragment's prepared flag, set in onPrepared, decides whether the image is still passed to
 * the animation after it is set.
 */
package com.obnotro.livchat.module.live.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.databinding.VideoBinding;

import com.obnotro.livchat.utility.ViewAnimations;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadCallback extends CustomTarget {
    /**
     * Mode 0 selects the thumbnail branch; every other value falls to the default (cover) branch.
     */
    public final int mode;
    public final VideoFragment owner;

    public ImageLoadCallback(VideoFragment videoFragment, int mode) {
        super();
        this.mode = mode;
        this.owner = videoFragment;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        switch (this.mode) {
            case 0:
                {
                    final Bitmap bitmap = (Bitmap) obj;
                    VideoFragment videoFragment = this.owner;
                    if (videoFragment.thumbnailBinding != null) {
                        videoFragment.thumbnailBinding.icon.setImageBitmap(bitmap);
                        // Once playback is prepared the bitmap is set without the animateHide
                        // call, so an image arriving late does not animate over a playing video.
                        if (!videoFragment.prepared) {
                            ViewAnimations.animateHide(videoFragment.thumbnailBinding.icon, true);
                        }
                    }
                    return;
                }
            default:
                {
                    final Bitmap bitmap2 = (Bitmap) obj;
                    VideoFragment videoFragment2 = this.owner;
                    // The cover is only touched when the presenter's videoInfo.b is non-empty;
                    // otherwise the bitmap is dropped.
                    if (!TextUtils.isEmpty(videoFragment2.presenter.videoInfo.b)) {
                        ((VideoBinding) videoFragment2.binding).cover.setImageBitmap(bitmap2);
                        if (!videoFragment2.prepared) {
                            ViewAnimations.animateHide(((VideoBinding) videoFragment2.binding).cover, true);
                        }
                    }
                    return;
                }
        }
    }
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

package com.obnotro.livchat.module.live.fragment;

import callview.CallViewBinder;

/**
 * The video chat screen's view binder: it holds the screen whose views it binds.
 */
public final class VideoChatViewBinder implements CallViewBinder {
    public final VideoChatFragment fragment;

    public VideoChatViewBinder(VideoChatFragment fragment) {
        this.fragment = fragment;
    }
}

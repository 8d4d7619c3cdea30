/*
 * Wraps an AbsMessageFragment as a StreamUtils so it can be a MessageMenuAction payload, which
 * kind 2 reads back.
 */
package com.obnotro.livchat.module.chat.content;

import stream.StreamUtils;

public final class FragmentHolder extends StreamUtils {
    public final AbsMessageFragment fragment;

    public FragmentHolder(AbsMessageFragment fragment) {
        this.fragment = fragment;
    }
}

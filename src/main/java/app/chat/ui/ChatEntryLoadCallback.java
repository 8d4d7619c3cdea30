/*
 * A load callback that, once the entry data arrives, inflates one of two chat entry layouts into
 * the container and gives its views to ChatEntryPresenter.bindEntry. Action 0 uses the video chat
 * entry layout and click listener code 0. Any other action uses the message chat entry layout and
 * code 1. ChatEntryPresenter.attachViews creates it and sets cancelled to true just before the
 * load starts, and a failed load resets cancelled.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import callback.TextCallback;

import com.obnotro.livchat.R;

import app.databinding.AbstractChatEntryBinding;
import app.databinding.ChatEntryBinding2;
import ui.activity.LoadCallback;
import app.gift.GiftData;

public final class ChatEntryLoadCallback implements LoadCallback {
    public final int action;
    public final ChatEntryPresenter entry;
    public final ViewGroup container;
    public final Activity activity;
    public final TextCallback listener;
    public final String url;

    public ChatEntryLoadCallback(ChatEntryPresenter entry, ViewGroup container, Activity activity, TextCallback listener, String url, int action) {
        this.action = action;
        this.entry = entry;
        this.container = container;
        this.activity = activity;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onData(GiftData data) {
        switch (action) {
            case 0: {
                // shown is set before binding so that hideEntry can fade this entry out later. The
                // layout is inflated without being attached, because bindEntry adds the root to
                // the container itself once the image ratio is set.
                entry.shown = true;
                AbstractChatEntryBinding binding = (AbstractChatEntryBinding) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                        R.layout.layout_video_chat_entry_icon, container, false);
                // The click listener gets this callback so that, on a click, it can reach the
                // presenter and its config's gift id. It also gets the activity, to check whether
                // the activity is still alive.
                binding.setClickListener(new MultiActionClickListener(this, activity, listener, 0));
                ChatEntryPresenter.bindEntry(entry, binding.chatEntry, binding.container, binding.getRoot(), binding.root,
                        this.activity, this.listener, binding, container, data, url);
                return;
            }
            default: {
                entry.shown = true;
                ChatEntryBinding2 binding = (ChatEntryBinding2) DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                        R.layout.layout_message_chat_entry_icon, container, false);
                binding.setClickListener(new MultiActionClickListener(this, activity, listener, 1));
                ChatEntryPresenter.bindEntry(entry, binding.entryView, binding.badgeFrame, binding.getRoot(), binding.rootLayout,
                        this.activity, this.listener, binding, container, data, url);
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (action) {
            case 0:
                // Resetting cancelled is the only effect of an error; shown stays as it was and no
                // view is inflated or added.
                entry.cancelled = false;
                return;
            default:
                entry.cancelled = false;
                return;
        }
    }
}

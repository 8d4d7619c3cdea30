/*
 * Hands a loaded emoji list to the call screen's emoji picker, which reloads with it; a result
 * that is not a List throws ClassCastException.
 */
package com.obnotro.livchat.module.live.present;

import com.obnotro.livchat.utility.ResultCallback;

import java.util.List;

public final class EmojiListReloader implements ResultCallback {
    public final LiveCallPresenter presenter;

    public EmojiListReloader(LiveCallPresenter liveCallPresenter) {
        this.presenter = liveCallPresenter;
    }

    @Override
    public final void onResult(Object obj) {
        this.presenter.fragment.binding.emojisView.reload((List) obj);
    }
}

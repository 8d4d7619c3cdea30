/*
 * Links the history list to online status. apply turns a list of items into a lifecycle-bound
 * status stream, and accept refreshes the fragment's rows whenever that stream emits true.
 */
package app.videohistory;

import app.chat.online.OnlineStatusObservables;

import java.util.List;

import app.functional.JsonConsumer;
import app.functional.ObjFunction;

public final class ConversationChangeHandler implements ObjFunction, JsonConsumer {
    public final VideoHistoryFragment fragment;

    public ConversationChangeHandler(VideoHistoryFragment ad) {
        this.fragment = ad;
    }

    @Override
    public void accept(Object bl) {
        // A null emission would throw a NullPointerException when it is unboxed.
        Boolean b = (Boolean) bl;
        VideoHistoryFragment videoHisttoryFragment = this.fragment;
        // Rows refresh only on true, and only while the binding and adapter exist, so an emission
        // that arrives after the view is gone does nothing.
        if (!(!b.booleanValue() || videoHisttoryFragment.binding == null || videoHisttoryFragment.historyAdapter == null)) {
            videoHisttoryFragment.historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Object apply(Object list) {
        // Used as the flatMap function in subscribeHistory. The stream ends with the fragment's
        // lifecycle.
        return OnlineStatusObservables.observeOnlineStatuses((List) list, this.fragment.bindToLifecycle());
    }
}

/*
 * Click handler for the match-success page, with the action code fixed at construction choosing
 * the behaviour. MatchSuccessOnlineFragment wires code 0 to its overlay, 1 to its bottom container
 * and 2 to its top container. Codes 0 and 1 reset the app state to NORMAL, log an analytics event
 * and finish the activity (code 0 only when an anchor exists and the activity is alive), while any
 * other code defers to the fragment's startCall.
 */
package com.obnotro.livchat.module.live.fragment;

import android.view.View;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.analytics2.AnalyticsEvents;
import app.jalrito.JalriToCache;
import app.jalrito.GreetObservable;

public final class MatchClickListener implements View.OnClickListener {
    public final int action;

    public final MatchSuccessOnlineFragment fragment;

    public MatchClickListener(MatchSuccessOnlineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MatchSuccessOnlineFragment fragment = this.fragment;
                // The state is reset before the guard, so even when the chat cannot be opened the
                // CALL state set in initViews is cleared.
                App.instance.appState.setValue(CallState.NORMAL);
                if (fragment.anchorInfo != null && LiveHelper.isActivityAlive(fragment.getActivity())) {
                    VCProto.AnchorInfo anchorInfo = fragment.anchorInfo;
                    AnalyticsEvents.logAnchorJidEvent("event_matching_success_hello_click", anchorInfo != null ? anchorInfo.jid : "");
                    MessageChatActivity.startFromMatch(fragment.getContext(), fragment.anchorInfo.jid, "match_success_other");
                    // Lazily creates the shared greet cache with both fields null before the
                    // greeting request uses it.
                    if (JalriToCache.instance == null) {
                        JalriToCache jalriToCache = new JalriToCache();
                        jalriToCache.cachedLanguage = null;
                        jalriToCache.greets = null;
                        JalriToCache.instance = jalriToCache;
                    }
                    JalriToCache greetCache = JalriToCache.instance;
                    String jid = fragment.anchorInfo.jid;
                    // Fetches greetings for the matched anchor on the IO scheduler; the activity
                    // is finished right after, without waiting for the result.
                    app.rx.RxUtils.subscribeOnIo(new GreetObservable(greetCache, jid));
                    fragment.getActivity().finish();
                }
                break;
            }
            case 1: {
                MatchSuccessOnlineFragment fragment2 = this.fragment;
                App.instance.appState.setValue(CallState.NORMAL);
                VCProto.AnchorInfo anchorInfo2 = fragment2.anchorInfo;
                AnalyticsEvents.logAnchorJidEvent("event_matching_success_continue_click", anchorInfo2 != null ? anchorInfo2.jid : "");
                fragment2.getActivity().finish();
                break;
            }
            default: {
                this.fragment.startCall();
                break;
            }
        }
    }
}

/*
 * Filters and handles incoming callback IQ stanzas. accept lets a packet through only if it is a
 * CallbackIQ and the cached main info has enableCallback set. processStanza replies "busy" while a
 * call is running; otherwise it requests the target account and hands the result to an
 * AnchorPriceCallback that carries this handler, the jid and the resource name. The static
 * startCallback picks the outcome for a given call type: it opens the fake call screen for users
 * who are VIP or have a balance, goes through the paid-user free call path, or refuses with
 * "coins_insufficient".
 */
package com.obnotro.livchat.module.live;

import co.weldania.xmpp.iq.CallbackIQ;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import freecall.PaidFreeCallState;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.ApiResponseConsumer;
import com.obnotro.livchat.protocol.nano.VCProto;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public final class CallbackStanzaHandler implements StanzaListener, StanzaFilter {
    @Override
    public final boolean accept(Stanza packet) {
        if (packet instanceof CallbackIQ) {
            // When the main info copy is null, every callback stanza is rejected.
            VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().getMainInfoCopy();
            if (mainInfo != null && mainInfo.enableCallback) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void processStanza(Stanza packet) {
        CallbackIQ iq = (CallbackIQ) packet;
        String jid = iq.getJid();
        String resourceName = iq.getResourceName();
        // The busy check comes before the account request, so no request is made while the app
        // state isn't NORMAL or the call manager isn't idle.
        if (App.instance.appState.getValue() != CallState.NORMAL || !XMPPCallManager.shared().isIdle()) {
            ApiHelper.sendCallbackReply(jid, resourceName, false, "busy");
            AnalyticsEvents.logCallBackResult(jid, "busy", false);
            return;
        }
        LiveHelper.requestTargetAccount(null, jid, new AnchorPriceCallback(this, jid, resourceName));
    }

    public static void startCallback(CallbackStanzaHandler handler, String jid, String resourceName, int type) {
        boolean isVip = LiveHelper.isVipOrHasBalance(type);
        if (!isVip) {
            PaidFreeCallState state = new PaidFreeCallState(); // free call
            boolean isPaidUserFreeCallEnabled = PaidFreeCallState.isPaidUserFreeCallEnabled();
            if (isPaidUserFreeCallEnabled) {
                PaidCallCallback callback = new PaidCallCallback(state, jid, resourceName, type);
                // A successful response goes to PaidCallCallback. An error goes to ErrorConsumer
                // kind 0, which logs the failed request and calls onFail on the same callback, so
                // that path also ends in a "coins_insufficient" reply.
                app.rx.RxUtils.subscribeOnMain(ApiProvider.requestPaidUserFreeCall(),
                        new ApiResponseConsumer(callback, 4),
                        new ErrorConsumer(callback, 0));
            } else {
                ApiHelper.sendCallbackReply(jid, resourceName, false, "coins_insufficient");
                AnalyticsEvents.logCallBackResult(jid, "coins_insufficient", false);
            }
        } else {
            LiveActivity.startFakeCallActivity(App.instance, jid, "call_back", "call_back", "", -1, resourceName, 2, type, null);
        }
    }
}

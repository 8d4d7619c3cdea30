/*
 * Handles set-type vchat:match requests from the server in Smack's async mode. It casts the
 * request to MatchIQ, so it depends on MatchIQProvider being registered for the same element and
 * namespace. When a jid is present it looks up the matching user, then posts a MatchResult chat
 * event on the app event bus and answers with an empty result IQ.
 */
package co.weldania.xmpp.iq;

import co.weldania.core.dao.User;

import app.analytics.AppDataStore;

import events.ChatEventType;
import events.ChatEvent;

import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;

public class MatchIQRequestHandler implements IQRequestHandler {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vchat:match";

    @Override
    public String getElement() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public IQ handleIQRequest(IQ iqRequest) {
        MatchIQ matchIQRequest = (MatchIQ) iqRequest;
        User user = new User();

        if (matchIQRequest.getJid() != null && matchIQRequest.getJid().length()> 0) {
            String mid = matchIQRequest.getMid();
            String jid = matchIQRequest.getJid();
            String caller = matchIQRequest.getCaller();
            String callee = matchIQRequest.getCallee();
            String rtc = matchIQRequest.getRtc();

            if (rtc != null && rtc.length() > 0) {
                if (rtc.endsWith("0")) {//客户端
                    user = AppDataStore.getUserStore().loadUserFromJid(matchIQRequest.getJid());
                } else if (rtc.endsWith("1")) {//主播
                    user = AppDataStore.getUserStore().loadUserFromJid(matchIQRequest.getJid());
                } else {
                    user = AppDataStore.getUserStore().loadUserFromJid(matchIQRequest.getJid());
                }
            } else {
                user = AppDataStore.getUserStore().loadUserFromJid(matchIQRequest.getJid());
            }
        }
        // The event carries no data and is posted whether or not the request had a jid.
        AppDataStore.getEventBus().source().onNext(new ChatEvent(ChatEventType.MatchResult , null, null));
        // Acknowledges the request with an empty result IQ built from the request's id and
        // addresses.
        return IQ.createResultIQ(iqRequest);
    }

    @Override
    public IQRequestHandler.Mode getMode() {
        return IQRequestHandler.Mode.async;
    }

    @Override
    public IQ.Type getType() {
        return IQ.Type.set;
    }
}

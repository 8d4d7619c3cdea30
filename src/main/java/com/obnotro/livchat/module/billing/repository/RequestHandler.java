/*
 * Bundles many small stream steps into one class whose behavior is chosen by the integer kind
 * given at construction. The same instance can serve as an Action, consumer, function, predicate
 * or two-argument function, and each interface method switches on kind. Any kind a switch does not
 * list falls into its default: accept passes the value to DetailGiftsView.ignoreError, the
 * one-argument apply fills gift props, and test accepts text chat events that carry a text
 * message. run and the two-argument apply ignore kind.
 */
package com.obnotro.livchat.module.billing.repository;

import com.obnotro.livchat.module.like.LikeManager;

import android.text.TextUtils;
import android.util.Pair;


import co.weldania.core.dao.Message;
import co.weldania.xmpp.XMPPManager;

import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.dialog.BlockUtils;
import com.obnotro.livchat.module.home.MessageReadSubscribe;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.module.samecity.AnchorListResult;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.DetailGiftsView;
import crash.CrashReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.anchor.AnchorProfile;
import events.ChatEvent;
import app.chat.event.TextChatEvent;
import app.chat.MessageMapper;
import app.chat.message.ChatMessage;
import androidx.collection.ArrayMap;
import app.config.ConfigurationPreferences;
import app.functional.JsonConsumer;
import app.functional.ObjBiFunction;
import app.functional.ObjFunction;
import app.functional.ObjPredicate;
import io.reactivex.functions.Action;
import taskcallbacks.Preconditions;
import taskcallbacks.ThreadListLoader;
import org.json.JSONObject;
import io.reactivex.Observable;
import app.settings.ServiceConfig;
import app.chat.online.OnlineStatusHolder;

import chat.answer.QuestionMessage;

public final class RequestHandler implements Action, JsonConsumer, ObjBiFunction, ObjPredicate, ObjFunction {
    public final int kind;

    public RequestHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 2, 3 and 6 take the value and do nothing. Kind 6 is the onNext consumer that kind
        // 9 subscribes with.
        switch (this.kind) {
            case 2:
            case 3:
                return;
            case 5:
                {
                    ChatEvent chatEvent = (ChatEvent) obj;
                    String identifyName = "UnKnown Id";
                    int step = -1;
                    String entityId = "";
                    String error = "";
                    // The finally block sends the analytics event even when conversion or sender
                    // lookup throws. In that case the defaults remain: step -1, "UnKnown Id", an
                    // empty entity id and the exception text as the error. A message that is not a
                    // question also logs with step -1.
                    try {
                        ChatMessage chatMessage = MessageMapper.convert(chatEvent.message);
                        // Only category 1 with QuestionMessage content supplies a step and
                        // identify name.
                        if (chatMessage.categoryId == 1L && chatMessage.categoryContent instanceof QuestionMessage) {
                            step = ((QuestionMessage) chatMessage.categoryContent).step;
                            identifyName = ((QuestionMessage) chatMessage.categoryContent).identifyName;
                        }
                        entityId = chatEvent.message.getSender().getEntityID();
                    } catch (Exception e) {
                        error = e.toString();
                    } finally {
                        AnalyticsEvents.logFalseStoryReceive(step, entityId, identifyName, error);
                    }
                    return;
                }
            case 6:
                return;
            case 15:
                {
                    VCProto.ChangeAnchorRelationShipResponse changeAnchorRelationShipResponse = (VCProto.ChangeAnchorRelationShipResponse) obj;
                    // Only a status 1 response acts. It records the like, unblocks the anchor's
                    // jid, and also records a like back when anchorFeedback is 1.
                    if (changeAnchorRelationShipResponse != null && changeAnchorRelationShipResponse.status == 1) {
                        LikeManager.getInstance().onLiked(AnchorProfile.fromAnchorInfo(changeAnchorRelationShipResponse.anchorInfo));
                        ApiHelper.unblockUser(null, changeAnchorRelationShipResponse.anchorInfo.jid, null);
                        if (changeAnchorRelationShipResponse.anchorFeedback == 1) {
                            LikeManager.getInstance().onLikedBack(AnchorProfile.fromAnchorInfo(changeAnchorRelationShipResponse.anchorInfo));
                        }
                    }
                    return;
                }
            case 16:
                {
                    int status = ((VCProto.AttributionResponse) obj).status;
                    return;
                }
            case 17:
                ((Throwable) obj).getMessage();
                return;
            case 18:
                ((Throwable) obj).printStackTrace();
                return;
            case 26:
                {
                    ChatEvent chatEvent = (ChatEvent) obj;
                    // Only text chat events are reported, with the current user, the target jid
                    // and the text; other chat events are dropped.
                    if (chatEvent instanceof TextChatEvent) {
                        TextChatEvent textChatEvent = (TextChatEvent) chatEvent;
                        String text = textChatEvent.textMessage.text;
                        String targetJid = textChatEvent.targetJid;
                        ArrayMap params = AnalyticsEvents.newParams();
                        params.put("user_jid", AccountManager.getCurrentJid());
                        params.put("target_jid", targetJid);
                        params.put("text", text);
                        AnalyticsEvents.sendEvent("event_receive_tradeword_lose", params);
                    }
                    return;
                }
            // Any other kind (29, the gift list's error consumer) ignores the value.
            default:
                DetailGiftsView.ignoreError(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Each case maps one stream value; cases 9 and 20 return the same event they receive.
        switch (this.kind) {
            case 9:
                {
                    ChatEvent chatEvent = (ChatEvent) obj;
                    // Kind 9 subscribes on the main thread to a SourceEmitter built around a
                    // MessageReadSubscribe for this event. Its values go to RequestHandler(6),
                    // which ignores them, and its errors to ThreadListLoader(11). The event itself
                    // passes on at once.
                    SourceEmitter sourceEmitter = new SourceEmitter(new MessageReadSubscribe(chatEvent, 0), 4);
                    app.rx.RxUtils.subscribeOnMain(sourceEmitter, new RequestHandler(6), new ThreadListLoader(11));
                    return chatEvent;
                }
            case 14:
                {
                    VCProto.AnchorInfo[] anchorInfoArr = (VCProto.AnchorInfo[]) obj;
                    // A null array throws with "items is null". Zero items give an empty
                    // Observable, one gives Observable.just, and more are wrapped in a
                    // SourceEmitter of mode 5.
                    Preconditions.checkNotNull(anchorInfoArr, "items is null");
                    int length = anchorInfoArr.length;
                    if (length == 0) {
                        return Observable.empty();
                    }
                    if (length == 1) {
                        return Observable.just(anchorInfoArr[0]);
                    }
                    return new SourceEmitter(anchorInfoArr, 5);
                }
            case 19:
                {
                    // Keeps anchors only, without the pay and help service accounts
                    List list = (List) obj;
                    ArrayList arrayList = new ArrayList<>();
                    for (Object next : list) {
                        // Entries that are not OnlineStatusHolder are dropped. A holder is also
                        // skipped when its jid is empty, is not an anchor, or equals either
                        // service jid.
                        if (next instanceof OnlineStatusHolder) {
                            OnlineStatusHolder onlineStatusHolder = (OnlineStatusHolder) next;
                            String jid = onlineStatusHolder.getJid();
                            if (TextUtils.isEmpty(jid) || !AccountManager.isAnchor(jid)
                                    || TextUtils.equals(jid, XMPPManager.shared().getPayHelpServiceName())
                                    || TextUtils.equals(jid, ServiceConfig.instance.getXmppHelpService())) {
                                continue;
                            }
                            arrayList.add(onlineStatusHolder);
                        }
                    }
                    return arrayList;
                }
            case 20:
                {
                    ChatEvent chatEvent = (ChatEvent) obj;
                    try {
                        chatEvent.bodyJson = new JSONObject(chatEvent.body);
                    } catch (Exception e) {
                        // an unparsable body is left as it is
                    }
                    return chatEvent;
                }
            case 27:
                {
                    VCProto.SameCityAnchorListResponse response = (VCProto.SameCityAnchorListResponse) obj;
                    AnchorListResult result = new AnchorListResult();
                    result.response = response;
                    // A null response, or one without anchors, still yields a result that holds
                    // the response, with anchors left unset.
                    if (response != null && response.anchorInfo != null) {
                        ArrayList list = new ArrayList<>();
                        Collections.addAll(list, response.anchorInfo);
                        // A failure while removing blocked anchors is reported, and the list is
                        // still assigned to the result.
                        try {
                            BlockUtils.removeBlocked(list);
                        } catch (Exception e) {
                            CrashReporter.report(e);
                        }
                        result.anchors = list;
                    }
                    return result;
                }
            default:
                // Any other kind casts the value to a List and fills in its gift props.
                return DetailGiftsView.fillGiftProps((List) obj);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Pairs a recommend friend response with whatever the other stream gave, for any kind.
        return new Pair<>((VCProto.RecommendFriendListResponse) obj, obj2);
    }

    @Override
    public final void run() {
        // Requests fresh main info, then reloads payment channels for the stored "gp_currency"
        // value without a callback.
        AccountManager.getInstance().requestMainInfo(null);
        PaymentChannelRepository.getInstance().loadPaymentChannels(ConfigurationPreferences.getInstance().readString("gp_currency"), null);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast comes before the switch, so a value that is not a ChatEvent throws for every
        // kind.
        ChatEvent chatEvent = (ChatEvent) obj;
        switch (this.kind) {
            case 7:
                // Kinds 7, 10, 21 and 24 only reject null. Kinds 8, 12 and 22 read the message
                // type directly, so they expect a non-null event and message.
                return chatEvent != null;
            case 8:
                return chatEvent.message.getType().intValue() == 46;
            case 10:
                return chatEvent != null;
            case 11:
                {
                    Message message = chatEvent.message;
                    // Kinds 11 and 23 pass only messages with a sender that is not the current
                    // user.
                    return message != null && message.getSender() != null && !chatEvent.message.getSender().isMe();
                }
            case 12:
                return chatEvent.message.getType().intValue() != 12;
            case 13:
                // Any failure in conversion counts as not a question, so the event is filtered
                // out.
                try {
                    ChatMessage convert = MessageMapper.convert(chatEvent.message);
                    if (convert.categoryId == 1L && convert.categoryContent instanceof QuestionMessage) {
                        return true;
                    }
                } catch (Exception unused) {
                    // treated as not a question message
                }
                return false;
            case 21:
                return chatEvent != null;
            case 22:
                return chatEvent.message.getType().intValue() == 0;
            case 23:
                {
                    Message message2 = chatEvent.message;
                    return message2 != null && message2.getSender() != null && !chatEvent.message.getSender().isMe();
                }
            case 24:
                return chatEvent != null;
            default:
                return chatEvent instanceof TextChatEvent && ((TextChatEvent) chatEvent).textMessage != null;
        }
    }
}

/*
 * Turns a stored Message into the ChatMessage subclass that the chat list shows, and writes a few
 * view-side flags back. convert first picks the holder class from the numeric type and attaches a
 * category listener. It then fills type-specific fields from valueForKey properties, and last sets
 * the ids, send status and read state that every type shares. The pay, sync and boolean helpers
 * catch their own parse errors and fall back to 0 or false. saveMessage works the other way: it
 * copies read, translation, path and pay state from a ChatMessage onto its Message and updates
 * that row.
 */
package app.chat;

import android.content.res.Resources;
import android.text.TextUtils;

import app.analytics2.AnalyticsEvents;
import app.chat.message.ChatMessage;
import app.chat.message.ExtendedMessage;
import app.chat.message.MessageType;
import app.chat.message.SendStatus;
import app.chat.message2.CallMessage;
import app.chat.message2.CountdownMessage;
import app.chat.message2.EmptyMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.ImageMessage;
import app.chat.message2.LinkMessage;
import app.chat.message2.MatchURelationMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.NoticeMessage;
import app.chat.message2.PayInfoMessage;
import app.chat.message2.ProfileCardMessage;
import app.chat.message2.RedPacketMessage;
import app.chat.message2.ShareMessage;
import app.chat.message2.StoryMessage;
import app.chat.message2.SystemMessage;
import app.chat.message2.TipMessage;
import app.chat.message2.TranslateState;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.VoiceMessage;
import chat.answer.QuestionMessage;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;

import com.google.gson.Gson;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.notify.ErrorNotifier;
import com.obnotro.livchat.support.mvvm.utility.TextHelper;
import com.obnotro.livchat.utility.AppUtils;

import listener.MessageListener;
import sensitive.SensitiveInfo;
import call.VideoCallStatus;

import java.io.File;

/**
 * Holds only static methods; being abstract, it is not instantiated directly.
 */
public abstract class MessageMapper {

    /**
     * Returns null only for a null message. Types 10, 11 and 12 share one holder class. Types 0
     * and 23, and any unlisted code, become TranslatableMessage, except that type 0 with a
     * non-blank pay-type becomes PayInfoMessage. The fill chain further down must pair the same
     * codes with the same classes, because it casts messageHolder to the class chosen here.
     */
    public static ChatMessage convert(final Message message) {
        if (message == null) return null;
        ChatMessage messageHolder = null;
        if (message.getType() == 0) {
            // The same non-blank pay-type test is repeated in the fill chain, where it decides the
            // cast to PayInfoMessage, so the two tests must stay identical.
            if (AppUtils.isNotBlank((String) message.valueForKey("pay-type"))) {
                PayInfoMessage payInfoMessage = new PayInfoMessage();
                messageHolder = payInfoMessage;
                // These start null and are filled from pay-type and pay-info later in this method;
                // a message without a sender keeps them null.
                payInfoMessage.payType = null;
                payInfoMessage.payInfoJson = null;
            } else {
                messageHolder = new TranslatableMessage();
            }
        } else if (message.getType() == 6) {
            messageHolder = new ShareMessage();
        } else if (message.getType() == 3) {
            messageHolder = new CountdownMessage();
        } else if (message.getType() == 2) {
            messageHolder = new SystemMessage();
        } else if (message.getType() == 16) {
            messageHolder = new TipMessage();
        } else if (message.getType() == 10 || message.getType() == 11 || message.getType() == 12) {
            messageHolder = new ProfileCardMessage();
        } else if (message.getType() == 13) {
            messageHolder = new VoiceMessage();
        } else if (message.getType() == 17) {
            messageHolder = new LinkMessage();
        } else if (message.getType() == 18) {
            messageHolder = new GiftMessage();
        } else if (message.getType() == 19) {
            messageHolder = new MediaMessage();
        } else if (message.getType() == 300) {
            messageHolder = new MatchURelationMessage();
        } else if (message.getType() == 23) {
            messageHolder = new TranslatableMessage();
        } else if (message.getType() == 301) {
            messageHolder = new ImageMessage();
        } else if (message.getType() == 20) {
            messageHolder = new CallMessage();
        } else if (message.getType() == 36) {
            messageHolder = new StoryMessage();
        } else if (message.getType() == 46) {
            messageHolder = new EmptyMessage();
        } else if (message.getType() == 302) {
            messageHolder = new NoticeMessage();
        } else if (message.getType() == 24) {
            messageHolder = new RedPacketMessage();
        } else {
            // Any type code not listed above becomes a TranslatableMessage and is filled as plain
            // text by the final else of the fill chain.
            messageHolder = new TranslatableMessage();
        }

        // Without a sender only the bare holder is returned: no category, type fields, ids, send
        // status or read flag are set, since isMe below needs the sender.
        if (message.getSender() == null) return messageHolder;


        // If getCategoryID throws, categoryId stays 0 and the default listener below is chosen.
        // The same number is also stored as categoryId.
        int categoryId = 0;
        try {
            categoryId = message.getCategoryID();
            messageHolder.categoryId = categoryId;
        } catch (Exception ignored) {
        }

        // Category 1 gets a QuestionMessage, category 100 a BillingManager2, and every other
        // number an ErrorNotifier; the chosen listener receives the raw message before it is
        // stored on the holder.
        MessageListener categoryContent;
        switch (categoryId) {
            case 1:
                QuestionMessage talker = new QuestionMessage();
                categoryContent = talker;
                // These fields are cleared before onMessageReceived below hands the message to
                // this listener.
                talker.msgId = null;
                talker.identifyName = null;
                talker.useChoice = null;
                break;
            case 100:
                categoryContent = new BillingManager2(20);
                break;
            default:
                categoryContent = new ErrorNotifier(20);
        }

        categoryContent.onMessageReceived(message);
        messageHolder.categoryContent = categoryContent;

        // isMe drives the Sent or Received choice in most branches below, and later decides
        // whether send status comes from the stored status or is always ReceiveSuccess.
        boolean isMe = message.getSender().isMe();
        if (message.getType() == 0) {
            if (AppUtils.isNotBlank((String) message.valueForKey("pay-type"))) {
                PayInfoMessage payInfoMessage = (PayInfoMessage) messageHolder;
                payInfoMessage.messageType = isMe ? MessageType.SentText : MessageType.ReceivedText;
                payInfoMessage.text = (String) message.valueForKey("text");
                payInfoMessage.payType = (String) message.valueForKey("pay-type");
                payInfoMessage.payInfoJson = (String) message.valueForKey("pay-info");
            } else {
                TranslatableMessage translatableMessage = (TranslatableMessage) messageHolder;
                translatableMessage.messageType = isMe ? MessageType.SentText : MessageType.ReceivedText;
                translatableMessage.text = (String) (message.valueForKey("text"));
                translatableMessage.translatedText = message.getTranslateText_sns();
                // A non-blank stored translation marks the text as already translated; a blank or
                // null one means NoTranslate. The same rule repeats for types 300, 23 and the
                // default branch.
                if (AppUtils.isNotBlank(translatableMessage.translatedText)) {
                    translatableMessage.translateState = TranslateState.TranslateSuccess;
                } else {
                    translatableMessage.translateState = TranslateState.NoTranslate;
                }
                translatableMessage.textAction = (String) message.valueForKey("text-action");
                translatableMessage.textJid = (String) message.valueForKey("text-jid");
                try {
                    // Gson returns null for a null string, and any cast or parse error is
                    // swallowed, so sensitiveInfo may stay null; getPreviewText shows its
                    // replacement only when one is present and marked replaced.
                    String sensitiveInfoStr = (String) message.valueForKey("sensitive_info");
                    translatableMessage.sensitiveInfo = new Gson().fromJson(sensitiveInfoStr, SensitiveInfo.class);
                } catch (Exception e) {

                }
            }
        } else if (message.getType() == 6) {
            ShareMessage stickerMessage = (ShareMessage) messageHolder;
            stickerMessage.stickerUrl = (String) (message.valueForKey("sticker-url"));
            stickerMessage.resId = (String) (message.valueForKey("res-id"));
            stickerMessage.messageType = isMe ? MessageType.SentSticker : MessageType.ReceivedSticker;
            stickerMessage.text = (String) message.valueForKey("text");
        } else if (message.getType() == 3) {
            CountdownMessage simpleVoiceMessage = (CountdownMessage) messageHolder;
            simpleVoiceMessage.messageType = isMe ? MessageType.SentVoice : MessageType.ReceivedVoice;
            // Requires audio-length to hold a numeric string such as "12", since this parseLong
            // sits outside any try and an exception here leaves convert.
            simpleVoiceMessage.audioLength = Long.parseLong((String) (message.valueForKey("audio-length")));
            // Every conversion starts this holder as not played; the holder's read flag is set
            // separately at the end from wasPlayed_sns.
            simpleVoiceMessage.isPlayed = false;
            simpleVoiceMessage.resourcesPath = message.getResourcesPath();
            // String concatenation always yields text; when the key is absent the field holds the
            // four letters null rather than a null reference. The same holds for the other
            // concatenated URLs below.
            simpleVoiceMessage.audioUrl = "" + (message.valueForKey("audio-url"));
        } else if (message.getType() == 2) {
            SystemMessage pictureMessage = (SystemMessage) messageHolder;
            pictureMessage.messageType = isMe ? MessageType.SentPicture : MessageType.ReceivedPicture;
            // Local file paths come from Message columns and remote URLs from properties;
            // saveMessage writes the paths back through setResourcesPath and
            // setThumbnailResourcesPath.
            pictureMessage.thumbnailResourcesPath = message.getThumbnailResourcesPath();
            pictureMessage.thumbnailUrl = "" + (message.valueForKey("thumbnail-url"));
            pictureMessage.resourcesPath = message.getResourcesPath();
            pictureMessage.imageUrl = "" + (message.valueForKey("image-url"));
            pictureMessage.needPay = message.isNeedPay();
            // getPayPrice yields 0 when pay-price is absent or not numeric.
            pictureMessage.payPrice = getPayPrice(message);
        } else if (message.getType() == 16) {
            TipMessage shortVideoMessage = (TipMessage) messageHolder;
            shortVideoMessage.messageType = isMe ? MessageType.SentShortVideo : MessageType.ReceivedShortVideo;
            shortVideoMessage.thumbnailResourcesPath = message.getThumbnailResourcesPath();
            shortVideoMessage.thumbnailUrl = "" + (message.valueForKey("thumbnail-url"));
            shortVideoMessage.resourcesPath = message.getResourcesPath();
            shortVideoMessage.videoUrl = "" + (message.valueForKey("video-url"));
            shortVideoMessage.needPay = message.isNeedPay();
            shortVideoMessage.payPrice = getPayPrice(message);
        } else if (message.getType() == 10
                || message.getType() == 11
                || message.getType() == 12) {
            ProfileCardMessage videoMessage = (ProfileCardMessage) messageHolder;
            videoMessage.messageType = isMe ? MessageType.SentVideoCall : MessageType.ReceivedVideoCall;

            // A null, unknown or non-string videoCallStatus makes valueOf throw, which is
            // swallowed; the finally block then stores INITIAL, so callStatus is never left unset.
            VideoCallStatus callStatus = VideoCallStatus.INITIAL;
            try {
                callStatus = VideoCallStatus.valueOf((String) message.valueForKey("videoCallStatus"));
            } catch (Exception e) {
            } finally {
                videoMessage.callStatus = callStatus;
            }
            // Only type 10 reads a duration; types 11 and 12 keep the holder's default
            // callDuration.
            if (message.getType() == 10) {
                String duration = (String) message.valueForKey("duration");
                // A duration property of "125" gives 125 and "abc" gives 0. With no duration
                // property the message text is parsed instead, and blank text leaves callDuration
                // untouched.
                if (!TextUtils.isEmpty(duration)) {
                    try {
                        videoMessage.callDuration = Long.parseLong(duration);
                    } catch (Exception e) {
                        videoMessage.callDuration = 0;
                    }
                } else {
                    try {
                        String text = message.getText();
                        if (AppUtils.isNotBlank(text)) {
                            videoMessage.callDuration = Long.parseLong(text);
                        }
                    } catch (Exception e) {
                        videoMessage.callDuration = 0;
                    }
                }
            }
        } else if (message.getType() == 13) {
            VoiceMessage giftMessage = (VoiceMessage) messageHolder;
            giftMessage.giftId = (String) (message.valueForKey("gift-id"));
            // For the local user's own gifts, gift-price must be an Integer and gift-vip a
            // Boolean, since both are unboxed directly. Received gifts take 0 and false without
            // reading either key.
            giftMessage.giftPrice = isMe ? (Integer) (message.valueForKey("gift-price")) : 0;
            giftMessage.isVip = isMe ? (boolean) (message.valueForKey("gift-vip")) : false;
            // The instanceof test keeps a missing or non-Boolean value from being cast; in that
            // case isAskFor keeps its default.
            if (message.valueForKey("message-gift-isaskfor") instanceof Boolean) {
                giftMessage.isAskFor = (boolean) (message.valueForKey("message-gift-isaskfor"));
            }
            giftMessage.giftSource = (String) message.valueForKey("gift_source");
            giftMessage.sid = (String) message.valueForKey("sid");
            giftMessage.messageType = isMe ? MessageType.SentGift : MessageType.ReceivedGift;
            // for-msg-id accepts a Long directly or any other value through toString, so Integer
            // 42 or "42" both give 42. An absent key leaves -1, and unparsable text prints the
            // stack trace and also leaves -1.
            long forMsgId = -1;
            try {
                Object dataObj = message.valueForKey("for-msg-id");
                if (dataObj instanceof Long) {
                    forMsgId = (Long) dataObj;
                } else if (dataObj != null) {
                    forMsgId = Long.parseLong(dataObj.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            giftMessage.forMsgId = forMsgId;
        } else if (message.getType() == 17) {
            LinkMessage inviteVideoMessage = (LinkMessage) messageHolder;
            // Sent invites use a fixed string; received invites insert the sender's display name
            // into their string.
            Resources resources = App.instance.getResources();
            String userName = TextHelper.getDisplayUserName(message.getSender());
            inviteVideoMessage.text = isMe ? resources.getString(R.string.invite_video_chat_sent_text) : resources.getString(R.string.invite_video_chat_received_text, userName);
            inviteVideoMessage.messageType = isMe ? MessageType.SentInviteVideoChat : MessageType.ReceivedInviteVideoChat;
        } else if (message.getType() == 18) {
            GiftMessage cartoonTalkMessage = (GiftMessage) messageHolder;
            // This type gets ManagerMsg whether or not the local user sent it.
            cartoonTalkMessage.messageType = MessageType.ManagerMsg;
            cartoonTalkMessage.text = (String) (message.valueForKey("text"));
            cartoonTalkMessage.title = (String) (message.valueForKey("message-title"));
            cartoonTalkMessage.textAction = (String) (message.valueForKey("text-action"));
            // isPop is set only when message-pop is a Boolean; otherwise it keeps its default.
            if (message.valueForKey("message-pop") instanceof Boolean) {
                cartoonTalkMessage.isPop = (boolean) (message.valueForKey("message-pop"));
            }
        } else if (message.getType() == 19) {
            MediaMessage demandGiftMessage = (MediaMessage) messageHolder;
            demandGiftMessage.text = message.getTextString();
            demandGiftMessage.giftId = (String) (message.valueForKey("gift-id"));
            demandGiftMessage.messageType = isMe ? MessageType.SendDemandGift : MessageType.ReceivedDemandGift;
            boolean is_activity = getBooleanProperty("is_activity", message);
            // An absent message-reply means false; a value that is not a Boolean fails the cast,
            // and isReply keeps its default.
            if (message.valueForKey("message-reply") == null) {
                demandGiftMessage.isReply = false;
            } else {
                try {
                    demandGiftMessage.isReply = (Boolean) message.valueForKey("message-reply");
                } catch (Exception ignored) {
                }
            }
            // Unlike type 13, gift-price here must be a numeric String; an Integer value or
            // non-numeric text fails and leaves giftPrice at its default.
            try {
                String priceString = (String) (message.valueForKey("gift-price"));
                demandGiftMessage.giftPrice = Integer.parseInt(priceString);
            } catch (Exception ignored) {
            }
        } else if (message.getType() == 300) {
            MatchURelationMessage matchURelationMessage = (MatchURelationMessage) messageHolder;
            // Types 300, 301, 20, 36, 46, 302 and 24 each get one fixed messageType regardless of
            // isMe.
            matchURelationMessage.messageType = MessageType.MatchURelation;
            matchURelationMessage.text = (String) (message.valueForKey("text"));
            matchURelationMessage.translatedText = message.getTranslateText_sns();
            if (AppUtils.isNotBlank(matchURelationMessage.translatedText)) {
                matchURelationMessage.translateState = TranslateState.TranslateSuccess;
            } else {
                matchURelationMessage.translateState = TranslateState.NoTranslate;
            }
            // The relation value is taken from the text-action property, and the anchor id from
            // jid.
            matchURelationMessage.relation = (String) (message.valueForKey("text-action"));
            matchURelationMessage.anchorJid = (String) (message.valueForKey("jid"));
            matchURelationMessage.title = (String) (message.valueForKey("message-title"));
            matchURelationMessage.isPop = (Boolean) (message.valueForKey("message-pop"));

        } else if (message.getType() == 23) {
            TranslatableMessage translatableMessage = (TranslatableMessage) messageHolder;
            translatableMessage.messageType = isMe ? MessageType.SentText : MessageType.ReceivedText;
            translatableMessage.text = (String) (message.valueForKey("text"));
            translatableMessage.translatedText = message.getTranslateText_sns();
            if (AppUtils.isNotBlank(translatableMessage.translatedText)) {
                translatableMessage.translateState = TranslateState.TranslateSuccess;
            } else {
                translatableMessage.translateState = TranslateState.NoTranslate;
            }
        } else if (message.getType() == 301) {
            ImageMessage imageMessage = (ImageMessage) messageHolder;
            imageMessage.messageType = MessageType.MatchURelationEX;
            imageMessage.text = (String) (message.valueForKey("text"));
            imageMessage.username = (String) (message.valueForKey("username"));
        } else if (message.getType() == 20) {
            CallMessage pictureMessage = (CallMessage) messageHolder;
            String text = message.getTextString();
            pictureMessage.messageType = MessageType.ReceivedPicAskforGift;
            pictureMessage.thumbnailResourcesPath = message.getThumbnailResourcesPath();
            pictureMessage.thumbnailUrl = "" + (message.valueForKey("thumbnail-url"));
            pictureMessage.resourcesPath = message.getResourcesPath();
            // getBooleanProperty turns a missing key into false and also accepts the text "true"
            // in any case.
            pictureMessage.isReply = getBooleanProperty("message-reply", message);
            pictureMessage.imageUrl = "" + (message.valueForKey("image-url"));
            pictureMessage.giftId = "" + (message.valueForKey("gift-id"));
        } else if (message.getType() == 36) {
            StoryMessage storyMessage = (StoryMessage) messageHolder;
            storyMessage.messageType = MessageType.StoryQuestion;
            storyMessage.translatedText = message.getTranslateText_sns();
            storyMessage.text = (String) (message.valueForKey("text"));
            // The question's row shows its title (TranslationItemBinding2) and a translation starts from it (getTitle).
            storyMessage.title = storyMessage.text;
        } else if (message.getType() == 46) {
            EmptyMessage emptyMessage = (EmptyMessage) messageHolder;
            emptyMessage.messageType = MessageType.StoryCall;
        } else if (message.getType() == 302) {
            NoticeMessage noticeMessage = (NoticeMessage) messageHolder;
            noticeMessage.messageType = MessageType.WebJumpMsg;
            // String.valueOf on an absent key gives the text null, so these four fields are never
            // null references.
            noticeMessage.webUrl = String.valueOf(message.valueForKey("webUrl"));
            noticeMessage.imageUrl = String.valueOf(message.valueForKey("imageUrl"));
            noticeMessage.messageTitle = String.valueOf(message.valueForKey("messageTitle"));
            noticeMessage.messageText = String.valueOf(message.valueForKey("messageText"));
        } else if (message.getType() == 24) {
            RedPacketMessage redPacketMessage = (RedPacketMessage) messageHolder;
            redPacketMessage.messageType = MessageType.RichContentMsg;
            redPacketMessage.messageActionUrl = (String) message.valueForKey("message-action-url");
            redPacketMessage.imageUrl = (String) message.valueForKey("image-url");
            redPacketMessage.messageRichContent = (String) message.valueForKey("message-rich-content");
            redPacketMessage.messageTitle = (String) message.valueForKey("message-title");
            redPacketMessage.messageActionTitle = (String) message.valueForKey("message-action-title");
            try {
                // message-action may be stored as a number or as text; an absent key becomes the
                // text null, parseInt throws, and messageAction keeps its default.
                redPacketMessage.messageAction = Integer.parseInt(String.valueOf(message.valueForKey("message-action")));
            } catch (Exception ignored) {
            }
            String targetJid = null;
            if (message.getSender() != null){
                targetJid = message.getSender().getEntityID();
            }
            redPacketMessage.targetJid = targetJid;
            // An analytics event is logged every time a type 24 message is converted, so
            // converting the same list again logs it again.
            androidx.collection.ArrayMap params = AnalyticsEvents.params("url", redPacketMessage.messageActionUrl, "target_jid", targetJid);
            AnalyticsEvents.getSender().logEvent("event_text_img_message_show", params);
        } else {
            TranslatableMessage translatableMessage = (TranslatableMessage) messageHolder;
            translatableMessage.messageType = isMe ? MessageType.SentText : MessageType.ReceivedText;
            translatableMessage.text = (String) (message.valueForKey("text"));
            translatableMessage.translatedText = message.getTranslateText_sns();
            if (AppUtils.isNotBlank(translatableMessage.translatedText)) {
                translatableMessage.translateState = TranslateState.TranslateSuccess;
            } else {
                translatableMessage.translateState = TranslateState.NoTranslate;
            }
        }

        boolean isSyncFromServer = isSyncFromServer(message);
        messageHolder.entityId = message.getEntityID();
        messageHolder.cachedMessage = message;
        // localId is the message date in milliseconds, so getDate must not return null here.
        messageHolder.localId = message.getDate().getMillis();
        {
            // For the local user's messages, stored status 3 gives SendFailed, 1 gives Sending,
            // and both 0 and 2 give SendSuccess; any other value leaves Nil.
            // MessageUtils.markSendingFailed stores 3, which is read back here as SendFailed.
            SendStatus sendStatus = SendStatus.Nil;
            if (isMe) {
                int messageStatus = message.getStatusOrNull();
                switch (messageStatus) {
                    case 3:
                        sendStatus = SendStatus.SendFailed;
                        break;
                    case 2:
                        sendStatus = SendStatus.SendSuccess;
                        break;
                    case 1:
                        sendStatus = SendStatus.Sending;
                        break;
                    case 0:
                        sendStatus = SendStatus.SendSuccess;
                        break;
                    default:
                        break;
                }
            } else {
                sendStatus = SendStatus.ReceiveSuccess;
            }
            messageHolder.sendStatus = sendStatus;
        }
        // saveMessage writes isRead back through setIsPlayed_sns, so the flag round-trips through
        // the Message.
        messageHolder.isRead = message.wasPlayed_sns();

        return messageHolder;
    }

    // region Helpers

    public static String getPreviewText(ChatMessage message) {

        // Gives the one-line preview for received and system kinds. A null message, and any
        // messageType not listed (every Sent kind included), falls through to the empty string at
        // the end.
        if (message != null) {
            // Each cast below relies on convert having paired that messageType with that holder
            // class.
            switch (message.messageType) {
                case ReceivedText: {
                    TranslatableMessage translatableMessage = (TranslatableMessage) message;
                    // A replaced sensitive text shows its replacement instead of the raw text.
                    if (translatableMessage.sensitiveInfo != null && translatableMessage.sensitiveInfo.isReplaced()) {
                        return translatableMessage.sensitiveInfo.replacement;
                    } else {
                        return translatableMessage.text;
                    }
                }
                case ReceivedPicture:
                case ReceivedPicAskforGift:
                    return App.instance.getResources().getString(R.string.image_message);
                case ReceivedVoice:
                    return App.instance.getResources().getString(R.string.voice_message);
                case ReceivedSticker:
                    return App.instance.getResources().getString(R.string.sticker_message);
                case ReceivedShortVideo:
                    return App.instance.getResources().getString(R.string.short_video_message);
                case ReceivedVideoCall:
                    String videoMessage = App.instance.getResources().getString(R.string.video_message);
                    if (message instanceof ProfileCardMessage) {
                        ProfileCardMessage videoCallMessage = (ProfileCardMessage) message;
                        // Missed and peer-cancelled calls show the missed-call string; every other
                        // status shows the generic video string.
                        switch (videoCallMessage.callStatus) {
                            case MISSED:
                            case PEER_CANCELLED:
                                return App.instance.getResources().getString(R.string.notify_anchor_missed_call);
                        }
                    }
                    return videoMessage;
                case ReceivedGift:
                    return App.instance.getResources().getString(R.string.gift_message);
                case ReceivedInviteVideoChat:
                    return App.instance.getResources().getString(R.string.invite_video_chat_message);
                case ManagerMsg:
                    return ((GiftMessage) message).text;
                case ReceivedDemandGift:
                    return ((MediaMessage) message).text;
                case MatchURelation:
                    return ((MatchURelationMessage) message).text;
                case StoryQuestion:
                    return ((StoryMessage) message).text;
                case StoryCall:
                    return App.instance.getResources().getString(R.string.notify_anchor_missed_call);
                case WebJumpMsg:
                    return ((NoticeMessage) message).messageText;
                case RichContentMsg:
                    return ((RedPacketMessage) message).messageTitle;


            }
        }

        return "";
    }

    /**
     * An Integer value is used as is; anything else goes through toString and parseInt, so "15"
     * gives 15. A missing key makes toString throw, which, like a non-numeric value such as "abc",
     * is caught and leaves 0.
     */
    public static int getPayPrice(Message message) {
        int price = 0;
        try {
            Object dataObj = message.valueForKey("pay-price");
            if (dataObj instanceof Integer) {
                price = (Integer) dataObj;
            } else {
                price = Integer.parseInt(dataObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }


    /**
     * A Boolean is used directly; other values are parsed as text, so "TRUE" gives true and "yes"
     * gives false. A missing key throws on toString, which is caught and gives false.
     */
    public static boolean isSyncFromServer(Message message) {
        boolean isSyncFromServer = false;
        try {
            Object dataObj = message.valueForKey("message-sync-from-Server");
            if (dataObj instanceof Boolean) {
                isSyncFromServer = (Boolean) dataObj;
            } else {
                isSyncFromServer = Boolean.parseBoolean(dataObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSyncFromServer;
    }

    /**
     * Unlike the pay and sync helpers, a null value is checked first and returns false without an
     * exception.
     */
    public static boolean getBooleanProperty(String key, Message message) {
        boolean value = false;
        try {
            Object dataObj = message.valueForKey(key);
            if (dataObj instanceof Boolean) {
                value = (Boolean) dataObj;
            } else if (dataObj != null) {
                value = Boolean.parseBoolean(dataObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Writes view-side state back onto the holder's Message and updates that row; a holder without
     * a Message does nothing.
     */
    public static void saveMessage(ChatMessage message) {
        Message model = message.getMessage();
        if (model != null) {
            model.setIsPlayed_sns(message.isRead);
            // These instanceof checks are independent, so a holder matching several types receives
            // every matching write.
            if (message instanceof TranslatableMessage) {
                model.setTranslateText_sns(((TranslatableMessage) message).translatedText);
            }
            if (message instanceof ExtendedMessage) {
                ExtendedMessage extendedMessage = (ExtendedMessage) message;
                // textContent is stored as the resources path and thumbUrl as the thumbnail path.
                model.setResourcesPath(extendedMessage.textContent);
                model.setThumbnailResourcesPath(extendedMessage.thumbUrl);
            }
            if (message instanceof SystemMessage) {
                boolean netPay = ((SystemMessage) message).needPay;
                model.setNeedPay(netPay);
            }
            if (message instanceof TipMessage) {
                boolean needPay = ((TipMessage) message).needPay;
                model.setNeedPay(needPay);
            }
        }
        if (model != null) {
            DaoCore.daoSession.getMessageDao().update(model);
        }
    }

    public static AnchorVideoInfo toAnchorVideoInfo(TipMessage tipMessage) {
        String customVideoCoverPath = null;
        String customVideoPath = null;
        String customVideoCoverUrl = null;
        String customVideoUrl = null;

        // A local file wins only when its path is non-empty and the file exists; otherwise the URL
        // is used. For example, a thumbnail path whose file was deleted falls back to
        // thumbnailUrl.
        if (!TextUtils.isEmpty(tipMessage.thumbnailResourcesPath) && new File(tipMessage.thumbnailResourcesPath).exists()) {
            customVideoCoverPath = tipMessage.thumbnailResourcesPath;
        } else {
            customVideoCoverUrl = tipMessage.thumbnailUrl;
        }

        if (!TextUtils.isEmpty(tipMessage.resourcesPath) && new File(tipMessage.resourcesPath).exists()) {
            customVideoPath = tipMessage.resourcesPath;
        } else {
            customVideoUrl = tipMessage.videoUrl;
        }

        // Each argument is the local path when one was chosen, and otherwise the URL.
        return new AnchorVideoInfo(0, customVideoCoverPath != null ? customVideoCoverPath : customVideoCoverUrl, customVideoPath != null ? customVideoPath : customVideoUrl, null);
    }

    // endregion
}

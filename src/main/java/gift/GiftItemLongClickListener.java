/*
 * One long-click listener shared by many chat bubble holders. The int type fixed at construction
 * selects the holder class the owner is cast to and the message class the data is cast to. The
 * pair then goes to that holder's ChatAdapter.onMessageLongClick. Every branch returns false, and
 * a null adapter just skips the forwarding.
 */
package gift;

import android.view.View;

import app.chat.message.ChatMessage;
import app.chat.message2.CallMessage;
import app.chat.message2.CountdownMessage;
import app.chat.message2.EmptyMessage;
import app.chat.message2.GiftMessage;
import app.chat.message2.LinkMessage;
import app.chat.message2.MatchURelationMessage;
import app.chat.message2.MediaMessage;
import app.chat.message2.ProfileCardMessage;
import app.chat.message2.ShareMessage;
import app.chat.message2.StoryMessage;
import app.chat.message2.SystemMessage;
import app.chat.message2.TipMessage;
import app.chat.message2.TranslatableMessage;
import app.chat.message2.VoiceMessage;
import app.chat.message3.BubbleViewHolder;
import app.chat.item.ChatReceiverTextViewHolder;
import app.chat.item.ChatSendTextViewHolder;
import app.chat.voice.ReceivedVoiceItem;
import app.chat.voice.SendVoiceItem;
import app.chat3.LikeMeMatchTextItem;
import chat.call.ReceiverVideoCallItem;
import chat.call.SenderVideoCallItem;
import chat.invite.ChatInviteItem;
import chat.item.ReceiverManagerItem;
import chat.item2.ReceiverStoryQaAdapter;
import chat.item2.ReceiverVideoCallAdapter;
import chat.items.ReceiverGiftPictureItem;
import chat.items.ReceiverPictureItem;
import chat.items.SendPictureItem;
import chat.thread.ChatAdapter;
import chat.live.LiveInviteGroupItemDelegate;
import chat.live.LiveInviteItemDelegate;
import chat.delegate.BlindBoxGroupItemDelegate;
import chat.delegate.BlindBoxItemDelegate;

public final class GiftItemLongClickListener implements View.OnLongClickListener {

    /**
     * type must match both the owner's real class and the message's class as paired in
     * onLongClick; a mismatch is not caught here but fails with ClassCastException when the long
     * click happens.
     */
    public final int type; public final BubbleViewHolder owner; public final ChatMessage data;
    public GiftItemLongClickListener(BubbleViewHolder bubbleViewHolder,
                                     ChatMessage chatMessage,int type) {
        this.type = type;
        this.owner = bubbleViewHolder;
        this.data = chatMessage;
    }

    /**
     * Returning false leaves the long click unconsumed, so the view's own further handling of the
     * event is not suppressed; the only work done here is the adapter callback.
     */
    @Override public final boolean onLongClick(View view) {
        switch (type) {
            // Type 0 is what DemandGiftItem passes, with MediaMessage data.
            case 0: {
                DemandGiftItem item = (DemandGiftItem) owner;
                ChatAdapter cv = item.config;
                if (cv != null) cv.onMessageLongClick((MediaMessage) data, view);
            } return false;
            // Types 1 and 2 come from ReceiverGiftItem and SendGiftItem, both carrying
            // VoiceMessage data.
            case 1: {
                ReceiverGiftItem item = (ReceiverGiftItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((VoiceMessage)data, view);
            } return false;
            case 2:
            {
                SendGiftItem item = (SendGiftItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((VoiceMessage)data, view);
            } return false;
            // Types 3 to 19 cast to holders from other chat packages, and the expected message
            // class varies per holder, for example CallMessage for type 6 and StoryMessage for
            // type 13.
            case 3: {
                ChatInviteItem item = (ChatInviteItem) owner;
                ChatAdapter cv = item.config;
                if (cv != null) cv.onMessageLongClick((LinkMessage) data, view);
            } return false;
            case 4: {
                ReceiverManagerItem item = (ReceiverManagerItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((GiftMessage)data, view);
            } return false;
            case 5: {
                LikeMeMatchTextItem item = (LikeMeMatchTextItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((MatchURelationMessage)data, view);
            } return false;
            case 6: {
                ReceiverGiftPictureItem item = (ReceiverGiftPictureItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((CallMessage)data, view);
            } return false;
            // The receiver and sender picture holders, types 7 and 8, both expect SystemMessage
            // data.
            case 7: {
                ReceiverPictureItem item = (ReceiverPictureItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((SystemMessage)data, view);
            } return false;
            case 8: {
                SendPictureItem item = (SendPictureItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((SystemMessage)data, view);
            } return false;
            // Types 9 and 10 are the single and group live-invite delegates, both with TipMessage
            // data.
            case 9: {
                LiveInviteItemDelegate item = (LiveInviteItemDelegate) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((TipMessage)data, view);
            } return false;
            case 10: {
                LiveInviteGroupItemDelegate item = (LiveInviteGroupItemDelegate) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((TipMessage)data, view);
            } return false;
            // Types 11 and 12 are the single and group blind-box delegates, both with ShareMessage
            // data.
            case 11: {
                BlindBoxItemDelegate item = (BlindBoxItemDelegate) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((ShareMessage)data, view);
            } return false;
            case 12: {
                BlindBoxGroupItemDelegate item = (BlindBoxGroupItemDelegate) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((ShareMessage)data, view);
            } return false;
            case 13: {
                ReceiverStoryQaAdapter item = (ReceiverStoryQaAdapter) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((StoryMessage)data, view);
            } return false;
            case 14: {
                ReceiverVideoCallAdapter item = (ReceiverVideoCallAdapter) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((EmptyMessage)data, view);
            } return false;
            // The receiver and sender text holders, types 15 and 16, both expect
            // TranslatableMessage data.
            case 15: {
                ChatReceiverTextViewHolder item = (ChatReceiverTextViewHolder) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((TranslatableMessage)data, view);
            } return false;
            case 16: {
                ChatSendTextViewHolder item = (ChatSendTextViewHolder) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((TranslatableMessage)data, view);
            } return false;
            // The receiver and sender video-call items, types 17 and 18, both expect
            // ProfileCardMessage data.
            case 17: {
                ReceiverVideoCallItem item = (ReceiverVideoCallItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((ProfileCardMessage)data, view);
            } return false;
            case 18: {
                SenderVideoCallItem item = (SenderVideoCallItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((ProfileCardMessage)data, view);
            } return false;
            case 19: {
                ReceivedVoiceItem item = (ReceivedVoiceItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((CountdownMessage)data, view);
            } return false;
            // Every type outside 0 to 19, negative values included, lands here and is treated as
            // SendVoiceItem with CountdownMessage data; for example, type 20 or -1 takes this
            // path.
            default: {
                SendVoiceItem item = (SendVoiceItem) owner;
                ChatAdapter cv = item.config;
                if (cv!=null) cv.onMessageLongClick((CountdownMessage)data, view);
            } return false;
        }
    }
}

package gift;

import android.view.View;

import app.chat.message.ChatMessage;
import app.chat.message2.ShareMessage;
import app.chat.message2.TipMessage;
import app.chat.message3.BubbleViewHolder;
import chat.thread.ChatAdapter;
import liveinvite.LiveInviteGroupItemDelegate;
import liveinvite.LiveInviteItemDelegate;
import blindbox.BlindBoxGroupItemDelegate;
import blindbox.BlindBoxItemDelegate;

/**
 * Left out of the build (README): GiftItemLongClickListener's kinds 9 to 12, whose holder classes
 * (live-invite and blind-box bubble delegates) are absent from the first commit and which nothing
 * in the app builds, moved here verbatim.
 */
final class GiftItemLongClickListenerLibraryRoles {
    public final int type; public final BubbleViewHolder owner; public final ChatMessage data;

    GiftItemLongClickListenerLibraryRoles(BubbleViewHolder owner, ChatMessage data, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    public final boolean onLongClick(View view) {
        switch (type) {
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
            default:
                return false;
        }
    }
}

/*
 * Click handler set on a received gift bubble's root layout; it passes the message and clicked
 * view to the owning holder's ChatAdapter, and does nothing when that adapter is null.
 */
package gift;

import android.view.View;

import app.chat.message2.VoiceMessage;
import chat.thread.ChatAdapter;

public final class GiftClickListener implements View.OnClickListener {

    public final ReceiverGiftItem owner; public final VoiceMessage item;
    public GiftClickListener(ReceiverGiftItem receiverGiftItem, VoiceMessage voiceMessage) {
        this.owner = receiverGiftItem;
        item = voiceMessage;
    }

    @Override
    public void onClick(View v) {
        ChatAdapter cv = owner.config;
        if (cv != null) {
            cv.onMessageClick(item, v);
        }
    }
}

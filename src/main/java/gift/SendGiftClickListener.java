/*
 * Click handler on a sent gift bubble's content view; it forwards its message and the clicked view
 * to the owner's ChatAdapter, or does nothing if that adapter is null.
 */
package gift;

import android.view.View;

import app.chat.message2.VoiceMessage;
import chat.thread.ChatAdapter;

public final class SendGiftClickListener implements View.OnClickListener {
    public final SendGiftItem owner;public final VoiceMessage item;
    public SendGiftClickListener(SendGiftItem sendGiftItem, VoiceMessage voiceMessage) {
        this.owner = sendGiftItem;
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

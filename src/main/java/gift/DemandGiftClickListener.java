/*
 * Click handler that DemandGiftItem attaches to a card's name text; it forwards the tapped message
 * and view to the owner's ChatAdapter, and does nothing when that adapter is null.
 */
package gift;

import android.view.View;

import app.chat.message2.MediaMessage;
import chat.thread.ChatAdapter;

public final class DemandGiftClickListener implements View.OnClickListener {
    public final DemandGiftItem owner; public final MediaMessage item;
    public DemandGiftClickListener(DemandGiftItem demandGiftItem,
                                   MediaMessage mediaMessage) {
        this.owner = demandGiftItem;
        this.item = mediaMessage;
    }

    @Override
    public void onClick(View v) {
        ChatAdapter config = owner.config;
        if (config != null) {
            config.onMessageClick(item, v);
        }
    }
}

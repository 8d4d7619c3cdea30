/*
 * Forwards a tap on a received call bubble to the item's ChatAdapter, passing the message and
 * view; when the item has no adapter the tap is ignored.
 */
package chat.call;

import android.view.View;

import app.chat.message2.ProfileCardMessage;

public final class ReceiverCallClickListener implements View.OnClickListener {

    public final ReceiverVideoCallItem adapter;
    public final ProfileCardMessage message;

    public ReceiverCallClickListener(ReceiverVideoCallItem adapter, ProfileCardMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (adapter.config != null) {
            adapter.config.onMessageClick(message, view);
        }
    }
}

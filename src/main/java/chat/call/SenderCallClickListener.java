/*
 * Passes a click on a sent call bubble to the owning item's ChatAdapter as a message click with
 * the clicked view, and skips it when no adapter is set.
 */
package chat.call;

import android.view.View;

import app.chat.message2.ProfileCardMessage;

public final class SenderCallClickListener implements View.OnClickListener {

    public final SenderVideoCallItem adapter;
    public final ProfileCardMessage message;

    public SenderCallClickListener(SenderVideoCallItem adapter, ProfileCardMessage message) {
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

/*
 * Click handler that opens the user detail page for a message's sender. It acts only when
 * senderType equals "a1" and passes "chat_page" as the source; other sender types do nothing.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.View;

import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.utility.UIHelper;

import app.chat.message2.TranslatableMessage;

public final class ChatSenderClickListener implements View.OnClickListener {
    public final TranslatableMessage message;

    public ChatSenderClickListener(TranslatableMessage message) {
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.equals is null-safe, so a null senderType makes the click a no-op.
        if (TextUtils.equals(this.message.senderType, "a1")) {
            UserDetailActivity.startWithJid(v.getContext(), this.message.senderJid, "chat_page", UIHelper.getRoot(v.getContext()), -1);
        }
    }
}

/*
 * Forwards chat message clicks to a message fragment unless the list's title is blocked, and turns
 * a picked index into a saved user field; the casts on primary and secondary fit only one role per
 * instance.
 */
package app.chat4;

import android.view.View;

import com.obnotro.livchat.module.chat.content.AbsMessageFragment;
import com.obnotro.livchat.module.dialog.BlockUtils;
import com.obnotro.livchat.ui.widgets.IndexSelectListener;

import app.chat.message.ChatMessage;
import app.chat.message3.ChatMessageList;
import app.user.edit.UserEditFragment;
import chat.thread.ChatAdapter;

import java.util.List;

public final class ChatBridge implements IndexSelectListener, ChatAdapter {

    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Takes secondary before primary, the reverse of the field order.
     */
    public ChatBridge(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }


    @Override
    public void onMessageLongClick(ChatMessage message, View holder) {
        ((AbsMessageFragment)primary).onMessageLongClick(message, holder);
    }

    @Override
    public void onMessageClick(ChatMessage message, View holder) {
        // A blocked title ends the click here, so the fragment never sees it; long clicks skip
        // this check.
        if (BlockUtils.showIfBlocked(((ChatMessageList)secondary).title))
            return;
        ((AbsMessageFragment)primary).onMessageClick(message, holder);
    }

    @Override
    public void onSendFailedClick(ChatMessage message) {
        if (BlockUtils.showIfBlocked(((ChatMessageList)secondary).title))
            return;
        ((AbsMessageFragment)primary).onSendFailedClick(message);
    }

    @Override
    public void onItemSelected(int index) {
        String gender = (String) ((List)primary).get(index);
        Integer googleSex;
        // Index 0 saves 1 and any other index saves 2; for example, index 1 stores 2 in field 3.
        googleSex = index==0 ? 1 : 2;
        ((UserEditFragment)secondary).saveField(3, googleSex);
    }

}

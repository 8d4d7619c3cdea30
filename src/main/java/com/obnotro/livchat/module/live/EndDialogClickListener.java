/*
 * Handles button clicks on a FreeEvaluateDialog, with the branch chosen by the action number given
 * at construction. Action 0 logs a message-click event with the dialog's tag as target_jid,
 * dismisses the dialog, and opens MessageChatActivity from the clicked view's context. Any other
 * action only dismisses the dialog.
 */
package com.obnotro.livchat.module.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.module.chat.MessageChatActivity;

import androidx.collection.ArrayMap;

public final class EndDialogClickListener implements View.OnClickListener {
    public final int action;
    public final FreeEvaluateDialog dialog;

    public EndDialogClickListener(FreeEvaluateDialog freeEvaluateDialog, int action) {
        this.action = action;
        this.dialog = freeEvaluateDialog;
    }

    @Override
    public final void onClick(View view) {
        FreeEvaluateDialog freeEvaluateDialog = this.dialog;
        switch (this.action) {
            case 0:
                // The dialog's tag is sent as the event's target jid.
                String str = freeEvaluateDialog.tag;
                ArrayMap eventParams = AnalyticsEvents.newParams();
                eventParams.put("target_jid", str);
                AnalyticsEvents.sendEvent("event_freecall_end_dialog_msg_click", eventParams);
                freeEvaluateDialog.dismiss();
                Context context = view.getContext();
                String str2 = freeEvaluateDialog.tag;
                String str3 = freeEvaluateDialog.avatarUrl;
                String str4 = freeEvaluateDialog.message;
                int i = MessageChatActivity.DEFAULT_FLAG;
                Intent intent = new Intent(context, MessageChatActivity.class);
                // These are Intent.FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP.
                intent.addFlags(268435456);
                intent.addFlags(67108864);
                // The three extras take the dialog's tag, avatarUrl and message fields, in that
                // order.
                intent.putExtra("TARGET_JID", str2);
                intent.putExtra("SOURCE", str3);
                intent.putExtra("root", str4);
                context.startActivity(intent);
                return;
            // Every action other than 0 only closes the dialog.
            default:
                freeEvaluateDialog.dismiss();
                return;
        }
    }
}

/*
 * Handles a tap on a "like me" match message, choosing by VIP status. VIP users go straight to a
 * chat with the message's anchor, tagged with the source "like_me_official". Other users get the
 * VIP subscription dialog, shown only from a live AppCompatActivity. Any exception thrown along
 * the way is logged and swallowed, so a tap never crashes the list.
 */
package app.chat3;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.account.AccountHelper;
import app.adapter.ChatViewHolder;
import app.chat.message2.MatchURelationMessage;
import vip.subscription.VipSubscribeDialog;

import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.UIHelper;

public final class LikeMeClickListener implements View.OnClickListener {
    /**
     * Held from bind time, so the click uses the row and message it was bound with.
     */
    public final ChatViewHolder holder;
    public final MatchURelationMessage message;


    public LikeMeClickListener(ChatViewHolder holder, MatchURelationMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        try {
            if (AccountHelper.getInstance().isVip()) {
                // The holder's item view supplies the context for starting the chat.
                MessageChatActivity.startFromMatch(holder.itemView.getContext(), message.anchorJid, "like_me_official");
            } else {
                Activity activity = UIHelper.getActivityFromView(view);
                // The dialog needs a support fragment manager and an activity that has not
                // finished; without either, the tap does nothing.
                if (!(activity instanceof AppCompatActivity) || !UIHelper.isActivityAlive(activity)) {
                    return;
                }
                AppCompatActivity activity1 = (AppCompatActivity) activity;
                LiveDialogFragment dialogFragment = VipSubscribeDialog.newInstance("official", UIHelper.getRoot(view.getContext()), null, null);
                dialogFragment.show(activity1.getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
            }
        } catch (Exception e) {
            AppUtils.logError(e);
        }

    }
}

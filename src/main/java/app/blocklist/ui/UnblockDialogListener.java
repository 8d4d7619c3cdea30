/*
 * Opens the unblock confirmation when a blocked user's name is tapped, then logs that the dialog
 * was shown. It builds a fresh PermissionDialogView on the BlackListActivity reached through the
 * holder's ItemFactory. The left frame gets a DialogViewActionListener. The right frame gets a
 * DelegatingClickListener around an UnblockConfirmListener, which reads this listener's user.
 */
package app.blocklist.ui;

import android.view.View;

import co.weldania.core.dao.User;

import com.obnotro.livchat.module.dialog.DelegatingClickListener;
import com.obnotro.livchat.module.dialog.DialogViewActionListener;
import com.obnotro.livchat.module.dialog.PermissionDialogView;
import com.obnotro.livchat.module.like.ItemFactory;
import com.obnotro.livchat.module.setting.BlackListActivity;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.databinding.ConfirmDialogBinding;
import androidx.collection.ArrayMap;

public final class UnblockDialogListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        BlockedUserViewHolder blockeduserviewholder = holder;
        BlackListActivity activity = (BlackListActivity) blockeduserviewholder.listener.fragment;
        // Each tap replaces the activity's previous dialog with a new one, and later lines read it
        // back from that activity field.
        activity.dialog = new PermissionDialogView(activity, 0);
        ItemFactory itemfactory = blockeduserviewholder.listener;
        PermissionDialogView dialog = ((BlackListActivity) itemfactory.fragment).dialog;
        UnblockConfirmListener confirmListener = new UnblockConfirmListener(this);
        ((ConfirmDialogBinding) dialog.contentBinding).leftFrame.setOnClickListener(new DialogViewActionListener(dialog));
        ((ConfirmDialogBinding) dialog.contentBinding).rightFrame.setOnClickListener(new DelegatingClickListener(confirmListener));
        ((BlackListActivity) itemfactory.fragment).dialog.show();
        String entityID = user.getEntityID();
        // The event carries the current account's jid and the tapped user's entity ID as
        // target_jid.
        ArrayMap params = AnalyticsEvents.newParams();
        String jid = AccountManager.getCurrentJid();
        params.put("jid", jid);
        params.put("target_jid", entityID);

        AnalyticsEvents.sendEvent("event_block_list_unblock_dialog_show", params);
    }

    public final BlockedUserViewHolder holder;

    public final User user;

    public UnblockDialogListener(BlockedUserViewHolder blockeduserviewholder, User user1) {
        holder = blockeduserviewholder;
        user = user1;
    }
}

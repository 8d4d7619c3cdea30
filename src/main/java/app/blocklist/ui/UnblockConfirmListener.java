/*
 * Handles the confirm tap of the unblock dialog. It takes the user and screen from the
 * UnblockDialogListener it was created with and registers a SwitchingApiCallback on the activity.
 * It then asks ApiHelper to unblock that user's entity ID, tied to the activity's lifecycle.
 */
package app.blocklist.ui;

import android.view.View;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.notify.SwitchingApiCallback;
import com.obnotro.livchat.module.setting.BlackListActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;

public final class UnblockConfirmListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        UnblockDialogListener unblockdialoglistener = holder;
        // Expects the factory's fragment to be a BlackListActivity; the cast throws otherwise.
        VideoChatActivity activity = (BlackListActivity) unblockdialoglistener.holder.listener.fragment;
        String entityID = unblockdialoglistener.user.getEntityID();
        // The rxlifecycle transformer ends the request when the activity's lifecycle ends.
        LifecycleTransformer binder = activity.bindToLifecycle();
        SwitchingApiCallback callback = new SwitchingApiCallback(2, activity, entityID);
        activity.addCallback(callback);
        ApiHelper.unblockUser(binder, entityID, (com.obnotro.livchat.module.api.ApiCallback) callback);
    }

    public final UnblockDialogListener holder;

    public UnblockConfirmListener(UnblockDialogListener unblockdialoglistener) {
        holder = unblockdialoglistener;
    }
}

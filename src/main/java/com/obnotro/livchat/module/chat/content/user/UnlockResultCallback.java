/*
 * Receives the unlock request's result for an UnlockMessageDialog. Both paths log the result and
 * call updateActivityWindow. Failure re-enables the unlock button; success closes the dialog,
 * lowers the cached gem balance by the price and runs the success callback.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.widget.Toast;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

public final class UnlockResultCallback implements ApiCallback<VCProto.UnlockPrivateResponse> {
    public final UnlockMessageDialog fragment;

    public UnlockResultCallback(UnlockMessageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String error) {
        UnlockMessageDialog dialog = this.fragment;
        AnalyticsEvents.logUnlockMessageResult(dialog.model, false, error);
        dialog.updateActivityWindow();
        dialog.binding.leftFrame.setEnabled(true);
        TaggedCallback callback = dialog.onUnlockSuccess;
        // The failure toast shows only when a success callback is set.
        if (callback != null) {
            Toast.makeText(App.instance, R.string.unlock_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(VCProto.UnlockPrivateResponse response) {
        UnlockMessageDialog dialog = this.fragment;
        AnalyticsEvents.logUnlockMessageResult(dialog.model, true, null);
        dialog.updateActivityWindow();
        dialog.dismiss();
        Objects.toString(response);
        // Deduct the unlock price from the locally cached balance
        long price = dialog.model.price;
        VCProto.AccountInfo info = AccountHelper.getInstance().getAccountInfo();
        if (info != null) {
            VCProto.UserAccount userAccount = info.userAccount;
            if (userAccount != null) {
                userAccount.gemsBalance -= price;
                AccountManager.getInstance().setAccountInfo(info);
            }
        }
        TaggedCallback callback = dialog.onUnlockSuccess;
        // The callback's target must be a Runnable, or the cast below throws.
        if (callback != null) {
            Toast.makeText(App.instance, R.string.successfully_unlocked, Toast.LENGTH_SHORT).show();
            ((Runnable) callback.target).run();
        }
    }
}

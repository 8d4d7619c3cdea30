/*
 * Handles the unlock button in UnlockMessageDialog. With enough gems it shows loading and sends
 * the unlock request, whose result goes to UnlockResultCallback; otherwise it opens the coin store
 * inside the dialog.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountHelper;
import app.wrap.TaggedDelegate;
import io.reactivex.disposables.Disposable;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.utility.UIHelper;

public final class UnlockButtonListener implements View.OnClickListener {
    public final UnlockMessageDialog fragment;

    public UnlockButtonListener(UnlockMessageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UnlockMessageDialog dialog = this.fragment;
        if (AccountHelper.getInstance().hasGems(dialog.model.price)) {
            if (dialog.getActivity() instanceof VideoChatActivity) {
                ((VideoChatActivity) dialog.getActivity()).showLoading();
            }
            // Disabled so no second request starts while one is running; UnlockResultCallback
            // enables it again on failure.
            dialog.binding.leftFrame.setEnabled(false);

            Disposable task = ApiProvider.requestUnlockMessage(dialog.model, new UnlockResultCallback(dialog));
            // Tracking the request lets the dialog clear it when dismissed.
            dialog.requestTracker.add(task);
            return;
        }
        // Not enough gems: open the coin store
        FragmentActivity activity = dialog.getActivity();
        if (!UIHelper.isActivityAlive(activity)) {
            return;
        }
        // The page name is used only when the host is a VideoChatActivity, otherwise an empty
        // string.
        String source = activity instanceof VideoChatActivity ? ((VideoChatActivity) activity).getPageName() : "";
        BuyCoinFragment buyCoin = BuyCoinFragment.newInstance("unlock_message", source, false);
        buyCoin.loadingController = new TaggedDelegate(dialog, 8);
        // Shown with the dialog's child fragment manager, so the store belongs to this dialog.
        buyCoin.show(dialog.getChildFragmentManager(), BuyCoinFragment.class.getSimpleName());
    }
}

package com.obnotro.livchat.module.chat.content.user;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;

import com.obnotro.livchat.module.billing.util.BillingManager;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.dialog.CountDownActivity;
import com.obnotro.livchat.module.live.fragment.DismissListener;

/**
 * The chat screen's listener on the billing dismiss hub (kind 0, MessageUserFragment registers it in
 * onActivityCreated): when a coin store or recharge view closes, the count-down offer opens as it
 * does on the call screen, if the hub is ready, the account is not blocked and a purchase may be
 * shown.
 */
public final class BillingDismissListener implements DismissListener {
    public final MessageUserFragment fragment;
    public final int kind;

    public BillingDismissListener(MessageUserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (DismissListenerHub.getInstance().isReady()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && !AccountManager.isBlocked() && BillingManager.getInstance().shouldShowCountDown()) {
                DismissListenerHub.getInstance().setStatus(257);
                CountDownActivity.launch(activity, fragment.getRoot(), true);
            }
        }
    }
}

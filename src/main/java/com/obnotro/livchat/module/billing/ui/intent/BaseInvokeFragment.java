/*
 * Shows a full-screen purchase dialog for one SkuItem, where subclasses add their own views
 * through setupExtraViews and decide through shouldDismiss whether to close at once. onCreateView
 * inflates the binding and, on API 34 and up, creates a screenshot callback. onViewCreated fills
 * the title, subtitle and reward coins, lets the subclass add its views, then registers a receiver
 * with BillingManager2 that dismisses the dialog. onStart sets up the window and registers the
 * capture callback, onStop and onDestroyView unregister it, and onDestroy removes the receiver.
 * skuItem must be set before the view is created unless shouldDismiss returns true.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.activity.OnBackPressedCallback;

import app.billing.channel.ChannelHandler;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.coin.ScreenshotDetector;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.SupportBinding;

import java.util.Locale;

import app.chat.ui.DispatchingClickListener;

import sku.SkuPlacement;

public abstract class BaseInvokeFragment extends LiveDialogFragment {
    /**
     * True when the SKU's placement is SUBSCRIBE; it is set again on each onViewCreated.
     */
    public boolean subscribePlacement;
    public SkuItem skuItem;
    public ChannelHandler paymentTask;
    public SupportBinding binding;
    public ScreenshotDetector screenCaptureCallback;
    /**
     * Dismisses only while the hosting activity is still valid, and uses the state-loss variant so
     * that a broadcast arriving after state is saved does not throw.
     */
    public final BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            if (UIHelper.isValidActivity(BaseInvokeFragment.this.getActivity())) {
                BaseInvokeFragment.this.dismissAllowingStateLoss();
            }
        }
    };

    public final void unregisterCaptureCallback() {
        // The activity screen-capture callback API exists only from API 34, and any failure while
        // removing the callback is ignored so teardown goes on.
        if (Build.VERSION.SDK_INT >= 34) {
            Activity activity = getActivity();
            if (activity != null && this.screenCaptureCallback != null) {
                try {
                    activity.unregisterScreenCaptureCallback(this.screenCaptureCallback);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /** Shows the SKU's price as the subtitle, as onViewCreated does before the subclass adds its views. */
    public final void updateSubtitle() {
        if (this.binding != null && this.skuItem != null) {
            this.binding.subtitleText.setText(this.binding.subtitleText.getResources().getString(R.string.price_placeholder, this.skuItem.getPrice()));
        }
    }

    public final void updateRewardCoins(int coins) {
        SupportBinding supportBinding = this.binding;
        // After onDestroyView the binding is null, and this does nothing.
        if (supportBinding == null) {
            return;
        }
        // A positive count shows as "+N", so 50 becomes "+50"; zero or less hides the text with 8.
        if (coins > 0) {
            TextView textView = supportBinding.priceText;
            Locale locale = Locale.US;
            textView.setText("+" + coins);
            this.binding.priceText.setVisibility(0);
            return;
        }
        supportBinding.priceText.setVisibility(8);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered at the end of onViewCreated; it is kept across view
        // teardown until the fragment itself is destroyed.
        BillingManager2.getInstance().unregisterRechargeReceiver(this.dismissReceiver);
    }

    public abstract void setupExtraViews();

    public abstract boolean shouldDismiss();

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // onViewCreated already skipped its setup in this case, and the dismissal itself happens
        // here.
        if (shouldDismiss()) {
            dismissAllowingStateLoss();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        InvokeDialog invokeDialog = new InvokeDialog(requireContext(), R.style.AppTheme_main);
        // Back closes the dialog's fragment, as a tap on the cover does.
        invokeDialog.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                invokeDialog.fragment.dismiss();
            }
        });
        // The back callback reads fragment only when back is pressed, so setting it after adding
        // the callback is enough.
        invokeDialog.fragment = this;
        return invokeDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        applyDialogWindow();
        // With cancelling turned off, the dialog's own cancel handling is disabled, and back goes
        // through the dispatcher callback added in onCreateDialog.
        setCancelable(false);
        this.binding = (SupportBinding) DataBindingUtil.inflate(layoutInflater, R.layout.pment_invoke_layout, viewGroup, false);
        if (Build.VERSION.SDK_INT >= 34) {
            // Created only on API 34 and up; on older versions it stays null and every register or
            // unregister step skips it.
            this.screenCaptureCallback = new ScreenshotDetector(this, 1);
        }
        return this.binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Unregistering runs before the field is cleared because unregisterCaptureCallback reads
        // it, and a null binding turns later subtitle and reward updates into no-ops.
        unregisterCaptureCallback();
        this.binding = null;
        this.screenCaptureCallback = null;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Window setup is skipped when there is no dialog or window; gravity 17 centres the
        // window, -1 by -1 makes it fill the screen, and flag 8192 is cleared.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(17);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
            getDialog().getWindow().setLayout(-1, -1);
            getDialog().getWindow().clearFlags(8192);
        }
        if (Build.VERSION.SDK_INT >= 34) {
            Activity activity = getActivity();
            if (UIHelper.isValidActivity(activity) && this.screenCaptureCallback != null) {
                // Removing first means a second onStart does not register the callback on top of
                // an earlier one; a failed register is ignored.
                unregisterCaptureCallback();
                try {
                    activity.registerScreenCaptureCallback(activity.getMainExecutor(), this.screenCaptureCallback);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        unregisterCaptureCallback();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        String unitText;
        super.onViewCreated(view, bundle);
        // When the subclass asks to dismiss, no views are filled and no receiver is registered;
        // onActivityCreated does the dismissal.
        if (shouldDismiss()) {
            return;
        }
        UIHelper.applyTopSystemBarInsets(this.binding.rootLayout);
        boolean subscribe = false;
        SkuItem skuItem = this.skuItem;
        if (skuItem != null && skuItem.getSkuPlacement() == SkuPlacement.SUBSCRIBE) {
            subscribe = true;
        }
        this.subscribePlacement = subscribe;
        if (subscribe) {
            // The subscription title uses 20 sp (unit 2), and the coin title uses 32 sp.
            this.binding.titleText.setTextSize(2, 20.0f);
            SupportBinding supportBinding = this.binding;
            SkuItem skuItem2 = this.skuItem;
            Resources resources = getResources();
            // For 12 or more months the count is years, months / 12, so 24 gives 2 and 18 gives 1.
            // Otherwise positive days give weeks, days / 7, so 14 gives 2. Otherwise the raw month
            // count is shown, with the plural string above 1 and the singular one for 1 or less.
            int months = skuItem2.getMonths() / 12;
            if (skuItem2.getMonths() >= 12) {
                unitText = resources.getString(R.string.vip_year);
            } else if (skuItem2.getDays() > 0) {
                unitText = resources.getString(R.string.week);
                months = skuItem2.getDays() / 7;
            } else {
                if (skuItem2.getMonths() > 1) {
                    unitText = resources.getString(R.string.vip_months);
                } else {
                    unitText = resources.getString(R.string.month);
                }
                months = skuItem2.getMonths();
            }
            Locale locale = Locale.US;
            // The title joins the count, the unit text and VIP with spaces, e.g. 2, the vip_year
            // text, then VIP.
            supportBinding.titleText.setText(months + " " + unitText + " VIP");
            this.binding.closeIcon.setImageResource(2131232128);
        } else {
            this.binding.titleText.setTextSize(2, 32.0f);
            this.binding.closeIcon.setImageResource(R.drawable.ic_video_coins);
            // This path uses skuItem and getArguments without null checks; a missing RewardCoins
            // argument reads as 0, which hides the reward text.
            this.binding.titleText.setText(String.valueOf(this.skuItem.getCounts()));
            updateRewardCoins(getArguments().getInt("RewardCoins"));
        }
        this.binding.subtitleText.setText(this.binding.subtitleText.getResources().getString(R.string.price_placeholder, this.skuItem.getPrice()));
        // Subclass views are added after the base texts are set, so a subclass can overwrite them.
        setupExtraViews();
        this.binding.coverView.setOnClickListener(new DispatchingClickListener(this, 11));
        // Registered last, and only on the path that filled the views; onDestroy removes it.
        BillingManager2.getInstance().registerRechargeReceiver(this.dismissReceiver);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void show(FragmentManager fragmentManager, String tag) {
        // A second show with the same tag while a matching fragment is visible does nothing, so
        // repeated taps do not stack dialogs; a matching fragment that exists but is not visible
        // does not block it.
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing == null || !existing.isVisible()) {
            super.show(fragmentManager, tag);
        }
    }
}

/*
 * Coin recharge dialog tied to a video chat through a CoinPurchaseListener. onCreateView reads the
 * call context from the arguments, lists coin SKUs and builds a PaymentManager that reports back
 * through onResult and onVerifyResponse. Tapping a row pays for it at once through itemListener. A
 * successful recharge, seen either as a broadcast or as a verify response, updates the listener
 * and dismisses the dialog. onDismiss releases the PaymentManager and the receiver. Closing by
 * hand passes control back to the listener's VideoChatFragment.
 */
package com.obnotro.livchat.module.billing.ui.coin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.module.billing.util.BillingManager;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.dialog.CountDownActivity;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.fragment.CoinPurchaseListener;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.billing.channel.DispatchingCallback;
import app.config2.AppConstants;
import app.databinding.ViewSwitcherBinding;
import app.payment.PaymentCallback;
import app.payment.PaymentManager;
import sku.SkuType;
import sku.SkuPlacement;
import android.widget.Toast;

public class LiveRechargeDialogFragment extends DialogFragment implements PaymentCallback, View.OnClickListener {
    // A tapped coin SKU is paid through the purchase manager (the merged click kind 2 over this dialog).
    public final ItemClickCallback itemListener = item -> this.purchaseManager.checkAndPay((SkuItem) item);

    /**
     * Only populated in onCreateView.
     */
    public ViewSwitcherBinding binding;
    public CoinItemAdapter coinAdapter;

    public String jid;
    public String source;
    public String root;
    public String storyId;
    public String step;
    /**
     * Formatted into the video_per_min2 text shown in emptyText.
     */
    public int price;

    /**
     * Not assigned in this class; it receives updateCoinDialog results and is cleared in
     * onDismiss.
     */
    public CoinPurchaseListener liveFragment;
    public PaymentManager purchaseManager;

    /**
     * Dismisses only if the activity is alive; otherwise a valid recharge broadcast changes
     * nothing.
     */
    public final BroadcastReceiver billingReceiver =
            new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    if (!BillingManager2.getInstance().isRechargeSuccess(intent)) return;

                    if (LiveHelper.isActivityAlive(getActivity())) {
                        LiveHelper.updateCoinDialog(liveFragment, true);
                        dismissAllowingStateLoss();
                    }
                }
            };

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_live_recharge, container, false);

        // EXTRA_JID, source_type and sid fall back to an empty string when there is no arguments
        // bundle.
        jid = getArguments() == null ? "" : getArguments().getString("EXTRA_JID");
        source = LiveHelper.getSourceFromBundle(getArguments());
        root = getArguments().getString("root");
        storyId = getArguments().getString("story_id");
        step = getArguments().getString("step");
        price = getArguments().getInt("price");
        String triggerId = getArguments() == null ? "" : getArguments().getString("source_type");
        String user = getArguments() == null ? "" : getArguments().getString("sid");

        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));

        coinAdapter = new CoinItemAdapter(new ArrayList<>());
        // Setting itemListener on the delegate makes a tapped row go straight to checkAndPay with
        // that SkuItem.
        BillingItemDelegate delegate = new BillingItemDelegate(0);
        delegate.source = itemListener;
        coinAdapter.register(SkuItem.class, delegate);
        binding.list.setAdapter(coinAdapter);

        binding.avatar.setOnClickListener(this);

        binding.emptyText.setText(App.instance.getString(R.string.video_per_min2, price));

        // Not cancelable, so the dialog closes only through the close handler or a successful
        // purchase.
        setCancelable(false);

        // Child 0 is the switcher's starting page; the failure path resets it the same way.
        if (binding.switcher.getDisplayedChild() != 0) {
            binding.switcher.setDisplayedChild(0);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowAnimation);
        }

        DispatchingCallback.BundleSource builder = DispatchingCallback.createBundleSource();
        builder.source = source;
        builder.targetJid = jid;
        builder.root = root;
        builder.sourceType = triggerId;
        builder.sid = user;
        builder.storyId = storyId;
        builder.step = step;
        // activityName is taken from the hosting context's class rather than from this fragment.
        builder.activityName = getContext().getClass().getSimpleName();
        DispatchingCallback purchaseCallback = new DispatchingCallback(builder);
        // This fragment is the PaymentCallback, so the SKU list and verify outcomes return to the
        // two methods below.
        purchaseManager = new PaymentManager(getContext(), this, getChildFragmentManager(), purchaseCallback);
        purchaseManager.pauseAll();

        // Paired with the unregister call in onDismiss.
        BillingManager2.getInstance().registerRechargeReceiver(billingReceiver);

        app.analytics2.AnalyticsEvents.sendEvent("event_live_recharge_dialog_show", app.analytics2.AnalyticsEvents.params("source", source, "target_jid", jid));
        return binding.getRoot();
    }

    @Override
    public final void onResult(HashMap<String, List<SkuItem>> result) {
        // Non-VIP accounts without lifetime VIP see the first two SKUs, or the only one; everyone
        // else sees only the first. For example, [A, B, C] gives [A, B] to non-VIP and [A] to VIP.
        // Each subList is copied into a new list before the adapter gets it.
        List<SkuItem> list = result.get(SkuPlacement.COINS_STORE.getKey());
        if (list != null && list.size() > 0) {
            if (!AccountHelper.isVip()) {
                VCProto.UserAccount account = AccountHelper.getUserAccount();
                if (account == null || !account.isLifetimeVip) {
                    if (list.size() > 1) {
                        coinAdapter.setItems(new ArrayList<>(list.subList(0, 2)));
                    } else {
                        coinAdapter.setItems(new ArrayList<>(list));
                    }
                    return;
                }
            }
            coinAdapter.setItems(new ArrayList<>(Collections.singleton(list.get(0))));
        }
    }

    @Override
    public final void onVerifyResponse(
            VCProto.IABVerifyResponse response,
            boolean retry,
            SkuType skuType,
            Purchase billingResult) {
        // SUBS results are ignored entirely. Success also requires ownerType to equal
        // AppConstants.gridSpan.
        if (skuType != SkuType.SUBS) {
            if (response != null
                    && response.status == 1
                    && response.ownerType == AppConstants.gridSpan) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getActivity(), R.string.purchase_success, 0)
                        .show();
                LiveHelper.updateCoinDialog(liveFragment, true);
                DismissListenerHub.getInstance().setStatus(257);
                dismissAllowingStateLoss();
            } else {
                // Failure feedback is shown only on the first attempt and only while the activity
                // is alive.
                if (!retry && LiveHelper.isActivityAlive(getActivity())) {
                    if (binding.switcher.getDisplayedChild() != 0) {
                        binding.switcher.setDisplayedChild(0);
                    }
                    Toast.makeText(getActivity(), R.string.purchase_failed, 0)
                            .show();
                    LiveHelper.updateCoinDialog(liveFragment, false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            app.analytics2.AnalyticsEvents.sendEvent("event_live_recharge_dialog_click_close", app.analytics2.AnalyticsEvents.params("source", source, "target_jid", jid));
            CoinPurchaseListener listener = liveFragment;
            if (listener != null) {
                VideoChatFragment chatFragment = listener.fragment;
                if (LiveHelper.isActivityAlive(chatFragment.getActivity())) {
                    // When the hub is ready, non-VIP users may be sent to CountDownActivity and
                    // the chat fragment retries the call on resume. Otherwise the chat fragment's
                    // retryRunnable is posted after 200 ms.
                    if (DismissListenerHub.getInstance().isReady()) {
                        BillingManager billingManager = BillingManager.getInstance();
                        FragmentActivity activity = chatFragment.getActivity();
                        String pageSource = chatFragment.getRootSource();
                        String targetJid = chatFragment.storyId;
                        // The chat fragment's step is passed as a string room id.
                        String roomId = String.valueOf(chatFragment.step);
                        if (!AccountHelper.isVip() && billingManager.shouldShowCountDown()) {
                            DismissListenerHub.getInstance().setStatus(257);
                            CountDownActivity.launchWithStory(activity, pageSource, targetJid, roomId);
                        }
                        // pendingRetry and status 257 are set whether or not CountDownActivity was
                        // launched.
                        chatFragment.pendingRetry = true;
                        DismissListenerHub.getInstance().setStatus(257);
                    } else {
                        chatFragment.mainHandler.postDelayed(chatFragment.retryRunnable, 200L);
                    }
                }
            }
            // The dialog closes on every close click, even when no listener is attached.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss runs on every dismissal path, so the manager and the receiver are released
        // once per close.
        if (purchaseManager != null) purchaseManager.release();

        BillingManager2.getInstance().unregisterRechargeReceiver(billingReceiver);

        liveFragment = null;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            // When a fragment with this tag is already attached, show returns without stacking a
            // second dialog.
            if (manager.findFragmentByTag(tag) != null) return;
            super.show(manager, tag);
            DismissListenerHub.getInstance().setStatus(258);
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}

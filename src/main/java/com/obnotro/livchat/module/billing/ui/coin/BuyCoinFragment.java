/*
 * Full-screen coin store dialog. initViews builds a three-column grid and creates a PaymentManager
 * with this fragment as its PaymentCallback. It also registers account, recharge-broadcast and
 * call-interceptor listeners, which onDestroy removes again. onResult fills the grid and settles
 * selectedItem, onItemClick moves the selection, and the buy button pays for it through
 * BuyCoinClickListener. Verify results and recharge broadcasts refresh the list and
 * loadingController, and dismiss the dialog when dismissOnSuccess is set. On Android 14+ a
 * screen-capture callback is registered in onStart and removed in onStop and onDestroyView.
 */
package com.obnotro.livchat.module.billing.ui.coin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.dialog.CreateAccountTipHelper;
import com.obnotro.livchat.module.home.ChatInterceptor;
import com.obnotro.livchat.module.home.VideoCallManager;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.account.AccountHelper;
import app.account.AccountInfoListener;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.billing.channel.DispatchingCallback;
import app.databinding.ChatDetailBinding;
import dialog.BaseBindingFragment;
import vip.subscription.PlanItem;
import app.payment.PaymentCallback;
import app.payment.PaymentManager;
import adapter.BaseListAdapter;
import sku.SkuType;
import sku.SkuPlacement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Selection lives both in selectedItem and in each PlanItem's selected flag; onResult and
 * onItemClick leave at most one flag set.
 */
public class BuyCoinFragment extends BaseBindingFragment<ChatDetailBinding>
    implements ItemClickCallback, ChatInterceptor, AccountInfoListener, PaymentCallback {
    public BaseListAdapter adapter;
    public PaymentManager purchaseManager;

    public PlanItem selectedItem;

    /**
     * These are filled from the arguments in initViews, where a missing or null key becomes an
     * empty string; they stay null only when no arguments bundle is set.
     */
    public String source = null;
    public String root = null;
    public String subSource = null;
    public String step = null;

    /**
     * Passed to LiveHelper.updateCoinDialog after a successful recharge or a failed verify;
     * cleared in onDestroy, so later calls pass null.
     */
    public OnSelectedChangeListener loadingController;
    /**
     * Read from dismiss_on_success; when true, a successful broadcast or verify result closes the
     * dialog.
     */
    public boolean dismissOnSuccess = false;

    // Android 14+ screenshot detection
    public ScreenshotDetector screenCaptureCallback;

    // Click debounce
    public final int clickIntervalMs = 1000;
    /**
     * Starts at 0, so the first buy click is always far more than clickIntervalMs after it and
     * passes the debounce.
     */
    public long lastClickTime = 0;

    /**
     * Registered with BillingManager2 in initViews and unregistered in onDestroy; intents that
     * isRechargeSuccess rejects change nothing.
     */
    public final BroadcastReceiver billingReceiver =
        new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (!BillingManager2.getInstance().isRechargeSuccess(intent)) return;
                adapter.notifyDataSetChanged();
                LiveHelper.updateCoinDialog(loadingController, true);
                if (dismissOnSuccess) dismissAllowingStateLoss();
            }
        };

    public BuyCoinFragment() {}

    /**
     * Keys are remapped: triggerName is stored under source and source under root. story_id and
     * step are stored as null, so initViews reads them back as empty strings.
     */
    public static BuyCoinFragment newInstance(String triggerName, String source, boolean defaultFinish) {
        Bundle bundle = new Bundle();
        bundle.putString("source", triggerName);
        bundle.putString("root", source);
        bundle.putString("story_id", null);
        bundle.putString("step", null);
        bundle.putBoolean("dismiss_on_success", defaultFinish);
        BuyCoinFragment fragment = new BuyCoinFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final boolean shouldIntercept() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_buy_coin;
    }

    @Override
    public final void initViews() {
        Bundle args = getArguments();
        adapter = new BaseListAdapter();
        // The fragment is passed as the delegate's host; it implements ItemClickCallback, whose
        // onItemClick moves the selection.
        adapter.register(PlanItem.class, new BillingItemDelegate(this, 3));

        ((ChatDetailBinding) binding).moneyList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((ChatDetailBinding) binding).moneyList.setAdapter(adapter);

        ((ChatDetailBinding) binding).animation.changeVisibility(View.VISIBLE);
        ((ChatDetailBinding) binding).startVideo.setOnClickListener(new BuyCoinClickListener(this, 0));
        ((ChatDetailBinding) binding).status.setOnClickListener(new BuyCoinClickListener(this, 1));

        // Without arguments, the fields keep their null defaults and dismissOnSuccess stays false.
        if (args != null) {
            source = args.getString("source", "");
            root = args.getString("root", "");
            subSource = args.getString("story_id", "");
            step = args.getString("step", "");
            dismissOnSuccess = args.getBoolean("dismiss_on_success", false);
        }

        // This local shadows the field: the purchase source defaults to buy_coins and is replaced
        // only by a source starting with game. For example, "game_wheel" is kept but "chat"
        // becomes "buy_coins". The field keeps the raw value for the page-show event.
        String source = "buy_coins";
        if (!TextUtils.isEmpty(this.source) && this.source.startsWith("game")) {
            source = this.source;
        }
        DispatchingCallback.BundleSource builder = DispatchingCallback.createBundleSource();
        builder.source = source;
        builder.root = root;
        builder.sourceType = source;
        builder.storyId = subSource;
        builder.step = step;
        builder.activityName = getClass().getSimpleName();
        DispatchingCallback purchaseCallback = new DispatchingCallback(builder);
        // Passing this as the callback routes the SKU list to onResult and verification outcomes
        // to onVerifyResponse.
        purchaseManager = new PaymentManager(getContext(), this, getChildFragmentManager(), purchaseCallback);
        purchaseManager.pauseAll();

        // The store's backdrop image (merged helper glide g_2.n over the mask image and the video view; its video
        // part is not in the tree).
        ((ChatDetailBinding) binding).imageView.setImageResource(2131231049);
        ((ChatDetailBinding) binding).startCall.setText(String.valueOf(AccountHelper.getInstance().getGemsBalance()));

        // onChange, reached through this listener, rewrites the balance label set just above and
        // sets hub status 257.
        AccountManager.getInstance().addAccountListener(this);
        AccountManager.getInstance().requestAccountUpdate(null);

        BillingManager2.getInstance().registerRechargeReceiver(billingReceiver);

        // onDestroy removes this entry directly from VideoCallManager's interceptors list.
        VideoCallManager.getInstance().addInterceptor(this);
        app.analytics2.AnalyticsEvents.sendEvent("event_billing_page_show", app.analytics2.AnalyticsEvents.params("source", this.source));

        // Android 14+: detect screenshot/recording
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Only created here; it is registered with the activity in onStart.
            screenCaptureCallback = new ScreenshotDetector(this, 0);
        }
    }

    /**
     * Left empty; the window is set up in onCreateDialog instead.
     */
    @Override
    public final void applyDialogWindow() {
    }

    @Override
    public final void onResult(HashMap<String, List<SkuItem>> result) {
        // binding is null after onDestroyView, so a result that arrives once the view is gone is
        // dropped.
        if (binding == null) return;
        List<SkuItem> list = result.get(SkuPlacement.COINS_STORE.getKey());
        if (list == null || list.isEmpty()) return;

        // Inactive SKUs are skipped and the first active one is flagged as the default. For
        // example, [inactive A, B, C] gives plans [B, C] with B flagged.
        ArrayList<PlanItem> plans = new ArrayList<>();
        for (SkuItem sku : list) {
            if (!sku.isActive()) continue;
            PlanItem item = new PlanItem(sku, true);
            if (plans.isEmpty()) item.selected = true;
            plans.add(item);
        }
        // When every SKU is inactive, the grid and the loading animation are left as they were.
        if (plans.isEmpty()) return;
        ((ChatDetailBinding) binding).animation.changeVisibility(View.GONE);
        Objects.toString(selectedItem);

        // Keep the previous selection if its product is still offered
        if (selectedItem != null) {
            boolean offered = false;
            for (PlanItem p : plans) {
                if (TextUtils.equals(selectedItem.sku.getProductId(), p.sku.getProductId())) offered = true;
            }
            if (!offered) selectedItem = null;
        }
        // A surviving selection is swapped for the new PlanItem with the same product, so
        // selectedItem points into the new list. That item's flag follows its subscribable value
        // and all other flags are cleared, which overrides the default set above.
        for (int i = 0; i < plans.size(); i++) {
            if (selectedItem != null) {
                PlanItem changeItem = plans.get(i);
                if (TextUtils.equals(selectedItem.sku.getProductId(), changeItem.sku.getProductId())) {
                    selectedItem = changeItem;
                    changeItem.selected = changeItem.subscribable;
                } else {
                    changeItem.selected = false;
                }
            }
        }
        // With no surviving selection, selectedItem falls back to the first active item flagged
        // above.
        if (selectedItem == null) {
            for (int i = 0; i < plans.size(); i++) {
                PlanItem item = plans.get(i);
                if (item.selected) {
                    selectedItem = item;
                    break;
                }
            }
        }

        // The item list is replaced wholesale and then fully redrawn.
        adapter.items = plans;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onVerifyResponse(
            VCProto.IABVerifyResponse response,
            boolean retry,
            SkuType skuType,
            Purchase billingResult) {
        // Results arriving after the host activity is gone are ignored.
        if (!LiveHelper.isActivityAlive(getActivity())) {
            return;
        }
        // Success needs status 1 on an INAPP purchase; any other combination, including a SUBS
        // result, takes the failure branch.
        if (response != null && response.status == 1 && skuType == SkuType.INAPP) {
            adapter.notifyDataSetChanged();
            LiveHelper.updateCoinDialog(loadingController, true);

            // When retry is set, the tip and the toast are skipped on the success path, and
            // everything is skipped on the failure path.
            if (!retry) {
                CreateAccountTipHelper.showFirstRushTip(getContext());
                UIHelper.showToast(getString(R.string.purchase_success));
            }

            DismissListenerHub.getInstance().setStatus(257);

            if (dismissOnSuccess) dismissAllowingStateLoss();
        } else {
            if (!retry) {
                LiveHelper.updateCoinDialog(loadingController, false);
                UIHelper.showToast(getString(R.string.purchase_failed));
            }
        }
    }

    @Override
    public final void onChange(VCProto.AccountInfo info) {
        // Account updates can arrive after onDestroyView; the label is then skipped, but the hub
        // status is still set.
        if (binding != null) {
            ((ChatDetailBinding) binding).startCall.setText(String.valueOf(AccountHelper.getInstance().getGemsBalance()));
        }
        DismissListenerHub.getInstance().setStatus(257);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature must run before content is set on the dialog, which DialogFragment
            // does after onCreateDialog returns.
            window.requestFeature(Window.FEATURE_NO_TITLE); // no title bar
            window.setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
        // Back presses and outside touches do not close the dialog; only the close button or a
        // success with dismissOnSuccess does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window is stretched to match parent in both directions.
        // Any exception in that step is swallowed and the dialog is returned unchanged.
        dialog.show();
        try {
            Window rw = dialog.getWindow();
            UIHelper.applyTopSystemBarInsetPadding(rw.getDecorView());
            WindowManager.LayoutParams lp = rw.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rw.setAttributes(lp);
        } catch (Exception ignored) {
        }
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in initViews: the payment manager, interceptor, account
        // listener and recharge receiver.
        if (purchaseManager != null) purchaseManager.release();
        AnalyticsEvents.logSimpleEvent("event_billing_page_close");

        VideoCallManager.getInstance().interceptors.remove(this);
        AccountManager.getInstance().removeAccountListener(this);
        BillingManager2.getInstance().unregisterRechargeReceiver(billingReceiver);

        loadingController = null;
        // Tells the hub which dialog closed, using the class name as the key.
        DismissListenerHub.getInstance().notifyDismiss("BuyCoinFragment");
    }

    @Override
    public final void onDestroyView() {
        // Remove screenshot detection from its registered activity
        unregisterCaptureCallback();
        // Clearing the detector means onStart will not register it again for this fragment
        // instance.
        screenCaptureCallback = null;

        // Release the video view; the base cleanup still runs if release throws
        ChatDetailBinding b = (ChatDetailBinding) binding;
        // binding is nulled before the release, so onResult, onChange, onPause and the screenshot
        // detector all see null from now on; the finally block still runs the base teardown if
        // release throws.
        binding = null;
        try {
            if (b != null) {
                b.moments.release();
            }
        } finally {
            super.onDestroyView();
        }
    }

    @Override
    public final void onItemClick(Object o) {
        // Grid items are PlanItems, registered in initViews.
        final PlanItem requested = (PlanItem) o;

        // Ignore the current selection and items that cannot be chosen
        if (selectedItem == requested || !requested.subscribable) return;

        // oldCurrentIndex stays 0 when no item was flagged, so row 0 is redrawn then. For example,
        // when the selection moves from row 2 to row 0, both rows are redrawn.
        List<?> items = adapter.items;
        int currentIndex = items.indexOf(requested);
        int oldCurrentIndex = 0;

        for (int i = 0; i < items.size(); i++) {
            PlanItem item = (PlanItem) items.get(i);
            if (item.selected) oldCurrentIndex = i;
            item.selected = false;
        }

        requested.selected = true;
        selectedItem = requested;
        adapter.notifyItemChanged(currentIndex);
        adapter.notifyItemChanged(oldCurrentIndex);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // If the base show throws IllegalStateException, the fragment is added through a
        // transaction committed with state loss allowed, but only if it is not already added;
        // status 258 is then not set.
        try {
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

    @Override
    public final void onStop() {
        super.onStop();
        // onStart clears FLAG_SECURE on the activity window; once the dialog stops, that window
        // goes back to DeviceUtils.setSecureFlag.
        if (UIHelper.isValidActivity(getActivity()) && getActivity().getWindow() != null) {
            DeviceUtils.setSecureFlag(getActivity().getWindow());
        }
        unregisterCaptureCallback();
    }

    /**
     * Called from onStop, from onDestroyView and before each registration in onStart; any
     * Throwable from the platform call is swallowed.
     */
    public final void unregisterCaptureCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity act = getActivity();
            if (act != null && screenCaptureCallback != null) {
                try {
                    act.unregisterScreenCaptureCallback(screenCaptureCallback);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Re-register screenshot detection when app returns to foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity act = getActivity();
            if (UIHelper.isValidActivity(act) && screenCaptureCallback != null) {
                unregisterCaptureCallback();
                try {
                    act.registerScreenCaptureCallback(act.getMainExecutor(), screenCaptureCallback);
                } catch (Throwable ignored) {
                }
            }
        }
        Window window;
        // FLAG_SECURE is cleared on both the activity window and the dialog window while the
        // dialog is started.
        if (UIHelper.isValidActivity(getActivity()) && (window = getActivity().getWindow()) != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        Dialog dialog = getDialog();
        Window w;
        if (dialog != null && (w = dialog.getWindow()) != null) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The binding check covers calls after onDestroyView, when the video view has already been
        // released.
        if (binding != null) ((ChatDetailBinding) binding).moments.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) ((ChatDetailBinding) binding).moments.resume();
    }
}

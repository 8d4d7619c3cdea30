/*
 * Shows a three-column grid of UPI payment apps built from the package names passed in, preselects
 * the first, and starts payment through the channel when one is tapped. newInstance stores the app
 * list, icon URL, order response and bonus in the arguments and sets the channel and SKU as
 * fields. shouldDismiss reads the arguments back and reports whether anything required is missing,
 * and setupExtraViews builds the grid from the appList it loaded. Below the grid, a spare-payment
 * entry from the channel's first backup channel appears only when the channel reports it
 * available. onItemClick moves the check mark, logs the choice and passes the package name to the
 * browser or intent channel.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import app.billing.channel.ChannelCheckResult;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.analytics2.AnalyticsEvents;
import app.chat.ui.DispatchingClickListener;
import app.databinding.ListBinding2;
import adapter.BaseListAdapter;
import app.billing.channel.BrowserChannel;
import app.billing.channel.ChannelHandler;
import app.billing.channel.IntentPaymentChannel;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.coin.BillingItemDelegate;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.core.view.ViewCompat;

public class UpiAppChooserFragment extends BaseInvokeFragment implements ItemClickCallback {

    public BaseListAdapter adapter;
    public ListBinding2 binding;
    public ArrayList appList;
    public ItemDisplay selectedApp;
    public VCProto.PaymentOrderResponse createOrderResponse;


    public UpiAppChooserFragment() {
    }

    /**
     * Only the Bundle entries are kept when the system recreates the fragment through the
     * no-argument constructor; paymentTask and skuItem are plain fields, so after recreation they
     * are null and shouldDismiss returns true.
     */
    public static UpiAppChooserFragment newInstance(ArrayList appList,
                                                    ChannelHandler paymentTask,
                                                    SkuItem skuItem,
                                                    String iconUrl,
                                                    VCProto.PaymentOrderResponse createOrderResponse) {
        Bundle args = new Bundle();
        args.putStringArrayList("appList", appList);
        args.putString("extra_icon_url", iconUrl);
        args.putParcelable("extra_create_order_resp", createOrderResponse);
        // The bonus is stored under RewardCoins only when the channel has a PaymentOption;
        // otherwise the key is absent.
        PaymentOption paymentOption = paymentTask.handler;
        if (paymentOption != null) {
            args.putInt("RewardCoins", paymentOption.bonus);
        }
        UpiAppChooserFragment fragment = new UpiAppChooserFragment();
        fragment.setArguments(args);
        fragment.paymentTask = paymentTask;
        fragment.skuItem = skuItem;
        return fragment;
    }


    /**
     * Loads appList and createOrderResponse from the arguments and returns true when the
     * arguments, SKU, channel or a non-empty app list is missing. setupExtraViews iterates the
     * appList loaded here, so this check has to run before it.
     */
    @Override
    public final boolean shouldDismiss() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            appList = bundle.getStringArrayList("appList");
            createOrderResponse = bundle.getParcelable("extra_create_order_resp");
        }
        if ((bundle == null || skuItem == null || paymentTask == null
                || appList == null || appList.isEmpty())) {
            return true;
        }
        return false;
    }


    @Override
    public final void setupExtraViews() {
        // Inflates the chooser layout into the base fragment's supportContainer and attaches it at
        // once.
        binding = (ListBinding2) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.upi_pay_fragment, super.binding.supportContainer, true);
        // On API 35 and above, emptyView is handed to an insets listener and an inset pass is
        // requested immediately; on older versions emptyView is simply hidden.
        if (Build.VERSION.SDK_INT >= 35) {
            InsetsHeightListener insetsListener = new InsetsHeightListener(1, binding.emptyView);
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), insetsListener);
            ViewCompat.requestApplyInsets(binding.getRoot());
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseListAdapter();
        // Rows are ItemDisplay objects, and the delegate receives this fragment, which implements
        // ItemClickCallback.
        BillingItemDelegate itemDelegate = new BillingItemDelegate(1);
        itemDelegate.source = this;
        adapter.register(ItemDisplay.class, itemDelegate);
        binding.recyclerView.setAdapter(adapter);

        if (getArguments() != null) {
            getArguments().getString("extra_icon_url");
        }
        new androidx.lifecycle.ViewModelProvider(this).get(AppChooserViewModel.class);

        List<ItemDisplay> items = new ArrayList<>();
        final Context context = getContext();
        // Falls back to the application's PackageManager when getContext returns null because the
        // fragment is not attached.
        final PackageManager packageManager = (context == null ? App.instance : context).getPackageManager();
        // Each entry is a package name that becomes the label, and only the first starts checked:
        // for [p1, p2], p1 is checked, p2 is not, and selectedApp ends up as p1's item.
        for (int i = 0; i < appList.size(); i++) {
            String option = (String) appList.get(i);
            boolean checked = i == 0;
            ItemDisplay item = new ItemDisplay();
            item.label = option;
            item.checked = checked;
            // Icon and subtitle come from the installed app; if the package is not installed or
            // the lookup fails, the error is printed and the item is still added with only its
            // label.
            try {
                PackageInfo pi = packageManager.getPackageInfo(option, 0);
                if (pi != null && pi.applicationInfo != null) {
                    item.icon = pi.applicationInfo.loadIcon(packageManager);
                    item.subtitle = pi.applicationInfo.loadLabel(packageManager).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            items.add(item);
        }
        // selectedApp and the adapter's items are set only for a non-empty list, which
        // shouldDismiss already requires.
        if (!items.isEmpty()) {
            selectedApp = items.get(0);
            adapter.items = items;
        }


        // checkResult.available decides whether the spare payment entry is shown, and checkResult.reason is
        // only logged. Without a task it is false with "unKnown".
        String sku = skuItem != null ? skuItem.getProductId() : "";
        ChannelCheckResult checkResult = paymentTask != null
                ? paymentTask.unknownBillingResult(sku)
                : new ChannelCheckResult(false, "unKnown");

        // Details of the first backup channel, used for the spare payment entry.
        String channelKey = null;
        String desc = null;
        String icon2 = null;
        if (checkResult.available) {
            // An empty backUpChannels array throws here; the exception is swallowed and
            // channelKey, desc and icon2 stay null.
            try {
                VCProto.PaymentChannel channel = paymentTask.channel;
                if (channel != null) {
                    VCProto.PaymentChannel backUpChannel = channel.backUpChannels[0];
                    icon2 = backUpChannel.icon2;
                    desc = backUpChannel.description;
                    // Name and type are joined with an underscore, so a backup channel named X of
                    // type Y gives X_Y.
                    channelKey = backUpChannel.channelName + "_" + backUpChannel.channelType;
                }
            } catch (Exception ignore) {
            }
        }
        // The channel's extras are copied so that adding sku leaves the channel's own Bundle
        // unchanged.
        Bundle bundle = paymentTask == null ? null : paymentTask.extras;
        Bundle extras = new Bundle(bundle);
        extras.putString("sku", skuItem.getProductId());
        AnalyticsEvents.logSparePaymentShowResult(checkResult.available, checkResult.reason, extras, channelKey, false);

        // When unavailable, both spare-entry containers are hidden; otherwise the description is
        // shown, a bundled placeholder image is set and then replaced by icon2 loaded through
        // Glide, and taps on the icon go to a DispatchingClickListener.
        if (!checkResult.available) {
            binding.loadingView.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.GONE);
        } else {
            binding.emptyText.setText(desc);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyIcon.setImageResource(2131232123);
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(binding.emptyIcon).load(icon2);
            request.into(new DrawableTarget(this, 1));
            binding.emptyIcon.setOnClickListener(new DispatchingClickListener(this, 14));
        }
        AnalyticsEvents.logSimpleEvent("event_upi_payment_page_show");
    }

    @Override
    public final void onItemClick(Object clicked) {
        // Selection is matched by label, so the check mark goes to every item whose package name
        // equals the tapped one and is cleared from all others; the whole adapter is then redrawn.
        ItemDisplay item = this.selectedApp = (ItemDisplay) clicked;
        for (int i = 0; i < adapter.items.size(); i++) {
            ItemDisplay itemDisplay = (ItemDisplay) adapter.items.get(i);
            itemDisplay.checked = TextUtils.equals(item.label, itemDisplay.label);
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        Objects.requireNonNull(adapter);
        adapter.notifyDataSetChanged();

        // If the activity is gone, the selection stays updated but nothing is logged or launched.
        if (!LiveHelper.isActivityAlive(getActivity())) return;

        Bundle extras = paymentTask.extras;
        // The channel extras are copied before package_name is added, keeping the channel's Bundle
        // unchanged.
        Bundle bundle = new Bundle(extras);
        bundle.putString("package_name", selectedApp.label);
        String sku = skuItem.getProductId();
        androidx.collection.ArrayMap params = AnalyticsEvents.newParams();
        params.putAll((java.util.Map) AnalyticsEvents.bundleParams(bundle));
        params.put("sku", sku);
        AnalyticsEvents.sendEvent("event_payment_choose_app_click", params);

        // The browser channel also receives the order response from the arguments; the intent
        // channel does not, and any other channel type gets only the analytics event.
        if (paymentTask instanceof BrowserChannel) {
            ((BrowserChannel) paymentTask).launchBrowserPayment(selectedApp.label,
                    skuItem, createOrderResponse, false);
        } else if (paymentTask instanceof IntentPaymentChannel) {
            ((IntentPaymentChannel) paymentTask).startIntentPage(selectedApp.label, skuItem, false);
        }
    }
}

/*
 * Payment method picker filled into the container that BaseInvokeFragment provides. It hides the
 * host's loading view, removes intent-detected channels with no available app, and fills the list
 * from SelectPaymentViewModel's options. Selection is held both in selectedOption and in the
 * selected flags of the shared PaymentOption objects, which onItemClick keeps in step. It also
 * logs one page-show event with sku, source, root and channel names.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.os.Build;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.DeviceUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.core.view.ViewCompat;

import app.analytics2.AnalyticsEvents;
import app.databinding.ActionListBinding;
import app.chat.ui.DispatchingClickListener;
import app.billing.channel.ChannelHandler;
import payment.PaymentChannelHelper;
import androidx.collection.ArrayMap;

public class SelectPaymentFragment extends BaseInvokeFragment implements ItemClickCallback {
    public SelectPaymentViewModel viewModel;
    public PaymentOption selectedOption;
    public ArrayList<ChannelHandler> channels;
    public ActionListBinding listBinding;

    @Override
    public final boolean shouldDismiss() {
        // Either field being null is enough to dismiss; an empty but non-null channel list does
        // not count.
        return null == channels || null == skuItem;
    }

    @Override
    public final void setupExtraViews() {

        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity<?>) getActivity()).hideLoading();
        }

        this.listBinding = (ActionListBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.select_p_fragment, binding.supportContainer, true);
        viewModel = (SelectPaymentViewModel) new androidx.lifecycle.ViewModelProvider(this).get(SelectPaymentViewModel.class);
        // Drop channels for which no installed app can handle the payment intent
        Iterator filter = channels.iterator();
        while (filter.hasNext()) {
            ChannelHandler h = (ChannelHandler) filter.next();
            if (null != h) {
                VCProto.PaymentChannel channel = h.channel;
                // Only channels flagged isDetectIntentConfigURI are checked. Other channels, and
                // entries whose handler or channel is null, stay in the list.
                if (null != channel && channel.isDetectIntentConfigURI) {
                    ArrayList apps = PaymentChannelHelper.getAvailableApps(requireContext(), channel, "checkout");
                    if (apps == null || apps.isEmpty()) {
                        filter.remove();
                    }
                }
            }
        }
        // setupAdapter touches views, so it runs at once on the main thread and is otherwise
        // scheduled through a one-item Observable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setupAdapter();
        } else {
            app.rx.RxUtils.subscribeOnMain(Observable.just(""),
                ignored -> setupAdapter(),
                Throwable::printStackTrace);
        }

        updateSubtitle();
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // From API 35 the divider's height follows the bottom window inset through
        // InsetsHeightListener mode 0; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(listBinding.getRoot(), new InsetsHeightListener(0, listBinding.divider));
            ViewCompat.requestApplyInsets(listBinding.getRoot());
        } else {
            listBinding.divider.setVisibility(View.GONE);
        }

        listBinding.actionButton.setOnClickListener(new DispatchingClickListener(this, 13));

        // With no channels, source and root are logged as empty strings; a null skuItem gives an
        // empty sku.
        String source = channels != null && !channels.isEmpty() ? channels.get(0).getSourceType() : "";
        String root = channels != null && !channels.isEmpty() ? channels.get(0).extras.getString("root") : "";
        String sourceName = (skuItem == null ? "" : skuItem.getProductId());
        String channelNames;
        // Channel names are logged as a JSON array of type_name strings. A channel of type T named
        // N gives "T_N", and a null channel gives "T_". Any error logs an empty string instead.
        try {
            JsonArray jsonArray = new JsonArray();
            for (ChannelHandler channelHandler : channels) {
                jsonArray.add(channelHandler.getChannelType() + "_" + (channelHandler.channel != null ? channelHandler.channel.channelName : ""));
            }
            channelNames = jsonArray.toString();
        } catch (Throwable e) {
            channelNames = "";
        }
        ArrayMap br = AnalyticsEvents.params("sku", sourceName, "source", source);
        br.put("root", root);
        br.put("payment_channel", channelNames);
        AnalyticsEvents.sendEvent("event_main_payment_page_show", br);
    }

    /**
     * Prefetches checkout channels and hands the filtered list to the view model before its
     * options are first built, so the list shows only the remaining channels. selectedOption is
     * taken from the view model only while it is still null, so a user's choice survives a
     * repeated call. For example, three channels with handlers give three options with the first
     * selected, and its bonus goes to updateRewardCoins.
     */
    public final void setupAdapter() {
        PaymentChannelHelper.prefetchChannels(App.instance, "checkout");
        if (null != viewModel) {
            viewModel.channels = channels;
        }
        if (null != listBinding) {
            AgeChooseAdapter adapter = new AgeChooseAdapter(this);
            listBinding.recyclerView.setAdapter(adapter);
        }
        if (null == selectedOption && null != viewModel && null != viewModel.getOptions()) {
            selectedOption = viewModel.selectedOption;
            updateRewardCoins(selectedOption.bonus);
        }
    }

    @Override
    public final void onItemClick(Object item) {
        PaymentOption option = (PaymentOption) item;
        selectedOption = option;
        updateRewardCoins(option.bonus);
        List<PaymentOption> options = viewModel.getOptions();
        for (PaymentOption paymentOption : options) {
            paymentOption.selected = (paymentOption.optionId == option.optionId);
        }
        Objects.requireNonNull(listBinding.recyclerView.getAdapter()).notifyDataSetChanged();
        String shortMd5Hash = DeviceUtils.signatureHash;
    }
}

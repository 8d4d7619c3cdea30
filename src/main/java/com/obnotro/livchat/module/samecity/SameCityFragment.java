/*
 * Same-city tab listing nearby anchors for a chosen region. On first load it shows
 * RegionDialogFragment and sets up the list. When the dialog closes, the picked regionId is stored
 * and refreshList triggers the list's refresh, which leads to loadAnchors. Each page request sends
 * regionCode, pageKey and nextPageIndex, and AnchorListConsumer writes the next paging values
 * back. The region list is cached in SameCityViewModel, and a local broadcast can ask for a
 * refresh.
 */
package com.obnotro.livchat.module.samecity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;


import app.analytics2.AnalyticsEvents;
import app.analytics2.TaggedCallback;
import app.databinding.ProfileHeaderBinding;
import app.fragment.BaseBindingFragment;
import app.wrap.TaggedDelegate;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeDataConsumer;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.list.RecyclerConfig;
import com.obnotro.livchat.ui.widgets.list.RecyclerLayout;
import com.obnotro.livchat.utility.UIHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;


public class SameCityFragment extends BaseBindingFragment<ProfileHeaderBinding> {

    public RecyclerLayout recyclerLayout;
    /**
     * Non-null while the picker is open; refreshList does nothing until the dismiss listener
     * clears it.
     */
    public RegionDialogFragment regionDialog;
    /**
     * True only until the first showRegionDialog, so only the first picker shows its header.
     */
    public boolean needsRegionPrompt = true;
    public SameCityViewModel viewModel;
    /**
     * Stays null until a region is picked.
     */
    public String regionCode;
    /**
     * The in-flight page request, disposed before each new one.
     */
    public Disposable pendingRequest;
    /**
     * Paging cursor written by AnchorListConsumer; volatile because it is written in callbacks and
     * read when the next request is built.
     */
    public volatile String pageKey = null;
    /**
     * The next page to request; -1 means no more pages.
     */
    public volatile int nextPageIndex = 0;
    public boolean loaded;

    @Override
    public final void initViews() {
        UIHelper.applyTopSystemBarInsetHeight(this.binding.spacer);
        // The region bar opens the region picker.
        UIHelper.setOnClickListener(binding.rightLayout, v -> showRegionDialog());
        viewModel = (SameCityViewModel) new androidx.lifecycle.ViewModelProvider(this).get(SameCityViewModel.class);
        // Region updates posted by RegionListConsumer are delivered to a HomeDataConsumer for this
        // fragment.
        viewModel.regions.observe(this, new HomeDataConsumer(this, 2));

        recyclerLayout = new RecyclerLayout(getContext());
        binding.frameLayout.addView(recyclerLayout);
        // Tapping countryText refreshes the list.
        binding.countryText.setOnClickListener(new RefreshClickListener(this));

        // Registered here and unregistered in onDestroyView.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.instance).registerReceiver(refreshReceiver, new IntentFilter("com.obnotro.livchat.ACTION_REFRESH_DISCOVERY"));

        super.initViews();
    }

    @Override
    public final void lazyLoad() {
        // The list is set up right after the dialog is shown, but the first refresh waits for the
        // dialog's dismiss listener.
        this.showRegionDialog();
        setupRecyclerLayout();
        loaded = true;
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).checkPermissionsRequest();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_same_city;
    }

    public final void setupRecyclerLayout() {
        RecyclerConfig config = new RecyclerConfig();
        // The anchor row type gets this fragment as payload.
        config.markers.add(new ItemTag(this, 0));
        recyclerLayout.init(config, new TaggedCallback(this, 20), new TaggedDelegate(this, 12));
    }

    public final void refreshList() {
        AnalyticsEvents.sendEvent("event_local_page_show", AnalyticsEvents.params("type", regionCode));
        // Only refresh once the region dialog has been dealt with.
        if (recyclerLayout != null && regionDialog == null) {
            recyclerLayout.autoRefresh();
        }
    }

    public final void loadAnchors(boolean reload) {
        // Disposing first keeps a slow earlier page from landing after a newer one.
        UIHelper.dispose(pendingRequest);
        // Requests 20 anchors per page with the current cursor.
        Observable<VCProto.SameCityAnchorListResponse> obs = ApiProvider.requestSameCityAnchorList(regionCode, pageKey, nextPageIndex, 20);
        RequestHandler dataMapper = new RequestHandler(27);
        // The response is mapped by RequestHandler on the io thread and handled on the main
        // thread. The request is cut off when the lifecycle ends.
        pendingRequest = obs.map(response -> dataMapper.apply(response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new AnchorListConsumer(this, reload, 0), new AnchorListConsumer(this, reload, 1));
    }

    /**
     * hasMore is true unless nextPageIndex is -1. A reload clears the list and shows the empty
     * view; otherwise an empty page is appended so that paging can finish.
     */
    public final void applyEmptyResult(boolean reload) {
        boolean hasMore = true;
        if (reload) {
            binding.leftLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setData(new ArrayList<>(), nextPageIndex == -1 ? false : hasMore);
            return;
        }
        recyclerLayout.addData(new ArrayList<>(), nextPageIndex == -1 ? false : hasMore);
    }

    public final void showRegionDialog() {
        // A new dialog is built on every call.
        regionDialog = new RegionDialogFragment();
        regionDialog.showHeader = this.needsRegionPrompt;
        RegionDialogFragment dialog = regionDialog;
        // Closing the dialog takes the picked region, if any, and loads its anchors.
        regionDialog.dismissListener = () -> {
            RegionSelection picked = dialog.selection;
            if (picked != null && picked.selectedRegion != null) {
                regionCode = picked.selectedRegion.regionId;
            }
            regionDialog = null;
            refreshList();
        };
        regionDialog.show(getChildFragmentManager(), RegionDialogFragment.class.getSimpleName());

        AnalyticsEvents.sendEvent("event_local_screen_dialog_show", AnalyticsEvents.newParams());

        // Regions already cached in the view model are shown at once; otherwise they are
        // requested, and the result is posted to the view model.
        RegionSelection regions = (RegionSelection) viewModel.regions.getValue();
        if (regions == null || regions.regions == null) {
            SameCityViewModel regionViewModel = viewModel;

            ApiProvider.requestSameCityRegionList()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RegionListConsumer(regionViewModel, 0), new RegionListConsumer(regionViewModel, 1));
        } else {
            // The cached RegionSelection object is shared, so a pick made in this dialog changes
            // the cached selection too.
            regionDialog.selection = regions;
            regionDialog.renderRegions();
        }
        this.needsRegionPrompt = false;
    }

    @Override
    public final void onDestroyView() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the discovery refresh action triggers a refresh.
            if (intent != null && TextUtils.equals(intent.getAction(), "com.obnotro.livchat.ACTION_REFRESH_DISCOVERY")) {
                refreshList();
            }
        }
    };
}

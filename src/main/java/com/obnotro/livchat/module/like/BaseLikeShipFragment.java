/*
 * Base fragment for a two-column grid of anchor profiles loaded in pages of 20 from the
 * related-anchors API, with the list kind chosen by the subclass through getAnchorType and
 * isVipHintShown. tryLazyLoad must run first: it sets up the recycler, joins LikeManager's like
 * callbacks, registers a local refresh receiver and adds a visibility listener, and onDestroy
 * removes each of them again. loadAnchors sends lastJid as the paging cursor, and
 * RelatedAnchorsCallback writes lastJid and hasMore back before it calls showAnchors or
 * showStatus. A refresh that arrives while the fragment is hidden only sets pendingRefresh, and
 * PendingRefreshListener runs it on the next visibility change.
 */
package com.obnotro.livchat.module.like;

import app.account.AccountHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.account.AccountManager;
import app.anchor.AnchorProfile;
import app.content.TaggedDelegate;
import app.databinding.EmptyListBinding2;
import app.fragment.BaseBindingFragment;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.live.CloudAnchorManager;
import com.obnotro.livchat.ui.widgets.BackPressHandler;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseLikeShipFragment extends BaseBindingFragment<EmptyListBinding2> implements BackPressHandler, LikeItemCallback {
    /**
     * Cleared at the end of the first showStatus call; while it is true, the third flag that
     * showStatus passes to the empty view is false.
     */
    public boolean firstLoad = true;

    /**
     * Paging cursor holding the jid of the last anchor in the latest non-empty response; it starts
     * empty for the first page.
     */
    public String lastJid = "";
    /**
     * Set from restAnchorNumber > 0 by RelatedAnchorsCallback and used to enable or disable
     * load-more.
     */
    public boolean hasMore = false;
    /**
     * Set when a refresh or list change happens while the fragment is not visible, and cleared by
     * PendingRefreshListener when it runs that refresh.
     */
    public boolean pendingRefresh = false;
    /**
     * Refreshes the list at once if the fragment is visible; otherwise it marks the refresh as
     * pending so it is not lost.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (TextUtils.equals(intent.getAction(), "com.obnotro.livchat.ACTION_REFRESH_DISCOVERY")) {

                if (visibleState) {
                    if (binding != null) {
                        binding.recyclerView.onRefresh();
                    }
                } else {
                    pendingRefresh = true;
                }
            }
        }
    };
    /**
     * Kept in a field so onDestroy can remove the same instance that tryLazyLoad added to
     * childFragments.
     */
    public final PendingRefreshListener pendingRefreshListener = new PendingRefreshListener(this);

    /**
     * List kind sent to the API: ILikeShipFragment returns 1 and LikeMeShipFragment returns 3.
     */
    public abstract int getAnchorType();

    /**
     * True only for the I-like list; it goes to the API request, the empty panel and each row
     * through ItemFactory.
     */
    public abstract boolean isVipHintShown();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    public void tryLazyLoad() {
        binding.recyclerView.setSpanCount(2);
        binding.recyclerView.setEmptyImage(0);
        // ItemFactory type 0 renders the AnchorProfile rows and FooterFactory type 0 supplies the
        // loading footer.
        binding.recyclerView.initWithFooter(new app.wrap.TaggedDelegate(this, 9),
                new TaggedDelegate(this, 10),
                new FooterFactory(0),
                new ItemFactory(this, 0));
        ((SimpleItemAnimator) binding.recyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // The retry action on the generic empty view runs a pull-to-refresh.
        binding.emptyView.setListener(new RefreshClickListener(this));
        ((ArrayList) LikeManager.getInstance().likeCallbacks).add(this);

        LocalBroadcastManager.getInstance(App.instance)
                .registerReceiver(refreshReceiver, new IntentFilter("com.obnotro.livchat.ACTION_REFRESH_DISCOVERY"));

        // childFragments is guarded by lock, so the add runs inside the same monitor.
        synchronized (lock) {
            childFragments.add(pendingRefreshListener);
        }
    }

    /**
     * Removes every item whose jid equals the given anchor's jid, so duplicates go too. The
     * removal edits the adapter's own list, and that same list (which can be null) is returned.
     * Each item is cast to AnchorProfile, so the list may hold only profiles.
     */
    public final List removeAnchor(AnchorProfile anchor) {
        List itemList = binding.recyclerView.getAdapter().data;
        if (!(itemList == null || itemList.isEmpty())) {
            Iterator itemIterator = itemList.iterator();
            while (itemIterator.hasNext()) {
                AnchorProfile anchorProfile = (AnchorProfile) itemIterator.next();
                if (TextUtils.equals(anchorProfile.jid, anchor.jid)) {
                    itemIterator.remove();
                }
            }
        }
        return itemList;
    }

    /**
     * With no network it makes no request: it turns load-more off and shows status 0. Otherwise it
     * asks for 20 anchors after lastJid, and thisTurnLoadMore tells the callback whether this page
     * is a load-more.
     */
    public final void loadAnchors(boolean thisTurnLoadMore) {
        if (!DeviceUtils.isNetworkAvailable(App.instance)) {
            binding.recyclerView.setLoadMoreEnabled(false);
            showStatus(0);
            return;
        }
        ApiHelper.requestRelatedAnchorsList(bindToLifecycle(), getAnchorType(), lastJid, 20, isVipHintShown(), new RelatedAnchorsCallback(this, thisTurnLoadMore));
    }

    public final void showAnchors(List anchors) {
        // The recycler's own empty-view handling is bypassed because the empty state is drawn here
        // by showStatus(1).
        binding.recyclerView.setDataNoDealWithEmptyView(anchors);
        if (anchors == null || anchors.isEmpty()) {
            showStatus(1);
        } else {
            binding.likeShipEmptyView.hide();
        }
    }

    /**
     * Status 1 means an empty list and shows the like-specific empty panel. Any other status, such
     * as 0 when offline or 2 on request failure, goes to the generic empty view. Both paths stop
     * the refresh and load-more spinners.
     */
    public final void showStatus(int status) {
        binding.recyclerView.stopRefreshing();
        binding.recyclerView.stopLoadingMore();
        if (status == 1) {
            binding.emptyView.setVisibility(View.GONE);

            binding.likeShipEmptyView.setILike(isVipHintShown());
            // The VIP state counts only when a user profile is loaded and AccountHelper reports
            // VIP.
            binding.likeShipEmptyView.setVIP(AccountManager.getInstance().userProfile != null &&
                    AccountHelper.isVip());
            binding.likeShipEmptyView.showEmptyData();
        } else {
            boolean showList = false;
            // showList is true when the adapter already holds items, so the status view knows
            // whether list content exists behind it.
            if (status != 1 && binding != null && binding.recyclerView.getAdapter() != null) {
                List finalList = binding.recyclerView.getAdapter().data;
                showList = !(finalList == null || finalList.isEmpty());

            }

            binding.emptyView.showStatus(status,
                    showList,
                    !(this.firstLoad || !isResumed() || !getUserVisibleHint()),
                    false);

            binding.likeShipEmptyView.hide();
        }
        this.firstLoad = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These calls undo the registrations made in tryLazyLoad, so the destroyed fragment no
        // longer receives callbacks or broadcasts.
        LikeManager.getInstance().removeLikeCallback(this);

        LocalBroadcastManager.getInstance(App.instance).unregisterReceiver(refreshReceiver);

        removeChildListener(pendingRefreshListener);

        CloudAnchorManager manager = CloudAnchorManager.getInstance();
        FragmentManager fm = this.getFragmentManager();
        LinkedList fragmentManagers = manager.activityStack;
        // The fragment manager is removed from CloudAnchorManager's activityStack only when the
        // fragment still has one.
        if (fm != null) {
            fragmentManagers.remove(fm);
        }
        fragmentManagers.size();
    }

    @Override
    public final boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }
}

/*
 * Handles the response to one related-anchors page request. A failure shows status 2, and a null
 * response or status -1 means no data, so hasMore is cleared and status 1 is shown. Otherwise it
 * moves the paging cursor, turns the page into AnchorProfile items, stops the refresh spinner and
 * enables load-more from hasMore. A refresh over a list that already has items goes through
 * AnchorListTask on an Rx stream bound to the fragment lifecycle; first loads and load-more pages
 * go straight to showAnchors.
 */
package com.obnotro.livchat.module.like;

import android.view.View;

import app.content.TaskDispatcher;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.List;

import app.anchor.AnchorProfile;
import handlers.ErrorHandler;
import app.task.AnchorListTask;

public final class RelatedAnchorsCallback implements ApiCallback {
    public final BaseLikeShipFragment fragment;
    public final boolean loadMore;

    public RelatedAnchorsCallback(BaseLikeShipFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void onFail(String str) {
        this.fragment.showStatus(2);
    }

    @Override
    public final void onSuccess(Object obj) {
        RelatedAnchorsData data = (RelatedAnchorsData) obj;
        VCProto.RelatedAnchorsResponse response = data.response;
        boolean hasCache = true;

        if (response == null || response.status == -1) {
            this.fragment.hasMore = false;
            this.fragment.showStatus(1);
            return;
        }
        if (response.anchorInfo != null && response.anchorInfo.length > 0) {
            // For example, a page of 20 anchors with restAnchorNumber 5 sets the cursor to the
            // 20th jid and hasMore to true. An empty page leaves both the cursor and hasMore
            // unchanged.
            this.fragment.lastJid = response.anchorInfo[response.anchorInfo.length - 1].jid;
            this.fragment.hasMore = response.restAnchorNumber > 0;
        }
        // If the view is already gone, the cursor is still updated but nothing is drawn.
        if (this.fragment.binding == null) {
            return;
        }
        this.fragment.binding.emptyView.setVisibility(View.GONE);
        BaseLikeShipFragment relatedAnchorsShipFragment = this.fragment;
        List<VCProto.AnchorInfo> anchors = data.anchors;
        List currentItems = null;
        if (this.fragment.binding != null && this.fragment.binding.recyclerView.getAdapter() != null) {
            currentItems = this.fragment.binding.recyclerView.getAdapter().data;
        }
        if (currentItems == null || currentItems.isEmpty()) {
            hasCache = false;
        }
        ArrayList<AnchorProfile> list = new ArrayList<>();
        // Items are built from data.anchors, not from response.anchorInfo, so data.anchors must
        // not be null.
        for (VCProto.AnchorInfo anchorInfo : anchors) {
            list.add(AnchorProfile.fromAnchorInfo(anchorInfo));
        }
        this.fragment.binding.recyclerView.stopRefreshing();
        this.fragment.binding.recyclerView.setLoadMoreEnabled(this.fragment.hasMore);
        // The cached-list path is taken only when the adapter already holds items and this call is
        // a refresh rather than a load-more.
        if (hasCache && !this.loadMore) {
            app.rx.RxUtils.subscribeWithLifecycle(new SourceEmitter(new AnchorListTask(relatedAnchorsShipFragment, list, 8, false), 4), relatedAnchorsShipFragment.bindToLifecycle(), new TaskDispatcher(relatedAnchorsShipFragment, 10), new ErrorHandler(25));
            return;
        }
        relatedAnchorsShipFragment.showAnchors(list);
    }
}

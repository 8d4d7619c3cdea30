/*
 * Serves as both the success and the error callback of SameCityFragment.loadAnchors; kind 0
 * handles an AnchorListResult and any other kind handles a Throwable. On success it writes the
 * paging state into the fragment before it touches the list, so the hasMore flags below read the
 * new nextPageIndex.
 */
package com.obnotro.livchat.module.samecity;

import android.view.View;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class AnchorListConsumer implements Consumer<Object> {

    public final int kind;
    public final SameCityFragment fragment;
    public final boolean reload;

    public AnchorListConsumer(SameCityFragment fragment, boolean reload, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.reload = reload;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                SameCityFragment fragment = this.fragment;
                boolean reload = this.reload;
                AnchorListResult result = (AnchorListResult) value;
                // A missing response means there are no further pages.
                if (result.response == null) {
                    // -1 is the no-more-pages marker that every hasMore check compares against.
                    fragment.nextPageIndex = -1;
                } else {
                    fragment.pageKey = result.response.pageKey;
                    fragment.nextPageIndex = result.response.nextPageIndex;
                }
                if (result.anchors == null || result.anchors.isEmpty()) {
                    // An empty page still goes through applyEmptyResult, so a reload shows the
                    // empty view and a page append ends paging correctly.
                    fragment.applyEmptyResult(reload);
                    return;
                }
                ArrayList anchors = result.anchors;
                // A reload replaces the list, hides the empty view and scrolls back to the top; a
                // page load appends. hasMore is true unless nextPageIndex is -1, so a next index
                // of 3 keeps paging on.
                if (reload) {
                    fragment.binding.leftLayout.setVisibility(View.GONE);
                    fragment.recyclerLayout.setData(anchors, fragment.nextPageIndex != -1);
                    fragment.recyclerLayout.scrollToTop();
                } else {
                    fragment.recyclerLayout.addData(anchors, fragment.nextPageIndex != -1);
                }
                break;
            default:
                // On error the failure is printed and handled like an empty page with the same
                // reload flag.
                Throwable error = (Throwable) value;
                fragment = this.fragment;
                error.printStackTrace();
                fragment.applyEmptyResult(this.reload);
                break;
        }
    }
}

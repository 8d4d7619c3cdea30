package com.obnotro.livchat.ui.widgets.list;

/**
 * Asked by a RecyclerLayout for the next page when the list scrolls to its end.
 */
public interface LoadingListener {
    void onLoading();
}

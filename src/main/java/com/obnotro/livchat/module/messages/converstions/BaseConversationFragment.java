package com.obnotro.livchat.module.messages.converstions;

import android.view.View;

import java.util.List;

import adapter.BaseListAdapter;
import app.databinding.AbstractEmptyListBinding;
import app.fragment.BaseFragment2;

import com.obnotro.livchat.R;

/**
 * A list of conversations over an empty view, shown when the list has none.
 */
public abstract class BaseConversationFragment extends BaseFragment2<AbstractEmptyListBinding> {

    public BaseListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    public BaseListAdapter getConversationAdapter() {
        return adapter;
    }

    public void refreshEmptyView() {
        if (binding == null || adapter == null) {
            return;
        }
        if (adapter.items.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.showEmptyData();
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    /** Called with the rows each time they change. */
    public void onConversationsUpdated(List<Object> items) {
    }
}

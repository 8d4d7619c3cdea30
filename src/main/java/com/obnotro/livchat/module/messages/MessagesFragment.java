/*
 * Messages tab fragment that, on lazy load, fits its header to the status bar inset, wires the
 * icon click and places a new conversation list in its container. Unread counts from that list go
 * to homeViewPager, which must be assigned before tryLazyLoad runs.
 */
package com.obnotro.livchat.module.messages;

import androidx.fragment.app.FragmentManager;

import app.analytics2.AnalyticsEvents;
import app.databinding.ListItemBinding;
import app.fragment.BaseFragment2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.FooterClickListener;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.messages.converstions.ConversationListFragment;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;
import com.obnotro.livchat.utility.UIHelper;

public class MessagesFragment extends BaseFragment2<ListItemBinding> {

    public HomeViewPager homeViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_messages;
    }

    @Override
    public void tryLazyLoad() {
        UIHelper.applyTopSystemBarInsets(binding.tvLabel);
        UIHelper.applyTopSystemBarInsetMargin(binding.ivIcon);
        if (binding != null) {
            binding.ivIcon.setOnClickListener(new FooterClickListener(2));
        }
        // A new list fragment is created on each call, and replace() swaps out any previous one in
        // the container.
        ConversationListFragment mConversationsFragment = new MessagesConversationListFragment();
        mConversationsFragment.unreadListener = homeViewPager;

        FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, mConversationsFragment, null);
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // but the change may then not be restored.
        transaction.commitAllowingStateLoss();
        AnalyticsEvents.logSimpleEvent("event_message_show");
    }

    @Override
    public void onDestroy() {
        // Empties clItem before the base fragment's own teardown.
        if (binding != null) {
            binding.clItem.removeAllViews();
        }
        super.onDestroy();
    }
}

/*
 * Three-page pager holding the conversation list, the I-liked page and the liked-me page. init
 * fills two parallel lists, titles and fragments, and their indices must match because the adapter
 * reads both by position. init must run before getConversationsFragment or
 * withIMessageCountListener is used. The conversation fragment's unread listener and scroll
 * listener are set through this class, and destroy clears the unread listener.
 */
package com.obnotro.livchat.module.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.ILikeShipFragment;
import com.obnotro.livchat.module.like.LikeMeShipFragment;
import com.obnotro.livchat.module.messages.converstions.ConversationListFragment;
import com.obnotro.livchat.module.messages.converstions.MessagesConversationListFragment;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessagesViewPager extends RtlViewPager {

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private ConversationListFragment mConversationsFragment;
    private ILikeShipFragment anchorsILikedFragment;
    private LikeMeShipFragment anchorsLikeMeFragment;
    private PagerAdapter mPagerAdapter;


    public MessagesViewPager(Context context) {
        super(context);
    }

    public MessagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call appends three more entries and builds a new adapter, so a second call would give
     * six pages. The page fragments belong to parentFragment's child manager.
     */
    public void init(Fragment parentFragment) {
        mTitles.add(getContext().getResources().getString(R.string.messages));
        mConversationsFragment = new MessagesConversationListFragment();
        mFragments.add(mConversationsFragment);

        mTitles.add(getContext().getResources().getString(R.string.likeship_Iliked_title));
        anchorsILikedFragment = new ILikeShipFragment();
        mFragments.add(anchorsILikedFragment);

        mTitles.add(getContext().getResources().getString(R.string.likeship_likedme_title));
        anchorsLikeMeFragment = new LikeMeShipFragment();
        mFragments.add(anchorsLikeMeFragment);

        mPagerAdapter = new PagerAdapter(parentFragment.getChildFragmentManager());

        // A limit of 2 keeps up to two pages on each side of the current one, so all three pages
        // stay alive while swiping.
        int offscreenPageLimit = 2;
        setOffscreenPageLimit(offscreenPageLimit);
        setAdapter(mPagerAdapter);
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public ConversationListFragment getConversationsFragment() {
        return mConversationsFragment;
    }

    public void destroy() {
        if (mConversationsFragment != null) {
            mConversationsFragment.unreadListener = null;
        }
    }

    public void withIMessageCountListener(UnreadCountListener unreadListener) {
        // Throws NullPointerException if init has not run, since the fragment is created there.
        mConversationsFragment.unreadListener = unreadListener;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener snapHelper) {
        if (mConversationsFragment != null) {
            // The listener is stored in the fragment's snapHelper field; before init the call is
            // silently skipped.
            mConversationsFragment.snapHelper = snapHelper;
        }
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (mFragments == null) {
                return 0;
            }
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in init, so each time the adapter asks for a page again
            // it gets the same object.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of
            // keeping the existing ones.
            return POSITION_NONE;
        }
    }
}

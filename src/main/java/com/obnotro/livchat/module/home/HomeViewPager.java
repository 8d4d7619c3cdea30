package com.obnotro.livchat.module.home;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.account.AccountManager;
import app.chat.ConnectionFinder;
import com.obnotro.livchat.module.messages.MessagesFragment;
import com.obnotro.livchat.module.messages.UnreadCountListener;
import com.obnotro.livchat.module.mine.MineFragment;
import com.obnotro.livchat.module.samecity.SameCityFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;
import ui.ContainerFragment;
import app.jalrito.DiscoverFragment;
import app.fragment.BaseFragment2;
import app.show.ShowFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPager extends RtlViewPager implements UnreadCountListener {
    public static final int INDEX_DISCOVERY = 0;
    public static final int INDEX_NEARBY = 2;
    public static final int INDEX_SHOW = 1;
    public static final int USER_INDEX_RANK = -100;

    public static int INDEX_RANK = -100;
    public static int INDEX_MESSAGE = 3;
    public static int INDEX_MINE = 4;
    public static int INDEX_ACTIVITY = 5;

    private boolean isCanScroll = false;
    private List<BaseFragment2> mFragments;
    private MessagesFragment messagesFragment;
    private ContainerFragment activityContainerFragment;
    private DiscoverFragment mDiscoverFragment;

    private HomeFeatureContract mMessageIconListener;

    public ContainerFragment getActivityContainerFragment() {
        return activityContainerFragment;
    }

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fragment getCurrentFragment() {
        return mFragments == null ? null : mFragments.get(getCurrentItem());
    }

    public DiscoverFragment getDiscoverFragment() {
        return mDiscoverFragment;
    }

    public MessagesFragment getMessagesFragment() {
        return messagesFragment;
    }

    public void init() {
        mFragments = new ArrayList<>();
        mDiscoverFragment = new DiscoverFragment();
        mFragments.add(mDiscoverFragment);
        mFragments.add(new ShowFragment());
        VCProto.MainInfoResponse mainInfoResponse= AccountManager.getInstance().mainInfo;
        if(mainInfoResponse!=null&&mainInfoResponse.enableSameCity){
            mFragments.add(new SameCityFragment());
        }else{
            mFragments.add(new EmptyFragment());
        }
        messagesFragment =new MessagesFragment();
        messagesFragment.homeViewPager=this;
        mFragments.add(messagesFragment);
        mFragments.add(new MineFragment());
        activityContainerFragment = new ContainerFragment();
        mFragments.add(activityContainerFragment);
        setOffscreenPageLimit(mFragments.size());
        setAdapter(new HomeAdapter(((HomeActivity)getContext()).getSupportFragmentManager()));
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent( MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void onUnreadMessageCountUpdate(int unreadCount, int type) {
        HomeActivity activity = (HomeActivity) mMessageIconListener;
        if (type == INDEX_MESSAGE) {
            boolean hasUnread = unreadCount > 0;
            activity.hasUnreadMessage = hasUnread;
            activity.binding.bottomBar.setBadgeShow(type, hasUnread);
            return;
        }
        activity.binding.bottomBar.setBadgeShow(type, activity.hasUnreadMessage);
    }

    public void setCurrentItem(int item, int flag, int type) {
    }

    public void selectPage(int index) {
        setCurrentItem(index, false);
        ConnectionFinder.getInstance().canReuse = index != INDEX_MESSAGE;
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public void setUpdateMessageIconListener(HomeFeatureContract messageIconListener) {
        this.mMessageIconListener = messageIconListener;
    }

    /**
     * 占位Fragment
     */
    public static class EmptyFragment extends BaseFragment2 {
        @Override
        public final int getLayoutId() {
            return 0;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }


    public class HomeAdapter extends FragmentStatePagerAdapter {
        public HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

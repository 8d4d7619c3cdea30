/*
 * A fragment pager with one GiftPropsFragment per prop category group; the tab titles come from
 * each group's category name. Each fragment gets its props and settings through its arguments
 * bundle, and gets the click callback as a field. Call isVideoView and setClickListener before
 * pages are built. Each reloadData call rebuilds every page, because getItemPosition returns
 * POSITION_NONE.
 */
package com.obnotro.livchat.module.live.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.shop.item.PropCategoryGroup;

import com.obnotro.livchat.module.live.fragment.GiftPropsFragment;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public class WidgetsFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Outer list order sets both page order and tab title order.
     */
    List<PropCategoryGroup> data = new ArrayList<>();
    private boolean isVideoView = false;
    private String userGiftID;
    private ItemClickCallback clickListener;

    public WidgetsFragmentAdapter(FragmentManager fm, String userGiftId) {
        super(fm);
        this.userGiftID = userGiftId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Fragment getItem(int position) {
        // For a position outside 0 to size minus one, this returns null and no click callback is
        // set.
        GiftPropsFragment fragment = null;
        if (position >= 0 && position < data.size()) {
            // The group's items are copied into an ArrayList so the list can go into the bundle as
            // a Serializable.
            ArrayList props = new ArrayList<>(data.get(position).items);
            fragment = new GiftPropsFragment();
            Bundle bundle = new Bundle();
            // Argument keys: "extra_data" carries the props list, "source" carries the isVideoView
            // flag and "user_gift_Id" carries the id given to the constructor.
            bundle.putSerializable("extra_data", props);
            bundle.putBoolean("source", isVideoView);
            bundle.putString("user_gift_Id", userGiftID);
            fragment.setArguments(bundle);
        }
        if (fragment != null) {
            // The callback is set on the fragment object, not in its arguments; only the value
            // held when getItem runs is used.
            fragment.propsHolder = clickListener;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returns "" for an out-of-range position or a null group. Otherwise it reads
     * category.categoryName from the group.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < data.size()) {
            PropCategoryGroup category = data.get(position);
            return category != null ? category.category.categoryName : "";
        }
        return "";
    }

    /**
     * Takes effect only for fragments created afterward, for example on the next reloadData.
     */
    public void isVideoView(boolean isVideoView) {
        this.isVideoView = isVideoView;
    }

    /**
     * A null list is ignored. Otherwise the groups are copied in and every fragment is recreated.
     */
    public void reloadData(List<PropCategoryGroup> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

}

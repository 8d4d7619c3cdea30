/*
 * Feeds a ViewPager with one GiftPageFragment per prop category. reloadData replaces the category
 * list and notifies the pager. getItem then drops inactive props, sorts the rest by ascending
 * priority with PropPriorityComparator, and splits them into pages with ListPager. It passes those
 * pages and the video flag to the fragment through its arguments. The click callback can't go into
 * arguments, so it is set directly on each fragment, both when getItem creates one and when the
 * state adapter hands back an existing one.
 */
package com.obnotro.livchat.module.chat.footer.gift.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import paging.ListPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftFragmentAdapter extends FragmentStatePagerAdapter {

  private Context context;
  private ItemClickCallback clickListener;
  private boolean isVideoView = false;

  public GiftFragmentAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }


  List<VCProto.PropCategory> data = new ArrayList<>();

  /**
   * Builds the page list for one category. A null category yields an empty list handed to toPages,
   * and inactive props never count toward page splits.
   */
  private ArrayList<List<VCProto.VPBProp>> convertData(VCProto.PropCategory data) {
    ArrayList<VCProto.VPBProp> list = new ArrayList<>();
    if (data != null) {
      for (VCProto.VPBProp prop : data.vpbProps) {
        if (prop.isActive) {
          list.add(prop);
        }
      }
    }
    Collections.sort(list, new PropPriorityComparator());
    // The outer list is an ArrayList, which is what lets getItem store it with
    // Bundle.putSerializable.
    return ListPager.toPages(list);
  }

  @Override public int getCount() {
    return data.size();
  }

  @Override public Fragment getItem(int position) {
    GiftPageFragment mGiftPageFragment = null;

    // Out-of-range positions return null instead of throwing.
    if (position < 0 || position >= data.size()) return null;
    ArrayList<List<VCProto.VPBProp>> prop = convertData(data.get(position));
    // The flag is captured when the fragment is created, so a later isVideoView(...) call only
    // affects fragments created after it.
    boolean isVideoView = this.isVideoView;
    mGiftPageFragment = new GiftPageFragment();
    Bundle args = new Bundle();
    args.putSerializable("extra_data", prop);
    args.putBoolean("source", isVideoView);
    mGiftPageFragment.setArguments(args);
    if (mGiftPageFragment != null) {
      mGiftPageFragment.clickListener = clickListener;
    }
    return mGiftPageFragment;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    // FragmentStatePagerAdapter may return a fragment it restored itself without calling getItem,
    // and such a fragment has no callback, so it is reattached here.
    Object item = super.instantiateItem(container, position);
    if (item instanceof GiftPageFragment) {
      ((GiftPageFragment) item).clickListener = clickListener;
    }
    return item;
  }

  @Override public CharSequence getPageTitle(int position) {
    if (position < 0 || position >= data.size()) return "";
    VCProto.PropCategory CatnUItem = data.get(position);

    // A null category gives an empty title.
    if (CatnUItem != null) {
      return CatnUItem.categoryName;
    }

    return "";
  }

  /**
   * POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so reloaded categories
   * are rebuilt from the new list.
   */
  @Override public int getItemPosition(Object object) {
    return PagerAdapter.POSITION_NONE;
  }

  /**
   * Configure Adapter
   */
  public void isVideoView(boolean isVideoView) {
    this.isVideoView = isVideoView;
  }

  /**
   * A null list is ignored and keeps the current categories, while an empty list clears the pager.
   */
  public void reloadData(List<VCProto.PropCategory> data) {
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

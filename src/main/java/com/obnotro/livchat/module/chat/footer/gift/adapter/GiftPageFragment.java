/*
 * Shows one category's gift pages in an inner pager with a page indicator. It uses the paged prop
 * list and the "source" flag that GiftFragmentAdapter put in the arguments, plus the click
 * callback that adapter set on the public field before the view is created.
 */
package com.obnotro.livchat.module.chat.footer.gift.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.adapter.PropsAdapter;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import java.util.List;

import app.databinding.GiftPagerBinding2;

public class GiftPageFragment extends Fragment {

  public GiftPagerBinding2 binding;
  public PropsAdapter adapter;
  public ItemClickCallback clickListener;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_gift, null, false);
    FragmentActivity activityCompat = getActivity();

    // The callback is read once here, so a callback set after onCreateView never reaches
    // PropsAdapter.
    ItemClickCallback clickListener = this.clickListener;
    boolean isMessage = false;
    Bundle args = getArguments();
    if (args != null && args.containsKey("source")) {
      isMessage = args.getBoolean("source", false);
    }

    Bundle bundle = getArguments();
    // The message divider is chosen only when "source" is present and false. A true flag or a
    // missing one, for example when there are no arguments, selects the video divider.
    int dividerId =
        bundle != null && bundle.containsKey("source") && !bundle.getBoolean("source", false)
            ? R.drawable.bg_message_gift_divider : R.drawable.bg_video_gift_divider;
    adapter = new PropsAdapter(activityCompat, clickListener, R.drawable.bg_message_gift_item, dividerId);
    if (getArguments() != null) {
      // "extra_data" holds the pages built by convertData, one inner list per inner pager page.
      adapter.reload((List) getArguments().getSerializable("extra_data"));
    }
    binding.viewPager.setAdapter(adapter);
    binding.indicator.setViewPager(binding.viewPager);
    binding.viewPager.setCurrentItem(0);

    return binding.getRoot();
  }
}

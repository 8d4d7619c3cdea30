/*
 * Builds a paged props picker. onCreateView inflates the pager layout and creates a PropsAdapter
 * with the activity, the click callback and two drawables. It then loads the adapter with the list
 * from the extra_data argument and links a page indicator to the pager, opening at page 0.
 */
package com.obnotro.livchat.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.GiftPagerBindingBase;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.module.live.adapter.PropsAdapter;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import java.util.List;

public class GiftPropsFragment extends Fragment {

    public PropsAdapter adapter;
    public GiftPagerBindingBase binding;
    /**
     * Read once in onCreateView and handed to the adapter. If it is still null then, the adapter
     * gets null.
     */
    public ItemClickCallback propsHolder;
    /**
     * May still be null on the first onCreateView if extra_data is absent. In that case reload
     * receives null.
     */
    private List propsData;
    public final int indicatorEndColor = 654311423;
    public final int indicatorStartColor = 352321535;
    public final int textNormalColor = -855638017;
    public final int textSelectedColor = -2130706433;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (GiftPagerBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.video_widgets_fragment, null, false);
        // The arguments must be present: this read and the extra_data reads below call
        // getArguments() without a null check.
        getArguments().getString("user_gift_Id");
        FragmentActivity activity = getActivity();
        ItemClickCallback giftHolder = this.propsHolder;
        Bundle arguments = getArguments();
        String sourceKey = "source";
        boolean hasSource = arguments != null && arguments.containsKey(sourceKey);
        if (hasSource) {
            arguments.getBoolean(sourceKey, false);
        }
        Bundle arguments2 = getArguments();
        boolean hasSource2 = arguments2 != null && arguments2.containsKey(sourceKey);
        if (hasSource2) {
            arguments2.getBoolean(sourceKey, false);
        }
        PropsAdapter propsAdapter = new PropsAdapter(activity, giftHolder, 2131232456, R.drawable.bg_video_gift_divider);
        this.adapter = propsAdapter;
        propsAdapter.setTextColor(textNormalColor, textSelectedColor);
        // The cast needs extra_data to be a List. An absent key returns null and keeps the earlier
        // propsData.
        List extraData = (List) getArguments().getSerializable("extra_data");
        if (extraData != null) {
            this.propsData = extraData;
        }
        this.adapter.reload(this.propsData);
        // The list is dropped from the arguments once loaded, so it is kept in propsData for a
        // later onCreateView on the same instance.
        getArguments().remove("extra_data");
        this.binding.giftPager.setAdapter(this.adapter);
        this.binding.pagerIndicator.setIndicatorColor(indicatorStartColor, indicatorEndColor);
        GiftPagerBindingBase pagerBinding = this.binding;
        ViewPagerIndicator viewPagerIndicator = pagerBinding.pagerIndicator;
        PropsAdapter currentAdapter = this.adapter;
        // The page count is taken after reload, so the indicator matches the loaded list.
        viewPagerIndicator.setViewPager(pagerBinding.giftPager, currentAdapter.getCount());
        this.binding.giftPager.setCurrentItem(0);
        return this.binding.getRoot();
    }
}

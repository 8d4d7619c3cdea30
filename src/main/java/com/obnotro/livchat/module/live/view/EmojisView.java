/*
 * Emoji picker panel with one tab and one EmojiPageView page per category group. reload installs
 * the pager adapter and the pager-to-tab link once. It then copies the groups into data and
 * rebuilds tabs and pages in the same order, so index i of data, fragments and the tabs all
 * describe the same group. Each tab shows the category icon and a marker driven by
 * LiveHelper.canPurchaseCategory. updateView refreshes the pages and re-evaluates each tab's
 * iv_tab_lock view from the group stored in the tab's tag.
 */
package com.obnotro.livchat.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.sticker.EmojiPageView;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import app.account.AccountHelper;
import app.databinding.AvatarBinding;
import app.databinding.TabPagerBaseBinding;
import app.shop.item.MaterialCategoryGroup;
import app.shop.item.MaterialItem;

import java.util.ArrayList;
import java.util.List;

public class EmojisView extends AbsWidgetView<MaterialItem, TabPagerBaseBinding> implements View.OnClickListener {

    private List<MaterialCategoryGroup> data = new ArrayList<>();
    /**
     * Page views, not fragments, one per group and index-aligned with data.
     */
    private List<EmojiPageView> fragments = new ArrayList<>();
    private EmojisPagerAdapter adapter;
    /**
     * ARGB colors: white at about 10% alpha for unselected indicators and 20% for the selected
     * one.
     */
    private int indicatorDefaultColor = 0x1affffff;
    private int indicatorSelectedColor = 0x33ffffff;

    public EmojisView(Context context) {
        super(context);
    }

    public EmojisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_emojis;
    }

    @Override
    public void initView() {
    }



    public void reload(List<MaterialCategoryGroup> data) {
        if (adapter == null) {
            adapter = new EmojisPagerAdapter();
            // The view's unlock listener is copied into the adapter only here, on the first
            // reload; a listener set after that does not reach the adapter.
            adapter.setOnUnlockClickListener(onUnlockClickListener);
            binding.viewPager.setAdapter(adapter);

            // Pager swipes move the tab selection along with the page.
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

            binding.tabLayout.addOnTabSelectedListener(new EmojisTabListener(this));

        }

        // Tabs and divider only appear with two or more groups; a single group or a null list
        // hides them.
        binding.tabLayout.setVisibility(data != null && data.size() > 1 ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(data != null && data.size() > 1 ? View.VISIBLE : View.GONE);

        // A null list leaves the previous pages in place, while an empty list clears every tab and
        // page.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            createViews(this.data);
            adapter.notifyDataSetChanged();
        }
    }

    private EmojiPageView createItemViews() {
        EmojiPageView stickerPageView = new EmojiPageView(getContext(), defaultItemClickListener);
        stickerPageView.setIndicatorColor(indicatorDefaultColor, indicatorSelectedColor);
        return stickerPageView;
    }

    /**
     * Item taps on every page go to this dispatcher, tagged 19.
     */
    private ItemClickCallback defaultItemClickListener = new com.obnotro.livchat.utility.TaskDispatcher(this, 19);

    private TabLayout.Tab createTabs(MaterialCategoryGroup emojis) {
        AvatarBinding binding = (AvatarBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.tab_video_emoji, null, false);

        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        binding.setImageUrl(emojis.category.categoryIcon);
        binding.rightImage.setVisibility(LiveHelper.canPurchaseCategory(emojis.category) ? View.VISIBLE : View.GONE);

        Glide.with(binding.getRoot())
                .load(emojis)
                .into(binding.leftImage);

        // The group is kept as the tab's tag so updateTabLockView can read it back.
        binding.getRoot().setTag(emojis);

        return this.binding.tabLayout.newTab().setCustomView(binding.getRoot());
    }

    private void createViews(List<MaterialCategoryGroup> data) {
        // Tabs and pages are cleared together so their counts stay equal to data's size.
        this.binding.tabLayout.removeAllTabs();
        fragments.clear();
        for (MaterialCategoryGroup item : data) {
            fragments.add(createItemViews());
            this.binding.tabLayout.addTab(createTabs(item));
        }
    }

    public float getContainerHeight() {
        if (binding != null) {
            return binding.tabContainer.getHeight();
        }
        return 0f;
    }

    public void updateView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateTabLockView();
    }

    private void updateTabLockView() {
        // With no tabs, no account or no purchased emojis, the tab markers are left as they are.
        if (binding.tabLayout.getTabCount() <= 0) {
            return;
        }
        VCProto.UserAccount account = AccountHelper.getInstance().getUserAccount();
        if (account == null || account.purchasedEmojis == null ||
                account.purchasedEmojis.length <= 0) {
            return;
        }

        for (int index = 0; index < binding.tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
            if ( tab == null ) {
                continue;
            }
            View customView = tab.getCustomView();
            if (customView == null) {
                continue;
            }
            Object t = customView.getTag();
            if (t == null) {
                continue;
            }
            // Tabs without an iv_tab_lock view are skipped, and a tag that is not a
            // MaterialCategoryGroup passes null to canPurchaseCategory.
            View lockView = customView.findViewById(R.id.iv_tab_lock);
            if (lockView != null) {
                // 标签的 tag 是 createTabs 中设置的分组
                lockView.setVisibility(LiveHelper.canPurchaseCategory(t instanceof MaterialCategoryGroup ? ((MaterialCategoryGroup) t).category : null) ?
                        VISIBLE : GONE);
            }
        }
    }

    public class EmojisPagerAdapter extends PagerAdapter {

        private ItemClickCallback onUnlockClickListener;

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so each
            // refresh binds the data again.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detached from the pager; the view stays in fragments and is reused on the next
            // instantiate.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt views looked up by position, and bindData runs each time one
            // is instantiated.
            EmojiPageView emojisView = fragments.get(position);
            emojisView.bindData(data.get(position));
            emojisView.setOnUnlockClickListener(onUnlockClickListener);
            container.addView(emojisView);
            return emojisView;
        }

        public void setOnUnlockClickListener(ItemClickCallback onUnlockClickListener) {
            this.onUnlockClickListener = onUnlockClickListener;
        }

    }

    private ItemClickCallback onUnlockClickListener;

    public void setOnUnlockClickListener(ItemClickCallback onUnlockClickListener) {
        this.onUnlockClickListener = onUnlockClickListener;
    }
}

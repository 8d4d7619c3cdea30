/*
 * Shows one sticker category as a horizontal pager of EmojiItemView grids, with a page indicator
 * and an unlock bar. bindData splits the category's items into pages with ListPager and creates
 * one EmojiItemView per page. It then notifies the inner StickerAdapter, which binds each page's
 * items when that page is instantiated. The unlock bar's visibility depends on
 * LiveHelper.canPurchaseCategory, and in the two-argument form also on the locked flag. Tapping
 * unlock shows the progress bar and forwards the category to the unlock listener.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import paging.ListPager;
import android.content.Context;
import android.util.TimingLogger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.databinding.GiftPagerBinding3;

import app.shop.item.MaterialCategoryGroup;
import app.shop.item.MaterialItem;

public class EmojiPageView extends FrameLayout implements View.OnClickListener {

  private GiftPagerBinding3 mDataBinding;
  private ItemClickCallback clickListener;
  private StickerAdapter mStickerAdapter;
  private List<EmojiItemView> emojiItemViews = new ArrayList<>();
  private List<List<MaterialItem>> data = new ArrayList<>();
  private ItemClickCallback onUnlockClickListener;
  private int defaultIcon = R.drawable.ic_sticker_default;
  /**
   * Both indicator colors are ARGB black at low alpha: 0x14 is 20 of 255 and the selected 0x26 is
   * 38, so the selected dot is slightly darker.
   */
  private int indicatorDefaultColor = 0x14000000;
  private int indicatorSelectedColor = 0x26000000;
  private MaterialCategoryGroup materialCategory;

  public EmojiPageView(Context context, ItemClickCallback clickListener) {
    super(context);
    init(clickListener);
  }

  public void init(ItemClickCallback clickListener) {
    this.clickListener = clickListener;
    LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
    mDataBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.fragment_sticker, this, true);

    mStickerAdapter = new StickerAdapter();
    mDataBinding.viewPager.setAdapter(mStickerAdapter);
  }

  private void createViews(List<List<MaterialItem>> list) {
    // A fresh list replaces the old views instead of reusing them. The index of each view matches
    // its page in data, which instantiateItem relies on.
    emojiItemViews = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      EmojiItemView itemView = new EmojiItemView(getContext(), clickListener, defaultIcon);
      emojiItemViews.add(itemView);
    }
  }

  public void bindData(MaterialCategoryGroup materialCategory) {
    // Every split is labelled "01". TimingLogger writes the timings only when the LBE_D_TIME tag
    // is loggable at verbose level.
    TimingLogger logger = new TimingLogger("LBE_D_TIME", "Emoji Page View:bindData");
    if (materialCategory != null) {
      this.materialCategory = materialCategory;
      data.clear();
      logger.addSplit("01");
      data.addAll(ListPager.toPages(materialCategory.items));
      logger.addSplit("01");
      createViews(data);
      logger.addSplit("01");
      mStickerAdapter.notifyDataSetChanged();
      logger.addSplit("01");
      VCProto.MaterialCategory materialCategoryItem = materialCategory.category;
      // When purchase is allowed, the bar and its value button show and the progress bar hides;
      // otherwise the whole bar is gone.
      boolean canPurchase = LiveHelper.canPurchaseCategory(materialCategoryItem);
      mDataBinding.innerBinding.getRoot().setVisibility(canPurchase ? VISIBLE : GONE);
      mDataBinding.innerBinding.valueText.setVisibility(canPurchase ? VISIBLE : GONE);
      mDataBinding.innerBinding.progressBar.setVisibility(!canPurchase ? VISIBLE : GONE);
      // The category price fills the format argument of pay_coin_unlock.
      mDataBinding.innerBinding.titleText.setText(
          App.instance.getString(R.string.pay_coin_unlock, materialCategoryItem.price));
      mDataBinding.innerBinding.valueText.setOnClickListener(this);
      mDataBinding.indicator.setIndicatorColor(indicatorDefaultColor, indicatorSelectedColor);
      mDataBinding.indicator.setViewPager(mDataBinding.viewPager);
    }
    logger.dumpToLog();
  }

  /**
   * EmojisView's pager uses this form. The bar appears only when lgLocked is true and
   * canPurchaseCategory allows it, and in that case both the content area and the value button get
   * this view as click listener.
   */
  public void bindData(MaterialCategoryGroup materialCategory, boolean lgLocked) {
    if (materialCategory != null) {
      this.materialCategory = materialCategory;
      data.clear();
      data.addAll(ListPager.toPages(materialCategory.items));
      createViews(data);
      mStickerAdapter.notifyDataSetChanged();
      if (lgLocked) {
        VCProto.MaterialCategory materialCategoryItem = materialCategory.category;
        mDataBinding.innerBinding.getRoot().setVisibility(
            LiveHelper.canPurchaseCategory(materialCategoryItem) ? VISIBLE : GONE);
        mDataBinding.innerBinding.titleText.setText(
            App.instance.getString(R.string.pay_coin_unlock, materialCategoryItem.price));
        mDataBinding.innerBinding.contentLayout.setOnClickListener(this);

        mDataBinding.innerBinding.valueText.setOnClickListener(this);
      } else {
        mDataBinding.innerBinding.getRoot().setVisibility(GONE);
      }
      mDataBinding.indicator.setIndicatorColor(indicatorDefaultColor, indicatorSelectedColor);
      mDataBinding.indicator.setViewPager(mDataBinding.viewPager);
    }
  }

  /**
   * Only clicks from the view with id tv_unlock act, and other ids fall through. materialCategory
   * is set by bindData before any listener is attached, so it is present here.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_unlock:
        // The button gives way to the progress bar while the unlock request runs.
        ViewUtils.setVisible(mDataBinding.innerBinding.valueText, false);
        ViewUtils.setVisible(mDataBinding.innerBinding.progressBar, true);
        if (getOnUnlockClickListener() != null) {
          getOnUnlockClickListener().onItemClick(materialCategory.category);
        }
        break;
    }
  }

  /**
   * Each page object is the prebuilt EmojiItemView itself, so isViewFromObject compares identity,
   * and POSITION_NONE makes every notify remove and re-add the pages.
   */
  public class StickerAdapter extends PagerAdapter {

    @Override public int getCount() {
      return emojiItemViews.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {

      EmojiItemView emojiView = emojiItemViews.get(position);
      // Binding happens here rather than in createViews, so a page's grid is filled only when the
      // pager first needs it.
      emojiView.bindData(data.get(position));
      container.addView(emojiView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));

      return emojiView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }

  public ItemClickCallback getOnUnlockClickListener() {
    return onUnlockClickListener;
  }

  public void setOnUnlockClickListener(ItemClickCallback onUnlockClickListener) {
    this.onUnlockClickListener = onUnlockClickListener;
  }

  public void setDefaultIcon(int defaultIcon) {
    this.defaultIcon = defaultIcon;
  }

  public void setIndicatorColor(int indicatorDefaultColor, int indicatorSelectedColor) {
    this.indicatorDefaultColor = indicatorDefaultColor;
    this.indicatorSelectedColor = indicatorSelectedColor;
  }
}

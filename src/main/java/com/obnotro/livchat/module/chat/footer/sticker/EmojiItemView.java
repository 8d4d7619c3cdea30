/*
 * Shows one page of stickers as a four-column grid RecyclerView inside a FrameLayout.
 * EmojiPageView creates one per page and calls bindData with that page's items. StickerItemAdapter
 * reads the inflater, the recycler height and the default icon from this view, and
 * StickerClickListener reads the callback and the adapter from it to report taps.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.GridItemDecoration;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RecyclerBinding;

import app.shop.item.MaterialItem;

public class EmojiItemView extends FrameLayout {

  LayoutInflater mLayoutInflate;
  RecyclerBinding binding;
  StickerItemAdapter mItemAdapter;
  ItemClickCallback onStickerClickListener;
  int defaultIcon = 0;

  public EmojiItemView(Context context, ItemClickCallback onStickerClickListener, int defaultIcon) {
    super(context);
    init(onStickerClickListener);
    // Assigning this after init is enough, because the adapter reads defaultIcon only when it
    // binds cells, which happens after construction.
    this.defaultIcon = defaultIcon;
  }

  private void init(ItemClickCallback onStickerClickListener) {
    this.onStickerClickListener = onStickerClickListener;
    mLayoutInflate = LayoutInflater.from(getContext());
    binding = DataBindingUtil.inflate(mLayoutInflate, R.layout.item_gift, null, false);
    addView(binding.recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    // The second spacing, 8dp, is the same gap that StickerItemAdapter subtracts three times when
    // sizing cell height.
    binding.recyclerView.addItemDecoration(
        new GridItemDecoration(4, DeviceUtils.dipToPixels(App.instance, 10),
            DeviceUtils.dipToPixels(App.instance, 8), true));
    binding.recyclerView.setAdapter(mItemAdapter = new StickerItemAdapter(this));
  }

  /**
   * Replaces the adapter's items in place and redraws the whole grid. The elements are copied into
   * items, so later changes to the data list don't show.
   */
  public void bindData(List<MaterialItem> data) {
    StickerItemAdapter mItemAdapter = this.mItemAdapter;
    ArrayList items = mItemAdapter.items;
    items.clear();
    items.addAll(data);
    mItemAdapter.notifyDataSetChanged();
  }
}

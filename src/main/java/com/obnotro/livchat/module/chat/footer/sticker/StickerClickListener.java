/*
 * Reports a tap on a sticker cell to the callback held by the cell's EmojiItemView, passing the
 * MaterialItem found at the holder's layout position.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import android.view.View;

import com.obnotro.livchat.ui.widgets.ItemClickCallback;

import ui.adapter.AbstractListAdapter;

import app.shop.item.MaterialItem;

public final class StickerClickListener implements View.OnClickListener {

  public final StickerViewHolder holder;

  public StickerClickListener(StickerViewHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    StickerViewHolder holder = this.holder;
    // With no callback set, the tap is ignored.
    if (holder.itemView.onStickerClickListener != null) {
      EmojiItemView itemView = holder.itemView;
      // Find the view holder position in adapter and pass data
      ItemClickCallback callback = itemView.onStickerClickListener;
      AbstractListAdapter adapter = itemView.mItemAdapter;
      // The layout position indexes the adapter's items, which matches the item shown in this cell
      // as long as the list hasn't changed since the last layout.
      int position = holder.getLayoutPosition();
      MaterialItem item = (MaterialItem) adapter.items.get(position);
      callback.onItemClick(item);
    }
  }
}

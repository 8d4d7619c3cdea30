/*
 * Binds MaterialItems in the owning EmojiItemView's grid into sticker cells and loads each
 * thumbnail URL with UIHelper, passing the item name and the view's default icon.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import ui.adapter.AbstractListAdapter;

import app.databinding.AbstractIconBinding;

import app.shop.item.MaterialItem;

public final class StickerItemAdapter extends AbstractListAdapter {

  public final EmojiItemView itemView;

  public StickerItemAdapter(EmojiItemView itemView) {
    super();
    this.itemView = itemView;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StickerViewHolder viewHolder = (StickerViewHolder) holder;
    MaterialItem data = (MaterialItem) items.get(position);
    View container = viewHolder.binding.getRoot();
    EmojiItemView itemView = this.itemView;
    int parentHeight = itemView.binding.recyclerView.getHeight();
    // Cell height is set only after the recycler has been laid out; while its height is 0 the
    // inflated layout height stays.
    if (parentHeight > 0) {
      // Two rows fill the recycler after three 8dp gaps. For example, a 600px recycler at 3x
      // density gives (600 - 72) / 2 = 264px per cell.
      parentHeight =
          (parentHeight - (DeviceUtils.dipToPixels(App.instance, 8) * 3)) / 2;
      ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
      layoutParams.height = parentHeight;
      container.setLayoutParams(layoutParams);
    }
    UIHelper.loadUrlOrPathImage(viewHolder.binding.iconView, data.material.thumbUrl, data.name,
        itemView.defaultIcon);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    EmojiItemView emojiItemView = itemView;
    // The cell is inflated with the item view's inflater and not attached, since the recycler
    // attaches it itself.
    return new StickerViewHolder(emojiItemView,
        (AbstractIconBinding) DataBindingUtil.inflate(emojiItemView.mLayoutInflate,
            R.layout.item_sticker_image, parent, false));
  }
}

/*
 * Holds a sticker cell's binding and its EmojiItemView, and attaches one StickerClickListener to
 * the cell root at construction, so a recycled cell keeps that single listener.
 */
package com.obnotro.livchat.module.chat.footer.sticker;

import ui.adapter.ViewHolderBase;

import app.databinding.AbstractIconBinding;

public final class StickerViewHolder extends ViewHolderBase {

  public final AbstractIconBinding binding;
  public final EmojiItemView itemView;

  public StickerViewHolder(EmojiItemView itemView, AbstractIconBinding binding) {
    super(binding.getRoot());
    this.itemView = itemView;
    this.binding = binding;
    // Add option click on item view
    StickerClickListener listener = new StickerClickListener(this);
    binding.getRoot().setOnClickListener(listener);
  }
}

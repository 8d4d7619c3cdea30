/*
 * Supplies the layout and span size for sent-message rows. Type 0 uses the sent text layout with
 * span size 56, and any other type uses the loading layout with span size 0. Binding is inherited
 * unchanged from the base delegate.
 */
package com.obnotro.livchat.module.live.view;

import com.obnotro.livchat.R;

import app.adapter.BaseItemDelegate;

public final class SentMessageItem extends BaseItemDelegate {

    public final int type;

    public SentMessageItem(int type) {
        super();
        this.type = type;
    }

    @Override
    public final int getLayoutId() {
        switch (type) {
            case 0:
                return R.layout.video_sent_text_item_view;
            case 1:
            default:
                return R.layout.item_message_load;
        }
    }

    @Override
    public final int getSpanSize() {
        switch (type) {
            case 0:
                return 56;
            case 1:
            default:
                return 0;
        }
    }
}

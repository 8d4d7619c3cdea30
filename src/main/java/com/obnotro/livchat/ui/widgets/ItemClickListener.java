/*
 * Click handler for one BottomListDialog row. It reports its fixed index to the dialog's listener,
 * then dismisses the dialog.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

/**
 * class ItemClickListener
 */

public final class ItemClickListener implements View.OnClickListener {
    public final BottomListDialog owner;
    public final int index;

    public ItemClickListener(BottomListDialog owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        BottomListDialog bottomListDialog = this.owner;
        // The listener is called before dismiss; if it throws, the dialog stays open.
        bottomListDialog.listener.onItemSelected(this.index);
        bottomListDialog.dismissDialog();
    }
}

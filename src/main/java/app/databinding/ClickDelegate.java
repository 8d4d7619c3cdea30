package app.databinding;

import android.view.View;

import callbacks.ItemActionHandler;
import com.obnotro.livchat.ui.widgets.BottomListDialog;

/**
 * target must be a BottomListDialog. Any other ItemActionHandler throws ClassCastException on
 * click, and null throws NullPointerException.
 */
public final class ClickDelegate implements View.OnClickListener {

    public ItemActionHandler target;

    @Override
    public void onClick(android.view.View arg0) {
        ((BottomListDialog) target).onTitleClick();
    }
}

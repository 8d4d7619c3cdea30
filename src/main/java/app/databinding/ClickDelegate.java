package app.databinding;

import android.view.View;

import model.ChatRoomModel;
import com.obnotro.livchat.ui.widgets.BottomListDialog;

/**
 * target must be a BottomListDialog. Any other ChatRoomModel throws ClassCastException on
 * click, and null throws NullPointerException.
 */
public final class ClickDelegate implements View.OnClickListener {

    public ChatRoomModel target;

    @Override
    public void onClick(android.view.View arg0) {
        ((BottomListDialog) target).onTitleClick();
    }
}

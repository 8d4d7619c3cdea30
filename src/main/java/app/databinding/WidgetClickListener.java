/*
 * Dismisses the dialog held in handler when clicked; handler must be a BottomListDialog or the
 * cast throws.
 */
package app.databinding;

import android.view.View;

import model.ChatRoomModel;

import com.obnotro.livchat.ui.widgets.BottomListDialog;

public final class WidgetClickListener implements View.OnClickListener {
	public ChatRoomModel handler;
	
	@Override
	public void onClick(View view) {
		((BottomListDialog) handler).dismissDialog();
	}
}

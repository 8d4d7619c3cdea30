/*
 * Click handler for one row of the message action menu. It runs the row's action against the
 * current chat session and the adapter's message, then closes the popup.
 */
package app.message.action;

import android.view.View;

import app.chat.ConnectionFinder;
import session.ChatSession;

public final class ActionClickListener implements View.OnClickListener {

    public final ActionMenuAdapter menu;
    /**
     * The row index as it was when the row was bound. It is used to look up the action at click
     * time.
     */
    public final int position;

    public ActionClickListener(ActionMenuAdapter menu, int position) {
        this.menu = menu;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ActionMenuAdapter adapter = menu;
        // actions is a raw list, so the cast assumes that every element is a MessageAction.
        MessageAction action = (MessageAction) adapter.actions.get(position);
        action.execute((ChatSession) ConnectionFinder.getInstance().routeSelector, adapter.message);
        // The popup closes after the action has been started. An exception in execute therefore
        // leaves it open.
        adapter.popup.dismiss();
    }
}

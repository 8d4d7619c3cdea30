/*
 * Wraps a dispatching click listener so that each click first runs that listener and then
 * dismisses the dialog in the shared holder, but only if one is set and showing. The holder is
 * read at click time, so its dialog can be assigned after this listener is built. The type field
 * does not change behaviour.
 */
package payment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.chat.ui.DispatchingClickListener;

public final class DismissOnClickListener implements View.OnClickListener {
    // Click variant chosen by the caller; every variant behaves the same.
    public final int type;
    public final DialogHolder holder;
    public final DispatchingClickListener listener;

    public DismissOnClickListener(DialogHolder dialogHolder, DispatchingClickListener dispatchingClickListener, int type) {
        this.type = type;
        this.holder = dialogHolder;
        this.listener = dispatchingClickListener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
        AlertDialog alertDialog = this.holder.dialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}

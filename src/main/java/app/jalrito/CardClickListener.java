/*
 * Click handler for a card's VIP layout; like the button's handler, it hands the view to
 * MatchAdapter.openCameraDialog.
 */
package app.jalrito;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final MatchAdapter adapter;

    public CardClickListener(MatchAdapter matchAdapter) {
        this.adapter = matchAdapter;
    }

    public final void onClick(View view) {
        MatchAdapter.openCameraDialog(this.adapter, view);
    }
}

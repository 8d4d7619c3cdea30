/*
 * Click handler for a card's VIP button that passes the clicked view to
 * MatchAdapter.openCameraDialog, which shows the VIP subscription dialog.
 */
package app.jalrito;

import android.view.View;

public final class CameraPromptClickListener implements View.OnClickListener {
    public final MatchAdapter adapter;

    public CameraPromptClickListener(MatchAdapter matchAdapter) {
        this.adapter = matchAdapter;
    }

    public final void onClick(View view) {
        MatchAdapter.openCameraDialog(this.adapter, view);
    }
}

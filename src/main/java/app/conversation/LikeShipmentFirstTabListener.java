/*
 * Opens LikeShipmentActivity from the clicked view's context with argument 0.
 */
package app.conversation;

import android.view.View;

import com.obnotro.livchat.module.like.LikeShipmentActivity;

public final class LikeShipmentFirstTabListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LikeShipmentActivity.startLikeShipment(v.getContext(), 0);
    }
}

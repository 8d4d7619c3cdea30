/*
 * Opens LikeShipmentActivity from the clicked view's context with argument 1, the counterpart of
 * the left-shadow listener.
 */
package app.conversation;

import android.view.View;

import com.obnotro.livchat.module.like.LikeShipmentActivity;

public final class LikeShipmentSecondTabListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        LikeShipmentActivity.startLikeShipment(v.getContext(), 1);
    }
}

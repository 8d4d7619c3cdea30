/*
 * Dismiss listener whose mode picks the follow-up action. Mode 0 rebinds the card now at the top
 * of the panel; any other mode offers the rating prompt again, with lastCard as its listener.
 */
package app.jalrito;

import android.content.DialogInterface;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.RatingConfig;

import app.databinding.MatchCardBinding;

public final class SwipeDismissListener implements DialogInterface.OnDismissListener {
	
	public final int mode; // 0: lastCard, 1: pendingCard
	public final MatchCardCallback owner;
	
	public SwipeDismissListener(MatchCardCallback owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		switch (mode) {
			case 0: // lastCard
				// Reads the panel's current top index at dismissal instead of a stored position,
				// so it binds whichever card is on top now.
				owner.fragment.bindCard(((MatchCardBinding) owner.fragment.binding).panelLayout.getTopDataIndex());
				break;
			default: // pendingCard
				RatingConfig.RATING.recordAndMaybeShow((VideoChatActivity) owner.fragment.getActivity(), owner.fragment.lastCard);
				break;
		}
	}
	
}

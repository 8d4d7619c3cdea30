/*
 * Forwards card stack events to the DiscoverFragment and drops them once its activity is missing
 * or finishing. Swipe results go to handleSwipe, and some of them also trigger the rating prompt.
 * A card change stamps the show time, builds the fragment's two dismiss listeners on first use,
 * and binds the new card.
 */
package app.jalrito;

import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.RatingConfig;

import app.card.stack.CardStackListener;

public final class MatchCardCallback implements CardStackListener {

	public final DiscoverFragment fragment;

	public MatchCardCallback(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSwipeResult(int data_pos, int detail, int period) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}

		// A detail of 1 passes true and any other value passes false; only the false path records
		// the swipe for the rating prompt. A period of 1 becomes the last argument.
		if (detail == 1) {
			DiscoverFragment.handleSwipe(fragment, data_pos, true, period == 1);
		} else {
			DiscoverFragment.handleSwipe(fragment, data_pos, false, period == 1);
			RatingConfig.RATING.recordAndMaybeShow((VideoChatActivity) fragment.getActivity(), fragment.lastCard);
		}
	}

	@Override
	public final void onCardChanged(int data_pos) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}

		fragment.cardShowTime = System.currentTimeMillis();

		// lastCard and pendingCard are created together, once, on the first card change, and the
		// rating prompt is offered at that moment.
		if (fragment.lastCard == null) {
			fragment.lastCard = new SwipeDismissListener(this, 0);
			fragment.pendingCard = new SwipeDismissListener(this, 1);
			RatingConfig.RATING.recordAndMaybeShow((VideoChatActivity) fragment.getActivity(), fragment.lastCard);
		}

		fragment.bindCard(data_pos);
	}

}

/*
 * Handles a like on a match card. It disables the holder's like button and hides the like guide on
 * the first like only. When the adapter has a playback listener, it also logs the click, locks
 * card swiping, pauses the fragment's countdown and opens the like dialog for this card's item.
 */
package app.jalrito;

import app.analytics2.AnalyticsEvents;

import android.view.View;

import app.config.ConfigurationPreferences;
import app.reaction.OnLikeListener;
import app.databinding.MatchCardBinding;
import com.obnotro.livchat.protocol.nano.VCProto;

public final class LikeCardCallback implements OnLikeListener {
	
	public final MatchAdapter adapter;
	public final MatchCardHolder holder;
	public final VCProto.MatchAnchorItem item;
	
	public LikeCardCallback(MatchAdapter adapter, MatchCardHolder holder, VCProto.MatchAnchorItem item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}
	
	@Override
	public final void onLike() {
		// Nothing in this method enables the button again.
		holder.likeButton.setEnabled(false);
		
		// The flag is written before the text is hidden, so later likes skip this block and the
		// guide stays gone.
		if (!ConfigurationPreferences.getInstance().readBoolean("has_show_card_like_guide")) {
			ConfigurationPreferences.getInstance().setBoolean("has_show_card_like_guide", true);
			holder.guideText.setVisibility(View.GONE);
		}
		
		if (adapter.playbackListener != null) {
			DiscoverFragment fragment = adapter.playbackListener.fragment;
			// target_jid is sent as an empty string when the fragment has no top anchor item.
			AnalyticsEvents.sendEvent("event_card_like_click", AnalyticsEvents.params("target_jid", fragment.getTopAnchorItem() == null ? "" : fragment.getTopAnchorItem().jid));
			((MatchCardBinding) fragment.binding).panelLayout.lockSwipe(true);
			fragment.pauseCountDown(false);
			fragment.showLikeDialog(item);
		}
	}
	
}

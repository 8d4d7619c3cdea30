/*
 * Handles the server response to a swipe on one anchor jid. Every outcome is logged to analytics.
 * On status 1 it can lower the stored free swipe count, schedule a match inside an open like
 * dialog for the same anchor, and refresh the account when free-swipe eligibility changed. It also
 * records the like and unblocks the jid. When the anchor's feedback is 1, it loads the chat
 * session and records a like-back as well.
 */
package app.jalrito;

import com.obnotro.livchat.module.like.LikeManager;

import android.os.Handler;
import android.text.TextUtils;


import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.LikeDialog;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.anchor.AnchorProfile;
import app.chat.ConnectionFinder;
import app.config.ConfigurationPreferences;
import handlers.ErrorHandler;

public final class SwipeApiCallback implements ApiCallback {
	
	public final DiscoverFragment fragment;
	
	public final String jid;
	
	public SwipeApiCallback(DiscoverFragment fragment, String jid) {
		this.fragment = fragment;
		this.jid = jid;
	}
	
	@Override
	public final void onSuccess(Object object) {
		VCProto.ChangeAnchorRelationShipResponse response = (VCProto.ChangeAnchorRelationShipResponse) object;
		AnalyticsEvents.logCardSwipeResult(true, "", response);
		
		if (response.status == 1) {
			// The stored count only goes down or stays the same: remaining 4 against a stored 5 is
			// saved, and remaining 6 against a stored 5 is ignored.
			if (response.remaining <= ConfigurationPreferences.getInstance().readLong("match_free_swipe_count")) {
				ConfigurationPreferences.getInstance().setLong(response.remaining, "match_free_swipe_count");
			}
			
			// The match goes through the dialog only when the dialog is showing, belongs to this
			// response's anchor, and the anchor liked back.
			if (
					fragment.likeDialog != null && fragment.likeDialog.dialog != null && fragment.likeDialog.dialog.isShowing() &&
					TextUtils.equals(response.anchorInfo.jid, fragment.likeDialog.matchAnchorItem.jid) &&
					response.anchorFeedback == 1
					) {
				LikeDialog likeDialog = fragment.likeDialog;
				likeDialog.response = response;
				likeDialog.anchorPosition = 1;
				// deliver the match at a random moment of the remaining countdown
				int matchDelay = (int) (Math.random() * (likeDialog.binding.countdownView.getTotleDuration() - likeDialog.binding.countdownView.getCurrentDuration())
						+ likeDialog.binding.countdownView.getCurrentDuration());
				// With a total of 10000 and a current value of 4000, the delay falls in the range
				// of 4000 to 10000 ms from now.
				Handler handler = likeDialog.handler;
				handler.sendMessageDelayed(handler.obtainMessage(1001), matchDelay);
			}
			
			// refresh the account when the free swipe state changed
			if (response.canSwipe != DiscoverFragment.canSwipeFree()) {
				if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
					AccountManager.getInstance().requestAccountUpdate(null);
				}
			}
			
			LikeManager.getInstance().onLiked(AnchorProfile.fromAnchorInfo(response.anchorInfo));
			// The unblock call is bound to the fragment's lifecycle and passes no callback.
			ApiHelper.unblockUser(fragment.bindToLifecycle(), jid, null);

			if (response.anchorFeedback == 1) {
				// Loads the session on an IO thread and discards the loaded value; errors go to
				// ErrorHandler.
				ConnectionFinder.getInstance().getMessageStore().loadSession(jid)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(loaded -> { }, new ErrorHandler(25));

				LikeManager.getInstance().onLikedBack(AnchorProfile.fromAnchorInfo(response.anchorInfo));
				LikeManager.getInstance().setHasNewLikeMe(true);
			}
		}
	}
	
	@Override
	public final void onFail(String message) {
		AnalyticsEvents.logCardSwipeResult(false, message, null);
	}
	
}

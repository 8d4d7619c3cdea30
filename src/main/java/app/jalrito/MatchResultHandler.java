/*
 * Handles the server response to a match action on the discover screen. It first closes leftover
 * UI, then either launches a video call through LiveActivity or animates the current card out.
 * Launching needs a non-null response with matching feedback and position, a live activity and an
 * authenticated data store. Any other outcome falls through to the swipe-out, which itself runs
 * only if the fragment still shows a card and is visible.
 */
package app.jalrito;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.BaseDialog;
import com.obnotro.livchat.ui.widgets.LikeDialog;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.databinding.MatchCardBinding;

public final class MatchResultHandler {
    public final DiscoverFragment fragment;

    public MatchResultHandler(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    /**
     * Any pending card and any showing like dialog are closed first, whatever the response. A call
     * starts only when anchorFeedback is 1 and anchorPosition is 1. Otherwise the card is swiped out if it is
     * still shown.
     */
    public final void onMatchResponse(VCProto.ChangeAnchorRelationShipResponse changeAnchorRelationShipResponse, int anchorPosition) {
        DiscoverFragment fragment = this.fragment;
        if (fragment.pendingCard != null) {
            // The pending card is dismissed with a null argument.
            fragment.pendingCard.onDismiss(null);
        }
        BaseDialog baseDialog = fragment.likeDialog;
        if (baseDialog != null) {
            Dialog dialog = baseDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                LikeDialog likeDialog = fragment.likeDialog;
                // The dialog's callback is detached before it is dismissed.
                likeDialog.callback = null;
                likeDialog.dismiss();
            }
        }
        if (changeAnchorRelationShipResponse != null && changeAnchorRelationShipResponse.anchorFeedback == 1 && anchorPosition == 1) {
            // A waitStatus of 1 selects the wait-mode label, which is sent both as source and as
            // root.
            String source = (changeAnchorRelationShipResponse.waitStatus == 1) ? "matching_success_waitmode" : "matching_success_other";
            // If the activity is gone, the method returns without a call and without any swipe.
            if (!LiveHelper.isActivityAlive(fragment.getActivity())) {
                return;
            }
            // The flag is set before the authentication check, so it stays set even when the toast
            // path returns.
            fragment.skipNextResume = true;
            Context activity = fragment.getActivity();
            boolean waitMode = changeAnchorRelationShipResponse.waitStatus == 1;
            VCProto.AnchorInfo anchorInfo = changeAnchorRelationShipResponse.anchorInfo;
            String anchorJid = anchorInfo.jid;
            // Without authentication, only a bad-connection toast is shown and no call starts.
            if (!AppDataStore.getInstance().isAuthenticated()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            VCProto.UserInfo userInfoCopy = AccountManager.getInstance().getUserInfoCopy();
            // A missing user info sends an empty account id.
            String accountJid = userInfoCopy == null ? "" : userInfoCopy.jid;
            Intent intent = new Intent(activity, LiveActivity.class);
            intent.putExtra("EXTRA_ACCOUNT", accountJid);
            intent.putExtra("EXTRA_CONTACT", anchorJid);
            intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
            intent.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
            intent.putExtra("source", source);
            intent.putExtra("is_wait_mode", waitMode);
            intent.putExtra("anchor_info", anchorInfo);
            intent.putExtra("is_match_call", true);
            intent.putExtra("price", anchorInfo.videoChatPrice);
            intent.putExtra("root", source);
            // Started in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }
        // Reached for a null response, other feedback or another position; no animation runs
        // without a binding, a card, or user visibility.
        if (fragment.binding != null && fragment.hasCard() && fragment.getUserVisibleHint()) {
            ((MatchCardBinding) fragment.binding).panelLayout.swipeOut(1, 350, new AccelerateInterpolator(3.5f), 700);
        }
    }
}

/*
 * A contact bar for one target user, with video call, message and like controls, inflated through
 * data binding. setTargetJid has to run before init, because init reads targetJid to decide
 * whether the bar is shown at all. In card mode it shows the call and message cards according to
 * flags in the account's main info. It also registers a local broadcast receiver that
 * onDetachedFromWindow removes again. Clicks pass a block check before starting a call or chat.
 * The like view either plays its animation or sends status 2, which the bar shows as the not-liked
 * state.
 */
package com.obnotro.livchat.ui.widgets;

import com.obnotro.livchat.module.like.LikeManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.dialog.BlockUtils;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.animation.listeners.TaggedAnimatorListener;
import app.databinding.CardPairBinding;

import java.util.HashMap;

public class ChatBarView extends FrameLayout implements View.OnClickListener {
    /**
     * Card mode changes what a second like tap does and makes refreshActionsStatus always show the
     * no-relation state.
     */
    public boolean fromCard;
    private BroadcastReceiver mBroadcastReceiver;
    private String source;
    /**
     * Must be set before init, which reads it to work out targetIsAnchor.
     */
    private String targetJid;
    private boolean targetIsAnchor;
    private FragmentManager fragmentManager;
    /**
     * -1 until setVideoChatPrice is called; passed unchanged to startCallActivity.
     */
    private int videoChatPrice = -1;

    /**
     * Supplied by the caller in init rather than inflated here, and may be null.
     */
    private LottieAnimationView lottieLike;
    public CardPairBinding binding;

    public ChatBarView(Context context) {
        this(context, null);
    }

    public ChatBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_chat_bar, this, true);
    }

    private void gotoDisLikeScene(int animTime) {
        // Shows the not-liked state by deselecting the like view and jumping its animation to the
        // first frame.
        if (lottieLike != null) {
            lottieLike.setSelected(false);
            lottieLike.setProgress(0f);
        }
    }

    private void gotoLikeScene(int animTime) {
        // Shows the liked state by selecting the like view and jumping its animation to the last
        // frame.
        if (lottieLike != null) {
            lottieLike.setSelected(true);
            lottieLike.setProgress(1f);
        }
    }

    private void gotoNoRelationScene(int animTime) {
        gotoNoRelationScene(animTime, true, true);
    }

    private void gotoNoRelationScene(int animTime, boolean isShowVideo, boolean isShowMessage) {
        // The no-relation state is shown exactly like the not-liked state.
        gotoDisLikeScene(animTime);
    }

    public void init(String source
            , FragmentManager fragmentManager
            , boolean fromCard
            , LottieAnimationView lottieLike) {
        this.source = source;
        this.fragmentManager = fragmentManager;
        this.fromCard = fromCard;
        this.lottieLike = lottieLike;
        // All three clickable controls share this view's onClick, which tells them apart by view
        // id.
        UIHelper.setOnClickListener(lottieLike, this);
        UIHelper.setOnClickListener(binding.rightCard, this);
        UIHelper.setOnClickListener(binding.leftCard, this);
        // Read at this moment, so a later setTargetJid does not change it.
        targetIsAnchor = AccountManager.isAnchor(targetJid);
        // The whole bar is hidden unless the target is an anchor.
        setVisibility(userToAnchor() ? VISIBLE : GONE);
        if (fromCard) {
            VCProto.MainInfoResponse mainInfoCopy = AccountManager.getInstance().getMainInfoCopy();
            boolean isShowVideo;
            boolean isShowMessage;

            // Without a main info copy, both cards stay hidden.
            if (mainInfoCopy != null) {
                isShowVideo = mainInfoCopy.isDetailVideoButtonShow;
                isShowMessage = mainInfoCopy.isDetailMessageButtonShow;
            } else {
                isShowVideo = false;
                isShowMessage = false;
            }

            binding.leftCard.setVisibility(isShowVideo ? VISIBLE : GONE);
            binding.rightCard.setVisibility(isShowMessage ? VISIBLE : GONE);
            gotoNoRelationScene(0, isShowVideo, isShowMessage);
        }
        // Each init call registers a new receiver and overwrites the stored reference.
        registerLocalBroadCastReceiver();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_call) {
            // The call or message action runs only when showIfBlocked returns false.
            if (!BlockUtils.showIfBlocked(targetJid)) {
                startVideoChat();
            }
        } else if (view.getId() == R.id.view_message) {
            if (!BlockUtils.showIfBlocked(targetJid)) {
                startMessage();
            }
        } else if (view.getId() == R.id.lottie_like) {
            if (!lottieLike.isSelected()) {
                // Not yet liked: each such tap adds another tagged animator listener before
                // playing.
                lottieLike.addAnimatorListener(new TaggedAnimatorListener(this, 13));
                lottieLike.playAnimation();
            } else {
                // Already liked: in card mode the screen closes with result code 2; otherwise
                // status 2 is posted, which shows the not-liked state.
                if (fromCard) {
                    ((VideoChatActivity) getContext()).setResult(2);
                    ((VideoChatActivity) getContext()).onBackPressed();
                } else {
                    postLikeShipRequest(2);
                }
            }

        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The receiver is removed before the view finishes detaching.
        unregisterLocalBroadCastReceiver();
        super.onDetachedFromWindow();
    }

    public void refreshActionsStatus() {
        // Nothing happens until a target is known.
        if (TextUtils.isEmpty(targetJid)) return;
        HashMap relationMap = (HashMap) LikeManager.getInstance().relations;
        Boolean liked;
        boolean isLiked = relationMap.containsKey(targetJid)
                && (liked = (Boolean) relationMap.get(targetJid)) != null && liked;
        HashMap relations = (HashMap) LikeManager.getInstance().relations;
        Boolean likedValue;
        boolean isDisliked = relations.containsKey(targetJid)
                && (likedValue = (Boolean) relations.get(targetJid)) != null && !likedValue;
        if (!fromCard && (isLiked || isDisliked)) {
            if (isLiked) {
                gotoLikeScene(0);
            } else if (isDisliked) {
                gotoDisLikeScene(0);
            } else {
                gotoNoRelationScene(0);
            }
        } else {
            gotoNoRelationScene(0);
        }

    }

    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    public final void postLikeShipRequest(int status) {
        // Without a network, a toast is shown and neither the UI nor the server is changed.
        if (!DeviceUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_no_network_des), Toast.LENGTH_SHORT).show();
            return;
        }
        // The UI is switched before the request is sent: status 1 shows liked and status 2 shows
        // not liked.
        if (status == 1) {
            gotoLikeScene(300);
        } else if (status == 2) {
            gotoDisLikeScene(300);
        }
        // The context must be a VideoChatActivity, because its lifecycle is bound to the request.
        ApiHelper.requestChangeAnchorRelationShip(((VideoChatActivity) getContext()).bindToLifecycle(), 2, targetJid, status, new ChangeAnchorRelationShipCallback());
    }

    private void registerLocalBroadCastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FREE_CALL_CHANGED");
        this.mBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, Intent intent) {
            }
        };
        // Registration is skipped when there is no context.
        if (getContext() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, filter);
        }
    }

    private void startMessage() {
        // Only a VideoChatActivity context opens chat. Coming from the chat page, finishing the
        // activity returns to the existing chat instead of opening a second one.
        if (getContext() instanceof VideoChatActivity) {
            if (TextUtils.equals(source, "chat_page")) {
                ((VideoChatActivity) getContext()).finish();
            } else {
                MessageChatActivity.start(getContext(), targetJid, source, UIHelper.getRoot(getContext()));
            }

        }
    }

    private void startVideoChat() {
        // Sends a source-specific click event, then a general one tagged with the root screen.
        if (TextUtils.equals(source, "star_video")) {
            AnalyticsEvents.sendEvent("event_star_video_click_video_chat", AnalyticsEvents.params("star_jid", targetJid));
        } else {
            AnalyticsEvents.sendEvent("event_details_click_video_chat", AnalyticsEvents.params("star_jid", targetJid, "source", "card"));
        }
        String root = UIHelper.getRoot(getContext());
        androidx.collection.ArrayMap params = AnalyticsEvents.newParams();
        params.put("root", root);
        AnalyticsEvents.sendEvent("event_user_click_video_chat", params);

        // An empty source is reported to the call screen as star_video.
        LiveActivity.startCallActivity(getContext(), targetJid, TextUtils.isEmpty(source) ? "star_video" : source, fragmentManager, UIHelper.getRoot(getContext()),
                true, videoChatPrice);
    }

    private void unregisterLocalBroadCastReceiver() {
        // Any exception from unregistering is caught and dropped, so detaching does not fail here.
        try {
            if (getContext() != null) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception ignore) {
        }
    }

    private boolean userToAnchor() {
        return targetIsAnchor;
    }

    public void setVideoChatPrice(int videoChatPrice) {
        // Read only when a video call is started.
        this.videoChatPrice = videoChatPrice;
    }
}

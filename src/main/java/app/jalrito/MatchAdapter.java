/*
 * Binds match cards in a swipeable card stack and tracks the video preview of the current card.
 * bindView reuses a MatchCardHolder stored as the view's tag, resets its per-card views and flags,
 * fills in photo, name, country and age, and wires click and like listeners. Playback state is
 * shared through currentCard, matchItem, startTime and videoView. onPrepared and stopVideo both
 * report the load time as now minus startTime, and the holder's videoPrepared and statReported
 * flags decide which result gets logged.
 */
package app.jalrito;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AppDataStore;
import app.analytics2.AnalyticsEvents;
import app.card.stack.CardStackAdapter;
import app.player.OnCompletionListener;
import app.player.OnErrorListener;
import app.player.OnPreparedListener;
import app.player.IMediaPlayer;
import vip.subscription.VipSubscribeDialog;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

public final class MatchAdapter extends CardStackAdapter implements OnCompletionListener, OnPreparedListener, OnErrorListener {
    /**
     * Supplies screen metrics for name widths here and in MatchCardHolder's constructor, so it
     * must be set before the first bindView.
     */
    public FragmentActivity activity;
    /**
     * Holder of the card whose video is playing; both player callbacks do nothing while it is
     * null.
     */
    public MatchCardHolder currentCard;
    /**
     * Raw list behind getItem and addItems, which is why bindView checks each entry with
     * instanceof.
     */
    public ArrayList items;

    public VCProto.MatchAnchorItem matchItem;
    /**
     * Compared against System.currentTimeMillis() to report the video load duration in
     * milliseconds.
     */
    public long startTime;

    public ExoVideoView videoView;
    /**
     * When set, its fragment receives updateCountDown(true) the first time a card's video is
     * prepared.
     */
    public ChatScreenHolder playbackListener;

    /**
     * Static so the click listeners can call it. The dialog is shown only when the view resolves
     * to a live AppCompatActivity, because its support fragment manager is needed; otherwise the
     * click is ignored.
     */
    public static void openCameraDialog(MatchAdapter matchAdapter, View view) {
        Activity findActivityByContext = UIHelper.getActivityFromView(view);
        if (UIHelper.isActivityAlive(findActivityByContext)) {
            if (findActivityByContext instanceof AppCompatActivity) {
                LiveDialogFragment vipSubscribeDialog = VipSubscribeDialog.newInstance("home_page_camera", "discovery", null, null);
                vipSubscribeDialog.show(((AppCompatActivity) findActivityByContext).getSupportFragmentManager(), vipSubscribeDialog.getClass().getSimpleName());
            }
        }
    }

    @Override
    public final void bindView(int position, View view) {
        // Reusing the tagged holder means the findViewById lookups run once per view; a fresh view
        // gets a new holder stored in its tag.
        Object tag = view.getTag();
        MatchCardHolder holder;
        if (tag != null) {
            holder = (MatchCardHolder) tag;
        } else {
            holder = new MatchCardHolder(this, view);
            view.setTag(holder);
        }
        Object item = getItem(position);
        // A null item (position past the end) or a non-anchor item leaves the view as it was last
        // bound.
        if (item instanceof VCProto.MatchAnchorItem) {
            VCProto.MatchAnchorItem anchorItem = (VCProto.MatchAnchorItem) item;
            // Every per-card flag and view is reset first, because a recycled view still shows the
            // previous card's state; the loading layout stays visible until onPrepared hides it.
            holder.statReported = false;
            holder.videoPrepared = false;
            holder.likeHint.setAlpha(0.0f);
            holder.dislikeHint.setAlpha(0.0f);
            holder.likeButton.reset();
            holder.guideText.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.INVISIBLE);
            holder.likeLayout.setVisibility(View.GONE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.loadingShimmer.setVisibility(View.VISIBLE);
            if (anchorItem.vcard != null) {
                // Image loading errors are swallowed, so a bad URL leaves the placeholders in
                // place instead of failing the whole bind.
                try {
                    AppUtils.loadImageWithPlaceholder(holder.photo, UIHelper.getAnchorPhotoUrl(anchorItem), R.drawable.card_default_head);
                    AppUtils.loadRoundedImage(holder.videoBg, UIHelper.getAnchorHeadUrl(anchorItem), R.drawable.video_default_blur_bg, 40, 5);
                } catch (Exception e) {
                }
            }
            VCProto.VCard vcard = anchorItem.vcard;
            if (vcard != null) {
                String nickName = vcard.nickName;
                // Only non-empty names are trimmed; a null name is set as is.
                if (!TextUtils.isEmpty(nickName)) {
                    nickName = nickName.trim();
                }
                holder.nickname.setText(nickName);
                String countryName = AppDataStore.getCountryName(anchorItem.vcard.countryCode);
                if (!TextUtils.isEmpty(countryName)) {
                    holder.country.setText(countryName);
                    holder.country.setVisibility(View.VISIBLE);
                } else {
                    holder.country.setVisibility(View.GONE);
                }
                int age = UIHelper.getAge(anchorItem.vcard.dateOfBirth);
                // With an age, the name limit is 66% of the screen width minus 25dp, minus a
                // further 28dp for the age view. Example at 1080 px and 3 px per dp: 712.8 - 75 -
                // 84 = 553 px. Without an age it is 637 px.
                if (age > 0) {
                    holder.age.setVisibility(View.VISIBLE);
                    holder.age.setText(String.valueOf(age));
                    int dipToPixels = DeviceUtils.dipToPixels(App.instance, 28);
                    holder.nickname.setMaxWidth((int) (holder.adapter.activity.getResources().getDisplayMetrics().widthPixels * 0.66f
                            - DeviceUtils.dipToPixels(App.instance, 25) - dipToPixels));
                } else {
                    holder.age.setVisibility(View.GONE);
                    float maxWidth = holder.adapter.activity.getResources().getDisplayMetrics().widthPixels * 0.66f;
                    holder.nickname.setMaxWidth((int) (maxWidth - DeviceUtils.dipToPixels(App.instance, 25)));
                }
            }
            // New listeners are made on each bind so they capture this card's anchor item rather
            // than the item of a recycled view.
            UIHelper.setOnClickListener(view, new OpenProfileClickListener(this, anchorItem));
            holder.likeButton.setOnLikeListener(new LikeCardCallback(this, holder, anchorItem));
            // The pre-draw action on the VIP layout does nothing.
            UIHelper.onViewPreDrawCallback(holder.vipLayout, () -> { });
            // The VIP button and the VIP layout both open the same subscription dialog.
            holder.vipButton.setOnClickListener(new CameraPromptClickListener(this));
            holder.vipLayout.setOnClickListener(new CardClickListener(this));
        }
    }

    @Override
    public final Object getItem(int position) {
        // Positions past the end return null instead of throwing, and bindView then skips the
        // card.
        if (position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

    public final void addItems(List list) {
        // Null or empty lists are ignored, so observers are only notified when items were actually
        // added.
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
            this.dataSetObservable.notifyChanged();
        }
    }

    public final void stopVideo(String reason) {
        // A failed load is logged only when a card is current, the reason is not play_over and the
        // video never reached prepared; the reason string goes to analytics as given.
        if (this.currentCard != null && !TextUtils.equals(reason, "play_over")) {
            MatchCardHolder querySpaceCardHolder = this.currentCard;
            if (!querySpaceCardHolder.videoPrepared) {
                AnalyticsEvents.logShowCardVideoResult(this.matchItem, false, reason, (System.currentTimeMillis() - this.startTime));
            }
        }
        if (this.videoView != null) {
            // Detaches the shared video view from the card that holds it so it can be attached
            // elsewhere, then stops playback.
            ViewParent parent = this.videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.videoView);
            }
            this.videoView.stopPlayback();
        }
    }

    @Override
    public final void onCompletion(IMediaPlayer mediaPlayer) {
        // Shows the loading layout again and tears the video down with reason play_over, so
        // stopVideo logs no failure.
        if (this.currentCard != null) {
            this.currentCard.loadingLayout.changeVisibility(View.VISIBLE);
            stopVideo("play_over");
        }
    }

    @Override
    public final void onPrepared(IMediaPlayer mediaPlayer) {
        if (this.currentCard != null) {
            // videoPrepared is set first so a later stopVideo logs no failure; statReported limits
            // the success report and countdown update to once per bind.
            this.currentCard.videoPrepared = true;
            this.currentCard.loadingLayout.changeVisibility(View.GONE);
            MatchCardHolder querySpaceCardHolder = this.currentCard;
            if (!querySpaceCardHolder.statReported) {
                querySpaceCardHolder.statReported = true;
                if (this.playbackListener != null) {
                    this.playbackListener.fragment.updateCountDown(true);
                }
                AnalyticsEvents.logShowCardVideoResult(this.matchItem, true, "", (System.currentTimeMillis() - this.startTime));
            }
        }
    }
}

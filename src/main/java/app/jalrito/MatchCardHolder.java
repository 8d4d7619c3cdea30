/*
 * Caches the child views of one match card so MatchAdapter.bindView can rebind them without
 * repeated lookups; the holder lives in the card view's tag. The constructor finds each view by id
 * and sizes two of them from the adapter activity's display metrics, so that activity must be set
 * before the first holder is built. The two flags are per-card state: bindView resets them and the
 * adapter's video callbacks set them.
 */
package app.jalrito;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.match.CardLikeButton;
import com.obnotro.livchat.ui.widgets.AnimationRoundImageView;
import com.obnotro.livchat.ui.widgets.AppearFrameLayout;
import com.obnotro.livchat.ui.widgets.AppearLinearLayout;
import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLinearLayout;
import com.obnotro.livchat.utility.DeviceUtils;

public final class MatchCardHolder {
    public final MatchAdapter adapter;
    /**
     * Set once the success event for the current video has been sent, so onPrepared reports it
     * only once per bind.
     */
    public boolean statReported;
    /**
     * True after the player reports prepared; while it is false, stopVideo logs a failed load.
     */
    public boolean videoPrepared;

    public final ConstraintLayout contentLayout;
    public final RoundFrameLayout videoLayout;

    public final AnimationRoundImageView photo;

    public final TextView nickname;
    public final TextView permissionButton;
    public final TextView country;
    public final TextView age;

    /**
     * Swipe hints, which bindView resets to fully transparent.
     */
    public final TextView likeHint;
    public final TextView dislikeHint;
    public final CardLikeButton likeButton;
    public final AppearLinearLayout likeLayout;

    /**
     * Covers the video until onPrepared hides it, and onCompletion shows it again.
     */
    public final AppearFrameLayout loadingLayout;
    public final View loadingShimmer;
    public final ImageView videoBg;
    public final LinearLayout vipLayout;
    public final View bottomMask;
    public final BasicButtonLinearLayout vipButton;

    public final TextView guideText;
    public final View videoMask;

    public MatchCardHolder(MatchAdapter matchAdapter, View view) {
        this.adapter = matchAdapter;
        videoPrepared = false;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.content_layout);
        this.contentLayout = constraintLayout;
        RoundFrameLayout roundFrameLayout = (RoundFrameLayout) view.findViewById(R.id.video_layout);
        this.videoLayout = roundFrameLayout;
        this.photo = (AnimationRoundImageView) view.findViewById(R.id.iv_swipe_photo);
        TextView textView = (TextView) view.findViewById(R.id.tv_swipe_nickname);
        this.nickname = textView;
        this.permissionButton = (TextView) view.findViewById(R.id.camera_permission_btn);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_swipe_country);
        country = textView2;
        TextView textView3 = (TextView) view.findViewById(R.id.tv_swipe_age);
        this.age = textView3;
        this.likeHint = (TextView) view.findViewById(R.id.swipe_like);
        this.dislikeHint = (TextView) view.findViewById(R.id.swipe_dislike);
        this.likeButton = (CardLikeButton) view.findViewById(R.id.btn_like);
        AppearLinearLayout appearLinearLayout = (AppearLinearLayout) view.findViewById(R.id.like_layout);
        this.likeLayout = appearLinearLayout;
        AppearFrameLayout appearFrameLayout = (AppearFrameLayout) view.findViewById(R.id.video_loading_layout);
        this.loadingLayout = appearFrameLayout;
        View videoChatContaier = view.findViewById(R.id.video_loading_sfl);
        this.loadingShimmer = videoChatContaier;
        ImageView videoView = (ImageView) view.findViewById(R.id.video_bg);
        this.videoBg = videoView;
        LinearLayout videoListContainer = (LinearLayout) view.findViewById(R.id.video_vip);
        this.vipLayout = videoListContainer;
        View bottomMaskView = view.findViewById(R.id.bottom_mask);
        this.bottomMask = bottomMaskView;
        BasicButtonLinearLayout animRelativeLayout = (BasicButtonLinearLayout) view.findViewById(R.id.video_vip_btn);
        this.vipButton = animRelativeLayout;
        TextView textView4 = (TextView) view.findViewById(R.id.tv_guide);
        this.guideText = textView4;
        View videoMaskView = view.findViewById(R.id.video_mask);
        this.videoMask = videoMaskView;
        // The bottom mask's layout params must be ConstraintLayout.LayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomMaskView.getLayoutParams();
        // The bottom mask takes half the screen height, for example 1170 px on a 2340 px screen.
        layoutParams.height = matchAdapter.activity.getResources().getDisplayMetrics().heightPixels / 2;
        bottomMaskView.setLayoutParams(layoutParams);
        // Initial name limit is half the screen width minus 50dp, for example 540 - 150 = 390 px
        // at 1080 px and 3 px per dp. bindView replaces it with a wider limit when the card has a
        // vcard.
        int screenWidth = matchAdapter.activity.getResources().getDisplayMetrics().widthPixels / 2;
        textView.setMaxWidth(screenWidth - DeviceUtils.dipToPixels(App.instance, 50));
    }
}

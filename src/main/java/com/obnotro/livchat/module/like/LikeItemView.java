/*
 * Grid cell for one anchor that shows the photo, age, country name and video-chat price, and
 * starts a video call from its action. bindData fills the cell from an AnchorProfile and runs
 * again on each attach to the window. Whether the photo is clear or blurred depends on
 * isAnchorAvailable, which is true for the I-like list or for VIP users. The constructor reads the
 * account's main info once to get the price-visibility flag and the server time used for age.
 */
package com.obnotro.livchat.module.like;

import app.analytics2.AnalyticsEvents;

import app.account.AccountHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.anchor.AnchorProfile;
import app.chat.ui.DispatchingClickListener;
import app.databinding.UserItemBinding;
import app.glide.transformations.OptimizedBlurTransformation;
import app.listener.OnUserClickListener;
import vip.subscription.VipSubscribeDialog;

import co.weldania.core.dao.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DateUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

public class LikeItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Set by the row holder; it chooses between the clear and blurred photo and picks the "i_like"
     * or "like_me" source label for calls.
     */
    boolean isMyLiked = false;
    private AnchorProfile mAnchorInfo;
    private UserItemBinding mBinding;
    private OnUserClickListener mOnUserClickListener;
    /**
     * Defaults to true, which keeps the price hidden until main info supplies its sight value.
     */
    private boolean forReview = true;
    /**
     * Ages are worked out against this server time, not the device clock; it stays 0 when main
     * info is missing.
     */
    private long serverTime;
    String source = "";

    public LikeItemView(Context context) {
        super(context);
        init();
        // Main info can be null before the account loads, and then the defaults above stay in
        // place.
        VCProto.MainInfoResponse mainInfoResponse = AccountManager.getInstance().mainInfo;
        if (mainInfoResponse != null) {
            forReview = mainInfoResponse.sight;
            serverTime = mainInfoResponse.serverTime;
        }
    }

    /**
     * Static entry point that forwards to the private call handler, so a listener outside this
     * class can start the call.
     */
    public static void handleVideoChatClick(LikeItemView likeItemView, View view) {
        likeItemView.onVideoChatClick(view);
    }

    /**
     * Shows the title view and returns true to consume the long press.
     */
    private boolean onLongClick(View view) {
        mBinding.titleView.setVisibility(View.VISIBLE);
        return true;
    }

    private void onVideoChatClick(View view) {
        String source = isMyLiked ? "i_like" : "like_me";
        AnalyticsEvents.sendEvent("event_details_click_video_chat", AnalyticsEvents.params("star_jid", mAnchorInfo.jid , "source", source));
        // The support fragment manager is passed only when the context is a FragmentActivity;
        // otherwise null goes in its place.
        if (getContext() instanceof FragmentActivity) {
            LiveActivity.startCallActivity(getContext(), mAnchorInfo.jid, source, ((FragmentActivity) getContext()).getSupportFragmentManager(), source, true, mAnchorInfo.videoChatPrice);
        } else {
            LiveActivity.startCallActivity(getContext(), mAnchorInfo.jid, source, null, source, true, mAnchorInfo.videoChatPrice);
        }
    }

    /**
     * The first album photo wins over the avatar URL. If the user has neither, the URL stays null
     * and the gray error placeholder is shown.
     */
    private void loadIcon(User iUser) {
        String url = null;
        if (iUser.getAlbums() != null && !iUser.getAlbums().isEmpty()) {
            url = (String) iUser.getAlbums().get(0);
        } else if (iUser.getAvatarURL() != null) {
            url = iUser.getAvatarURL();
        }
        if (isAnchorAvailable()) {

            RoundedImageView roundedImageView = this.mBinding.badgeView;
            if (roundedImageView != null) {
                Context context = roundedImageView.getContext();
                RequestBuilder requestBuilder = Glide.with(context).load(url);
                // The gray placeholder options are built once and cached in a static field of
                // AppUtils for every later row.
                if (AppUtils.grayPlaceholderOptions == null) {
                    AppUtils.grayPlaceholderOptions = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(R.color.gray_e4)).error(R.color.gray_e4);
                }
                requestBuilder.apply(AppUtils.grayPlaceholderOptions).into(roundedImageView);
            }
        } else {
            RoundedImageView roundedImageView = mBinding.badgeView;
            if (roundedImageView != null) {
                Context context = roundedImageView.getContext();
                RequestBuilder requestBuilder = Glide.with(context).load(url);
                if (AppUtils.grayPlaceholderOptions == null) {
                    AppUtils.grayPlaceholderOptions = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(R.color.gray_e4)).error(R.color.gray_e4);
                }
                ((RequestBuilder) requestBuilder.apply(AppUtils.grayPlaceholderOptions).transform(new OptimizedBlurTransformation(60, 2))).into(roundedImageView);
            }
        }
    }

    /**
     * Parses the birth date and computes the age from serverTime. A parse error is swallowed, so
     * age stays 0, and any age of 0 or less hides the age view, as does an empty birth date.
     */
    private void setAge(User user) {
        String pick = user.getDateOfBirth();
        if (!TextUtils.isEmpty(pick)) {
            int age = 0;
            try {
                UserProfile.Birthday birthday = UserProfile.Birthday.parseFormatedString(pick);
                int age2 = DateUtils.getAge(serverTime, birthday);
                age = age2;
            } catch (Exception e) {
            }
            if (age > 0) {
                mBinding.countView.setText(String.valueOf(age));
                mBinding.countView.setVisibility(View.VISIBLE);
                return;
            }
            mBinding.countView.setVisibility(View.GONE);
            return;
        }
        mBinding.countView.setVisibility(View.GONE);
    }

    private void setCountry(User user) {
        String countryCode = user.getCountryCode();

        // The country code is turned into a display name by AppDataStore.
        mBinding.subtitleView.setText(AppDataStore.getCountryName(countryCode));
    }

    /**
     * A null profile leaves the cell unchanged. A profile with no user hides the action, age and
     * country views and loads the default avatar from a null URL. In both the user and no-user
     * cases, the photo click is rebound to the current profile.
     */
    public void bindData(AnchorProfile anchorProfile) {
        mAnchorInfo = anchorProfile;
        if (mAnchorInfo == null) {
            return;
        }
        User iUser = mAnchorInfo.user;
        if (iUser == null) {
            mBinding.actionView.setVisibility(View.GONE);
            mBinding.countView.setVisibility(View.GONE);
            mBinding.subtitleView.setVisibility(View.GONE);
            RoundedImageView roundedImageView = mBinding.badgeView;
            if (roundedImageView != null) {
                Context context = roundedImageView.getContext();
                RequestBuilder requestBuilder = Glide.with(context).load((String) null);
                if (AppUtils.defaultAvatarOptions == null) {
                    AppUtils.defaultAvatarOptions = (RequestOptions) ((RequestOptions) new RequestOptions().placeholder(2131231937)).error(2131231937);
                }
                requestBuilder.apply(AppUtils.defaultAvatarOptions).into(roundedImageView);
            }
        } else {
            mBinding.actionView.setVisibility(View.VISIBLE);
            mBinding.countView.setVisibility(View.VISIBLE);
            mBinding.subtitleView.setVisibility(View.VISIBLE);
            mBinding.setUser(iUser);
            loadIcon(iUser);
            setAge(iUser);
            setCountry(iUser);
            setPrice();
        }
        // The click listener is rebuilt on every bind, so it always carries the profile that is
        // currently shown.
        mBinding.badgeView.setOnClickListener(new LikeItemClickListener(this, anchorProfile));
    }

    public void init() {
        // The item layout is inflated and attached directly to this FrameLayout.
        mBinding = (UserItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_like, this, true);
        String str = DeviceUtils.signatureHash;
        mBinding.setClickListener(new DispatchingClickListener(this, 19));
    }

    public boolean isAnchorAvailable() {
        // Evaluated on every bind, so a VIP change shows up the next time the cell is bound or
        // attached.
        return isMyLiked || AccountHelper.isVip();
    }

    public boolean isMyLiked() {
        return this.isMyLiked;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinding on attach reapplies the blur and price, which depend on VIP and account state
        // that may have changed while the cell was detached.
        if (mAnchorInfo != null) {
            bindData(mAnchorInfo);
        }
    }

    @Override
    public void onClick(View view) {
        mOnUserClickListener.onUserClick(mAnchorInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void registerClickListener(OnUserClickListener clickListener) {
        // Also makes this view its own click handler, so a whole-cell click calls the registered
        // listener with the bound profile.
        mOnUserClickListener = clickListener;
        setOnClickListener(this);
    }

    public void setMyLiked(boolean myLiked) {
        this.isMyLiked = myLiked;
    }

    /**
     * The price row is shown only when sight is false, the account flag is not set, a profile is
     * bound and the price is non-zero. For example, a price of 30 shows the formatted
     * video_chat_price text, while a price of 0 hides the row.
     */
    public void setPrice() {
        if (mBinding != null) {
            if (!forReview && !AccountManager.getInstance().isFlagSet()) {
                AnchorProfile anchorProfile = mAnchorInfo;
                if (anchorProfile != null) {
                    int priceInDiamonds = anchorProfile.videoChatPrice;

                    mBinding.timeView.setText(App.instance.getString(R.string.video_chat_price, new Object[]{priceInDiamonds}));

                    mBinding.container.setVisibility(priceInDiamonds ==0 ? View.GONE : View.VISIBLE);
                    return;
                }
                mBinding.container.setVisibility(View.GONE);
                return;
            }
            mBinding.container.setVisibility(View.GONE);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Opens the VIP subscription dialog only for a live AppCompatActivity, tagged with the
     * dialog's simple class name.
     */
    public void showVIPDialog(Activity activity, String source) {
        if (UIHelper.isActivityAlive(activity) && (activity instanceof androidx.appcompat.app.AppCompatActivity)) {
            LiveDialogFragment open = VipSubscribeDialog.newInstance("like_me_user_click", source, null, null);
            open.show(((androidx.appcompat.app.AppCompatActivity) activity).getSupportFragmentManager(), open.getClass().getSimpleName());
        }
    }
}

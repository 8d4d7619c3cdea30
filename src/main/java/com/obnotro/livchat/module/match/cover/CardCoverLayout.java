/*
 * Match cover view that moves through idle, searching, loading, success and empty states by
 * toggling visibility and Lottie animations on the bound layout. init inflates the layout, seeds a
 * displayed count, starts a five-second ticker that nudges that count, and shows the idle state.
 * Clicks reach the private handlers through CoverClickListener and the static handle methods.
 * Starting a match moves the avatar and plays the right animation, then asks the DiscoverFragment
 * behind the listener to request a match. release stops the ticker and all animations, and it runs
 * on dismiss, on the empty state and on detach.
 */
package com.obnotro.livchat.module.match.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.analytics2.AnalyticsEvents;
import app.animation.listeners.TaggedAnimatorListener;
import app.databinding.MatchCoverBinding;
import app.jalrito.DiscoverFragment;
import app.jalrito.MatchState;
import app.jalrito.ResourceWrapper;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.LikeShipmentActivity;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.concurrent.TimeUnit;

public class CardCoverLayout extends FrameLayout {
    public MatchCoverBinding mDataBinding;
    /**
     * Number shown in runningNumberText; it is seeded in init, drifted by the ticker and shrunk
     * when a match starts.
     */
    private int matchPersonCount = 0;
    private CoverListener coverListener;
    private Disposable disposable;
    /**
     * Set only by showLoading and cleared only by release, so it stays true through showSuccess.
     */
    private boolean isLoading = false;

    public CardCoverLayout(Context context) {
        super(context);
        init();
    }

    public CardCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.layout_card_cover, this, true);
        UIHelper.applyTopSystemBarInsetHeight(mDataBinding.spacer);
        // The status text starts a match: CoverClickListener mode 0 routes to onMatchClick.
        mDataBinding.statusText.setOnClickListener(new CoverClickListener(this, 0));

        // Math.random() is in [0,1), so after the int cast the seed is 2837 to 5368; for example,
        // 0.5 gives 2837 + 1266 = 4103.
        matchPersonCount = (int) (Math.random() * 2532 + 2837);
        mDataBinding.runningNumberText.setContent(String.valueOf(matchPersonCount));
        // First tick comes after 5 s and then every 5 s; ticks are emitted on and observed on the
        // main thread, so updateMatchCount can touch views. The Disposable is kept so that
        // startMatch and release can stop the ticker.
        disposable = Observable.interval(5L, 5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateMatchCount, Throwable::printStackTrace);

        // show() does not subscribe the ticker, only init does, so once it is disposed the count
        // stays fixed until init runs again.
        show();
    }

    /**
     * 定时随机增减显示的匹配人数
     */
    private void updateMatchCount(Long index) throws Exception {
        // The step is 15 to 34; it is added with probability about 0.6 and subtracted otherwise,
        // so 4103 becomes 4123 after an upward step of 20.
        int subtractNum = (int) (Math.random() * 20 + 15);
        if (Math.random() <= 0.6) {
            matchPersonCount += subtractNum;
        } else {
            matchPersonCount -= subtractNum;
        }
        mDataBinding.runningNumberText.setContent(String.valueOf(matchPersonCount), false);
    }

    public void showLoading() {
        // This is the only place that sets isLoading; callers can poll isLoading() until release
        // clears it.
        isLoading = true;
        setVisibility(VISIBLE);
        mDataBinding.runningNumberText.setVisibility(VISIBLE);
        mDataBinding.runningNumberText.setTextSize(24);
        mDataBinding.runningNumberText.setText(R.string.match_searching);

        mDataBinding.nameText.setVisibility(VISIBLE);
        mDataBinding.nameText.setText(R.string.match_load_des);

        mDataBinding.centerLottie.setVisibility(VISIBLE);
        mDataBinding.centerLottie.playAnimation();

        // Hides the views of the idle and empty states, so only the searching text and the center
        // animation remain.
        mDataBinding.descText.setVisibility(GONE);
        mDataBinding.avatarView.setVisibility(GONE);
        mDataBinding.rightLottie.cancelAnimation();
        mDataBinding.rightLottie.setVisibility(INVISIBLE);
        mDataBinding.countryText.setVisibility(GONE);
        mDataBinding.coinText.setVisibility(GONE);
    }

    public void showSuccess() {
        mDataBinding.rightLottie.cancelAnimation();
        mDataBinding.centerLottie.cancelAnimation();
        // moveOut gets a null follow-up, so nothing runs after the avatar leaves.
        mDataBinding.avatarView.moveOut(null);
        mDataBinding.nameText.setText(R.string.match_load_des);
        mDataBinding.countryText.setVisibility(GONE);
        mDataBinding.coinText.setVisibility(VISIBLE);
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 空卡片
     *
     * @param hasYikeCard 是否有YIKE卡片
     */
    public void showEmpty(boolean hasYikeCard) {
        // Stops the ticker and every animation first, which also clears isLoading.
        release();
        setVisibility(VISIBLE);
        mDataBinding.descText.setVisibility(VISIBLE);
        mDataBinding.avatarView.setVisibility(GONE);
        mDataBinding.rightLottie.cancelAnimation();
        mDataBinding.centerLottie.cancelAnimation();
        mDataBinding.rightLottie.setVisibility(INVISIBLE);
        mDataBinding.centerLottie.setVisibility(INVISIBLE);
        mDataBinding.rightContainer.setVisibility(GONE);
        mDataBinding.countryText.setVisibility(GONE);
        mDataBinding.coinText.setVisibility(GONE);
        // The age text doubles as the action button: mode 1 opens the like screen through
        // jumpLikeAndReset, and mode 2 retries through startRetry.
        if (hasYikeCard) {
            mDataBinding.ageText.setText(R.string.no_card_btn);
            mDataBinding.ageText.setOnClickListener(new CoverClickListener(this, 1));
        } else {
            mDataBinding.ageText.setText(R.string.retry);
            mDataBinding.ageText.setOnClickListener(new CoverClickListener(this, 2));
        }
        mDataBinding.leftContainer.setVisibility(VISIBLE);
    }

    /**
     * 开始匹配
     */
    private void startMatch() {
        // Stops the ticker so the count set below stays fixed during the search.
        UIHelper.dispose(disposable);
        mDataBinding.runningNumberText.stopAnim();
        mDataBinding.statusText.setEnabled(false);
        // The button is disabled before the fade, so a second tap during the fade cannot start a
        // second match.
        ViewAnimations.animateVisibility(View.INVISIBLE, mDataBinding.statusText, false);
        mDataBinding.leftLottie.setVisibility(GONE);
        mDataBinding.leftLottie.cancelAnimation();
        mDataBinding.countryText.setVisibility(VISIBLE);
        // Divides by a factor in [3,5); for example, 4103 / 4.0 gives 1025 after truncation.
        matchPersonCount = (int) (matchPersonCount / (Math.random() * 2 + 3));
        mDataBinding.runningNumberText.setTextSize(42);
        mDataBinding.runningNumberText.setContent(String.valueOf(matchPersonCount));
        mDataBinding.nameText.setText(R.string.match_searching_desc);

        // playMatchAnimation is handed to moveToCenter as the follow-up, so the right animation is
        // tied to the avatar's move.
        mDataBinding.avatarView.moveToCenter(this::playMatchAnimation);
        CoverListener listener = coverListener;
        if (listener != null) {
            // The listener must be a ResourceWrapper whose target is a DiscoverFragment; any other
            // implementation throws ClassCastException here. The state becomes MATCH_LOADING
            // before the request is sent.
            DiscoverFragment discoverFragment = ((DiscoverFragment) ((ResourceWrapper) listener).target);
            discoverFragment.matchState.setValue(MatchState.MATCH_LOADING);
            discoverFragment.requestMatch();
            AnalyticsEvents.logSimpleEvent("event_home_page_matching_click");
        }
    }

    public void setCoverListener(CoverListener coverListener) {
        this.coverListener = coverListener;
    }

    public void dismiss() {
        // release runs before hiding, so the ticker and the animations do not keep running on a
        // gone view.
        release();
        setVisibility(GONE);
    }

    private void show() {
        setVisibility(VISIBLE);
        // Resets every view that the loading, empty and matching states change back to the idle
        // layout; the status button is re-enabled and its alpha is restored after the fade in
        // startMatch.
        mDataBinding.leftContainer.setVisibility(GONE);
        mDataBinding.descText.setVisibility(VISIBLE);
        mDataBinding.nameText.setText(R.string.match_count_des);
        mDataBinding.avatarView.setVisibility(VISIBLE);
        mDataBinding.rightLottie.setVisibility(VISIBLE);
        mDataBinding.centerLottie.setVisibility(INVISIBLE);
        mDataBinding.rightContainer.setVisibility(VISIBLE);
        mDataBinding.statusText.setEnabled(true);
        mDataBinding.statusText.setAlpha(1.0f);
        mDataBinding.statusText.setVisibility(VISIBLE);
        mDataBinding.leftLottie.setVisibility(VISIBLE);
        mDataBinding.leftLottie.playAnimation();
        mDataBinding.countryText.setVisibility(GONE);
        mDataBinding.coinText.setVisibility(GONE);
        mDataBinding.avatarView.initShow();
    }

    private void release() {
        isLoading = false;
        UIHelper.dispose(disposable);
        mDataBinding.runningNumberText.release();
        mDataBinding.leftLottie.cancelAnimation();
        mDataBinding.rightLottie.cancelAnimation();
        mDataBinding.centerLottie.cancelAnimation();
        mDataBinding.avatarView.cancelAll();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticker and the animations before the view leaves the window, so nothing keeps
        // updating a detached view.
        release();
        super.onDetachedFromWindow();
    }

    private void jumpLikeAndReset() {
        // Restores the idle state before launching the like screen.
        show();
        CoverListener listener = coverListener;
        if (listener != null) {
            DiscoverFragment discoverFragment = ((DiscoverFragment) ((ResourceWrapper) listener).target);
            // Uses the wrapped DiscoverFragment's context; nothing is launched when no listener is
            // set.
            LikeShipmentActivity.startLikeShipment(discoverFragment.getContext(), 0);
        }
    }

    /**
     * 开始重试
     */
    private void startRetry() {
        // show() re-enables and reshows the status button and the idle views that startMatch then
        // animates away.
        show();
        startMatch();
    }

    /**
     * 播放匹配动画
     */
    private void playMatchAnimation() {
        // Attaches a TaggedAnimatorListener tagged 12 to the right animation before starting it.
        mDataBinding.rightLottie.addAnimatorListener(new TaggedAnimatorListener(this, 12));
        mDataBinding.rightLottie.setVisibility(View.VISIBLE);
        mDataBinding.rightLottie.playAnimation();
    }

    private void onRetryClick(View v) {
        startRetry();
    }

    private void onLikeClick(View v) {
        jumpLikeAndReset();
    }

    private void onMatchClick(View v) {
        startMatch();
    }

    /**
     * These static bridges let CoverClickListener reach the private click handlers.
     */
    public static void handleRetryClick(CardCoverLayout layout, View view) {
        layout.onRetryClick(view);
    }

    public static void handleMatchClick(CardCoverLayout layout, View view) {
        layout.onMatchClick(view);
    }

    public static void handleLikeClick(CardCoverLayout layout, View view) {
        layout.onLikeClick(view);
    }
}

/*
 * A header for a match result. It loads the current user's avatar on the right when it is created,
 * and setAnchorInfo fills the left avatar and a title built from the anchor's nickname. Entry and
 * exit are 200 ms animations that combine translation with a fade. They are posted to the view's
 * message queue, so they run on the UI thread once the view is attached. The view slides in from
 * 50dp above right after inflation. dismiss plays the reverse and ends with the view INVISIBLE, so
 * its layout space is kept. Detaching cancels the two Lottie animations in the binding.
 */
package com.obnotro.livchat.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import co.weldania.core.dao.User;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.AppUtils;

import app.analytics.AppDataStore;
import app.databinding.AbstractDoubleLottieBinding;
import com.obnotro.livchat.utility.DensityUtils;

public class MatchPageHeadView extends FrameLayout {
    public AbstractDoubleLottieBinding mDataBinding;
    private VCProto.AnchorInfo mAnchorInfo;

    public MatchPageHeadView(Context context) {
        this(context, null);
    }

    public MatchPageHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.match_head_view_layout, this, true);

        User currentUserModel = AppDataStore.getInstance().currentUserModel();

        // A missing current user passes an empty URL to the loader instead of dereferencing null.
        AppUtils.loadImage(mDataBinding.rightImage, currentUserModel == null ? "" : currentUserModel.getAvatarURL());

        animInOut(true);
    }

    public final void animAvatar(View view, boolean isShow) {
        // The animator is built inside the post, so getTranslationX is read when the post runs.
        // Showing animates from 0 to that translation while fading in; hiding animates from it
        // back to 0 while fading out.
        view.post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(ImageView.TRANSLATION_X, isShow ? 0 : view.getTranslationX(), isShow ? view.getTranslationX()  : 0),
                    PropertyValuesHolder.ofFloat(ImageView.ALPHA, isShow ? 0 : 1, isShow ? 1 : 0)
            );
            animator.setDuration(200);
            // When showing, the view becomes visible before the fade starts so the fade can be
            // seen; when hiding, INVISIBLE is set only after the animation ends.
            if (isShow) {
                view.setVisibility(VISIBLE);
            } else {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(INVISIBLE);
                    }
                });
            }
            animator.start();
        });
    }

    private void animInOut(boolean isShow) {
        post(() -> {
            // With a 50dp distance, showing moves from -50dp to 0 while alpha rises from 0 to 1.
            // Hiding moves from 0 to -50dp while alpha falls to 0.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(MatchPageHeadView.this,
                    PropertyValuesHolder.ofFloat(ImageView.TRANSLATION_Y, isShow ? -DensityUtils.dipToPixels(getContext(), 50) : 0, isShow ? 0 : -DensityUtils.dipToPixels(getContext(), 50)),
                    PropertyValuesHolder.ofFloat(ImageView.ALPHA, isShow ? 0 : 1, isShow ? 1 : 0)
            );
            animator.setDuration(200);
            // Entry waits 200 ms before it starts, while exit begins at once.
            animator.setStartDelay(isShow ? 200 : 0);
            if (isShow) {
                setVisibility(VISIBLE);
            } else {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(INVISIBLE);
                    }
                });
            }
            animator.start();
        });
    }

    public void dismiss() {
        animInOut(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // The Lottie animations are stopped so they do not keep running after the view leaves the
        // window.
        mDataBinding.leftAnim.cancelAnimation();
        mDataBinding.rightAnim.cancelAnimation();
        super.onDetachedFromWindow();
    }

    public void setAnchorInfo(VCProto.AnchorInfo anchorInfo) {
        this.mAnchorInfo = anchorInfo;
        // The title and left image change only when both the info and its vcard are present. With
        // null input the old content stays, even though mAnchorInfo is still replaced.
        if (mAnchorInfo != null && anchorInfo.vcard != null) {
            // match_success_desc is used as a format string with the anchor's nickname as its
            // argument.
            mDataBinding.titleTv.setText(String.format(
                    getResources().getString(R.string.match_success_desc),
                    mAnchorInfo.vcard.nickName));
            AppUtils.loadImage(mDataBinding.leftImage, mAnchorInfo.vcard.avatarUrl);
        }
    }

    public void setMatchIcon(int resId) {
        mDataBinding.closeIcon.setImageResource(resId);
    }
}

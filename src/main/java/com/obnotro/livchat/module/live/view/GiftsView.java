/*
 * Gift panel with a tab strip over a pager of item categories (PropCategoryGroup), a header
 * showing the coin balance and a footer showing a countdown. reload builds the pager adapter once,
 * from the stored userGiftId and the inherited fragmentManager and clickListener, and on later
 * calls only refreshes its data. updateCoins either sets the balance text directly or animates it
 * from the number currently shown, keeping one animator that destroy cancels. Recharge taps go to
 * the callback set through setOnRechargeClickListener.
 */
package com.obnotro.livchat.module.live.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.home.HomePageChangeListener;
import com.obnotro.livchat.module.live.adapter.WidgetsFragmentAdapter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.List;

import app.shop.item.PropCategoryGroup;
import app.databinding.TabPagerBinding2;

public class GiftsView extends AbsWidgetView<VCProto.VPBProp, TabPagerBinding2> implements View.OnClickListener {
    private WidgetsFragmentAdapter adapter;
    /**
     * The one running balance animation, cancelled and cleared before any new update so that two
     * animators never write titleText at once.
     */
    private AnimatorSet gemCountsAnimator;
    /**
     * Read only when reload first builds the adapter, so it must be set before the first reload; a
     * later setUserGiftId does not reach an adapter that already exists.
     */
    private String userGiftId;
    private boolean showRechargeView = true;
    private ResultCallback onRechargeClickListener;

    public GiftsView(Context context) {
        super(context);
    }

    public GiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops a running balance animation so it no longer updates titleText after the panel goes
     * away; calling it twice is harmless because the field is cleared.
     */
    public void destroy(){
        if(gemCountsAnimator != null){
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    @Override
    public void initView() {
        binding.strokeView.setColors(new int[]{0xFF33DB74, 0xFFFDBC02});
        binding.divider.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        // The footer gets its own listener, so taps on it are not routed to this view's onClick.
        binding.footer.setOnClickListener(new NoOpClickListener());
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) for the header, and does
     * nothing before the binding exists.
     */
    public void isShowCoins(int visible){
        if(binding != null) {
            binding.header.setVisibility(visible);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_gifts;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; a tap on the touch area hides the panel, and a recharge tap
        // reports true to the callback if one is set.
        int id = view.getId();
        if(id == R.id.v_touch) {
            hideView();
        }else if(id == R.id.view_recharge){
            if(onRechargeClickListener != null){
                onRechargeClickListener.onResult(true);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void reload(List<PropCategoryGroup> groups) {
        // The adapter and the tab and pager wiring are created only on the first call; adding the
        // listeners again would register them twice.
        if (adapter == null) {
            adapter = new WidgetsFragmentAdapter(fragmentManager, userGiftId);
            adapter.isVideoView(isVideoView());
            adapter.setClickListener(clickListener);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.addOnTabSelectedListener(new GiftsTabListener(this));
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.addOnPageChangeListener(new HomePageChangeListener(this, 1));
        }
        // Tabs are shown only when there is a choice to make: null, empty or one group hides them,
        // and two groups or more show them.
        binding.tabLayout.setVisibility((groups != null && groups.size() > 1) ? View.VISIBLE : View.GONE);
        adapter.reloadData(groups);
    }

    public void setContentFullScreen() {
        if(binding != null){
            binding.divider.setVisibility(View.GONE);
        }
    }

    public void setCountDown(long second) {
        // Zero hides the footer; any other value is shown as a plain number, so 15 shows "15".
        if(second == 0){
            binding.footer.setVisibility(View.GONE);
        }else {
            binding.footer.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(String.valueOf(second));
        }
    }

    /**
     * Takes a string resource id, and needs the binding to exist because there is no null check
     * here.
     */
    public void setGiftHint(int textRes) {
        binding.actionText.setText(textRes);
    }

    public void setOnRechargeClickListener(ResultCallback callback) {
        this.onRechargeClickListener = callback;
    }

    /**
     * Unlike isShowCoins, this has no null check, so it must be called after the binding is
     * created.
     */
    public void setShowRechargeView(boolean showRechargeView) {
        this.showRechargeView = showRechargeView;
        binding.header.setVisibility(showRechargeView?View.VISIBLE:View.GONE);
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    public void updateCoins(long gemCounts, boolean animation) {
        // Skips the update when the shown number already equals the target, so an unchanged
        // balance neither restarts the animation nor shakes the text.
        if(UIHelper.getTextNumber(binding.titleText) == gemCounts){
            return;
        }
        if(animation) {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            // Counts the text from the value currently displayed to the new one while shaking it;
            // for example, "50" with gemCounts 80 runs 50 up to 80.
            gemCountsAnimator = ViewAnimations.playTogether(
                    ViewAnimations.textViewAnimator(
                            binding.titleText,
                            new AccelerateDecelerateInterpolator(),
                            UIHelper.getTextNumber(binding.titleText),
                            gemCounts
                    ), ViewAnimations.shakeAnimator(
                            binding.titleText
                    )
            );
            gemCountsAnimator.start();
        }else{
            // Any animation still running is cancelled first; otherwise it would keep writing to
            // the text and overwrite the value set below.
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            binding.titleText.setText(String.valueOf(gemCounts));
        }
    }

    public void updateContentBg(int argb){
        if(binding != null) {
            binding.frame.setBackgroundColor(argb);
        }
    }
}

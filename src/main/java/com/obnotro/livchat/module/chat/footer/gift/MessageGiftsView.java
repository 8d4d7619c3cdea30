/*
 * Shows a gift panel with a tabbed pager of prop categories, a gem balance counter and a way into
 * the coin purchase sheet. Supplying the fragment manager builds the pager from the account's
 * active props. While the view is attached, account changes animate the balance. When the
 * registered listener is an ItemSelectCallback, a gift click checks the balance: enough gems send
 * the item to that listener, otherwise BuyCoinFragment opens in the hosting VideoChatActivity. The
 * root, story id and step set by callers decide the source tags given to that sheet.
 */
package com.obnotro.livchat.module.chat.footer.gift;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.module.chat.footer.gift.adapter.GiftFragmentAdapter;
import com.obnotro.livchat.module.home.HomePageChangeListener;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.view.AbsWidgetView;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.List;

import app.account.AccountHelper;
import app.account.AccountInfoListener;
import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;

import app.databinding.TabPagerBinding4;

import app.shop.item.ItemSelectCallback;
import app.shop.item.ItemSelectListener;
import app.shop.item.VpbPropItem;

import app.gift.tab.GiftTabSelectListener;


public class MessageGiftsView extends AbsWidgetView<VCProto.VPBProp, TabPagerBinding4> implements View.OnClickListener, ItemClickCallback, AccountInfoListener {

    private GiftFragmentAdapter adapter;
    private Animator gemCountsAnimator;

    /**
     * This listener receives the chosen gift, and onItemClick acts only when it is an
     * ItemSelectCallback.
     */
    private ItemSelectListener ISendMessage;

    private String targetJid;

    private String mRoot;

    private String storyId;
    /**
     * -1 means no step. Any other value together with a non-empty storyId makes the purchase
     * source "story".
     */
    private int step = -1;

    public MessageGiftsView(Context context) {
        super(context);
    }

    public MessageGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageGiftsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_message_gift;
    }

    @Override
    public void initView() {
        binding.headerFrame.setVisibility(VISIBLE);
        binding.titleText.setOnClickListener(this);

        // Seeds the counter from a copy of the current account before the listener added in
        // onAttachedToWindow begins delivering changes.
        onChange(AccountManager.getInstance().getAccountInfoCopy());

        toggleRechargeFragment(null, false, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        AccountManager.getInstance().addAccountListener(this);
    }

    @Override
    public void onChange(VCProto.AccountInfo info) {
        // The account or its user account may be null. Only a complete one animates the counter
        // and sets the hub status.
        if (info != null && info.userAccount != null) {
            updateCoins(info.userAccount.gemsBalance, true);
            DismissListenerHub.getInstance().setStatus(257);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_recharge) {
            AnalyticsEvents.logChatroomShowRecharge(null, "chatroom_recharge_button");
            toggleRechargeFragment(null, true, "chatroom_recharge_button");
        } else if (id == R.id.v_touch) {
            hideView();
        } else if (id == R.id.btn_close) {
            toggleRechargeFragment(null, false, null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the listener pairs with its registration on attach. Cancelling the count
        // animator stops it from writing to the text after detach.
        AccountManager.getInstance().removeAccountListener(this);

        if (gemCountsAnimator != null) {
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    public void reload(List<VCProto.PropCategory> categoryList) {
        // Each call builds a fresh adapter. The tab and page listeners are added to the same tab
        // layout and pager, not replaced.
        adapter = new GiftFragmentAdapter(getContext(), fragmentManager);
        adapter.isVideoView(isVideoView());
        adapter.setClickListener(this);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new GiftTabSelectListener(this));
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new HomePageChangeListener(this, 3));

        adapter.reloadData(categoryList);
        // The tab row shows only when more than one category page exists; for example, one
        // category gives a count of 1 and hides the tabs.
        binding.tabLayout.setVisibility(adapter.getCount() > 1 ? VISIBLE : GONE);
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);

        // The adapter needs the fragment manager, so the pager is built only once one is supplied,
        // from the props LiveHelper keeps as active in the account's mainInfo.
        AccountManager accountManager = AccountManager.getInstance();
        reload(LiveHelper.filterActiveProps(accountManager.mainInfo));
    }

    public void setICoinEnoughSendGiftListener(ItemSelectListener l) {
        ISendMessage = l;
    }

    public void setRoot(String mRoot) {
        this.mRoot = mRoot;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setTargetJid(String targetJid) {
        this.targetJid = targetJid;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == GONE || visibility == INVISIBLE) {
            toggleRechargeFragment(null, false, null);
        }
    }

    /**
     * Opens the sheet only when visible is true, a fragment manager has been set, and the host
     * activity is alive and is a VideoChatActivity. The sheet uses the activity's own fragment
     * manager, not the one set on this view.
     */
    public void toggleRechargeFragment(VpbPropItem item, boolean visible, String rootValue) {
        if (fragmentManager == null) return;
        if (visible) {
            String root;
            // For example, step 2 with storyId "s1" gives "story", while step -1 gives rootValue.
            if (step != -1 && !TextUtils.isEmpty(storyId)) {
                root = "story";
            } else {
                root = rootValue;
            }
            Activity activity = UIHelper.getActivityFromView(this);
            if (UIHelper.isActivityAlive(activity)) {
                if (activity instanceof VideoChatActivity) {
                    BuyCoinFragment buyCoinFragment = BuyCoinFragment.newInstance(root, mRoot, false);
                    buyCoinFragment.show(((VideoChatActivity) activity).getSupportFragmentManager(), BuyCoinFragment.class.getSimpleName());
                }
            }
        }
    }

    private void toggleRechargeFragmentDelay(VpbPropItem item) {
        // post defers opening the sheet until the view's current message-queue work has run. It is
        // used when the clicked prop is the current one.
        post(() -> toggleRechargeFragment(item, true, "chatroom_recharge"));
    }

    /**
     * Counts the text from the number now shown to gems when hasAnim is true, or sets the text
     * directly when it is false.
     */
    public void updateCoins(long gems, boolean hasAnim) {
        // Returns early when the shown number already equals gems and no count animation runs
        // (one started for another number still shows the old one), so repeated account updates
        // don't restart the animation.
        if (binding == null ||
                UIHelper.getTextNumber(binding.countText) == gems && (gemCountsAnimator == null || !gemCountsAnimator.isStarted())) {
            return;
        }

        if (hasAnim) {
            // The previous animator is cancelled so two never write to the same text. The new one
            // starts from the number on screen, so an interrupted count continues from where it
            // stopped.
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            gemCountsAnimator = ViewAnimations.textViewAnimator(binding.countText,
                    new AccelerateDecelerateInterpolator(),
                    UIHelper.getTextNumber(binding.countText),
                    gems);
            gemCountsAnimator.start();
        } else {
            updateCoins(String.valueOf(gems));
        }
    }

    private void updateCoins(String gems) {
        binding.countText.setText(gems);
    }

    private void callSendGift(VpbPropItem item) {
        // The title is tagged "gift_button" before the item reaches the listener, and nothing is
        // sent when no listener is set.
        item.title = "gift_button";
        if (ISendMessage != null) {
            ISendMessage.onItemSelected(item);
        }
    }

    @Override
    public void onItemClick(Object item) {
        // The item must be a VPBProp, or this cast throws ClassCastException.
        onItemClick((VCProto.VPBProp) item);
    }

    public void onItemClick(VCProto.VPBProp prop) {
        VpbPropItem item = new VpbPropItem();
        item.prop = prop;
        // id carries the gem price, which hasGems compares against the balance.
        item.id = prop.gemsPrice;

        if (ISendMessage instanceof ItemSelectCallback) {
            getContext();
            if (AccountHelper.getInstance().hasGems(item.id)) {
                callSendGift(item);
                return;
            }
            // When gems are short, the recharge event is logged with the prop id before the sheet
            // opens, posted if the prop is the current one and immediate otherwise.
            AnalyticsEvents.logChatroomShowRecharge(prop.id, "chatroom_recharge");
            if (LiveHelper.isCurrentProp(prop)) {
                toggleRechargeFragmentDelay(item);
                return;
            }
            toggleRechargeFragment(item, true, "chatroom_recharge");
        }
    }
}

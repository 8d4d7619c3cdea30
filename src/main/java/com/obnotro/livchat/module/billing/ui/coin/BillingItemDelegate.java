/*
 * Binds RecyclerView rows for the billing screens, with one class covering five row kinds chosen
 * by the final type field: 0 coin SKUs, 1 payment-option rows, 2 permission rows, 3 gem plan cards
 * and any other value subscription plan cards. getLayoutId, onBindViewHolder and bindItem all
 * switch on that same type, and the binders cast both the item and the holder's binding, so a
 * delegate must only be fed items and layouts of its own kind or a cast throws. Each binder runs
 * the base bindItem first, then fills the binding and attaches clicks: ActionClickListener with a
 * per-kind code, or for SKUs the two SKU listeners, which read source when tapped.
 */
package com.obnotro.livchat.module.billing.ui.coin;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.intent.ItemDisplay;
import com.obnotro.livchat.ui.widgets.RainbowTextStyle;
import com.obnotro.livchat.utility.DeviceUtils;

import app.fragment.BaseDataBindingFragment;

import app.databinding.AbstractRoundedAvatarBinding;
import app.databinding.BillingDialogBinding;
import app.databinding.CardLayoutBinding;
import app.databinding.ItemPermissionStatusBinding;
import app.databinding.ShadowCardBinding2;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

import dialog.BaseBindingFragment;

import app.chat.ui.ActionClickListener;

import permission.PermissionRequest;
import permission.PermissionResultListener;

import vip.subscription.PlanItem;

public final class BillingItemDelegate extends BaseItemDelegate {
    /**
     * Fixed at construction; it picks the layout, span size, view holder creation and binder, and
     * 3 and every unlisted value both end up in bindVipItem.
     */
    public final int type;
    /**
     * Click target that the SKU listeners read at tap time; the int-only constructor leaves it
     * null, and then SKU taps fire no callback.
     */
    public Object source;

    /**
     * Used where SKU taps must reach the given fragment, which becomes source.
     */
    public BillingItemDelegate(BaseBindingFragment baseBindingFragment, int type) {
        this.type = type;
        this.source = baseBindingFragment;
    }

    @Override
    public final int getLayoutId() {
        // Any type other than 0 to 3 falls to the subscription plan layout, which matches the
        // default branch of the binders.
        switch (this.type) {
            case 0:
                return R.layout.view_item_live_dialog_recharge;
            case 1:
                return R.layout.upi_item_select_layout;
            case 2:
                return R.layout.item_permission_status;
            case 3:
                return R.layout.gems_new_item_layout;
            default:
                return R.layout.vip_sub_new_item_layout;
        }
    }

    @Override
    public final int getSpanSize() {
        switch (this.type) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 47;
            case 3:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        switch (this.type) {
            case 0:
                bindSkuItem((ChatViewHolder) viewHolder, (SkuItem) item);
                return;
            case 1:
                bindIntentItem((ChatViewHolder) viewHolder, (ItemDisplay) item);
                return;
            case 2:
                bindInvoiceItem((ChatViewHolder) viewHolder, (PermissionRequest) item);
                return;
            case 3:
                bindVipItem((ChatViewHolder) viewHolder, (PlanItem) item);
                return;
            default:
                bindVipItem((ChatViewHolder) viewHolder, (PlanItem) item);
                return;
        }
    }

    @Override // delegate.BaseItemDelegate
    public final void bindItem(ChatViewHolder chatViewHolder, Object item) {
        switch (this.type) {
            case 0:
                bindSkuItem(chatViewHolder, (SkuItem) item);
                return;
            case 1:
                bindIntentItem(chatViewHolder, (ItemDisplay) item);
                return;
            case 2:
                bindInvoiceItem(chatViewHolder, (PermissionRequest) item);
                return;
            case 3:
                bindVipItem(chatViewHolder, (PlanItem) item);
                return;
            default:
                bindVipItem(chatViewHolder, (PlanItem) item);
                return;
        }
    }

    @Override // delegate.BaseItemDelegate
    public ChatViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Only permission rows take the base class's createViewHolder path; every other type uses
        // the base onCreateViewHolder.
        switch (this.type) {
            case 2:
                return super.createViewHolder(layoutInflater, viewGroup);
            default:
                return super.onCreateViewHolder(layoutInflater, viewGroup);
        }
    }

    /**
     * Fills a payment-option row from an ItemDisplay; a null icon or an empty subtitle leaves
     * whatever those views already show.
     */
    public void bindIntentItem(ChatViewHolder chatViewHolder, ItemDisplay itemDisplay) {
        super.bindItem(chatViewHolder, itemDisplay);
        Drawable drawable = itemDisplay.icon;
        ViewDataBinding viewDataBinding = chatViewHolder.binding;
        // The icon gets square 30 dp bounds, with both sides computed through dipToPixels, before
        // it is handed to the avatar view.
        if (drawable != null) {
            String hash = DeviceUtils.signatureHash;
            int dipToPixels = DeviceUtils.dipToPixels(App.instance, 30);
            int dipToPixels2 = DeviceUtils.dipToPixels(App.instance, 30);
            itemDisplay.icon.setBounds(new Rect(0, 0, dipToPixels, dipToPixels2));
            ((AbstractRoundedAvatarBinding) viewDataBinding).avatar.setImageDrawable(itemDisplay.icon);
        }
        if (!TextUtils.isEmpty(itemDisplay.subtitle)) {
            ((AbstractRoundedAvatarBinding) viewDataBinding).nameView.setText(itemDisplay.subtitle);
        }
        ((AbstractRoundedAvatarBinding) viewDataBinding).getRoot().setSelected(itemDisplay.checked);
        ((AbstractRoundedAvatarBinding) viewDataBinding).getRoot().setOnClickListener(new ActionClickListener(3, this, itemDisplay));
    }

    public void bindInvoiceItem(ChatViewHolder chatViewHolder, PermissionRequest permissionRequest) {
        super.bindItem(chatViewHolder, permissionRequest);
        ItemPermissionStatusBinding itemPermissionStatusBinding = (ItemPermissionStatusBinding) chatViewHolder.binding;
        // Binding variable 45 receives the click listener, which carries action code 6 and this
        // request.
        itemPermissionStatusBinding.setVariable(45, new ActionClickListener(6, this, permissionRequest));
        // A granted permission disables the view and an ungranted one enables it again, so both
        // states are reset on each bind.
        if (permissionRequest.granted) {
            itemPermissionStatusBinding.view.setEnabled(false);
        } else {
            itemPermissionStatusBinding.view.setEnabled(true);
        }
    }

    /**
     * Binds plan cards in two layouts: type 3 uses the gem card with coin counts and a VIP bonus
     * footer, and any other type uses the subscription card with period and price texts. In both
     * branches a plan without a sku gets only the base bind.
     */
    public void bindVipItem(ChatViewHolder chatViewHolder, PlanItem planItem) {
        // Stays true unless the SKU grants neither VIP months nor VIP days.
        boolean hasVipReward = true;
        switch (this.type) {
            case 3:
                super.bindItem(chatViewHolder, planItem);
                SkuItem skuItem = planItem.sku;
                if (skuItem != null) {
                    Resources resources = chatViewHolder.itemView.getResources();
                    ShadowCardBinding2 shadowCardBinding2 = (ShadowCardBinding2) chatViewHolder.binding;
                    shadowCardBinding2.badgeText.setText(String.valueOf(skuItem.getCounts()));
                    shadowCardBinding2.priceText.setText(skuItem.getPrice());
                    // The bonus-coins title is shown (0) only for a non-zero reward count and
                    // removed (8) otherwise, though its text is set either way.
                    shadowCardBinding2.titleText.setVisibility(skuItem.getRewardCounts() == 0 ? 8 : 0);
                    shadowCardBinding2.titleText.setText(resources.getString(R.string.give_coins, String.valueOf(skuItem.getRewardCounts())));
                    String vipRewardText;
                    // Months are checked before days: 1200 or more months uses the lifetime
                    // string, exactly 1 the singular string and any other non-zero count the
                    // plural, so 6 fills free_month_vip with 6; with no months, 14 days fills
                    // free_days_vip with 14.
                    if (skuItem.getRewardVipMonths() != 0) {
                        int rewardVipMonths = skuItem.getRewardVipMonths();
                        if (rewardVipMonths >= 1200) {
                            vipRewardText = resources.getString(R.string.free_lifetime_vip);
                        } else if (rewardVipMonths == 1) {
                            vipRewardText = String.format(resources.getString(R.string.free_month_vip_one, Integer.valueOf(rewardVipMonths)), Integer.valueOf(rewardVipMonths));
                        } else {
                            vipRewardText = String.format(resources.getString(R.string.free_month_vip), Integer.valueOf(rewardVipMonths));
                        }
                    } else {
                        if (skuItem.getRewardVipDays() != 0) {
                            vipRewardText = String.format(resources.getString(R.string.free_days_vip), Integer.valueOf(skuItem.getRewardVipDays()));
                        } else {
                            // No months and no days means no VIP bonus, which switches the card to
                            // its plain background and height below.
                            vipRewardText = null;
                            hasVipReward = false;
                        }
                    }
                    // Only the selected card gets the highlight shadow and its discount label; an
                    // unselected card hides the subtitle with 4, so it keeps its space.
                    if (planItem.selected) {
                        shadowCardBinding2.shadowLayout.setShadowColor(resources.getColor(R.color.vip_selected_shadow));
                        if (!TextUtils.isEmpty(planItem.discountLabel)) {
                            shadowCardBinding2.subtitleText.setText(planItem.discountLabel);
                            shadowCardBinding2.subtitleText.setVisibility(0);
                        } else {
                            // A selected card with no discount label removes the subtitle with 8,
                            // freeing its space.
                            shadowCardBinding2.subtitleText.setVisibility(8);
                        }
                    } else {
                        shadowCardBinding2.shadowLayout.setShadowColor(resources.getColor(R.color.transparent));
                        shadowCardBinding2.subtitleText.setVisibility(4);
                    }
                    // rootLayout must sit in a LinearLayout for this cast to hold; the params are
                    // changed in place and set back after both branches.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shadowCardBinding2.rootLayout.getLayoutParams();
                    // A card with a VIP bonus gets a transparent background and a 28 dp row with
                    // the rainbow footer; one without gets the bottom background, a 40 dp row and
                    // no footer.
                    if (hasVipReward) {
                        shadowCardBinding2.rootLayout.setBackgroundResource(R.color.transparent);
                        String hash = DeviceUtils.signatureHash;
                        layoutParams.height = DeviceUtils.dipToPixels(App.instance, 28);
                        if (TextUtils.isEmpty(vipRewardText)) {
                            shadowCardBinding2.footerText.setVisibility(8);
                        } else {
                            // The rainbow span is given the text's width as measured with the
                            // footer's own paint, and it covers the whole string.
                            float measureText = shadowCardBinding2.footerText.getPaint().measureText(vipRewardText);
                            SpannableString spannableString = new SpannableString(vipRewardText);
                            spannableString.setSpan(new RainbowTextStyle(shadowCardBinding2.getRoot().getContext(), measureText), 0, vipRewardText.length(), 0);
                            shadowCardBinding2.footerText.setText(spannableString);
                        }
                    } else {
                        shadowCardBinding2.rootLayout.setBackgroundResource(R.drawable.bg_bottom_vip_item);
                        String hash = DeviceUtils.signatureHash;
                        layoutParams.height = DeviceUtils.dipToPixels(App.instance, 40);
                        shadowCardBinding2.footerText.setVisibility(8);
                    }
                    shadowCardBinding2.rootLayout.setLayoutParams(layoutParams);
                    // The enabled state follows whether there is a VIP bonus, and the selected
                    // state follows the plan's selected flag.
                    shadowCardBinding2.setEnabledState(hasVipReward);
                    shadowCardBinding2.setSelectedState(planItem.selected);
                    // Taps send action code 9 with this plan.
                    chatViewHolder.itemView.setOnClickListener(new ActionClickListener(9, this, planItem));
                    return;
                }
                return;
            default:
                super.bindItem(chatViewHolder, planItem);
                if (planItem.sku != null) {
                    Resources resources = chatViewHolder.itemView.getResources();
                    // periodLabel is only written together with a non-empty periodCount; otherwise
                    // both views keep their earlier text.
                    if (!TextUtils.isEmpty(planItem.periodCount)) {
                        ((BillingDialogBinding) chatViewHolder.binding).discountView.setText(planItem.periodCount);
                        ((BillingDialogBinding) chatViewHolder.binding).buyView.setText(planItem.periodLabel);
                    }
                    // totalPrice is likewise only written when weeklyPrice is non-empty.
                    if (!TextUtils.isEmpty(planItem.weeklyPrice)) {
                        ((BillingDialogBinding) chatViewHolder.binding).subtitleView.setText(planItem.weeklyPrice);
                        ((BillingDialogBinding) chatViewHolder.binding).priceView.setText(planItem.totalPrice);
                    }
                    // Uses the same selection rule as the gem card: highlight shadow and discount
                    // title for the selected plan, and the title kept invisible with 4 for the
                    // others.
                    if (planItem.selected) {
                        ((BillingDialogBinding) chatViewHolder.binding).shadowLayout.setShadowColor(resources.getColor(R.color.vip_selected_shadow));
                        if (!TextUtils.isEmpty(planItem.discountLabel)) {
                            ((BillingDialogBinding) chatViewHolder.binding).titleView.setText(planItem.discountLabel);
                            ((BillingDialogBinding) chatViewHolder.binding).titleView.setVisibility(0);
                        } else {
                            ((BillingDialogBinding) chatViewHolder.binding).titleView.setVisibility(8);
                        }
                    } else {
                        ((BillingDialogBinding) chatViewHolder.binding).shadowLayout.setShadowColor(resources.getColor(R.color.transparent));
                        ((BillingDialogBinding) chatViewHolder.binding).titleView.setVisibility(4);
                    }
                    ((BillingDialogBinding) chatViewHolder.binding).setHighlighted(planItem.selected);
                    // Taps send action code 13 here, so they can be told apart from gem-card taps,
                    // which use 9.
                    chatViewHolder.itemView.setOnClickListener(new ActionClickListener(13, this, planItem));
                    return;
                }
                return;
        }
    }

    /**
     * Leaves source null, so SKU card and price taps fire no callback.
     */
    public BillingItemDelegate(int type) {
        this.type = type;
    }

    /**
     * Always a permission-row delegate; the listener must also be a BaseDataBindingFragment or
     * this cast throws.
     */
    public BillingItemDelegate(PermissionResultListener permissionResultListener) {
        this.type = 2;
        this.source = (BaseDataBindingFragment) permissionResultListener;
    }

    /**
     * Binds a coin SKU card, with the price in the title and the coin count in the subtitle,
     * followed by any bonus coins in colour.
     */
    public void bindSkuItem(ChatViewHolder chatViewHolder, SkuItem skuItem) {
        CharSequence text;
        super.bindItem(chatViewHolder, skuItem);
        CardLayoutBinding cardLayoutBinding = (CardLayoutBinding) chatViewHolder.binding;
        cardLayoutBinding.titleText.setText(skuItem.getPrice());
        // With no bonus (a zero or negative reward), the subtitle is just the count, e.g. 500.
        if (skuItem.getRewardCounts() <= 0) {
            text = String.valueOf(skuItem.getCounts());
        } else {
            String counts = String.valueOf(skuItem.getCounts());
            String string = App.instance.getResources().getString(R.string.coins_desc, counts, String.valueOf(skuItem.getRewardCounts()));
            SpannableString spannableString = new SpannableString(string);
            // The tint runs from counts.length() to the end, so with 100 coins and 20 bonus it
            // starts at index 3; it covers only the bonus part when the coins_desc text begins
            // with the count.
            spannableString.setSpan(new ForegroundColorSpan(App.instance.getResources().getColor(R.color.reward_coins_color_01)), counts.length(), string.length(), 0);
            text = spannableString;
        }
        cardLayoutBinding.subtitleText.setText(text);
        // Card and price taps use separate listener classes, but both hand this SKU to source at
        // tap time.
        cardLayoutBinding.cardView.setOnClickListener(new SkuClickListener(this, skuItem));
        cardLayoutBinding.titleText.setOnClickListener(new SkuPriceClickListener(this, skuItem));
    }
}

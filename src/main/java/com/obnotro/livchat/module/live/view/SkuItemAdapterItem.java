/*
 * Binds coin-pack rows in a purchase grid. Each row shows the coin count with any reward part
 * highlighted, the price, a discount or boost badge, any free VIP reward, and a checked or plain
 * background. Both view-holder factories record the parent group, so bindItem can size each row
 * from the parent's measured height. Row clicks and buy-button clicks go through two small
 * listener objects that hand the SKU to itemClickListener. The selection state comes from the
 * adapter, which bindItem casts to SkuAdapter.
 */
package com.obnotro.livchat.module.live.view;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.HashSet;

import app.databinding.MessageSkuItemBinding;

import sku.SkuAdapter;

import app.adapter.BaseItemDelegate;
import app.adapter.ChatViewHolder;

public final class SkuItemAdapterItem extends BaseItemDelegate {

    /**
     * Receives the SKU from both row and buy-button clicks. While it is null, those clicks do
     * nothing.
     */
    public ItemClickCallback itemClickListener;
    /**
     * Set whenever a holder is created. While it is null or not yet laid out (height 0), bindItem
     * leaves the row's height unchanged.
     */
    public ViewGroup parentView;

    public SkuItemAdapterItem() {
        super();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.message_sku_item;
    }

    @Override
    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((ChatViewHolder) holder, (SkuItem) item);
    }

    @Override
    public final void onBindItem(ChatViewHolder holder, Object item) {
        bindItem(holder, (SkuItem) item);
    }

    @Override
    public final ChatViewHolder createViewHolderWithParent(LayoutInflater inflater,
                                                           ViewGroup parent) {
        // Recorded so bindItem can size rows from the parent's height.
        parentView = parent;
        return super.createViewHolderWithParent(inflater, parent);
    }


    @Override
    public final ChatViewHolder createViewHolder(LayoutInflater inflater,
                                                 ViewGroup parent) {
        // Goes through createViewHolderWithParent as well, so both creation paths record the
        // parent and build holders the same way.
        parentView = parent;
        return super.createViewHolderWithParent(inflater, parent);
    }


    public final void bindItem(ChatViewHolder chatViewHolder, SkuItem skuItem) {
        super.onBindItem(chatViewHolder, skuItem);
        int pos = chatViewHolder.getAdapterPosition();
        // True when the adapter's selection set holds this row's adapter position. The row then
        // gets the checked background.
        boolean unShowNew = ((HashSet) ((SkuAdapter) getAdapter()).selection.selectedPositions).contains(pos);

        MessageSkuItemBinding binding = (MessageSkuItemBinding) chatViewHolder.binding;

        skuItem.getPriority();
        binding.coinIcon.setImageResource(R.drawable.ic_coin);
        CharSequence coinDesc;
        if (skuItem.getRewardCounts() > 0) {
            coinDesc = App.instance.getString(R.string.coins_desc,
                    String.valueOf(skuItem.getCounts()),
                    String.valueOf(skuItem.getRewardCounts()));

            SpannableString str = new SpannableString(coinDesc);
            // The tint starts at the count's digit length plus one, so it covers everything after
            // the count and one following character. For example, a count of 100 gives a start of
            // 3 + 1 = 4, running to the end of the string.
            str.setSpan(new ForegroundColorSpan(App.instance.getResources().getColor(R.color.coins_reward)), String.valueOf(skuItem.getCounts()).length() + 1, str.length(), 0);
            coinDesc = str;
        } else {
            coinDesc = String.valueOf(skuItem.getCounts());
        }

        binding.coinsText.setText(coinDesc);
        binding.buyButton.setText(skuItem.getPrice());

        /** DISCOUNT **/
        if (skuItem.getDiscount() > 0f) {
            // A positive discount shows the badge with a whole percentage truncated toward zero.
            // For example, 0.25 becomes (int) 25.0, shown as "25%".
            binding.discountBadge.setBackgroundResource(R.drawable.bg_discount);
            binding.discountBadge.setVisibility(View.VISIBLE);
            binding.boostIcon.setVisibility(View.GONE);
            binding.discountText.setVisibility(View.VISIBLE);
            binding.discountLabel.setVisibility(View.VISIBLE);
            binding.discountText.setText((int) (skuItem.getDiscount() * 100) + "%");
        } else if (skuItem.getDiscount() == -1f) {
            binding.discountBadge.setBackgroundResource(R.drawable.bg_coin_boost);
            binding.discountBadge.setVisibility(View.VISIBLE);
            binding.boostIcon.setVisibility(View.VISIBLE);
            binding.discountText.setVisibility(View.GONE);
            binding.discountLabel.setVisibility(View.GONE);
        } else {
            // Zero, or any negative value other than -1, hides the whole badge.
            binding.discountBadge.setVisibility(View.GONE);
        }

        if (unShowNew) {
            binding.itemBackground.setBackgroundResource(R.drawable.bg_round_rectangle_check);
        } else {
            binding.itemBackground.setBackgroundResource(R.drawable.bg_round_rectangle_selector);
        }

        /** VIP DESC **/
        if (skuItem.getRewardVipMonths() > 0 || skuItem.getRewardVipDays() > 0) {
            binding.vipText.setVisibility(View.VISIBLE);
            // Months take precedence over days. 1 to 1199 months shows the monthly text with the
            // count, and 1200 or more shows the lifetime text instead.
            if (skuItem.getRewardVipMonths() > 0 && skuItem.getRewardVipMonths() < 1200) {
                binding.vipText.setText(App.instance.getString(R.string.free_month_vip, skuItem.getRewardVipMonths()));
            } else if (skuItem.getRewardVipMonths() >= 1200) {
                binding.vipText.setText(App.instance.getString(R.string.free_lifetime_vip));
            } else {
                // Reached only when months are zero or less, so the outer check guarantees days
                // are positive here.
                binding.vipText.setText(App.instance.getString(R.string.free_days_vip, skuItem.getRewardVipDays()));
            }
        } else {
            binding.vipText.setVisibility(View.GONE);
        }

        /** LISTENER **/
        SkuItemClickListener skuClickListener = new SkuItemClickListener(this, skuItem);
        // Listeners are replaced on every bind, so a recycled view reports the SKU it currently
        // shows.
        binding.getRoot().setOnClickListener(skuClickListener);
        binding.buyButton.setOnClickListener(new SkuBuyClickListener(this, skuItem));

        /** MEASURE **/
        View itemConvertView = chatViewHolder.itemView;

        // Row height is (parent height − 3 × 8dp) / 2. For example, a 1000 px parent at 3 px per
        // dp gives (1000 − 72) / 2 = 464 px, so two rows plus three gaps fill the parent.
        if (parentView != null && parentView.getHeight() > 0) {
            int parentHeight = parentView.getHeight();
            ViewGroup.LayoutParams lp = itemConvertView.getLayoutParams();
            int padding = DeviceUtils.dipToPixels(App.instance, 8);
            lp.height = (parentHeight - (3 * padding)) / 2;
            itemConvertView.setLayoutParams(lp);
        }
    }
}

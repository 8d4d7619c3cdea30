/*
 * Recharge panel that shows coin packages (SkuItem) in a three-column grid, with the current
 * balance above the grid. The grid is as tall as the stored keyboard height. reloadData builds the
 * adapter and its single-choice SkuSelection once and afterwards only replaces the items.
 * setNeedCoins uses that selection to preselect the first package, in list order, whose coins plus
 * reward cover a required amount. updateCoins sets or animates the balance text, onDestroy cancels
 * any running animation, and a tap on the touch area reports a dismiss to DismissListenerHub.
 */
package com.obnotro.livchat.module.live.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountHelper;
import app.billing.AdapterHolder;
import app.databinding.RecyclerHeaderBinding;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.ui.widgets.GridItemDecoration;
import com.obnotro.livchat.ui.widgets.ItemClickCallback;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.ViewAnimations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import selection.SelectionMode;
import sku.SkuAdapter;
import sku.SkuSelection;

public class RechargeView extends AbsWidgetView<SkuItem, RecyclerHeaderBinding> implements View.OnClickListener {
    private SkuAdapter adapter;
    private AnimatorSet gemCountsAnimator;

    /**
     * Gives the grid the same height as the keyboard height that UIHelper keeps under "default",
     * so the panel takes the keyboard's place on screen.
     */
    private void setRecyclerVIewHeight() {
        ViewGroup.LayoutParams linearParams = binding.recyclerView.getLayoutParams();
        linearParams.height = ensureKeyboardHeight();
        binding.recyclerView.setLayoutParams(linearParams);
    }

    private void updateCoins(String coins) {
        binding.coinsText.setText(coins);
    }

    public RechargeView(Context context) {
        super(context);
    }

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_recharge;
    }

    public int ensureKeyboardHeight() {
        return UIHelper.ensureKeyboardHeight("default");
    }

    @Override
    public void initView() {
        // The balance shown here is read once, when the view is set up; after that it changes only
        // through updateCoins.
        binding.touchView.setOnClickListener(this);
        updateCoins(String.valueOf(AccountHelper.getInstance().getGemsBalance()));
        setRecyclerVIewHeight();
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, and then the dismiss is reported under the "RechargeView"
        // tag so listeners can tell which panel closed.
        super.onClick(v);
        if (v.getId() == R.id.v_touch) {
            DismissListenerHub.getInstance().notifyDismiss("RechargeView");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(gemCountsAnimator != null){
            gemCountsAnimator.cancel();
            gemCountsAnimator = null;
        }
    }

    public void reloadData(List<SkuItem> data) {
        // The first call builds the adapter, its selection state and the grid; later calls only
        // swap the items, so the decoration is added just once.
        if(adapter == null) {
            SelectionMode mode = SelectionMode.Single;
            final ItemListAdapter gemsAdapter = new ItemListAdapter(data);
            AdapterHolder holder = new AdapterHolder(gemsAdapter);
            SkuSelection controller = new SkuSelection();
            // The selection starts empty in Single mode and points back at the adapter and its
            // holder, which setNeedCoins uses to refresh rows.
            controller.selectedPositions = new HashSet<>();
            controller.mode = mode;
            controller.adapter = gemsAdapter;
            controller.holder = holder;
            gemsAdapter.selection = controller;
            adapter = gemsAdapter;
            ItemClickCallback callback = clickListener;
            SkuItemAdapterItem itemBinder = new SkuItemAdapterItem();
            itemBinder.itemClickListener = callback;
            gemsAdapter.registerItemType(SkuItem.class, itemBinder);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));
            int dp10 = DeviceUtils.dipToPixels(App.instance, 10);
            // Three columns with 10dp gaps both ways, converted to pixels for the current screen
            // density.
            binding.recyclerView.addItemDecoration(new GridItemDecoration(3, dp10, dp10, true));
        }
        // Passes a new list, so later changes to the caller's list do not reach the adapter.
        adapter.setItems(new ArrayList<>(data));
    }

    /**
     * Does nothing until reloadData has created the adapter.
     */
    public void setNeedCoins(long needCoins) {
        if(adapter == null){
            return;
        }
        int pos = -1;
        // pos advances once per item and stops at the first package whose coins plus reward reach
        // needCoins. For example, with packages 100+0 and 200+20 and needCoins 120, it stops at
        // index 1. If no package is enough, pos ends on the last index; if the list is empty or
        // needCoins is zero or less, it stays -1 and nothing is selected.
        if(needCoins > 0){
            for(Object entry : adapter.items){
                pos++;
                SkuItem item = (SkuItem) entry;
                if(item.getCounts() + item.getRewardCounts() >= needCoins){
                    break;
                }
            }
        }
        // Any previous choice is cleared first, so a call that finds nothing leaves no package
        // selected.
        adapter.selection.selectedPositions.clear();
        if(pos >= 0){
            SkuSelection selection = adapter.selection;
            Object holderAdapter = selection.holder.getDelegate();
            int mode = selection.mode.ordinal();
            HashSet selected = selection.selectedPositions;
            RecyclerView.Adapter target = selection.adapter;
            // mode 0 (Single) replaces the current selection, mode 1 adds to it
            switch (mode) {
                case 0: {
                    if (selected.size() > 1) {
                        throw new IllegalArgumentException("selected size can not over 1 in Single mode");
                    }
                    Iterator iterator = selected.iterator();
                    while (iterator.hasNext()) {
                        int index = (Integer) iterator.next();
                        iterator.remove();
                        target.notifyItemChanged(index);
                    }
                    selected.add(pos);
                    target.notifyItemChanged(pos);
                    break;
                }
                case 1: {
                    selected.add(pos);
                    target.notifyItemChanged(pos);
                    break;
                }
                default:
                    break;
            }
        }
        // The whole list is redrawn after the row updates, so rows whose selection was just
        // cleared are refreshed too.
        adapter.notifyDataSetChanged();
    }

    public void updateCoins(long gemCounts, boolean animation) {
        // Skips the update when the shown number already equals the target, so an unchanged
        // balance does not animate.
        if(UIHelper.getTextNumber(binding.coinsText) == gemCounts){
            return;
        }
        if(animation) {
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            // Counts the balance text from the number currently shown up to the new value while
            // shaking it, after cancelling any earlier animation.
            gemCountsAnimator = ViewAnimations.playTogether(
                    ViewAnimations.textViewAnimator(
                            binding.coinsText,
                            new AccelerateDecelerateInterpolator(),
                            UIHelper.getTextNumber(binding.coinsText),
                            gemCounts
                    ), ViewAnimations.shakeAnimator(
                            binding.coinsText
                    )
            );
            gemCountsAnimator.start();
        }else{
            // The direct path also cancels a running animation first, so the animation cannot
            // overwrite the text set here.
            if (gemCountsAnimator != null) {
                gemCountsAnimator.cancel();
                gemCountsAnimator = null;
            }
            updateCoins(String.valueOf(gemCounts));
        }
    }
}

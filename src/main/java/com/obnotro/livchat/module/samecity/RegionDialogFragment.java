/*
 * Region picker dialog. SameCityFragment creates it, sets showHeader, shows it and then fills
 * selection either right away from the cached view model or once the region request returns.
 * renderRegions can therefore run both during onCreateView and later. Row taps go through
 * RegionViewHolder and RegionClickListener into selection, and the fragment's dismiss listener
 * reads the pick back.
 */
package com.obnotro.livchat.module.samecity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.LottieListBinding;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.like.ItemFactory;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recycler.GiftListAdapter;
import recycler.OneItemType;

public class RegionDialogFragment extends LiveDialogFragment {

    /**
     * Null until onCreateView, which is why renderRegions checks it.
     */
    public LottieListBinding binding;

    /**
     * Shared with SameCityViewModel's value and with the row holders; null until regions are
     * available.
     */
    public RegionSelection selection;
    public GiftListAdapter regionAdapter;
    /**
     * Shows the title only for the first dialog of a SameCityFragment.
     */
    public boolean showHeader;
    /**
     * Set by the first row tap so that later taps are ignored.
     */
    public boolean selecting;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyDialogWindow();

        // Inflated without a parent; the dialog window supplies the layout.
        binding = (LottieListBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_region, null, false);
        // The close button closes the dialog.
        binding.imageView.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.titleView.setVisibility(showHeader ? View.VISIBLE : View.GONE);

        ArrayList<OneItemType> items = new ArrayList<>();
        // The only item type is ItemFactory with code 1, which carries this fragment so that the
        // rows can reach selection.
        items.add(new ItemFactory(this, 1));
        // The adapter starts without data; renderRegions fills it in.
        regionAdapter = new GiftListAdapter(null, items);
        getContext();
        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.setAdapter(regionAdapter);

        // Does nothing more than stop the animation when selection has not arrived yet.
        renderRegions();
        setCancelable(true);

        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The width leaves 32 dp of screen width free. For example, 1080 px at density 3 gives
            // 1080 - 96 = 984 px.
            int w = DeviceUtils.getScreenWidth();
            int dipToPixels = DeviceUtils.dipToPixels(App.instance, 32);
            int width = w - dipToPixels;

            // Integer arithmetic takes 84.4% of the screen height, so 2000 px gives 1688 px.
            int height = DeviceUtils.getScreenHeight() * 844 / 1000;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.bottomDialogAnim);
        }
    }

    /**
     * Always stops and hides the loading animation first. The list is filled only when the
     * binding, selection and its region array all exist. The adapter gets a fixed-size list backed
     * by the region array.
     */
    public final void renderRegions() {

        if (binding != null) {
            binding.animationView.cancelAnimation();
            binding.animationView.setVisibility(View.GONE);
        }
        if (binding == null || selection == null || selection.regions == null) {
            return;
        }
        GiftListAdapter adapter = this.regionAdapter;
        List items = Arrays.asList(selection.regions);
        adapter.data = items;
        adapter.notifyDataSetChanged();

        regionAdapter.notifyDataSetChanged();

        // Scrolls to the selected row, or to row 0 when nothing was preselected, because int
        // fields default to 0.
        binding.recyclerView.scrollToPosition(selection.selectedIndex);
    }

    @Override
    public final void onDestroyView() {
        // Stops the animation before the view is torn down.
        binding.animationView.cancelAnimation();
        super.onDestroyView();
    }
}

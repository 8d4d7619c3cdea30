/*
 * A ViewPager adapter that shows a list of item pages, each page as a four-column grid
 * RecyclerView. Each page's inner adapter comes from the subclass through getAdapter. Call reload
 * to replace the pages. Because getItemPosition always returns POSITION_NONE, every reload tears
 * down and rebuilds all visible pages, so inner adapters and decorations are created fresh each
 * time.
 */
package com.obnotro.livchat.module.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.GridItemDecoration;
import com.obnotro.livchat.utility.DeviceUtils;

import app.databinding.RecyclerBinding2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsWidgetsAdapter<D> extends PagerAdapter {
    protected Context context;

    public AbsWidgetsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Outer list holds one inner list per page; getCount is its size, and instantiateItem hands
     * data.get(position) to getAdapter.
     */
    List<List<D>> data = new ArrayList<>();

    /**
     * Pairs with instantiateItem, which returns the page's root View as the key object, so only
     * View keys are removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Default grid spacing; dp values are turned into pixels with the application instance.
     * Subclasses may replace the whole decoration, as PropsAdapter does.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new GridItemDecoration(4,
                DeviceUtils.dipToPixels(App.instance, 0),
                DeviceUtils.dipToPixels(App.instance, 20),
                true);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with a null parent and attachToRoot false, so the root is added to the
        // container by hand below. Without that addView the page would never appear.
        RecyclerBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_recycler, null, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        binding.recyclerView.addItemDecoration(getItemDecoration());
        binding.recyclerView.setAdapter(getAdapter(data.get(position)));
        View root = binding.getRoot();
        container.addView(root);
        // The returned root is the page key; isViewFromObject compares it by identity and
        // destroyItem removes it.
        return root;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A null list is ignored and leaves the current pages. Otherwise the outer list is copied into
     * this adapter's own list; the inner page lists are added by reference.
     */
    public void reload(List<List<D>> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public abstract RecyclerView.Adapter getAdapter(List<D> data);

    /**
     * Default value 0.33 for subclasses to read or override; nothing in this class uses it.
     */
    public float getHeightRatio() {
        return .33f;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}

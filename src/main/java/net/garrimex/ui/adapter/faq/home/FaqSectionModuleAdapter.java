/*
 * Binds the TYPE_FAQ_SECTION module row. It uses the section layout, resolves the card's seven
 * views by resource name and forwards them to FaqHomeModuleBinder.onBindFaqSection. The view ids
 * match those in FaqListModuleAdapter. The only things that tell the two card modules apart are
 * the layout and which binder method is called.
 */
package net.garrimex.ui.adapter.faq.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.adapter.faq.FaqHomeModuleAdapter;
import net.garrimex.ui.widget.GarriMexFaqCardLayout;
import net.garrimex.utils.ResResolver;

public class FaqSectionModuleAdapter implements ItemViewDelegate<Integer> {
    private final FaqHomeModuleBinder moduleBinder;

    public FaqSectionModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_section");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // Returns before any lookup when there is no binder, leaving the card unfilled.
        if (moduleBinder == null) {
            return;
        }
        // backgroundAdapter holds the card_fill view and goes into the backgroundAdaptedView slot.
        // Keep the argument order aligned with onBindFaqSection's parameters.
        ViewGroup outer = holder.getView(ResResolver.getViewId("garrimex_faq_module_outer"));
        View background = holder.getView(ResResolver.getViewId("garrimex_faq_module_card"));
        View backgroundAdapter = holder.getView(ResResolver.getViewId("garrimex_faq_module_card_fill"));
        View titleLayout = holder.getView(ResResolver.getViewId("garrimex_faq_module_title_row"));
        ImageView titleImageView = holder.getView(ResResolver.getViewId("garrimex_iv_faq_module_title_icon"));
        TextView titleTextView = holder.getView(ResResolver.getViewId("garrimex_tv_faq_module_title"));
        GarriMexFaqCardLayout contentLayout = holder.getView(ResResolver.getViewId("garrimex_faq_module_content"));
        moduleBinder.onBindFaqSection(outer, background, backgroundAdapter, titleLayout, titleImageView, titleTextView, contentLayout);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // Null entries are excluded before the unboxing comparison.
        return item != null && item == FaqHomeModuleAdapter.TYPE_FAQ_SECTION;
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }
}

/*
 * Binds the TYPE_FAQ_LIST module row. It uses the hot-topics layout, resolves seven views of the
 * card by resource name and passes them all to FaqHomeModuleBinder.onBindHotTopics. It shares
 * every view id with FaqSectionModuleAdapter and differs only in layout, type constant and binder
 * method.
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

public class FaqListModuleAdapter implements ItemViewDelegate<Integer> {
    private final FaqHomeModuleBinder moduleBinder;

    public FaqListModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_hot_topics");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // A null binder leaves the card as inflated, and nothing below runs.
        if (moduleBinder == null) {
            return;
        }
        // Ids are resolved by name at bind time and passed on by position. The argument order must
        // therefore stay matched to onBindHotTopics' parameters: outer, card, card fill, title
        // row, title icon, title text, content.
        ViewGroup outer = holder.getView(ResResolver.getViewId("garrimex_faq_module_outer"));
        View background = holder.getView(ResResolver.getViewId("garrimex_faq_module_card"));
        View backgroundAdapter = holder.getView(ResResolver.getViewId("garrimex_faq_module_card_fill"));
        View titleLayout = holder.getView(ResResolver.getViewId("garrimex_faq_module_title_row"));
        ImageView titleImageView = holder.getView(ResResolver.getViewId("garrimex_iv_faq_module_title_icon"));
        TextView titleTextView = holder.getView(ResResolver.getViewId("garrimex_tv_faq_module_title"));
        GarriMexFaqCardLayout contentLayout = holder.getView(ResResolver.getViewId("garrimex_faq_module_content"));
        moduleBinder.onBindHotTopics(outer, background, backgroundAdapter, titleLayout, titleImageView, titleTextView, contentLayout);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        return item != null && item == FaqHomeModuleAdapter.TYPE_FAQ_LIST;
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }
}

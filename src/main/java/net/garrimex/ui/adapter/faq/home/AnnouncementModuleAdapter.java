/*
 * Binds the announcement module row. For entries equal to TYPE_ANNOUNCEMENT it uses the
 * announcement layout, looks up the container, icon and ViewFlipper by resource name, and passes
 * them to FaqHomeModuleBinder.onBindAnnouncement to be filled.
 */
package net.garrimex.ui.adapter.faq.home;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.adapter.faq.FaqHomeModuleAdapter;
import net.garrimex.utils.ResResolver;

public class AnnouncementModuleAdapter implements ItemViewDelegate<Integer> {
    private final FaqHomeModuleBinder moduleBinder;

    public AnnouncementModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_announcement");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // With no binder the row keeps its layout as inflated, and the view lookups are skipped as
        // well.
        if (moduleBinder == null) {
            return;
        }
        ViewGroup outer = holder.getView(ResResolver.getViewId("garrimex_announcement_outer"));
        ImageView imageView = holder.getView(ResResolver.getViewId("garrimex_iv_announcement"));
        ViewFlipper viewFlipper = holder.getView(ResResolver.getViewId("garrimex_vf_announcement"));
        moduleBinder.onBindAnnouncement(outer, imageView, viewFlipper);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // The null check comes first because comparing an Integer with an int unboxes it, and
        // unboxing a null entry would throw.
        return item != null && item == FaqHomeModuleAdapter.TYPE_ANNOUNCEMENT;
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }

}

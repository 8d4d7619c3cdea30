/*
 * Binds the notification module row. For entries equal to TYPE_NOTIFICATION it uses the
 * notification layout, resolves the container, icon and ViewFlipper by resource name, and passes
 * them to FaqHomeModuleBinder.onBindNotification. It mirrors AnnouncementModuleAdapter except for
 * layout, ids, type constant and binder method.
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

public class NotificationModuleAdapter implements ItemViewDelegate<Integer> {
    private final FaqHomeModuleBinder moduleBinder;

    public NotificationModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_notification");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // With no binder the lookups are skipped and the row stays as inflated.
        if (moduleBinder == null) {
            return;
        }
        ViewGroup outer = holder.getView(ResResolver.getViewId("garrimex_notification_outer"));
        ImageView imageView = holder.getView(ResResolver.getViewId("garrimex_iv_notification"));
        ViewFlipper viewFlipper = holder.getView(ResResolver.getViewId("garrimex_vf_notification"));
        moduleBinder.onBindNotification(outer, imageView, viewFlipper);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // Checking null first avoids the NullPointerException that unboxing a null Integer for ==
        // would raise.
        return item != null && item == FaqHomeModuleAdapter.TYPE_NOTIFICATION;
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }
}

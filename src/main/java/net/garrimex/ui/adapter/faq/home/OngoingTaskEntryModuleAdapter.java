/*
 * Binds the TYPE_ONGOING_TASK module row. It uses the in-task-center layout and passes its
 * GarriMexFaqInTaskCenterModule widget to FaqHomeModuleBinder.onBindOngoingTask, leaving all
 * content to the host.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.adapter.faq.FaqHomeModuleAdapter;
import net.garrimex.ui.widget.GarriMexFaqInTaskCenterModule;
import net.garrimex.utils.ResResolver;

public class OngoingTaskEntryModuleAdapter implements ItemViewDelegate<Integer> {
    private final FaqHomeModuleBinder moduleBinder;

    public OngoingTaskEntryModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_in_task_center");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // A null binder skips the lookup and leaves the widget unconfigured.
        if (moduleBinder == null) {
            return;
        }
        GarriMexFaqInTaskCenterModule inTaskCenterModule = holder.getView(ResResolver.getViewId("garrimex_in_task_center_module"));
        moduleBinder.onBindOngoingTask(inTaskCenterModule);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // Entries are module type constants, and null is rejected before the Integer is unboxed
        // for the comparison.
        return item != null && item == FaqHomeModuleAdapter.TYPE_ONGOING_TASK;
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }
}

/*
 * Delegate for the FAQ home list that claims rows whose Integer value is 5 and inflates the
 * self-service module layout. It hands the module view to the shared FaqHomeModuleBinder, which
 * does the actual binding. With a null binder the row is inflated but stays unbound.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.widget.GarriMexFaqSelfServiceModule;
import net.garrimex.utils.ResResolver;

/*
 * 自助模块
 */
public class SelfServiceModuleAdapter implements ItemViewDelegate<Integer> {

    private final FaqHomeModuleBinder moduleBinder;

    public SelfServiceModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_self_service");
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // Rows are typed by the Integer value itself, and the position is ignored.
        return item != null && item == 5;
    }

    @Override
    public void convert(ViewHolder holder, Integer item, int position) {
        if (moduleBinder == null) {
            return;
        }
        // The cast requires the layout to hold an GarriMexFaqSelfServiceModule under this id. Any
        // other view type throws ClassCastException.
        GarriMexFaqSelfServiceModule selfServiceModule = holder.getView(
                ResResolver.getViewId("garrimex_self_service_module"));
        moduleBinder.onBindSelfService(selfServiceModule);
    }

    /**
     * Does nothing on data change, because content comes from the binder at each convert.
     */
    @Override
    public void onDataSourceUpdated(List<Integer> list) {
    }
}

/*
 * Template for module rows that share one ongoing-module layout. A subclass names the type
 * constant it claims through getBindModuleType and binds the GarriMexFaqOngoingModule widget in
 * onBindModule. convert only resolves that widget and hands it over.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.widget.GarriMexFaqOngoingModule;
import net.garrimex.utils.ResResolver;

public abstract class BaseOngoingModuleAdapter implements ItemViewDelegate<Integer> {
    protected final FaqHomeModuleBinder moduleBinder;

    public BaseOngoingModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    public abstract int getBindModuleType();

    public abstract void onBindModule(GarriMexFaqOngoingModule ongoingModule);

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_ongoing");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // onBindModule is not called when the binder is null, so subclasses can rely on
        // moduleBinder being non-null there.
        if (moduleBinder == null) {
            return;
        }
        GarriMexFaqOngoingModule ongoingModule = holder.getView(ResResolver.getViewId("garrimex_ongoing_module"));
        onBindModule(ongoingModule);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // Comparing with an int unboxes the Integer, so a null item is rejected before the
        // comparison runs.
        return item != null && item == getBindModuleType();
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }
}

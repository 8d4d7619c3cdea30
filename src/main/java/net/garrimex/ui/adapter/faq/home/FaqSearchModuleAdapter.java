/*
 * Binds the search module row. Entries equal to TYPE_SEARCH use the search layout, and its
 * GarriMexFakeSearch widget is handed to FaqHomeModuleBinder.onBindSearch for the host to
 * configure.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.adapter.faq.FaqHomeModuleAdapter;
import net.garrimex.ui.widget.GarriMexFakeSearch;
import net.garrimex.utils.ResResolver;

public class FaqSearchModuleAdapter implements ItemViewDelegate<Integer> {
    private final FaqHomeModuleBinder moduleBinder;

    public FaqSearchModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_search");
    }

    @Override
    public void convert(ViewHolder holder, Integer data, int position) {
        // Without a binder the widget is never looked up or configured.
        if (moduleBinder == null) {
            return;
        }
        GarriMexFakeSearch fakeSearch = holder.getView(ResResolver.getViewId("garrimex_fake_search_module"));
        moduleBinder.onBindSearch(fakeSearch);
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // The null check guards the unboxing done by comparing an Integer with an int.
        return item != null && item == FaqHomeModuleAdapter.TYPE_SEARCH;
    }

    @Override
    public void onDataSourceUpdated(List<Integer> list) {

    }
}

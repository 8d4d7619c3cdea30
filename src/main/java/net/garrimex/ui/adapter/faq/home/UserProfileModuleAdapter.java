/*
 * Delegate for the FAQ home list that claims rows whose Integer value is 1 and inflates the user
 * profile module layout. It hands that module view to the shared FaqHomeModuleBinder for binding.
 * With a null binder the row is inflated but stays unbound.
 */
package net.garrimex.ui.adapter.faq.home;

import java.util.List;

import net.garrimex.core.ui.adapter.ItemViewDelegate;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.ui.widget.GarriMexFaqUserProfileModule;
import net.garrimex.utils.ResResolver;

/*
 * 用户资料主页模块
 */
public class UserProfileModuleAdapter implements ItemViewDelegate<Integer> {

    private final FaqHomeModuleBinder moduleBinder;

    public UserProfileModuleAdapter(FaqHomeModuleBinder moduleBinder) {
        this.moduleBinder = moduleBinder;
    }

    @Override
    public int getItemViewLayoutId() {
        return ResResolver.getLayoutId("garrimex_ada_faq_home_module_user_profile");
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        // Rows are typed by the Integer value itself, and the position is ignored.
        return item != null && item == 1;
    }

    @Override
    public void convert(ViewHolder holder, Integer item, int position) {
        if (moduleBinder == null) {
            return;
        }
        // The cast requires an GarriMexFaqUserProfileModule under this id. Any other view type
        // throws ClassCastException.
        GarriMexFaqUserProfileModule userProfileModule = holder.getView(
                ResResolver.getViewId("garrimex_user_profile_module"));
        moduleBinder.onBindUserProfile(userProfileModule);
    }

    /**
     * Does nothing on data change, because the binder supplies the content at each convert.
     */
    @Override
    public void onDataSourceUpdated(List<Integer> list) {
    }
}

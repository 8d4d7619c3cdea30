package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

/**
 * No layout variables. hasPendingBindings() is true only between invalidateAll(), which raises bit 1, and executeBindings(), which clears it.
 */
public final class MainTabsBinding extends TabPagerBinding4 {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cl_container, 1);
		sViewsWithIds.put(R.id.tab_layout, 2);
		sViewsWithIds.put(R.id.view_pager, 3);
		sViewsWithIds.put(R.id.btm_layout, 4);
		sViewsWithIds.put(R.id.tv_coins, 5);
		sViewsWithIds.put(R.id.btn_recharge, 6);
		sViewsWithIds.put(R.id.fmt_container, 7);
	}

	/**
	 * This field is public, yet all writes here hold the instance lock. Outside writers must take
	 * the same lock.
	 */
	public long dirtyFlags;

	/**
	 * Views are passed by position. The two FrameLayouts and the two TextViews are not adjacent,
	 * but swapping either pair still compiles and misplaces views at run time.
	 */
	public MainTabsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, FrameLayout headerFrame, TextView titleText, FrameLayout tabFrame, TabLayout tabLayout, TextView countText, RtlViewPager viewPager) {
		super(bindingComponent, root, headerFrame, titleText, tabFrame, tabLayout, countText, viewPager);
	}

	// Reports whether any binding is still pending.
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	// Marks all bindings dirty and requests a rebind.
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	// No observable fields in this layout.
	@Override
	public boolean onFieldChange(int localFieldId, Object field, int fieldId) {
		return false;
	}

	// Layout has no variables; every id is accepted.
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	// Executes the pending bindings.
	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}

/*
 * Concrete binding for a personal information screen built on FragmentDeleteAccountBinding, with
 * id and coin rows, four point rows and a bottom button. It holds no variables and evaluates no
 * expressions: the views are only mapped and handed to the base class, and the one dirty bit
 * passes from invalidateAll to executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class PersonalInfoBinding extends FragmentDeleteAccountBinding {
	
	/**
	 * Maps twenty-four layout ids to bindings-array indexes 1 to 24.
	 */
	public static final SparseIntArray sViewsWithIds;
	
	public long mDirtyFlags;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.action_bar, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.tv_1, 3);
		sViewsWithIds.put(R.id.cl_info_1, 4);
		sViewsWithIds.put(R.id.tv_id, 5);
		sViewsWithIds.put(R.id.tv_coins, 6);
		sViewsWithIds.put(R.id.iv_coins, 7);
		sViewsWithIds.put(R.id.tv_coins_count, 8);
		sViewsWithIds.put(R.id.tv_2, 9);
		sViewsWithIds.put(R.id.cl_info_2, 10);
		sViewsWithIds.put(R.id.ll_info_1, 11);
		sViewsWithIds.put(R.id.tv_point_1, 12);
		sViewsWithIds.put(R.id.tv_4, 13);
		sViewsWithIds.put(R.id.ll_info_2, 14);
		sViewsWithIds.put(R.id.tv_point_2, 15);
		sViewsWithIds.put(R.id.tv_5, 16);
		sViewsWithIds.put(R.id.ll_info_3, 17);
		sViewsWithIds.put(R.id.tv_point_3, 18);
		sViewsWithIds.put(R.id.tv_6, 19);
		sViewsWithIds.put(R.id.ll_info_4, 20);
		sViewsWithIds.put(R.id.tv_point_4, 21);
		sViewsWithIds.put(R.id.tv_7, 22);
		sViewsWithIds.put(R.id.cl_bottom, 23);
		sViewsWithIds.put(R.id.btn_delete, 24);
	}
	
	public PersonalInfoBinding(DataBindingComponent parent, View root, ConstraintLayout clInfo1,
			TextView tvId, ConstraintLayout clInfo2,
			ImageView ivCoins, TextView tvCoins, TextView tvCoinsCount,
			TextView tvPoint1, TextView tvPoint2,
			TextView tvPoint3, TextView tvPoint4,
			TextView tv2, TextView tv4, TextView tv5,
			TextView tv6, TextView tv7, TextView tv1,
			TextView tv3) {
		// The base constructor takes the views by position, so swapping two TextView arguments
		// would still compile but wire the wrong views.
		super(parent, root, clInfo1, tvId, clInfo2,
				ivCoins, tvCoins, tvCoinsCount, tvPoint1,
				tvPoint2, tvPoint3, tvPoint4, tv2, tv4,
				tv5, tv6, tv7, tv1, tv3);
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// 1 is the only flag; hasPendingBindings reports it until executeBindings clears it.
			mDirtyFlags = 1;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		return false;
	}
	
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Every variable id is accepted and nothing is stored.
		return variableSet;
	}
	
	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Nothing is bound, so clearing the flag is the whole pass.
			mDirtyFlags = 0;
		}
	}
}

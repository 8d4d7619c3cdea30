package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

/**
 * Wraps the confirm button layout. No variables are bound, so the button is looked up at index 1
 * and never updated here.
 */
public final class ConfirmButtonBinding extends ButtonLayoutBinding {
	
	public static final SparseIntArray sViewsWithIds;
	
	public long mDirtyFlags;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.IdRes.confirm, 1);
	}
	
	public ConfirmButtonBinding(d_2 parent, View root, BasicButtonLayout verificationBtnView) {
		super(parent, root, verificationBtnView);
	}
	
	@Override
	public final boolean F() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void O() {
		synchronized(this) {
			// Bit 1 is the only flag this binding uses.
			mDirtyFlags = 1;
		}
		X();
	}
	
	@Override
	public final boolean W(a_2 observable, int fieldId) {
		return false;
	}
	
	@Override
	public final boolean a0(int variableId, Object variable) {
		boolean variableSet = true;
		// Stores nothing for any id and returns true.
		return variableSet;
	}
	
	@Override
	public final void b() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}

/*
 * Binding for a layout holding one BasicButtonLayout, which it passes to ButtonLayoutBinding. It
 * evaluates no expressions, and its one dirty bit only tracks whether invalidateAll has run since
 * the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

public final class ConfirmButtonBinding extends ButtonLayoutBinding {
	
	public static final SparseIntArray sViewsWithIds;
	
	public long mDirtyFlags;
	
	static {
		sViewsWithIds = new SparseIntArray();
		// The confirm button sits at index 1 of the bindings array built by mapBindings.
		sViewsWithIds.put(R.id.confirm, 1);
	}
	
	public ConfirmButtonBinding(DataBindingComponent parent, View root, BasicButtonLayout verificationBtnView) {
		super(parent, root, verificationBtnView);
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
			// 1 is the only flag; it keeps hasPendingBindings true until executeBindings clears
			// it.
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
			// Nothing is bound, so clearing the flag is the entire pass.
			mDirtyFlags = 0;
		}
	}
}

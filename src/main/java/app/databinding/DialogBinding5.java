/*
 * Binding for a dialog layout with a title and an OK button, both passed to ButtonTextBinding. No
 * expressions are evaluated; the single dirty bit only links invalidateAll to the next
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class DialogBinding5 extends ButtonTextBinding {
	
	public static final SparseIntArray sViewsWithIds;
	
	public long mDirtyFlags;
	
	static {
		sViewsWithIds = new SparseIntArray();
		// The title sits at index 1 and the OK button at index 2 of the bindings array.
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.btn_ok, 2);
	}
	
	public DialogBinding5(DataBindingComponent parent, View root, Button ok,
			TextView title) {
		super(parent, root, ok, title);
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
			// Clearing the flag is the whole pass; no view changes.
			mDirtyFlags = 0;
		}
	}
}

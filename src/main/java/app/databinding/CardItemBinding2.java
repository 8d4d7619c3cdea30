/*
 * Concrete binding for a card with a background container, an image card and two text views; it
 * holds no variables and evaluates no expressions. Its dirty flag only records that invalidateAll
 * asked for a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

public final class CardItemBinding2 extends CardBinding3 {
	
	/**
	 * Maps layout view ids to their indexes in the bindings array built by mapBindings; indexes
	 * here start at 1.
	 */
	public static final SparseIntArray sViewsWithIds;
	
	public long mDirtyFlags;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bg, 1);
		sViewsWithIds.put(R.id.iv, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_desc, 4);
	}
	
	public CardItemBinding2(DataBindingComponent parent, View root, ConstraintLayout bg,
			CardView iv,
			TextView tvTitle,
			TextView tvDesc) {
		super(parent, root, bg, iv, tvTitle, tvDesc);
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
			// 1 is the only flag this class uses, and it keeps hasPendingBindings true until
			// executeBindings runs.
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
		// Accepts every variable id without storing anything, so setVariable never returns false
		// here.
		return variableSet;
	}
	
	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Clearing the flag is the whole pass; no view is changed.
			mDirtyFlags = 0;
		}
	}
}

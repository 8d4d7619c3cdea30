package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

public final class DialogContentBinding extends ClickableRowBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_content, 4);
		sViewsWithIds.put(R.id.horizontal_divide, 5);
		sViewsWithIds.put(R.id.cl_layout, 6);
		sViewsWithIds.put(R.id.vertical_divide, 7);
	}

	/**
	 * Bit 0 (value 1) marks a new click listener. Bit 1 (value 2) is the full rebind set by invalidateAll().
	 */
	public long dirtyFlags;

	public DialogContentBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, View overlayView, ConstraintLayout contentLayout, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView actionText, View footerView) {
		super(bindingComponent, root, overlayView, contentLayout, primaryText, secondaryText, tertiaryText, actionText, footerView);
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
			dirtyFlags = 2;
		}
		requestRebind();
	}

	// No observable fields in this layout.
	@Override
	public boolean onFieldChange(int localFieldId, Object field, int fieldId) {
		return false;
	}

	// Sets a layout variable by its id; 45 is the click listener.
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (45 == variableId) {
			// A null variable clears the listener on both views. A value of any other type throws
			// ClassCastException.
			setClickListener((View.OnClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// Executes the pending bindings.
	@Override
	public void executeBindings() {
		// Copy and clear under the lock, so a listener set during this pass raises bit 0 again and
		// is applied next time.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		android.view.View.OnClickListener clickListener = this.clickListener;
		// Mask 3 covers both bits. After invalidateAll() alone, 2 & 3 = 2, so the listener is still applied.
		if ((dirtyFlags & 3) != 0) {
			primaryText.setOnClickListener(clickListener);
			tertiaryText.setOnClickListener(clickListener);
		}
	}

	@Override
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		// The field is written before bit 0 is raised, so any pass that consumes the bit reads
		// this listener.
		this.clickListener = clickListener;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(45);
		requestRebind();
	}
}

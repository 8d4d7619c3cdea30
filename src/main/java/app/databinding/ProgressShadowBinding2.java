package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;

/**
 * No layout variables. executeBindings() only clears bit 1 raised by invalidateAll(), so hasPendingBindings() is true only between those two
 * calls.
 */
public final class ProgressShadowBinding2 extends RootBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.shadow, 1);
		sViewsWithIds.put(R.id.progress_bar, 2);
	}

	/**
	 * This field is public, but every write in this class holds the instance lock. Outside writers
	 * must take it too.
	 */
	public long dirtyFlags;

	public ProgressShadowBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, View view) {
		super(bindingComponent, root, view);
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

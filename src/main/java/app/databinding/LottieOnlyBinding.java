package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;

/**
 * Binds a layout with no variables, so the only dirty state is bit 1. invalidateAll() raises it and executeBindings() clears
 * it.
 */
public final class LottieOnlyBinding extends LottieBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lottie, 1);
	}

	/**
	 * This field is public, but every write in this class holds the instance lock. Outside writers
	 * must take the same lock.
	 */
	public long dirtyFlags;

	public LottieOnlyBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, LottieAnimationView lottieAnimationView) {
		super(bindingComponent, root, lottieAnimationView);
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

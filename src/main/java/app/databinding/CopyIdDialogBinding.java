package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * No layout variables. executeBindings() only clears bit 1 raised by invalidateAll(), so hasPendingBindings() is true only between those
 * calls.
 */
public final class CopyIdDialogBinding extends CopyDialogBase {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 1);
		sViewsWithIds.put(R.id.tv_uid, 2);
		sViewsWithIds.put(R.id.tv_id, 3);
		sViewsWithIds.put(R.id.view_copy_id, 4);
		sViewsWithIds.put(R.id.tv_pw, 5);
		sViewsWithIds.put(R.id.tv_password, 6);
		sViewsWithIds.put(R.id.view_copy_password, 7);
		sViewsWithIds.put(R.id.iv_close, 8);
	}

	/**
	 * This field is public, but every write in this class holds the instance lock. Outside writers
	 * must take it too.
	 */
	public long dirtyFlags;

	/**
	 * The five TextViews are passed by position. Swapping any of them compiles and only misplaces
	 * views at run time.
	 */
	public CopyIdDialogBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, FrameLayout dismissButton, ImageView closeButton, TextView idText, TextView passwordText, TextView titleText, TextView copyIdButton, TextView copyPasswordButton) {
		super(bindingComponent, root, dismissButton, closeButton, idText, passwordText, titleText, copyIdButton, copyPasswordButton);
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

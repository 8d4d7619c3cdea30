package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

public final class ReceiverPictureBinding extends ImageMessageBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.pic_frame, 3);
		sViewsWithIds.put(R.id.receiver_picture, 4);
	}

	/**
	 * Bit 0 (value 1) marks a new receiver value. Bit 1 (value 2) is the full rebind set by invalidateAll().
	 */
	public long dirtyFlags;

	public ReceiverPictureBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, ImageView imageView, MultiLayerImageView multiLayerImageView, TextView textView) {
		super(bindingComponent, root, imageView, multiLayerImageView, textView);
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

	// Sets a layout variable by its id; 27 is the receiver flag.
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (27 == variableId) {
			// A null variable throws NullPointerException on unboxing, and a non-Boolean throws
			// ClassCastException.
			setReceiver((java.lang.Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// Executes the pending bindings.
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copy and clear under the lock, so a setReceiver during this pass raises bit 0 again
			// for the next one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean receiver = this.receiver;
		int receiverViewVISIBLEViewGONE = 0;
		int boolean1ViewVISIBLEViewGONE = 0;
		if ((dirtyFlags & 0x3L) != 0) {
			if ((dirtyFlags & 0x3L) != 0) {
				if (receiver) {
					dirtyFlags |= 0x8L;
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x4L;
					dirtyFlags |= 0x10L;
				}
			}

			// When receiver is true, captionView shows and imageView hides. When it is false the
			// reverse holds, so exactly one of them is visible.
			receiverViewVISIBLEViewGONE = receiver ? View.VISIBLE : View.GONE;
			boolean1ViewVISIBLEViewGONE = receiver ? View.GONE : View.VISIBLE;
		}
		// Without bit 0 or bit 1 nothing is applied, so the zero defaults above never reach the
		// views.
		if ((dirtyFlags & 0x3L) != 0) {
			this.imageView.setVisibility(boolean1ViewVISIBLEViewGONE);
			this.captionView.setVisibility(receiverViewVISIBLEViewGONE);
		}
	}

	@Override
	public void setReceiver(boolean receiver) {
		// The field is written before bit 0 is raised, so any pass that consumes the bit reads
		// this value.
		this.receiver = receiver;
		synchronized (this) {
			dirtyFlags |= 0x1;
		}
		notifyPropertyChanged(27);
		requestRebind();
	}
}

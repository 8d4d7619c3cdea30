package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.chat.message2.VoiceMessage;
import com.obnotro.livchat.R;

public final class GiftIconBinding extends IconBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_gift, 1);
	}

	/**
	 * Starts at -1, with all 64 bits set, so hasPendingBindings() reports pending even before the constructor's invalidateAll()
	 * replaces it with 4.
	 */
	public long dirtyFlags = -1;

	public GiftIconBinding(@androidx.annotation.NonNull View root) {
		// The slot stored for R.id.iv_gift in sViewsWithIds (1) must match the bindings[1] read in
		// the private constructor.
		this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
	}

	// Receives the views mapped once from the root.
	private GiftIconBinding(View root, Object[] bindings) {
		// If a layout change puts another view type in slot 0 or 1, these casts throw
		// ClassCastException.
		super(null, root, (ImageView) bindings[1]);
		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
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
			dirtyFlags = 4;
		}
		requestRebind();
	}

	// No observable fields in this layout.
	@Override
	public boolean onFieldChange(int localFieldId, Object field, int fieldId) {
		return false;
	}

	// Accepts variables 18 and 41 without binding them.
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// A value of the wrong type still throws ClassCastException here, though nothing is
		// stored. Null passes.
		if (18 == variableId) {
			VoiceMessage voiceMessage = (VoiceMessage) variable;
		} else if (41 == variableId) {
			String giftIcon = (String) variable;
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// Executes the pending bindings.
	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

public final class MessageCardBinding extends CardPairBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_message, 1);
		sViewsWithIds.put(R.id.view_call, 2);
		sViewsWithIds.put(R.id.tv_price, 3);
	}

	/**
	 * -1 sets every bit, so hasPendingBindings() is true from construction. The constructor's invalidateAll() then replaces it
	 * with 1.
	 */
	public long dirtyFlags = -1;

	public MessageCardBinding(@androidx.annotation.NonNull View root) {
		// The slots in sViewsWithIds must match the indices read below: tv_price 3, view_call 2,
		// view_message 1.
		this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
	}

	// Receives the views mapped once from the root.
	private MessageCardBinding(View root, Object[] bindings) {
		// Both CardViews share a type, so swapping bindings[2] and bindings[1] compiles but wires
		// the call and message views the wrong way round.
		super(null, root, (TextView) bindings[3],
				(CardView) bindings[2],
				(CardView) bindings[1]);
		((ConstraintLayout) bindings[0]).setTag(null);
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

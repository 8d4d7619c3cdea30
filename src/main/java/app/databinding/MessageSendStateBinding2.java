/*
 * Binding that shows a message's send state. setVariable stores a SystemMessage given under
 * variable id 38 in dataHolder and sets bit 1, invalidateAll sets bit 2, and executeBindings
 * passes the message's textContent to ImageBindingAdapter.sendPicture for statusIcon whenever
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import app.chat.message2.SystemMessage;
import app.chat.message.ExtendedMessage;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

public final class MessageSendStateBinding2 extends SendStateBinding2 {
	
	public static final SparseIntArray sViewsWithIds;
	
	/**
	 * Bit 1 means dataHolder changed, bit 2 a full invalidation; mask 3 covers both.
	 */
	public long mDirtyFlags;
	
	static {
		sViewsWithIds = new SparseIntArray();
		// Only send_state is mapped by id, at index 2.
		sViewsWithIds.put(R.id.send_state, 2);
	}
	
	public MessageSendStateBinding2(DataBindingComponent parent, View root, SendStateView sendState,
			ImageView statusIcon) {
		super(parent, root, sendState, statusIcon);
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
			mDirtyFlags = 2;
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
		// Any other id returns false, telling the caller the variable was not handled here.
		if (38 == variableId) {
			// The cast throws ClassCastException for a value that is not a SystemMessage; null
			// passes and is stored.
			dataHolder = (SystemMessage) variable;
			synchronized(this) {
				mDirtyFlags |= 1;
			}
			// Notifies observers of property 38 before scheduling the rebind.
			notifyPropertyChanged(38);
			requestRebind();
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String viewModelTextContent = null;
		// Reads the field once so the whole pass works on one value; a null holder leaves the text
		// null, and that null is still passed to sendPicture.
		ExtendedMessage viewModel = dataHolder;
		
		if ((dirtyFlags & 3) != 0) {
			if (viewModel != null) {
				viewModelTextContent = viewModel.textContent;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			// After setVariable, dirtyFlags is 1 and 1 & 3 is nonzero, so the icon is updated; a
			// pass with flags 0 calls nothing.
			ImageBindingAdapter.sendPicture(statusIcon, viewModelTextContent);
		}
	}
}

/*
 * Concrete binding for the chat input bar: it maps fifteen layout ids, hands eleven typed views to
 * ChatInputBinding2 and evaluates no expressions. Its single dirty bit is set by invalidateAll and
 * cleared by executeBindings, so hasPendingBindings is true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.EditTextWorkAround;

public final class ChatInputBinding3 extends ChatInputBinding2 {
	
	/**
	 * Maps each layout id to its index in the array built by mapBindings, from 1 to 15.
	 */
	public static final SparseIntArray sViewsWithIds;
	
	public long mDirtyFlags;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.message_control, 1);
		sViewsWithIds.put(R.id.guideline, 2);
		sViewsWithIds.put(R.id.guideline_edit, 3);
		sViewsWithIds.put(R.id.cl_start, 4);
		sViewsWithIds.put(R.id.translate_switch, 5);
		sViewsWithIds.put(R.id.btn_fold, 6);
		sViewsWithIds.put(R.id.voice, 7);
		sViewsWithIds.put(R.id.gift, 8);
		sViewsWithIds.put(R.id.gift_animate, 9);
		sViewsWithIds.put(R.id.fake_edit_bg, 10);
		sViewsWithIds.put(R.id.edit_text, 11);
		sViewsWithIds.put(R.id.cl_sticker_action, 12);
		sViewsWithIds.put(R.id.sticker, 13);
		sViewsWithIds.put(R.id.cl_action, 14);
		sViewsWithIds.put(R.id.send, 15);
	}
	
	public ChatInputBinding3(DataBindingComponent parent, View root, ImageView btnEnter,
			ConstraintLayout clStart, EditTextWorkAround editText,
			View fakeEditBg,
			ImageView btnFold,
			LottieAnimationView giftAnimate, ConstraintLayout stubAction,
			ImageView voice,
			ImageView gift,
			ImageView sticker, ImageView send) {
		// The views are passed to ChatInputBinding2 in the same order, so changing the parameter
		// order here means changing it there too.
		super(parent, root, btnEnter, clStart, editText,
				fakeEditBg, btnFold, giftAnimate, stubAction,
				voice, gift, sticker, send);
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
			// 1 is the only bit, so assignment rather than OR loses nothing.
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
		// Reports success for every variable id without storing the value.
		return variableSet;
	}
	
	@Override
	public final void executeBindings() {
		synchronized(this) {
			// No views are updated; clearing the flag is the whole pass.
			mDirtyFlags = 0;
		}
	}
}

/*
 * Concrete binding for the chat screen layout, which includes a nested ShadowCardBinding as
 * stickerPanel. The outer and included bindings are kept in step: hasPendingBindings and
 * invalidateAll consult both, and executeBindings ends by running the panel's own pending work.
 * The only expression evaluated here sets the horizontal offset of sendShadow from a dimension
 * chosen by layout direction, and only when invalidateAll has set bit 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.chat.footer.MessageChatFooter;
import com.obnotro.livchat.module.chat.footer.sticker.EmojisView;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.ui.widgets.recorder.RecorderView;
import com.obnotro.livchat.utility.DeviceUtils;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class ChatFragmentBinding extends ChatActivityBinding {
	
	public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	
	public static final SparseIntArray sViewsWithIds;
	
	/**
	 * Bit 1 marks a change reported by the included panel and bit 2 a full invalidation.
	 */
	public long mDirtyFlags;
	
	static {
		// Sized for 19 binding slots; slot 1 hosts one included layout, whose binding goes to
		// index 3 and is inflated from the listed layout resource.
		sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
		sIncludes.setIncludes(1, new String[] { "consume_free_message_remain_dialog" },
				new int[] { 3 },
				new int[] { R.layout.consume_free_message_remain_dialog });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.content, 4);
		sViewsWithIds.put(R.id.recycle_view, 5);
		sViewsWithIds.put(R.id.cl_recorder_tip, 6);
		sViewsWithIds.put(R.id.tv_recorder_tip, 7);
		sViewsWithIds.put(R.id.chat_footer, 8);
		sViewsWithIds.put(R.id.iv_video_call, 9);
		sViewsWithIds.put(R.id.gift_sticker_content, 10);
		sViewsWithIds.put(R.id.chat_sticker, 11);
		sViewsWithIds.put(R.id.space, 12);
		sViewsWithIds.put(R.id.tip_container, 13);
		sViewsWithIds.put(R.id.chat_header, 14);
		sViewsWithIds.put(R.id.tips_container, 15);
		sViewsWithIds.put(R.id.record_view, 16);
		sViewsWithIds.put(R.id.tv_voice_record_tip, 17);
		sViewsWithIds.put(R.id.webp_anim_view, 18);
	}
	
	public ChatFragmentBinding(DataBindingComponent parent, View root, MessageChatFooter chatFooter,
			MessageChatHeader chatHeader, EmojisView chatSticker,
			ConstraintLayout clContent,
			ConstraintLayout content, FrameLayout contentContainer,
			ShadowCardBinding stickerPanel, ImageView sound,
			RecorderView recorderView, MessageChatRecycleView recycleView,
			ConstraintLayout rlChatFooter,
			ConstraintLayout stickerContainer, TextView tvSend,
			ShadowLayout videoCallBtnShadow,
			ShadowLayout voiceChatTipShadow, ImageView videoCallBtn) {
		super(parent, root, chatFooter, chatHeader,
				chatSticker, clContent, content,
				contentContainer, stickerPanel, sound,
				recorderView, recycleView,
				rlChatFooter, stickerContainer,
				tvSend, videoCallBtnShadow, voiceChatTipShadow,
				videoCallBtn);
		// Registers the panel as a contained binding so its rebind requests are routed through
		// this binding.
		setContainedBinding(stickerPanel);
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// The panel can have work pending even when this binding's own flags are clear.
		if (stickerPanel.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Bit 2 is the flag executeBindings checks before recomputing the send shadow offset.
			mDirtyFlags = 2;
		}
		// Invalidates the panel too so both rebind in the same pass.
		stickerPanel.invalidateAll();
		super.requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		ShadowCardBinding panel = (ShadowCardBinding) observable;
		// Only field id 0, the all-properties change, is handled: it sets bit 1 and returns true;
		// any other field id returns false.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
	
	@Override
	public final void executeBindings() {
		// Snapshots and clears the flags under the lock, so a change that arrives during the
		// update schedules a new pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 2) != 0) {
			dirtyFlags |= DeviceUtils.isRtl() ? 8L : 4L;
		}
		if ((dirtyFlags & 2) != 0) {
			// setTranslationX exists from API level 11, so older devices skip the offset.
			if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
				// Under right-to-left layout the offset is the dp_6 dimension, otherwise
				// dp_minus_6, in pixels as getDimension returns them.
				sendShadow.setTranslationX(DeviceUtils.isRtl() ? sendShadow.getResources().getDimension(R.dimen.dp_6) : sendShadow.getResources().getDimension(R.dimen.dp_minus_6));
			}
		}
		// Runs the panel's pending bindings after this binding's own, on every pass whatever the
		// flags were.
		executeBindingsOn(stickerPanel);
	}
}

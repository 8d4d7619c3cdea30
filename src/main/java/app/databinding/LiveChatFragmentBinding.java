/*
 * Binding for a live video chat screen that applies one computed value, the height of the
 * right-hand panel, and hands all other work to two nested bindings. Two static tables tell
 * ViewDataBinding which layouts are included and which view id lands in which slot. A rebind runs
 * invalidateAll(), then requestRebind(), then executeBindings(). executeBindings() copies and
 * clears mDirtyFlags under the lock, sizes the panel when bit 0x8 is set, and then runs the nested
 * bindings' pending work. onFieldChange marks this binding pending when the included connecting
 * binding reports a full change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.live.fragment.VideoCallFragment;
import com.obnotro.livchat.module.live.view.CountDownView;
import com.obnotro.livchat.module.live.view.EmojisView;
import com.obnotro.livchat.module.live.view.GiftsView;
import com.obnotro.livchat.module.live.view.RechargeView;
import com.obnotro.livchat.module.live.view.VideoChatInputView;
import com.obnotro.livchat.support.mvvm.bindingadapter.ViewBindingAdapter;
import com.obnotro.livchat.ui.widgets.RippleBackground;
import com.obnotro.livchat.ui.widgets.SwitchBox;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.utility.UIHelper;

/**
 * This binding's pending state and resets also cover the nested bindings held in
 * includedView and includedBar.
 */
public final class LiveChatFragmentBinding extends CallRoomBinding {

  /**
   * Sized for 46 slots, one more than the highest slot index, 45, used in sViewsWithIds.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
  public static final SparseIntArray sViewsWithIds;
  /**
   * It has no initializer and the constructor never calls invalidateAll(), so it starts at zero.
   * Until a flag is set, hasPendingBindings() depends only on the nested bindings.
   */
  public long mDirtyFlags;

  static {
    // Under the root in slot 0, the fragment_waiting layout is placed in slot 2 and
    // fragment_connecting in slot 3.
    sIncludes.setIncludes(0
        , new String[] {"fragment_waiting", "fragment_connecting"}
        , new int[] {2, 3}
        , new int[] {R.layout.fragment_waiting, R.layout.fragment_connecting});
    // Each view id maps to a fixed slot. For example, recycle_view lands in slot 14 and
    // connecting_page in slot 45.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_space, 4);
    sViewsWithIds.put(R.id.video_full, 5);
    sViewsWithIds.put(R.id.iv_blur_full, 6);
    sViewsWithIds.put(R.id.tv_blur_full, 7);
    sViewsWithIds.put(R.id.vip_chat_view, 8);
    sViewsWithIds.put(R.id.video_full_mask, 9);
    sViewsWithIds.put(R.id.ask_gift_view, 10);
    sViewsWithIds.put(R.id.ask_gift_image_view, 11);
    sViewsWithIds.put(R.id.ask_gift_text_view, 12);
    sViewsWithIds.put(R.id.ask_gift_send_view, 13);
    sViewsWithIds.put(R.id.recycle_view, 14);
    sViewsWithIds.put(R.id.v_top_mask, 15);
    sViewsWithIds.put(R.id.v_bottom_mask, 16);
    sViewsWithIds.put(R.id.video_widget, 17);
    sViewsWithIds.put(R.id.tv_current_time, 18);
    sViewsWithIds.put(R.id.ll_info, 19);
    sViewsWithIds.put(R.id.tv_name, 20);
    sViewsWithIds.put(R.id.tv_age, 21);
    sViewsWithIds.put(R.id.tv_country, 22);
    sViewsWithIds.put(R.id.iv_camera_switch, 23);
    sViewsWithIds.put(R.id.iv_report, 24);
    sViewsWithIds.put(R.id.iv_close, 25);
    sViewsWithIds.put(R.id.tv_blur, 26);
    sViewsWithIds.put(R.id.sb_blur, 27);
    sViewsWithIds.put(R.id.widgets_content, 28);
    sViewsWithIds.put(R.id.iv_trans, 29);
    sViewsWithIds.put(R.id.tv_input, 30);
    sViewsWithIds.put(R.id.iv_emoji, 31);
    sViewsWithIds.put(R.id.iv_gift, 32);
    sViewsWithIds.put(R.id.anim_container, 33);
    sViewsWithIds.put(R.id.count_down_view, 34);
    sViewsWithIds.put(R.id.tv_gift_tips, 35);
    sViewsWithIds.put(R.id.tv_trans_tips, 36);
    sViewsWithIds.put(R.id.gifts_view, 37);
    sViewsWithIds.put(R.id.input_view, 38);
    sViewsWithIds.put(R.id.emoji_view, 39);
    sViewsWithIds.put(R.id.recharge_view, 40);
    sViewsWithIds.put(R.id.fl_gift_animator, 41);
    sViewsWithIds.put(R.id.iv_gift_animator, 42);
    sViewsWithIds.put(R.id.cv_avatar, 43);
    sViewsWithIds.put(R.id.iv_avatar, 44);
    sViewsWithIds.put(R.id.connecting_page, 45);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The own flags are checked first, under the lock. Each nested binding is asked only if no own
    // flag is set, and the first true answer ends the check.
    if (this.includedView.hasPendingBindings()) {
        return true;
    }
    if (this.includedBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit executeBindings() acts on. Setting it here makes the next pass apply the layout
        // height again.
        mDirtyFlags = 0x8L;
    }
    // Nested bindings are reset after this flag is set, and requestRebind() runs only after all three.
    this.includedView.invalidateAll();
    this.includedBar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    // localFieldId is not checked, so any observed field is handled the same way. The sender is
    // cast to MatchingBinding without a type test.
    MatchingBinding connecting = (MatchingBinding) sender;
    boolean changed;
    // field id 0 means every property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x1 only marks this binding pending. executeBindings() clears it without applying anything for
          // it.
          mDirtyFlags |= 0x1L;
          changed = true;
      }
    } else {
      // A change to one specific property (a non-zero fieldId) is not acted on, and false is
      // returned.
      changed = false;
    }
    return changed;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Only variable id 7 is taken. Any other id returns false, so the caller knows the variable
    // was not handled.
    if (7 == variableId) {
      // the fragment variable is accepted but not bound to any view
      VideoCallFragment fragment = (VideoCallFragment) variable;
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Because the flags are copied and cleared under the lock, a flag set while the rest of this
    // pass runs stays in mDirtyFlags for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // on a full rebind the right panel takes 40% of the screen height
    if ((dirtyFlags & 0x8L) != 0) {
        ViewBindingAdapter.setLayoutHeight(this.layoutRight, UIHelper.getScreenHeight(0.4f));
    }
    // The nested bindings are flushed after this binding's own work on every pass, even when
    // dirtyFlags is zero.
    executeBindingsOn(this.includedView);
    executeBindingsOn(this.includedBar);
  }

  /**
   * Receives every view already resolved. connecting and waiting are nested bindings rather than
   * plain views.
   */
  public LiveChatFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      FrameLayout animContainer, ImageView askGiftImageView, TextView askGiftSendView,
      TextView askGiftTextView, FrameLayout askGiftView, MatchingBinding connecting,
      FrameLayout connectingPage, CountDownView countDownView, RippleBackground cvAvatar,
      EmojisView emojiView, FrameLayout flGiftAnimator, GiftsView giftsView,
      VideoChatInputView inputView, RoundedImageView ivAvatar, ImageView ivBlurFull,
      ImageView ivCameraSwitch, ImageView ivClose, ImageView ivEmoji, ImageView ivGift,
      ImageView ivGiftAnimator, ImageView ivReport, ImageView ivTrans, LinearLayout layoutRight,
      LinearLayout llInfo, RechargeView rechargeView, MessageChatRecycleView recycleView,
      SwitchBox sbBlur, Space topSpace, TextView tvAge, TextView tvBlur, TextView tvBlurFull,
      TextView tvCountry, TextView tvCurrentTime, TextView tvGiftTips, TextView tvInput,
      TextView tvName, TextView tvTransTips, View vBottomMask, View vTopMask,
      ConstraintLayout videoFull, View videoFullMask, FrameLayout videoWidget,
      ImageScrollBaseBinding waiting, ConstraintLayout widgetsContent) {
    super(bindingComponent, root, animContainer, askGiftImageView, askGiftSendView, askGiftTextView,
        askGiftView, connecting, connectingPage, countDownView, cvAvatar, emojiView, flGiftAnimator,
        giftsView, inputView, ivAvatar, ivBlurFull, ivCameraSwitch, ivClose, ivEmoji, ivGift,
        ivGiftAnimator, ivReport, ivTrans, layoutRight, llInfo, rechargeView, recycleView, sbBlur,
        topSpace, tvAge, tvBlur, tvBlurFull, tvCountry, tvCurrentTime, tvGiftTips, tvInput, tvName,
        tvTransTips, vBottomMask, vTopMask, videoFull, videoFullMask, videoWidget, waiting,
        widgetsContent);
    // Registering them as contained bindings makes the nested bindings send their rebind requests
    // through this binding.
    setContainedBinding(connecting);
    setContainedBinding(waiting);
    // These two views are looked up in root by id instead of being passed in. findViewById returns
    // null when root has no such id, and the field is then null.
    this.endedPanel = root.findViewById(R.id.ended_panel);
    this.container = root.findViewById(R.id.wait_container);
  }
}

package com.obnotro.livchat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.activity.i;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;
import com.obnotro.livchat.ui.widgets.CircleCountDownView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.ui.widgets.recorder.ProgressLinearLayout;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineReplayView;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;
import com.ytjojo.shadowlayout.ShadowLayout;
import app.databinding.BillingProgressIncludeBinding;
import databinding.ChatItemSendTextBinding;
import databinding.ChatItemSendVideoBinding;
import databinding.ChatItemSendVideoCallBinding;
import databinding.ChatItemSendVoiceBinding;
import databinding.ConsumeFreeMessageRemainDialogBinding;
import databinding.ConsumeFreeMessageRemainItemBinding;
import databinding.CustomToolbarViewBinding;
import databinding.DialogAccountInfoBinding;
import databinding.DialogAccountLoginBinding;
import databinding.DialogActivityMessageBinding;
import databinding.DialogAgeWarningBinding;
import databinding.DialogAnchorBottomBinding;
import databinding.DialogBalanceNotEnoughBinding;
import databinding.DialogBaseBinding;
import databinding.DialogBillingProgressBinding;
import databinding.DialogBlockBinding;
import databinding.DialogBottomBinding;
import databinding.DialogBtnLayoutBinding;
import databinding.DialogCameraPermissionBinding;
import databinding.DialogCancelDeletionBinding;
import databinding.DialogChoosePaymentResultBinding;
import databinding.DialogCloudAnchorsBinding;
import databinding.DialogConisNotEnoughBinding;
import databinding.DialogConnectionConflictBinding;
import databinding.DialogCountDownBinding;
import databinding.DialogDeleteConfirmBinding;
import databinding.DialogFacebookMigrateBinding;
import databinding.DialogLearnMoreBinding;
import databinding.DialogLikeBinding;
import databinding.DialogLiveRechargeBinding;
import databinding.DialogLoginReminderBinding;
import databinding.DialogLogoutReminderBinding;
import databinding.DialogManagerMessageSuccessBinding;
import databinding.DialogMigrateSuccessBinding;
import databinding.DialogPayErrorBinding;
import databinding.DialogPaymentPendingBinding;
import databinding.DialogPaymentSuccess2Binding;
import databinding.DialogPaymentSuccessBinding;
import databinding.DialogPermissionRequirementBinding;
import databinding.DialogPrivateChatBinding;
import databinding.DialogPrivateChatRejectBinding;
import databinding.DialogProgressBinding;
import databinding.DialogRechargeCoinsBinding;
import databinding.DialogRegionBinding;
import databinding.DialogReminderBinding;
import databinding.DialogReminderWhiteBinding;
import databinding.DialogReportBinding;
import databinding.DialogRetryBinding;
import databinding.DialogSendGiftForUnlockBinding;
import databinding.DialogShareBinding;
import databinding.LearnMoreContentBinding;
import databinding.LiveRechargeContentBinding;

/**
 * Maps layout ids 51 to 100 to their bindings. Each case pairs one id with exactly one layout tag
 * string, so an id and its tag must always be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layouts 51..100 after checking the view's layout tag.
  public static ViewDataBinding createBindingForTag(View view, int layoutId, Object tag) {
    // Any id outside 51..100 reaches the default and returns null. Callers must treat null as "not
    // handled here", since the tag is never checked for those ids.
    switch (layoutId) {
      case 51: {
        // The tag must match exactly, including the "layout/" prefix and the "_0" suffix. A null
        // tag also fails, because equals on a string literal returns false for null. A view with
        // no tag therefore raises IllegalArgumentException here, not a NullPointerException.
        if (!"layout/chat_item_send_text_0".equals(tag)) {
          String message = i.n(tag, "The tag for chat_item_send_text is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count passed (8) must be greater than every index read below; here the highest is 7.
        // Each slot is cast to one fixed type, so moving a view in the layout without updating its
        // index makes the cast throw ClassCastException.
        Object[] views = ViewDataBinding.R(view, 8, null, ChatItemSendTextBinding.sViewsWithIds);
        LinearLayout layout = (LinearLayout) views[0];
        LinearLayout layout1 = (LinearLayout) views[5];
        TextView view1 = (TextView) views[7];
        SendStateView view2 = (SendStateView) views[4];
        TextView view3 = (TextView) views[1];
        View view4 = (View) views[6];
        TextView view5 = (TextView) views[2];
        TranslationStateView view6 = (TranslationStateView) views[3];
        // The constructor takes its views in parameter order, not array order: slots 0, 5, 7, 4,
        // 1, 6, 2, 3. Array indices and argument positions have to be kept in step by hand.
        ChatItemSendTextBinding binding = new ChatItemSendTextBinding(null, view, layout, layout1, view1, view2, view3, view4, view5, view6);
        // -1L sets all 64 bits, so every bound expression is marked dirty. The first rebind then
        // evaluates all of them, not only those changed later.
        binding.mDirtyFlags = -1L;
        // Tags are cleared only on the views listed here: the root, contentText and
        // translationText for this layout. Views not listed keep the tag they came with.
        binding.rootLayout.setTag(null);
        binding.contentText.setTag(null);
        binding.translationText.setTag(null);
        // The binding is registered on its root only after every field and flag is set, so looking
        // the binding up from the view never returns a half-built one.
        binding.setRootTag(view);
        // invalidateAll runs last so that it acts on the dirty flags and registration set just
        // above.
        binding.invalidateAll();
        return binding;
      }
      case 52:
        if (!"layout/chat_item_send_video_0".equals(tag)) {
          String message = i.n(tag, "The tag for chat_item_send_video is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Only the root view is passed for this layout. No view array is read and no dirty flags,
        // tags or root registration are set in this method.
        return new ChatItemSendVideoBinding(view);
      case 53: {
        if (!"layout/chat_item_send_video_call_0".equals(tag)) {
          String message = i.n(tag, "The tag for chat_item_send_video_call is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 6 covers slots 0..5.
        Object[] views = ViewDataBinding.R(view, 6, null, ChatItemSendVideoCallBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[0];
        LinearLayout layout1 = (LinearLayout) views[1];
        TextView view1 = (TextView) views[4];
        TextView view2 = (TextView) views[5];
        ImageView view3 = (ImageView) views[3];
        LinearLayout layout2 = (LinearLayout) views[2];
        // Slot 3 is read but not passed to the constructor. Slot 0 becomes rootLayout, whose tag
        // is cleared below.
        ChatItemSendVideoCallBinding binding = new ChatItemSendVideoCallBinding(null, view, layout, layout1, view1, view2, layout2);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 54: {
        if (!"layout/chat_item_send_voice_0".equals(tag)) {
          String message = i.n(tag, "The tag for chat_item_send_voice is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 5 covers slots 0..4. Slot 3 is a ProgressLinearLayout and slot 4 a
        // VoiceLineReplayView; both casts must match the layout.
        Object[] views = ViewDataBinding.R(view, 5, null, ChatItemSendVoiceBinding.sViewsWithIds);
        FrameLayout layout = (FrameLayout) views[0];
        ProgressLinearLayout layout1 = (ProgressLinearLayout) views[3];
        VoiceLineReplayView view1 = (VoiceLineReplayView) views[4];
        SendStateView view2 = (SendStateView) views[2];
        TextView view3 = (TextView) views[1];
        ChatItemSendVoiceBinding binding = new ChatItemSendVoiceBinding(null, view, layout, layout1, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        // Only the root and durationText have their tags cleared for this layout.
        binding.rootLayout.setTag(null);
        binding.durationText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 55: {
        if (!"layout/consume_free_message_remain_dialog_0".equals(tag)) {
          String message = i.n(tag, "The tag for consume_free_message_remain_dialog is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 5 covers slots 0..4. The root, slot 0, is the third constructor argument,
        // after slots 3 and 4.
        Object[] views = ViewDataBinding.R(view, 5, null, ConsumeFreeMessageRemainDialogBinding.sViewsWithIds);
        TextView view1 = (TextView) views[3];
        ImageView view2 = (ImageView) views[4];
        ShadowLayout layout = (ShadowLayout) views[0];
        TextView view3 = (TextView) views[2];
        TextView view4 = (TextView) views[1];
        // The argument order here is slots 3, 4, 0, 2, 1, which differs from the array order.
        ConsumeFreeMessageRemainDialogBinding binding = new ConsumeFreeMessageRemainDialogBinding(null, view, view1, view2, layout, view3, view4);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 56: {
        if (!"layout/consume_free_message_remain_item_0".equals(tag)) {
          String message = i.n(tag, "The tag for consume_free_message_remain_item is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 4 covers slots 0..3. The root ShadowLayout is slot 0 and the second view
        // argument.
        Object[] views = ViewDataBinding.R(view, 4, null, ConsumeFreeMessageRemainItemBinding.sViewsWithIds);
        TextView view1 = (TextView) views[3];
        ShadowLayout layout = (ShadowLayout) views[0];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[1];
        ConsumeFreeMessageRemainItemBinding binding = new ConsumeFreeMessageRemainItemBinding(null, view, view1, layout, view2, view3);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 57:
        if (!"layout/custom_toolbar_view_0".equals(tag)) {
          String message = i.n(tag, "The tag for custom_toolbar_view is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // As with chat_item_send_video, only the root view is passed and this method does no
        // further setup.
        return new CustomToolbarViewBinding(view);
      case 58: {
        if (!"layout/dialog_account_info_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_account_info is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 9 covers slots 0..8. Slots 5 and 2 are read as LinearLayouts but are not
        // constructor arguments.
        Object[] views = ViewDataBinding.R(view, 9, null, DialogAccountInfoBinding.sViewsWithIds);
        FrameLayout layout = (FrameLayout) views[0];
        ImageView view1 = (ImageView) views[8];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[6];
        LinearLayout layout1 = (LinearLayout) views[5];
        TextView view4 = (TextView) views[1];
        LinearLayout layout2 = (LinearLayout) views[2];
        TextView view5 = (TextView) views[4];
        TextView view6 = (TextView) views[7];
        DialogAccountInfoBinding binding = new DialogAccountInfoBinding(null, view, layout, view1, view2, view3, view4, view5, view6);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 59:
        if (!"layout/dialog_account_login_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_account_login is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DialogAccountLoginBinding(view);
      case 60:
        if (!"layout/dialog_activity_message_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_activity_message is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DialogActivityMessageBinding(view);
      case 61:
        if (!"layout/dialog_age_warning_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_age_warning is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DialogAgeWarningBinding(view);
      case 62:
        if (!"layout/dialog_anchor_bottom_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_anchor_bottom is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DialogAnchorBottomBinding(view);
      case 63:
        if (!"layout/dialog_balance_not_enough_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_balance_not_enough is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DialogBalanceNotEnoughBinding(view);
      case 64: {
        if (!"layout/dialog_base_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_base is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Slot 0 is not passed to the constructor, so its tag is cleared further down through a
        // direct cast of the array slot. That cast must name the root's real type, FrameLayout
        // here.
        Object[] views = ViewDataBinding.R(view, 3, null, DialogBaseBinding.sViewsWithIds);
        FrameLayout layout = (FrameLayout) views[2];
        View view1 = (View) views[1];
        DialogBaseBinding binding = new DialogBaseBinding(null, view, layout, view1);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 65: {
        if (!"layout/dialog_billing_progress_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_billing_progress is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Passing sIncludes lets slot 1 hold an included binding rather than a view. The count of
        // 3 still covers slots 0..2.
        Object[] views = ViewDataBinding.R(view, 3, DialogBillingProgressBinding.sIncludes, DialogBillingProgressBinding.sViewsWithIds);
        BillingProgressIncludeBinding progressBinding = (BillingProgressIncludeBinding) views[1];
        View view1 = (View) views[2];
        DialogBillingProgressBinding binding = new DialogBillingProgressBinding(null, view, progressBinding, view1);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        // The included binding is pointed back at this binding as its container. The null check
        // covers the case where slot 1 held nothing.
        ViewDataBinding included = binding.billingProgress;
        if (included != null) {
          // This link is set before setRootTag and invalidateAll, so the first rebind already sees
          // the parent relation.
          included.mContainingBinding = binding;
        }
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 66: {
        if (!"layout/dialog_block_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_block is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] views = ViewDataBinding.R(view, 7, null, DialogBlockBinding.sViewsWithIds);
        ShadowLayout layout = (ShadowLayout) views[5];
        FrameLayout layout1 = (FrameLayout) views[6];
        View view1 = (View) views[1];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[4];
        TextView view4 = (TextView) views[2];
        // Slot 5 is read but not passed. The constructor takes slots 6, 1, 3, 4 and 2, in that
        // order.
        DialogBlockBinding binding = new DialogBlockBinding(null, view, layout1, view1, view2, view3, view4);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 67:
        if (!"layout/dialog_bottom_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_bottom is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        return new DialogBottomBinding(view);
      case 68: {
        if (!"layout/dialog_btn_layout_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_btn_layout is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Unlike most cases, both the include list and the id list are null for this layout. The
        // three slots read are 0..2.
        Object[] views = ViewDataBinding.R(view, 3, null, null);
        StateAnimatorButton button = (StateAnimatorButton) views[1];
        StateAnimatorButton button1 = (StateAnimatorButton) views[2];
        LinearLayout layout = (LinearLayout) views[0];
        DialogBtnLayoutBinding binding = new DialogBtnLayoutBinding(null, view, button, button1, layout);
        binding.mDirtyFlags = -1L;
        // All three views, both buttons and the root, have their tags cleared.
        binding.leftButton.setTag(null);
        binding.rightButton.setTag(null);
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 69: {
        if (!"layout/dialog_camera_permission_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_camera_permission is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 6 covers slots 0..5, but only slots 5 and 3 reach the constructor.
        Object[] views = ViewDataBinding.R(view, 6, null, DialogCameraPermissionBinding.sViewsWithIds);
        ShadowLayout layout = (ShadowLayout) views[2];
        ShadowLayout layout1 = (ShadowLayout) views[4];
        ConstraintLayout layout2 = (ConstraintLayout) views[1];
        FrameLayout layout3 = (FrameLayout) views[5];
        FrameLayout layout4 = (FrameLayout) views[3];
        DialogCameraPermissionBinding binding = new DialogCameraPermissionBinding(null, view, layout3, layout4);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 70: {
        if (!"layout/dialog_cancel_deletion_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_cancel_deletion is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 8 covers slots 0..7. Slot 6 is read but not passed.
        Object[] views = ViewDataBinding.R(view, 8, null, DialogCancelDeletionBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[6];
        View view1 = (View) views[5];
        ConstraintLayout layout1 = (ConstraintLayout) views[0];
        TextView view2 = (TextView) views[1];
        TextView view3 = (TextView) views[4];
        TextView view4 = (TextView) views[2];
        TextView view5 = (TextView) views[3];
        View view6 = (View) views[7];
        DialogCancelDeletionBinding binding = new DialogCancelDeletionBinding(null, view, view1, layout1, view2, view3, view4, view5, view6);
        binding.mDirtyFlags = -1L;
        // Three tags are cleared: the root, titleText and contentText.
        binding.rootLayout.setTag(null);
        binding.titleText.setTag(null);
        binding.contentText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 71: {
        if (!"layout/dialog_choose_payment_result_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_choose_payment_result is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 4 covers slots 0..3. The root, slot 0, is cleared by a cast because it is
        // not a constructor argument.
        Object[] views = ViewDataBinding.R(view, 4, null, DialogChoosePaymentResultBinding.sViewsWithIds);
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[1];
        DialogChoosePaymentResultBinding binding = new DialogChoosePaymentResultBinding(null, view, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 72: {
        if (!"layout/dialog_cloud_anchors_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_cloud_anchors is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 7 covers slots 0..6. Slot 2 is read but not passed.
        Object[] views = ViewDataBinding.R(view, 7, null, DialogCloudAnchorsBinding.sViewsWithIds);
        ImageView view1 = (ImageView) views[3];
        ImageView view2 = (ImageView) views[2];
        RecyclerView view3 = (RecyclerView) views[6];
        RelativeLayout layout = (RelativeLayout) views[1];
        TextView view4 = (TextView) views[5];
        TextView view5 = (TextView) views[4];
        DialogCloudAnchorsBinding binding = new DialogCloudAnchorsBinding(null, view, view1, view3, layout, view4, view5);
        binding.mDirtyFlags = -1L;
        ((CardView) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 73: {
        if (!"layout/dialog_conis_not_enough_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_conis_not_enough is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] views = ViewDataBinding.R(view, 5, null, DialogConisNotEnoughBinding.sViewsWithIds);
        TextView view1 = (TextView) views[4];
        ImageView view2 = (ImageView) views[1];
        TextView view3 = (TextView) views[2];
        TextView view4 = (TextView) views[3];
        // This constructor takes the root view first and null last, and places slot 1 before slot
        // 4. Its parameter list differs from most cases here, so it must not be aligned with
        // theirs.
        DialogConisNotEnoughBinding binding = new DialogConisNotEnoughBinding(view, view2, view1, view3, view4, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 74: {
        if (!"layout/dialog_connection_conflict_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_connection_conflict is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        Object[] views = ViewDataBinding.R(view, 5, null, DialogConnectionConflictBinding.sViewsWithIds);
        ShadowLayout layout = (ShadowLayout) views[3];
        TextView view1 = (TextView) views[2];
        FrameLayout layout1 = (FrameLayout) views[4];
        TextView view2 = (TextView) views[1];
        DialogConnectionConflictBinding binding = new DialogConnectionConflictBinding(null, view, view1, layout1, view2);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 75: {
        if (!"layout/dialog_count_down_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_count_down is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 13 covers slots 0..12. Slots 1..12 are read and cast to fixed types,
        // including a LottieAnimationView at 12 and an ExoVideoView at 2.
        Object[] views = ViewDataBinding.R(view, 13, null, DialogCountDownBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[1];
        TextView view1 = (TextView) views[8];
        ImageView view2 = (ImageView) views[5];
        ImageView view3 = (ImageView) views[6];
        TextView view4 = (TextView) views[11];
        LottieAnimationView view5 = (LottieAnimationView) views[12];
        TextView view6 = (TextView) views[7];
        TextView view7 = (TextView) views[10];
        TextView view8 = (TextView) views[9];
        TextView view9 = (TextView) views[4];
        ImageView view10 = (ImageView) views[3];
        ExoVideoView view11 = (ExoVideoView) views[2];
        // Eleven views are passed, in the order of slots 1, 8, 5, 7, 10, 9, 4, 3, 2, with slot 11
        // between 5 and 7. Slots 6 and 12 are read but not passed.
        DialogCountDownBinding binding = new DialogCountDownBinding(null, view, layout, view1, view2, view4, view6, view7, view8, view9, view10,
                view11);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 76: {
        if (!"layout/dialog_delete_confirm_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_delete_confirm is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 7 covers slots 0..6. Slot 5 is read but not passed.
        Object[] views = ViewDataBinding.R(view, 7, null, DialogDeleteConfirmBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[5];
        View view1 = (View) views[4];
        ConstraintLayout layout1 = (ConstraintLayout) views[0];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[3];
        TextView view4 = (TextView) views[1];
        View view5 = (View) views[6];
        DialogDeleteConfirmBinding binding = new DialogDeleteConfirmBinding(null, view, view1, layout1, view2, view3, view4, view5);
        binding.mDirtyFlags = -1L;
        // The root, contentText and titleText have their tags cleared.
        binding.rootLayout.setTag(null);
        binding.contentText.setTag(null);
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 77: {
        if (!"layout/dialog_facebook_migrate_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_facebook_migrate is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 6 covers slots 0..5. The root, slot 0, is reached only through the cast
        // below.
        Object[] views = ViewDataBinding.R(view, 6, null, DialogFacebookMigrateBinding.sViewsWithIds);
        RoundedImageView view1 = (RoundedImageView) views[5];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[1];
        FrameLayout layout = (FrameLayout) views[3];
        TextView view4 = (TextView) views[4];
        DialogFacebookMigrateBinding binding = new DialogFacebookMigrateBinding(null, view, view1, view2, view3, layout, view4);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 78: {
        if (!"layout/dialog_learn_more_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_learn_more is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The include list is given but the id list is null. Slot 2 is the included content
        // binding, and slots 0 and 1 are plain views whose tags are cleared below.
        Object[] views = ViewDataBinding.R(view, 3, DialogLearnMoreBinding.sIncludes, null);
        LearnMoreContentBinding contentBinding = (LearnMoreContentBinding) views[2];
        DialogLearnMoreBinding binding = new DialogLearnMoreBinding(null, view, contentBinding);
        binding.mDirtyFlags = -1L;
        // The included content binding is pointed back at this binding before any tag is cleared.
        // Both steps happen before setRootTag.
        ViewDataBinding included = binding.learnMoreContent;
        if (included != null) {
          included.mContainingBinding = binding;
        }
        ((FrameLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 79: {
        if (!"layout/dialog_like_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_like is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 7 covers slots 0..6. Slot 4 is read but not passed.
        Object[] views = ViewDataBinding.R(view, 7, null, DialogLikeBinding.sViewsWithIds);
        CircleCountDownView view1 = (CircleCountDownView) views[5];
        FrameLayout layout = (FrameLayout) views[4];
        RoundedImageView view2 = (RoundedImageView) views[1];
        LottieAnimationView view3 = (LottieAnimationView) views[3];
        TextView view4 = (TextView) views[6];
        TextView view5 = (TextView) views[2];
        DialogLikeBinding binding = new DialogLikeBinding(null, view, view1, view2, view3, view4, view5);
        binding.mDirtyFlags = -1L;
        // Three tags are cleared: avatarImage, the root through a cast (it is not a constructor
        // argument) and nameText.
        binding.avatarImage.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.nameText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 80: {
        if (!"layout/dialog_live_recharge_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_live_recharge is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 9 uses both lists. Slot 2 is the included recharge content binding, and
        // slots 3 and 8 are read but not passed.
        Object[] views = ViewDataBinding.R(view, 9, DialogLiveRechargeBinding.sIncludes, DialogLiveRechargeBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[3];
        LiveRechargeContentBinding contentBinding = (LiveRechargeContentBinding) views[2];
        ImageView view1 = (ImageView) views[4];
        ProgressBar bar = (ProgressBar) views[8];
        RecyclerView view2 = (RecyclerView) views[7];
        TextView view3 = (TextView) views[6];
        ViewSwitcher switcher = (ViewSwitcher) views[5];
        DialogLiveRechargeBinding binding = new DialogLiveRechargeBinding(null, view, contentBinding, view1, view2, view3, switcher);
        binding.mDirtyFlags = -1L;
        // The included recharge content binding is tied to this binding before the tags below are
        // cleared.
        ViewDataBinding included = binding.rechargeContent;
        if (included != null) {
          included.mContainingBinding = binding;
        }
        ((ConstraintLayout) views[0]).setTag(null);
        ((RelativeLayout) views[1]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 81: {
        if (!"layout/dialog_login_reminder_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_login_reminder is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 8 covers slots 0..7. Only slots 2 and 1 reach the constructor.
        Object[] views = ViewDataBinding.R(view, 8, null, DialogLoginReminderBinding.sViewsWithIds);
        TextView view1 = (TextView) views[2];
        ShadowLayout layout = (ShadowLayout) views[4];
        ShadowLayout layout1 = (ShadowLayout) views[6];
        ConstraintLayout layout2 = (ConstraintLayout) views[3];
        FrameLayout layout3 = (FrameLayout) views[7];
        TextView view2 = (TextView) views[1];
        FrameLayout layout4 = (FrameLayout) views[5];
        DialogLoginReminderBinding binding = new DialogLoginReminderBinding(null, view, view1, view2);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 82: {
        if (!"layout/dialog_logout_reminder_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_logout_reminder is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // This has the same slot layout as dialog_login_reminder: eight slots, with only 2 and 1
        // passed.
        Object[] views = ViewDataBinding.R(view, 8, null, DialogLogoutReminderBinding.sViewsWithIds);
        TextView view1 = (TextView) views[2];
        ShadowLayout layout = (ShadowLayout) views[4];
        ShadowLayout layout1 = (ShadowLayout) views[6];
        ConstraintLayout layout2 = (ConstraintLayout) views[3];
        FrameLayout layout3 = (FrameLayout) views[7];
        TextView view2 = (TextView) views[1];
        FrameLayout layout4 = (FrameLayout) views[5];
        DialogLogoutReminderBinding binding = new DialogLogoutReminderBinding(null, view, view1, view2);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 83: {
        if (!"layout/dialog_manager_message_success_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_manager_message_success is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 5 covers slots 0..4.
        Object[] views = ViewDataBinding.R(view, 5, null, DialogManagerMessageSuccessBinding.sViewsWithIds);
        ImageView view1 = (ImageView) views[4];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[1];
        TextView view4 = (TextView) views[3];
        // Like dialog_conis_not_enough, this constructor takes the root view first and null last.
        DialogManagerMessageSuccessBinding binding = new DialogManagerMessageSuccessBinding(view, view1, view2, view3, view4, null);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 84: {
        if (!"layout/dialog_migrate_success_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_migrate_success is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 4 covers slots 0..3. The constructor takes slots 2, 1 and 3.
        Object[] views = ViewDataBinding.R(view, 4, null, DialogMigrateSuccessBinding.sViewsWithIds);
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[1];
        TextView view3 = (TextView) views[3];
        DialogMigrateSuccessBinding binding = new DialogMigrateSuccessBinding(null, view, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 85: {
        if (!"layout/dialog_pay_error_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_pay_error is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 5 covers slots 0..4. The four text views are passed in descending slot
        // order, 4 down to 1.
        Object[] views = ViewDataBinding.R(view, 5, null, DialogPayErrorBinding.sViewsWithIds);
        TextView view1 = (TextView) views[4];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[2];
        TextView view4 = (TextView) views[1];
        DialogPayErrorBinding binding = new DialogPayErrorBinding(null, view, view1, view2, view3, view4);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 86: {
        if (!"layout/dialog_payment_pending_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_payment_pending is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 14 covers slots 0..13. Slots 4, 7 and 10 are read but not passed.
        Object[] views = ViewDataBinding.R(view, 14, null, DialogPaymentPendingBinding.sViewsWithIds);
        Button button = (Button) views[13];
        Button button1 = (Button) views[5];
        ImageView view1 = (ImageView) views[4];
        ImageView view2 = (ImageView) views[2];
        ProgressBar bar = (ProgressBar) views[7];
        ProgressBar bar1 = (ProgressBar) views[10];
        ConstraintLayout layout = (ConstraintLayout) views[6];
        ConstraintLayout layout1 = (ConstraintLayout) views[9];
        ConstraintLayout layout2 = (ConstraintLayout) views[3];
        TextView view3 = (TextView) views[1];
        TextView view4 = (TextView) views[12];
        TextView view5 = (TextView) views[8];
        TextView view6 = (TextView) views[11];
        // Slot 13 is the first constructor argument and slot 5 the second. The remaining order is
        // 2, 6, 9, 3, 1, 12, 8, 11.
        DialogPaymentPendingBinding binding = new DialogPaymentPendingBinding(null, view, button, button1, view2, layout, layout1, layout2, view3, view4,
                view5, view6);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 87: {
        if (!"layout/dialog_payment_success_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_payment_success is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 3 covers slots 0..2.
        Object[] views = ViewDataBinding.R(view, 3, null, DialogPaymentSuccessBinding.sViewsWithIds);
        Button button = (Button) views[2];
        TextView view1 = (TextView) views[1];
        DialogPaymentSuccessBinding binding = new DialogPaymentSuccessBinding(null, view, button, view1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 88: {
        if (!"layout/dialog_payment_success2_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_payment_success2 is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 18 is the largest in this range and covers slots 0..17. All seventeen
        // non-root slots are passed.
        Object[] views = ViewDataBinding.R(view, 18, null, DialogPaymentSuccess2Binding.sViewsWithIds);
        Button button = (Button) views[9];
        Button button1 = (Button) views[15];
        ImageView view1 = (ImageView) views[1];
        ImageView view2 = (ImageView) views[11];
        ImageView view3 = (ImageView) views[2];
        LinearLayout layout = (LinearLayout) views[10];
        LinearLayout layout1 = (LinearLayout) views[8];
        LinearLayout layout2 = (LinearLayout) views[13];
        ShowSupportView view4 = (ShowSupportView) views[17];
        TextView view5 = (TextView) views[16];
        TextView view6 = (TextView) views[14];
        TextView view7 = (TextView) views[3];
        TextView view8 = (TextView) views[7];
        TextView view9 = (TextView) views[4];
        TextView view10 = (TextView) views[12];
        TextView view11 = (TextView) views[5];
        TextView view12 = (TextView) views[6];
        // The argument order groups views by type (buttons, images, linear layouts, support view,
        // texts), not by slot number.
        DialogPaymentSuccess2Binding binding = new DialogPaymentSuccess2Binding(null, view, button, button1, view1, view2, view3, layout, layout1, layout2, view4,
                view5, view6, view7, view8, view9, view10, view11, view12);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 89:
        if (!"layout/dialog_permission_requirement_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_permission_requirement is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Only the root view is passed for this layout, and no further setup happens here.
        return new DialogPermissionRequirementBinding(view);
      case 90: {
        if (!"layout/dialog_private_chat_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_private_chat is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 6 uses the include list only. Slot 5 holds an included
        // DialogBtnLayoutBinding, the same binding type that id 68 builds.
        Object[] views = ViewDataBinding.R(view, 6, DialogPrivateChatBinding.sIncludes, null);
        DialogBtnLayoutBinding buttonBinding = (DialogBtnLayoutBinding) views[5];
        LinearLayout layout = (LinearLayout) views[1];
        TextView view1 = (TextView) views[3];
        TextView view2 = (TextView) views[4];
        TextView view3 = (TextView) views[2];
        DialogPrivateChatBinding binding = new DialogPrivateChatBinding(null, view, buttonBinding, layout, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        // The included button layout is tied to this binding before the five tags below are
        // cleared.
        ViewDataBinding included = binding.buttonLayout;
        if (included != null) {
          included.mContainingBinding = binding;
        }
        // Five tags are cleared: contentLayout, the root through a cast, messageText, tipText and
        // titleText.
        binding.contentLayout.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        binding.messageText.setTag(null);
        binding.tipText.setTag(null);
        binding.titleText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 91: {
        if (!"layout/dialog_private_chat_reject_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_private_chat_reject is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 4 covers slots 0..3. Slot 1 is read but not passed.
        Object[] views = ViewDataBinding.R(view, 4, null, DialogPrivateChatRejectBinding.sViewsWithIds);
        StateAnimatorButton button = (StateAnimatorButton) views[3];
        LinearLayout layout = (LinearLayout) views[1];
        TextView view1 = (TextView) views[2];
        DialogPrivateChatRejectBinding binding = new DialogPrivateChatRejectBinding(null, view, button, view1);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 92: {
        if (!"layout/dialog_progress_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_progress is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 3 covers slots 0..2. The root FrameLayout is cleared through a cast.
        Object[] views = ViewDataBinding.R(view, 3, null, DialogProgressBinding.sViewsWithIds);
        View view1 = (View) views[1];
        TextView view2 = (TextView) views[2];
        DialogProgressBinding binding = new DialogProgressBinding(null, view, view1, view2);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 93: {
        if (!"layout/dialog_recharge_coins_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_recharge_coins is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 6 covers slots 0..5. Slot 1 is read but not passed.
        Object[] views = ViewDataBinding.R(view, 6, null, DialogRechargeCoinsBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[1];
        ImageView view1 = (ImageView) views[2];
        TextView view2 = (TextView) views[4];
        Button button = (Button) views[5];
        TextView view3 = (TextView) views[3];
        // The root view comes first and null last. Slot 5 (the button) precedes slots 2, 4 and 3.
        DialogRechargeCoinsBinding binding = new DialogRechargeCoinsBinding(view, button, view1, view2, view3, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 94: {
        if (!"layout/dialog_region_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_region is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 6 covers slots 0..5. Here the root is a constructor argument and is cleared
        // through rootLayout.
        Object[] views = ViewDataBinding.R(view, 6, null, DialogRegionBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[0];
        ImageView view1 = (ImageView) views[2];
        LottieAnimationView view2 = (LottieAnimationView) views[5];
        RecyclerView view3 = (RecyclerView) views[4];
        TextView view4 = (TextView) views[3];
        TextView view5 = (TextView) views[1];
        DialogRegionBinding binding = new DialogRegionBinding(null, view, layout, view1, view2, view3, view4, view5);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 95: {
        if (!"layout/dialog_reminder_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_reminder is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 8 covers slots 0..7. Only slots 2 and 1 reach the constructor.
        Object[] views = ViewDataBinding.R(view, 8, null, DialogReminderBinding.sViewsWithIds);
        ShadowLayout layout = (ShadowLayout) views[4];
        ShadowLayout layout1 = (ShadowLayout) views[6];
        TextView view1 = (TextView) views[2];
        ConstraintLayout layout2 = (ConstraintLayout) views[3];
        FrameLayout layout3 = (FrameLayout) views[5];
        FrameLayout layout4 = (FrameLayout) views[7];
        TextView view2 = (TextView) views[1];
        DialogReminderBinding binding = new DialogReminderBinding(null, view, view1, view2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 96: {
        if (!"layout/dialog_reminder_white_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_reminder_white is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 8 covers slots 0..7. Slots 4, 6 and 3 are read but not passed.
        Object[] views = ViewDataBinding.R(view, 8, null, DialogReminderWhiteBinding.sViewsWithIds);
        FrameLayout layout = (FrameLayout) views[5];
        FrameLayout layout1 = (FrameLayout) views[7];
        ShadowLayout layout2 = (ShadowLayout) views[4];
        ShadowLayout layout3 = (ShadowLayout) views[6];
        ConstraintLayout layout4 = (ConstraintLayout) views[3];
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[1];
        // The root view comes first and null last. The constructor takes slots 5, 7, 2 and 1.
        DialogReminderWhiteBinding binding = new DialogReminderWhiteBinding(view, layout, layout1, view1, view2, null);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 97: {
        if (!"layout/dialog_report_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_report is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 12 covers slots 0..11. The constructor takes slots 1, 6, 5, 4, 3, 7, 2, 9
        // and 11.
        Object[] views = ViewDataBinding.R(view, 12, null, DialogReportBinding.sViewsWithIds);
        ImageView view1 = (ImageView) views[1];
        LinearLayout layout = (LinearLayout) views[6];
        RoundedImageView view2 = (RoundedImageView) views[5];
        TextView view3 = (TextView) views[4];
        TextView view4 = (TextView) views[3];
        RecyclerView view5 = (RecyclerView) views[7];
        ShadowLayout layout1 = (ShadowLayout) views[8];
        ShadowLayout layout2 = (ShadowLayout) views[10];
        TextView view6 = (TextView) views[2];
        TextView view7 = (TextView) views[9];
        TextView view8 = (TextView) views[11];
        DialogReportBinding binding = new DialogReportBinding(null, view, view1, layout, view2, view3, view4, view5, view6, view7, view8);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 98: {
        if (!"layout/dialog_retry_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_retry is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 4 covers slots 0..3. Three text views are passed in ascending slot order.
        Object[] views = ViewDataBinding.R(view, 4, null, DialogRetryBinding.sViewsWithIds);
        TextView view1 = (TextView) views[1];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[3];
        DialogRetryBinding binding = new DialogRetryBinding(null, view, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 99: {
        if (!"layout/dialog_send_gift_for_unlock_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_send_gift_for_unlock is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // The count of 7 covers slots 0..6. The root CardView at slot 0 is cleared through a cast.
        Object[] views = ViewDataBinding.R(view, 7, null, DialogSendGiftForUnlockBinding.sViewsWithIds);
        FrameLayout layout = (FrameLayout) views[6];
        FrameLayout layout1 = (FrameLayout) views[5];
        ImageView view1 = (ImageView) views[3];
        TextView view2 = (TextView) views[4];
        TextView view3 = (TextView) views[1];
        LinearLayout layout2 = (LinearLayout) views[2];
        DialogSendGiftForUnlockBinding binding = new DialogSendGiftForUnlockBinding(null, view, layout, layout1, view1, view2, view3, layout2);
        binding.mDirtyFlags = -1L;
        ((CardView) views[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 100:
        if (!"layout/dialog_share_0".equals(tag)) {
          String message = i.n(tag, "The tag for dialog_share is invalid. Received: ");
          throw new IllegalArgumentException(message);
        }
        // Only the root view is passed for this layout, and no further setup happens here.
        return new DialogShareBinding(view);
      default:
        // This is reached for every id not listed above, and returns null without checking the
        // tag.
        return null;
    }
  }
}

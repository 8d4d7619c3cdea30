package com.obnotro.livchat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.i;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;
import com.obnotro.livchat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.chat.footer.MessageChatFooter;
import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.module.live.view.EmojisView;
import com.obnotro.livchat.module.live.view.GiftsView;
import com.obnotro.livchat.module.live.view.RechargeView;
import com.obnotro.livchat.module.live.view.VideoChatInputView;
import com.obnotro.livchat.module.match.cover.CardCoverLayout;
import com.obnotro.livchat.module.show.view.WindowsView;
import com.obnotro.livchat.ui.widgets.AnimationRoundImageView;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.DislikeCountDownView;
import com.obnotro.livchat.ui.widgets.EmptyDataView;
import com.obnotro.livchat.ui.widgets.EmptyView;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;
import com.obnotro.livchat.ui.widgets.HeadView;
import com.obnotro.livchat.ui.widgets.LikeShipEmptyView;
import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.MatchProgress;
import com.obnotro.livchat.ui.widgets.NoFocusScrollView;
import com.obnotro.livchat.ui.widgets.PrivateChatView;
import com.obnotro.livchat.ui.widgets.RippleBackground;
import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.SwitchBox;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;
import com.obnotro.livchat.ui.widgets.onerecycler.CustomOneRecyclerView;
import com.obnotro.livchat.ui.widgets.recorder.RecorderView;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;
import com.ytjojo.shadowlayout.ShadowLayout;
import app.databinding.CallingCardBinding;
import app.databinding.GiftBinding;
import app.databinding.EmptyListBinding;
import app.databinding.AlertDialogBinding;
import app.databinding.HeaderPagerBinding;
import app.databinding.NicknameEditBinding;
import app.databinding.HistoryBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.VideoPageBinding;
import app.databinding.ActionSheetBinding;
import app.databinding.ButtonsRecyclerBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.AvatarBackgroundBinding;
import app.databinding.DialogBinding2;
import app.databinding.RecyclerDialogBinding;
import app.databinding.GiftPanelBinding;
import app.databinding.MatchCardBinding2;
import app.databinding.GiftFooterBinding;
import app.databinding.RegionSelectBinding;
import app.databinding.InviteDialogBinding;
import app.databinding.ConfirmDialogBinding3;
import app.databinding.DialogActionsBinding;
import app.databinding.ReportItemBinding;
import app.databinding.GemsBinding;
import app.databinding.ImageButtonBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.ImageCropBinding2;
import app.databinding.ConstraintRootBinding;
import app.databinding.PhotoItemBinding;
import app.databinding.EmojiUnlockBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.EmptyListBinding3;
import app.databinding.DescriptionBinding;
import app.databinding.PayOptionBinding;
import app.databinding.MatchCallBinding;
import app.databinding.LiveChatFragmentBinding;
import databinding.LiveOverlayBinding;
import databinding.LiveSectionBinding;
import app.databinding.UnlockCoinsBinding;
import app.databinding.VideoSubscriptionBinding;
import app.databinding.MaintenanceBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.MatchCallBinding2;
import app.databinding.MaintenanceDialogBinding;
import app.databinding.TitleBarBinding3;
import app.databinding.EmptyRecycleBinding;
import app.databinding.MessageChatBinding;
import databinding.MessageSectionBinding;
import app.databinding.ReportBinding;
import app.databinding.PersonalInfoBinding;
import app.databinding.ChatFragmentBinding;
import databinding.StickerSectionBinding;
import app.databinding.UserProfileBinding;
import app.databinding.ContentRootBinding;

/**
 * Builds the binding object for a view that has already been inflated, keyed by layout id. Each
 * case ties together one id constant, one expected root tag and one binding class, so the three
 * must be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The ids run consecutively from 101 to 150, one per layout. The values must stay distinct: two
   * constants with the same value would give duplicate case labels, and the switch would not
   * compile.
   */
  private static final int LAYOUT_DIALOGSKIP = 101;

  private static final int LAYOUT_DIALOGSTARINFO = 102;

  private static final int LAYOUT_DIALOGSTORYLINEQUESTION = 103;

  private static final int LAYOUT_DIALOGTIPCREATEACCOUNT = 104;

  private static final int LAYOUT_DIALOGUNBLOCK = 105;

  private static final int LAYOUT_DIALOGVIDEOCHATCLOSE = 106;

  private static final int LAYOUT_DISCOVERLAYOUT = 107;

  private static final int LAYOUT_EXITFILLUSERDIALOG = 108;

  private static final int LAYOUT_FIXIMAGEITEM = 109;

  private static final int LAYOUT_FRAGMENTACTIVITYCONTAINER = 110;

  private static final int LAYOUT_FRAGMENTANCHORVIDEO = 111;

  private static final int LAYOUT_FRAGMENTANCHORWAITMODELAYOUT = 112;

  private static final int LAYOUT_FRAGMENTBUYCOIN = 113;

  private static final int LAYOUT_FRAGMENTCONNECTING = 114;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 115;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 116;

  private static final int LAYOUT_FRAGMENTFAKERINGCONNECTING = 117;

  private static final int LAYOUT_FRAGMENTFILLAGE = 118;

  private static final int LAYOUT_FRAGMENTFRIENDRECOMMENDDIALOG = 119;

  private static final int LAYOUT_FRAGMENTGENERALDIALOG = 120;

  private static final int LAYOUT_FRAGMENTGIFT = 121;

  private static final int LAYOUT_FRAGMENTILLEGALNAME = 122;

  private static final int LAYOUT_FRAGMENTIMAGE = 123;

  private static final int LAYOUT_FRAGMENTLIKE = 124;

  private static final int LAYOUT_FRAGMENTLIVE = 125;

  private static final int LAYOUT_FRAGMENTMAINTANANCEDIALOG = 126;

  private static final int LAYOUT_FRAGMENTMAINTANANCEPREPAREDIALOG = 127;

  private static final int LAYOUT_FRAGMENTMESSAGEANCHOR = 128;

  private static final int LAYOUT_FRAGMENTMESSAGECONTENT = 129;

  private static final int LAYOUT_FRAGMENTMESSAGEGIFTDIALOG = 130;

  private static final int LAYOUT_FRAGMENTMESSAGES = 131;

  private static final int LAYOUT_FRAGMENTPERMISSIONDIALOG = 132;

  private static final int LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG = 133;

  private static final int LAYOUT_FRAGMENTPHONEBINDDIALOG = 134;

  private static final int LAYOUT_FRAGMENTSAMECITY = 135;

  private static final int LAYOUT_FRAGMENTSHOW = 136;

  private static final int LAYOUT_FRAGMENTSTICKER = 137;

  private static final int LAYOUT_FRAGMENTTERMOFSERVICEDIALOG = 138;

  private static final int LAYOUT_FRAGMENTUNLOCKMESSAGE = 139;

  private static final int LAYOUT_FRAGMENTUSERDETAIL = 140;

  private static final int LAYOUT_FRAGMENTUSEREDIT = 141;

  private static final int LAYOUT_FRAGMENTVIDEOHISTORY = 142;

  private static final int LAYOUT_FRAGMENTVIEWPAGER = 143;

  private static final int LAYOUT_FRAGMENTVIPSUB = 144;

  private static final int LAYOUT_FRAGMENTWAITING = 145;

  private static final int LAYOUT_FREEEVALUATEDIALOGLAYOUT = 146;

  private static final int LAYOUT_FREEINVITEMESSAGEITEM = 147;

  private static final int LAYOUT_GEMSNEWITEMLAYOUT = 148;

  private static final int LAYOUT_IMAGECROPLAYOUT = 149;

  private static final int LAYOUT_INVOKEITEMLAYOUT = 150;

  // Creates the generated binding for a layout id after checking the view's layout tag.
  public static ViewDataBinding bindViewByLayoutId(View view, int layoutId, Object tag) {
    // An id outside 101–150 falls through to the final return null. A known id with a wrong tag
    // throws instead. So a caller gets null for an id this mapper has no case for, and an
    // exception for a handled id whose view does not match.
    switch (layoutId) {
      
      case LAYOUT_DIALOGSKIP: {
        // The literal is the receiver of equals, so a null tag just fails the test and reaches the
        // throw rather than causing a NullPointerException. Only the "_0" form of each layout tag
        // is accepted.
        if ("layout/dialog_skip_0".equals(tag)) {
          // Only the root view is passed, so any view lookup and initial state for this layout
          // happen inside the binding's own constructor. The tag check above still guards it.
          return new TitleBarBinding3(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for dialog_skip is invalid. Received: "));
      }
      case LAYOUT_DIALOGSTARINFO: {
        if ("layout/dialog_star_info_0".equals(tag)) {
          return new ReportBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for dialog_star_info is invalid. Received: "));
      }
      case LAYOUT_DIALOGSTORYLINEQUESTION: {
        if ("layout/dialog_story_line_question_0".equals(tag)) {
          return new ContentRootBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for dialog_story_line_question is invalid. Received: "));
      }
      case LAYOUT_DIALOGTIPCREATEACCOUNT: {
        if ("layout/dialog_tip_create_account_0".equals(tag)) {
          return new AlertDialogBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for dialog_tip_create_account is invalid. Received: "));
      }
      case LAYOUT_DIALOGUNBLOCK: {
        if ("layout/dialog_unblock_0".equals(tag)) {
          return new ConfirmDialogBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for dialog_unblock is invalid. Received: "));
      }
      case LAYOUT_DIALOGVIDEOCHATCLOSE: {
        if ("layout/dialog_video_chat_close_0".equals(tag)) {
          return new DialogButtonsBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for dialog_video_chat_close is invalid. Received: "));
      }
      case  LAYOUT_DISCOVERLAYOUT: {
        if ("layout/discover_layout_0".equals(tag)) {
          // The highest slot read below is 11, which the count of 12 covers. If a bound view is
          // added to the layout, both the count and the slot indices have to follow it, or the
          // reads past the end throw.
          Object[] bindings = ViewDataBinding.R(view, 12, null, MatchCardBinding2.sViewsWithIds);
          // Each cast fixes the view class expected at that slot. If the layout changes a view's
          // type or the slot order shifts, creating the binding throws ClassCastException.
          RoundFrameLayout layout = (RoundFrameLayout) bindings[5];
          AnimationRoundImageView view1 = (AnimationRoundImageView) bindings[6];
          CardCoverLayout layout1 = (CardCoverLayout) bindings[11];
          DislikeCountDownView view2 = (DislikeCountDownView) bindings[9];
          FrameLayout layout2 = (FrameLayout) bindings[7];
          ConstraintLayout layout3 = (ConstraintLayout) bindings[2];
          ImageView view3 = (ImageView) bindings[1];
          FrameLayout layout4 = (FrameLayout) bindings[0];
          GradientStrokeView view4 = (GradientStrokeView) bindings[8];
          CardPanelLayout layout5 = (CardPanelLayout) bindings[3];
          LinearLayout layout6 = (LinearLayout) bindings[4];
          TextView view5 = (TextView) bindings[10];
          MatchCardBinding2 binding = new MatchCardBinding2(null, view, layout, view1, layout1, view2, layout2, layout3,
              view3, layout4, view4, layout5, view5);
          // -1L sets all 64 bits, which marks every bound expression dirty. The first
          // executeBindings pass then evaluates all of them instead of only those changed later.
          binding.mDirtyFlags = -1L;
          // These tags are only needed to locate the views holding bound expressions. They are
          // cleared once the binding holds the views in its fields.
          binding.imageView.setTag(null);
          binding.rootLayout.setTag(null);
          // Stores this binding on the root view so that DataBindingUtil.getBinding on that root
          // returns this instance.
          binding.setRootTag(view);
          // Comes last, after every field, tag and dirty flag is in place, so the rebind it
          // requests runs against a fully built binding.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for discover_layout is invalid. Received: "));
      }
      case  LAYOUT_EXITFILLUSERDIALOG: {
        if ("layout/exit_fill_user_dialog_0".equals(tag)) {
          return new ConfirmDialogBinding3(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for exit_fill_user_dialog is invalid. Received: "));
      }
      case  LAYOUT_FIXIMAGEITEM: {
        if ("layout/fix_image_item_0".equals(tag)) {
          return new ImageButtonBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fix_image_item is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTACTIVITYCONTAINER: {
        if ("layout/fragment_activity_container_0".equals(tag)) {
          // Only slot 0, the root, is read here. A count of 1 is therefore enough, and no ids
          // table is passed.
          ConstraintLayout layout = (ConstraintLayout) ViewDataBinding.R(view, 1, null, null)[0];
          ConstraintRootBinding binding = new ConstraintRootBinding(null, view, layout);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_activity_container is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTANCHORVIDEO: {
        if ("layout/fragment_anchor_video_0".equals(tag)) {
          return new VideoPlayerBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_anchor_video is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTANCHORWAITMODELAYOUT: {
        if ("layout/fragment_anchor_wait_mode_layout_0".equals(tag)) {
          return new MatchCallBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_anchor_wait_mode_layout is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTBUYCOIN: {
        if ("layout/fragment_buy_coin_0".equals(tag)) {
          // The highest slot read is 13, matching the count of 14.
          Object[] bindings = ViewDataBinding.R(view, 14, null, VideoSubscriptionBinding.sViewsWithIds);
          View view1 = (View) bindings[6];
          RoundFrameLayout layout = (RoundFrameLayout) bindings[2];
          TextView view2 = (TextView) bindings[4];
          BasicButtonLayout layout1 = (BasicButtonLayout) bindings[12];
          ImageView view3 = (ImageView) bindings[7];
          ShowSupportView view4 = (ShowSupportView) bindings[13];
          AppearLottieAnimationView view5 = (AppearLottieAnimationView) bindings[10];
          TextView view6 = (TextView) bindings[11];
          ConstraintLayout layout2 = (ConstraintLayout) bindings[0];
          RecyclerView view7 = (RecyclerView) bindings[9];
          TextView view8 = (TextView) bindings[5];
          TextView view9 = (TextView) bindings[8];
          ImageView view10 = (ImageView) bindings[3];
          ExoVideoView view11 = (ExoVideoView) bindings[1];
          // The constructor's argument order is positional. Swapping two arguments of the same
          // view type would compile but wire the wrong views.
          VideoSubscriptionBinding binding = new VideoSubscriptionBinding(null, view, view1, view2, layout1, view4,
              view5, view6, layout2, view7, view8, view9, view10, view11);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_buy_coin is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTCONNECTING: {
        if ("layout/fragment_connecting_0".equals(tag)) {
          return new MatchCallBinding2(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_connecting is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
        if ("layout/fragment_conversation_list_0".equals(tag)) {
          return new EmptyRecycleBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_conversation_list is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          // The count of 25 covers slots 0 to 24. Slot 0 is not assigned to a local; it is the
          // root whose tag is cleared below.
          Object[] bindings = ViewDataBinding.R(view, 25, null, PersonalInfoBinding.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) bindings[1];
          TextView view1 = (TextView) bindings[24];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[23];
          ConstraintLayout layout2 = (ConstraintLayout) bindings[4];
          ConstraintLayout layout3 = (ConstraintLayout) bindings[10];
          ImageView view2 = (ImageView) bindings[2];
          ImageView view3 = (ImageView) bindings[7];
          LinearLayout layout4 = (LinearLayout) bindings[11];
          LinearLayout layout5 = (LinearLayout) bindings[14];
          LinearLayout layout6 = (LinearLayout) bindings[17];
          LinearLayout layout7 = (LinearLayout) bindings[20];
          TextView view4 = (TextView) bindings[3];
          TextView view5 = (TextView) bindings[9];
          TextView view6 = (TextView) bindings[13];
          TextView view7 = (TextView) bindings[16];
          TextView view8 = (TextView) bindings[19];
          TextView view9 = (TextView) bindings[22];
          TextView view10 = (TextView) bindings[6];
          TextView view11 = (TextView) bindings[8];
          TextView view12 = (TextView) bindings[5];
          TextView view13 = (TextView) bindings[12];
          TextView view14 = (TextView) bindings[15];
          TextView view15 = (TextView) bindings[18];
          TextView view16 = (TextView) bindings[21];
          PersonalInfoBinding binding = new PersonalInfoBinding(null, view, layout, view1, layout1, view2, view4, view5,
              view6, view7, view8, view9, view10, view11, view12, view13, view14, view15, view16);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_delete_account is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTFAKERINGCONNECTING: {
        if ("layout/fragment_fake_ring_connecting_0".equals(tag)) {
          // The highest slot read is 13, matching the count of 14.
          Object[] bindings = ViewDataBinding.R(view, 14, null, CallingCardBinding.sViewsWithIds);
          LottieAnimationView view1 = (LottieAnimationView) bindings[13];
          ImageView view2 = (ImageView) bindings[12];
          MatchProgress progress = (MatchProgress) bindings[11];
          ConstraintLayout layout = (ConstraintLayout) bindings[0];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[9];
          Guideline guideline = (Guideline) bindings[8];
          RoundedImageView view3 = (RoundedImageView) bindings[4];
          ImageView view4 = (ImageView) bindings[1];
          ImageView view5 = (ImageView) bindings[2];
          MarqueeTextView view6 = (MarqueeTextView) bindings[3];
          TextView view7 = (TextView) bindings[6];
          TextView view8 = (TextView) bindings[10];
          TextView view9 = (TextView) bindings[7];
          TextView view10 = (TextView) bindings[5];
          CallingCardBinding binding = new CallingCardBinding(null, view, view1, view2, progress, layout, view3, view4,
              view6, view7, view8, view9, view10);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_fake_ring_connecting is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTFILLAGE: {
        if ("layout/fragment_fill_age_0".equals(tag)) {
          // The highest slot read is 16, matching the count of 17. Slot 0 is the root, handled
          // separately below.
          Object[] bindings = ViewDataBinding.R(view, 17, null, NicknameEditBinding.sViewsWithIds);
          TextView view1 = (TextView) bindings[11];
          ImageView view2 = (ImageView) bindings[3];
          View view3 = (View) bindings[1];
          TextView view4 = (TextView) bindings[12];
          EditText text = (EditText) bindings[4];
          TextView view5 = (TextView) bindings[6];
          ImageView view6 = (ImageView) bindings[13];
          ConstraintLayout layout = (ConstraintLayout) bindings[15];
          TextView view7 = (TextView) bindings[5];
          ProgressBar bar = (ProgressBar) bindings[16];
          RecyclerView view8 = (RecyclerView) bindings[9];
          Space space = (Space) bindings[14];
          TextView view9 = (TextView) bindings[7];
          TextView view10 = (TextView) bindings[10];
          RoundedImageView view11 = (RoundedImageView) bindings[2];
          LinearLayout layout1 = (LinearLayout) bindings[8];
          NicknameEditBinding binding = new NicknameEditBinding(null, view, view1, view3, view4, text, view5, view6,
              layout, view7, view8, view9, view10, view11);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_fill_age is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTFRIENDRECOMMENDDIALOG: {
        if ("layout/fragment_friend_recommend_dialog_0".equals(tag)) {
          // The count of 6 covers the root at slot 0 plus slots 1 to 5.
          Object[] bindings = ViewDataBinding.R(view, 6, null, ActionSheetBinding.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) bindings[3];
          View view1 = (View) bindings[4];
          ImageView view2 = (ImageView) bindings[5];
          RecyclerView view3 = (RecyclerView) bindings[2];
          TextView view4 = (TextView) bindings[1];
          ActionSheetBinding binding = new ActionSheetBinding(null, view, layout, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_friend_recommend_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTGENERALDIALOG: {
        if ("layout/fragment_general_dialog_0".equals(tag)) {
          // The count of 7 covers the root at slot 0 plus slots 1 to 6. Slot 0 is read below as a
          // CardView, so the root of this layout must stay that class.
          Object[] bindings = ViewDataBinding.R(view, 7, null, DialogBinding2.sViewsWithIds);
          ShadowLayout layout = (ShadowLayout) bindings[5];
          ShadowLayout layout1 = (ShadowLayout) bindings[6];
          TextView view1 = (TextView) bindings[4];
          TextView view2 = (TextView) bindings[3];
          TextView view3 = (TextView) bindings[1];
          TextView view4 = (TextView) bindings[2];
          DialogBinding2 binding = new DialogBinding2(null, view, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((CardView) bindings[0]).setTag(null);
          // The title and message views get their tags cleared individually because they carry
          // bound expressions; the root's tag is cleared just above.
          binding.titleText.setTag(null);
          binding.messageText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_general_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTGIFT: {
        if ("layout/fragment_gift_0".equals(tag)) {
          // The count of 3 covers the root plus the indicator and the pager.
          Object[] bindings = ViewDataBinding.R(view, 3, null, GiftFooterBinding.sViewsWithIds);
          ViewPagerIndicator indicator = (ViewPagerIndicator) bindings[2];
          RtlViewPager pager = (RtlViewPager) bindings[1];
          GiftFooterBinding binding = new GiftFooterBinding(null, view, indicator, pager);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_gift is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTILLEGALNAME: {
        if ("layout/fragment_illegal_name_0".equals(tag)) {
          // The count of 5 covers the root at slot 0 plus slots 1 to 4.
          Object[] bindings = ViewDataBinding.R(view, 5, null, DialogActionsBinding.sViewsWithIds);
          ShadowLayout layout = (ShadowLayout) bindings[1];
          ShadowLayout layout1 = (ShadowLayout) bindings[3];
          FrameLayout layout2 = (FrameLayout) bindings[2];
          FrameLayout layout3 = (FrameLayout) bindings[4];
          DialogActionsBinding binding = new DialogActionsBinding(null, view, layout2, layout3);
          binding.mDirtyFlags = -1L;
          ((CardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_illegal_name is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTIMAGE: {
        if ("layout/fragment_image_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.R(view, 3, null, PhotoItemBinding.sViewsWithIds);
          ImageView view1 = (ImageView) bindings[1];
          ImageView view2 = (ImageView) bindings[2];
          PhotoItemBinding binding = new PhotoItemBinding(null, view, view1, view2);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_image is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTLIKE: {
        if ("layout/fragment_like_0".equals(tag)) {
          // The count of 4 covers the root plus three views at slots 1 to 3.
          Object[] bindings = ViewDataBinding.R(view, 4, null, EmptyListBinding3.sViewsWithIds);
          EmptyView view1 = (EmptyView) bindings[2];
          LikeShipEmptyView view2 = (LikeShipEmptyView) bindings[3];
          CustomOneRecyclerView view3 = (CustomOneRecyclerView) bindings[1];
          EmptyListBinding3 binding = new EmptyListBinding3(null, view, view1, view2, view3);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_like is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          // The highest slot read is 45, matching the count of 46. The includes table is passed
          // because slots 2 and 3 hold the bindings of included layouts rather than plain views;
          // they are cast to binding types below.
          Object[] bindings = ViewDataBinding.R(view, 46, LiveChatFragmentBinding.sIncludes,
              LiveChatFragmentBinding.sViewsWithIds);
          FrameLayout layout = (FrameLayout) bindings[33];
          ImageView view1 = (ImageView) bindings[11];
          TextView view2 = (TextView) bindings[13];
          TextView view3 = (TextView) bindings[12];
          FrameLayout layout1 = (FrameLayout) bindings[10];
          // Slot 3 is an included layout's binding, not a View. The includes table passed above is
          // what makes this cast valid.
          LiveSectionBinding section = (LiveSectionBinding) bindings[3];
          FrameLayout layout2 = (FrameLayout) bindings[45];
          com.obnotro.livchat.module.live.view.CountDownView view4 = (com.obnotro.livchat.module.live.view.CountDownView) bindings[34];
          RippleBackground background = (RippleBackground) bindings[43];
          EmojisView view5 = (EmojisView) bindings[39];
          FrameLayout layout3 = (FrameLayout) bindings[41];
          GiftsView view6 = (GiftsView) bindings[37];
          VideoChatInputView view7 = (VideoChatInputView) bindings[38];
          RoundedImageView view8 = (RoundedImageView) bindings[44];
          ImageView view9 = (ImageView) bindings[6];
          ImageView view10 = (ImageView) bindings[23];
          ImageView view11 = (ImageView) bindings[25];
          ImageView view12 = (ImageView) bindings[31];
          ImageView view13 = (ImageView) bindings[32];
          ImageView view14 = (ImageView) bindings[42];
          ImageView view15 = (ImageView) bindings[24];
          ImageView view16 = (ImageView) bindings[29];
          LinearLayout layout4 = (LinearLayout) bindings[19];
          LinearLayout layout5 = (LinearLayout) bindings[1];
          RechargeView view17 = (RechargeView) bindings[40];
          MessageChatRecycleView view18 = (MessageChatRecycleView) bindings[14];
          SwitchBox box = (SwitchBox) bindings[27];
          Space space = (Space) bindings[4];
          TextView view19 = (TextView) bindings[21];
          TextView view20 = (TextView) bindings[26];
          TextView view21 = (TextView) bindings[7];
          TextView view22 = (TextView) bindings[22];
          TextView view23 = (TextView) bindings[18];
          TextView view24 = (TextView) bindings[35];
          TextView view25 = (TextView) bindings[30];
          TextView view26 = (TextView) bindings[20];
          TextView view27 = (TextView) bindings[36];
          View view28 = (View) bindings[16];
          View view29 = (View) bindings[15];
          ConstraintLayout layout6 = (ConstraintLayout) bindings[5];
          View view30 = (View) bindings[9];
          FrameLayout layout7 = (FrameLayout) bindings[17];
          PrivateChatView view31 = (PrivateChatView) bindings[8];
          // Slot 2 is the second included binding. Like slot 3, it depends on the includes table
          // passed to R.
          LiveOverlayBinding overlay = (LiveOverlayBinding) bindings[2];
          ConstraintLayout layout8 = (ConstraintLayout) bindings[28];
          LiveChatFragmentBinding binding = new LiveChatFragmentBinding(null, view, layout, view1, view2, view3,
              layout1, section, layout2, view4, background, view5, layout3, view6, view7, view8, view9, view10,
              view11, view12, view13, view14, view15, view16, layout4, layout5, view17, view18, box, space, view19,
              view20, view21, view22, view23, view24, view25, view26, view27, view28, view29, layout6, view30,
              layout7, overlay, layout8);
          // All dirty bits are set before the included bindings are linked, so the first pass
          // covers the outer binding and its includes together.
          binding.mDirtyFlags = -1L;
          // The included binding may be null, so it is linked back to this outer binding only when
          // present. The link is made before invalidateAll, so the nested binding is attached by
          // the time the first rebind runs.
          ViewDataBinding liveSection = binding.liveSection;
          if (liveSection != null) {
            liveSection.mContainingBinding = binding;
          }
          // The top layout and the root both carry bound-expression tags. Both are cleared after
          // the views have been captured.
          binding.topLayout.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The second include is linked the same way and under the same null guard. It also comes
          // before setRootTag and invalidateAll.
          ViewDataBinding liveOverlay = binding.liveOverlay;
          if (liveOverlay != null) {
            liveOverlay.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_live is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMAINTANANCEDIALOG: {
        if ("layout/fragment_maintanance_dialog_0".equals(tag)) {
          // The count of 6 covers the root at slot 0 plus slots 1 to 5. The cast below requires
          // the root to be a CardView.
          Object[] bindings = ViewDataBinding.R(view, 6, null, MaintenanceBinding.sViewsWithIds);
          ShadowLayout layout = (ShadowLayout) bindings[5];
          TextView view1 = (TextView) bindings[4];
          FrameLayout layout1 = (FrameLayout) bindings[1];
          ImageView view2 = (ImageView) bindings[2];
          TextView view3 = (TextView) bindings[3];
          MaintenanceBinding binding = new MaintenanceBinding(null, view, view1, layout1, view3);
          binding.mDirtyFlags = -1L;
          binding.contentFrame.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_maintanance_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMAINTANANCEPREPAREDIALOG: {
        if ("layout/fragment_maintanance_prepare_dialog_0".equals(tag)) {
          // Same structure and slot layout as the maintenance dialog above: the root is a CardView
          // at slot 0, and the content frame is at slot 1.
          Object[] bindings = ViewDataBinding.R(view, 6, null, MaintenanceDialogBinding.sViewsWithIds);
          ShadowLayout layout = (ShadowLayout) bindings[5];
          TextView view1 = (TextView) bindings[4];
          FrameLayout layout1 = (FrameLayout) bindings[1];
          ImageView view2 = (ImageView) bindings[2];
          TextView view3 = (TextView) bindings[3];
          MaintenanceDialogBinding binding = new MaintenanceDialogBinding(null, view, view1, layout1, view3);
          binding.mDirtyFlags = -1L;
          binding.contentFrame.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_maintanance_prepare_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMESSAGEANCHOR: {
        if ("layout/fragment_message_anchor_0".equals(tag)) {
          // The count of 6 covers slots 0 to 5. Here slot 0 is both the root and a constructor
          // argument.
          Object[] bindings = ViewDataBinding.R(view, 6, null, MessageChatBinding.sViewsWithIds);
          MessageChatHeader header = (MessageChatHeader) bindings[4];
          RelativeLayout layout = (RelativeLayout) bindings[2];
          MessageChatRecycleView view1 = (MessageChatRecycleView) bindings[3];
          FrameLayout layout1 = (FrameLayout) bindings[1];
          FrameLayout layout2 = (FrameLayout) bindings[0];
          ImageView view2 = (ImageView) bindings[5];
          MessageChatBinding binding = new MessageChatBinding(null, view, header, layout, view1, layout2, view2);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_message_anchor is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMESSAGECONTENT: {
        if ("layout/fragment_message_content_0".equals(tag)) {
          // The highest slot read is 18, matching the count of 19. The includes table is needed
          // because slot 3 holds an included binding.
          Object[] bindings = ViewDataBinding.R(view, 19, ChatFragmentBinding.sIncludes,
              ChatFragmentBinding.sViewsWithIds);
          MessageChatFooter footer = (MessageChatFooter) bindings[8];
          MessageChatHeader header = (MessageChatHeader) bindings[14];
          com.obnotro.livchat.module.chat.footer.sticker.EmojisView view1 = (com.obnotro.livchat.module.chat.footer.sticker.EmojisView) bindings[11];
          ConstraintLayout layout = (ConstraintLayout) bindings[6];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[4];
          FrameLayout layout2 = (FrameLayout) bindings[10];
          MessageSectionBinding section = (MessageSectionBinding) bindings[3];
          ImageView view2 = (ImageView) bindings[9];
          RecorderView view3 = (RecorderView) bindings[16];
          MessageChatRecycleView view4 = (MessageChatRecycleView) bindings[5];
          ConstraintLayout layout3 = (ConstraintLayout) bindings[0];
          Space space = (Space) bindings[12];
          ConstraintLayout layout4 = (ConstraintLayout) bindings[13];
          FrameLayout layout5 = (FrameLayout) bindings[15];
          TextView view5 = (TextView) bindings[7];
          ShadowLayout layout6 = (ShadowLayout) bindings[2];
          ShadowLayout layout7 = (ShadowLayout) bindings[17];
          ImageView view6 = (ImageView) bindings[18];
          ChatFragmentBinding binding = new ChatFragmentBinding(null, view, footer, header, view1, layout, layout1,
              layout2, section, view2, view3, view4, layout3, layout4, view5, layout6, layout7, view6);
          binding.mDirtyFlags = -1L;
          // The included message section is linked only when non-null. This happens before the
          // tags are cleared and before invalidateAll.
          ViewDataBinding messageSection = binding.messageSection;
          if (messageSection != null) {
            messageSection.mContainingBinding = binding;
          }
          ((ConstraintLayout) bindings[1]).setTag(null);
          binding.rootLayout.setTag(null);
          binding.shadowLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_message_content is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMESSAGEGIFTDIALOG: {
        if ("layout/fragment_message_gift_dialog_0".equals(tag)) {
          // The count of 2 covers just the root and the gifts view.
          Object[] bindings = ViewDataBinding.R(view, 2, null, GiftBinding.sViewsWithIds);
          MessageGiftsView view1 = (MessageGiftsView) bindings[1];
          GiftBinding binding = new GiftBinding(null, view, view1);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_message_gift_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTMESSAGES: {
        if ("layout/fragment_messages_0".equals(tag)) {
          // The count of 5 covers slots 0 to 4. Slot 0 is both the root and a constructor
          // argument.
          Object[] bindings = ViewDataBinding.R(view, 5, null, HistoryBinding.sViewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) bindings[4];
          ImageView view1 = (ImageView) bindings[1];
          ImageView view2 = (ImageView) bindings[3];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
          TextView view3 = (TextView) bindings[2];
          HistoryBinding binding = new HistoryBinding(null, view, view2, layout1, view3);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_messages is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
        if ("layout/fragment_permission_dialog_0".equals(tag)) {
          // The count of 5 covers the root CardView at slot 0 plus the two buttons, the list and
          // the title.
          Object[] bindings = ViewDataBinding.R(view, 5, null, ButtonsRecyclerBinding.sViewsWithIds);
          Button button = (Button) bindings[1];
          Button button1 = (Button) bindings[2];
          RecyclerView view1 = (RecyclerView) bindings[4];
          TextView view2 = (TextView) bindings[3];
          ButtonsRecyclerBinding binding = new ButtonsRecyclerBinding(null, view, button, button1, view1, view2);
          binding.mDirtyFlags = -1L;
          // Both buttons carry bound expressions, so their tags are cleared here as well as the
          // root's.
          binding.confirmButton.setTag(null);
          binding.cancelButton.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_permission_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG: {
        if ("layout/fragment_permission_settings_dialog_0".equals(tag)) {
          // The count of 6 covers slots 0 to 5. Here the root at slot 0 is a ConstraintLayout, and
          // the CardView sits at slot 3.
          Object[] bindings = ViewDataBinding.R(view, 6, null, RecyclerDialogBinding.sViewsWithIds);
          Button button = (Button) bindings[1];
          Button button1 = (Button) bindings[2];
          CardView view1 = (CardView) bindings[3];
          RecyclerView view2 = (RecyclerView) bindings[5];
          TextView view3 = (TextView) bindings[4];
          RecyclerDialogBinding binding = new RecyclerDialogBinding(null, view, button, button1, view2, view3);
          binding.mDirtyFlags = -1L;
          binding.confirmButton.setTag(null);
          binding.cancelButton.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_permission_settings_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTPHONEBINDDIALOG: {
        if ("layout/fragment_phone_bind_dialog_0".equals(tag)) {
          // Only the root is read, so a count of 1 and no ids table suffice.
          FrameLayout layout = (FrameLayout) ViewDataBinding.R(view, 1, null, null)[0];
          SingleFrameBinding binding = new SingleFrameBinding(null, view, layout, 1);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_phone_bind_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTSAMECITY: {
        if ("layout/fragment_same_city_0".equals(tag)) {
          // The highest slot read is 9, matching the count of 10.
          Object[] bindings = ViewDataBinding.R(view, 10, null, RegionSelectBinding.sViewsWithIds);
          FrameLayout layout = (FrameLayout) bindings[5];
          LinearLayout layout1 = (LinearLayout) bindings[6];
          LinearLayout layout2 = (LinearLayout) bindings[3];
          Space space = (Space) bindings[1];
          TextView view1 = (TextView) bindings[4];
          TextView view2 = (TextView) bindings[8];
          TextView view3 = (TextView) bindings[7];
          TextView view4 = (TextView) bindings[2];
          View view5 = (View) bindings[9];
          RegionSelectBinding binding = new RegionSelectBinding(null, view, layout, layout1, layout2, space, view1,
              view2, view3, view4, view5);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_same_city is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTSHOW: {
        if ("layout/fragment_show_0".equals(tag)) {
          // The highest slot read is 7, matching the count of 8. Slot 0 is the root and is also
          // passed to the constructor.
          Object[] bindings = ViewDataBinding.R(view, 8, null, ReportItemBinding.sViewsWithIds);
          ImageView view1 = (ImageView) bindings[3];
          ImageView view2 = (ImageView) bindings[2];
          ImageView view3 = (ImageView) bindings[5];
          ConstraintLayout layout = (ConstraintLayout) bindings[0];
          Space space = (Space) bindings[1];
          TextView view4 = (TextView) bindings[4];
          ImageView view5 = (ImageView) bindings[6];
          WindowsView view6 = (WindowsView) bindings[7];
          ReportItemBinding binding = new ReportItemBinding(null, view, view3, layout, space, view4, view6);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_show is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTSTICKER: {
        if ("layout/fragment_sticker_0".equals(tag)) {
          // The count of 4 covers slots 0 to 3. The includes table is needed because slot 1 holds
          // the sticker section's binding.
          Object[] bindings = ViewDataBinding.R(view, 4, EmojiUnlockBinding.sIncludes,
              EmojiUnlockBinding.sViewsWithIds);
          ViewPagerIndicator indicator = (ViewPagerIndicator) bindings[3];
          StickerSectionBinding section = (StickerSectionBinding) bindings[1];
          RtlViewPager pager = (RtlViewPager) bindings[2];
          EmojiUnlockBinding binding = new EmojiUnlockBinding(null, view, indicator, section, pager);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          // The included sticker section is linked only when present. The link is made after the
          // root tag is cleared but before setRootTag and invalidateAll.
          ViewDataBinding stickerSection = binding.stickerSection;
          if (stickerSection != null) {
            stickerSection.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_sticker is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTTERMOFSERVICEDIALOG: {
        if ("layout/fragment_term_of_service_dialog_0".equals(tag)) {
          // The highest slot read is 7, matching the count of 8. The cast below requires the root
          // at slot 0 to be a CardView.
          Object[] bindings = ViewDataBinding.R(view, 8, null, DescriptionBinding.sViewsWithIds);
          TextView view1 = (TextView) bindings[2];
          TextView view2 = (TextView) bindings[1];
          TextView view3 = (TextView) bindings[5];
          View view4 = (View) bindings[6];
          View view5 = (View) bindings[7];
          ScrollView view6 = (ScrollView) bindings[4];
          TextView view7 = (TextView) bindings[3];
          DescriptionBinding binding = new DescriptionBinding(null, view, view1, view2, view3, view4, view5, view7);
          binding.mDirtyFlags = -1L;
          // The positive and negative texts carry bound expressions, so their tags are cleared
          // here along with the root's.
          binding.positiveText.setTag(null);
          binding.negativeText.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_term_of_service_dialog is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTUNLOCKMESSAGE: {
        if ("layout/fragment_unlock_message_0".equals(tag)) {
          // The count of 5 covers the root CardView at slot 0 plus slots 1 to 4.
          Object[] bindings = ViewDataBinding.R(view, 5, null, UnlockCoinsBinding.sViewsWithIds);
          FrameLayout layout = (FrameLayout) bindings[3];
          FrameLayout layout1 = (FrameLayout) bindings[2];
          TextView view1 = (TextView) bindings[4];
          TextView view2 = (TextView) bindings[1];
          UnlockCoinsBinding binding = new UnlockCoinsBinding(view, layout, layout1, view1, view2, null);
          binding.mDirtyFlags = -1L;
          ((CardView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_unlock_message is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          return new ProfileDetailBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_user_detail is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTUSEREDIT: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new UserProfileBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_user_edit is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTVIDEOHISTORY: {
        if ("layout/fragment_video_history_0".equals(tag)) {
          // The count of 4 covers the root FrameLayout at slot 0 plus slots 1 to 3.
          Object[] bindings = ViewDataBinding.R(view, 4, null, EmptyListBinding.sViewsWithIds);
          EmptyDataView view1 = (EmptyDataView) bindings[1];
          RecyclerView view2 = (RecyclerView) bindings[3];
          SwipeRefreshLayout layout = (SwipeRefreshLayout) bindings[2];
          EmptyListBinding binding = new EmptyListBinding(null, view, view1, view2);
          binding.mDirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_video_history is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTVIEWPAGER: {
        if ("layout/fragment_viewpager_0".equals(tag)) {
          // The count of 3 covers the root LinearLayout at slot 0 plus the header and the pager.
          Object[] bindings = ViewDataBinding.R(view, 3, null, HeaderPagerBinding.sViewsWithIds);
          HeadView view1 = (HeadView) bindings[1];
          RtlViewPager pager = (RtlViewPager) bindings[2];
          HeaderPagerBinding binding = new HeaderPagerBinding(view, 0, null);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_viewpager is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTVIPSUB: {
        if ("layout/fragment_vip_sub_0".equals(tag)) {
          // The highest slot read is 9, matching the count of 10. Slot 0 is the root and is also
          // passed to the constructor.
          Object[] bindings = ViewDataBinding.R(view, 10, null, VideoPageBinding.sViewsWithIds);
          LinearLayout layout = (LinearLayout) bindings[5];
          RoundFrameLayout layout1 = (RoundFrameLayout) bindings[2];
          BasicButtonLayout layout2 = (BasicButtonLayout) bindings[9];
          AppearLottieAnimationView view1 = (AppearLottieAnimationView) bindings[7];
          TextView view2 = (TextView) bindings[8];
          ConstraintLayout layout3 = (ConstraintLayout) bindings[0];
          RecyclerView view3 = (RecyclerView) bindings[6];
          ImageView view4 = (ImageView) bindings[3];
          ExoVideoView view5 = (ExoVideoView) bindings[1];
          CycleViewPager2 pager = (CycleViewPager2) bindings[4];
          VideoPageBinding binding = new VideoPageBinding(null, view, layout2, view1, view2, layout3, view3, view4,
              view5, pager);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_vip_sub is invalid. Received: "));
      }
      case  LAYOUT_FRAGMENTWAITING: {
        if ("layout/fragment_waiting_0".equals(tag)) {
          // The count of 6 covers the root at slot 0 plus slots 1 to 5.
          Object[] bindings = ViewDataBinding.R(view, 6, null, AvatarBackgroundBinding.sViewsWithIds);
          Guideline guideline = (Guideline) bindings[5];
          RoundedImageView view1 = (RoundedImageView) bindings[4];
          ImageView view2 = (ImageView) bindings[1];
          ImageView view3 = (ImageView) bindings[2];
          NoFocusScrollView view4 = (NoFocusScrollView) bindings[3];
          AvatarBackgroundBinding binding = new AvatarBackgroundBinding(null, view, view1, view2, view4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for fragment_waiting is invalid. Received: "));
      }
      case  LAYOUT_FREEEVALUATEDIALOGLAYOUT: {
        if ("layout/free_evaluate_dialog_layout_0".equals(tag)) {
          // The count of 5 covers slots 0 to 4. Slot 0 is both the root and the first view
          // argument.
          Object[] bindings = ViewDataBinding.R(view, 5, null, GiftPanelBinding.sViewsWithIds);
          FrameLayout layout = (FrameLayout) bindings[0];
          FrameLayout layout1 = (FrameLayout) bindings[4];
          FrameLayout layout2 = (FrameLayout) bindings[3];
          TextView view1 = (TextView) bindings[2];
          TextView view2 = (TextView) bindings[1];
          GiftPanelBinding binding = new GiftPanelBinding(null, view, layout, layout1, layout2, view1, view2);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for free_evaluate_dialog_layout is invalid. Received: "));
      }
      case  LAYOUT_FREEINVITEMESSAGEITEM: {
        if ("layout/free_invite_message_item_0".equals(tag)) {
          // The count of 3 covers slots 0 to 2. The root CardView at slot 0 is passed to the
          // constructor, and its tag is later cleared through the binding's field.
          Object[] bindings = ViewDataBinding.R(view, 3, null, InviteDialogBinding.sViewsWithIds);
          Button button = (Button) bindings[2];
          CardView view1 = (CardView) bindings[0];
          TextView view2 = (TextView) bindings[1];
          InviteDialogBinding binding = new InviteDialogBinding(null, view, button, view1, view2);
          binding.mDirtyFlags = -1L;
          ((CardView) binding.cardLayout).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for free_invite_message_item is invalid. Received: "));
      }
      case  LAYOUT_GEMSNEWITEMLAYOUT: {
        if ("layout/gems_new_item_layout_0".equals(tag)) {
          return new GemsBinding(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for gems_new_item_layout is invalid. Received: "));
      }
      case  LAYOUT_IMAGECROPLAYOUT: {
        if ("layout/image_crop_layout_0".equals(tag)) {
          return new ImageCropBinding2(view);
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for image_crop_layout is invalid. Received: "));
      }
      case  LAYOUT_INVOKEITEMLAYOUT: {
        if ("layout/invoke_item_layout_0".equals(tag)) {
          // The highest slot read is 7, matching the count of 8. The root at slot 0 must stay a
          // ConstraintLayout for the cast below.
          Object[] bindings = ViewDataBinding.R(view, 8, null, PayOptionBinding.sViewsWithIds);
          ImageView view1 = (ImageView) bindings[5];
          View view2 = (View) bindings[3];
          LinearLayout layout = (LinearLayout) bindings[4];
          ImageView view3 = (ImageView) bindings[1];
          LinearLayout layout1 = (LinearLayout) bindings[2];
          RadioButton button = (RadioButton) bindings[7];
          TextView view4 = (TextView) bindings[6];
          PayOptionBinding binding = new PayOptionBinding(null, view, view1, view2, layout, view3, button, view4);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(i.n(tag, "The tag for invoke_item_layout is invalid. Received: "));
      }
    }
    // Reached only for layout ids that have no case in the switch. No tag check applies to them,
    // and no binding is created.
    return null;
  }

}

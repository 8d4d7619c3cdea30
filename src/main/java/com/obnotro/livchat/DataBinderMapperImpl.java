/*
 * Turns a layout resource id and its inflated root view into the matching ViewDataBinding object
 * for one of 276 layouts. LAYOUT_IDS maps the resource id to a code from 1 to 276. getDataBinder
 * checks that the root has a tag, divides the code into groups of fifty, and hands groups 0 to 3
 * to bindByLayoutId, createBindingForTag, bindViewByLayoutId and createBinding; it handles codes
 * 201 to 276 itself. Every case compares the root's tag with the expected layout path and throws
 * IllegalArgumentException on a mismatch. Most cases then collect child views through mapBindings,
 * build the binding, clear consumed plain tags, store the binding under R.id.dataBinding and call
 * invalidateAll. getLayoutId maps a tag string back to a resource id, and collectDependencies adds
 * the library's own mapper.
 */
package com.obnotro.livchat;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.databinding.AboutUsBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.ActionDialogBinding;
import app.databinding.ActionSheetBinding;
import app.databinding.ActivityViewBinding;
import app.databinding.AlbumCoverBinding;
import app.databinding.AlbumCoverBinding2;
import app.databinding.AlbumLockBinding;
import app.databinding.AlertDialogBinding;
import app.databinding.AlertDialogBinding2;
import app.databinding.AnchorCardBinding;
import app.databinding.AnchorCardBinding2;
import app.databinding.AnchorOnlineBinding;
import app.databinding.AppInfoBinding;
import app.databinding.AvatarBackgroundBinding;
import app.databinding.BackupBinding;
import app.databinding.BaseFrameTextBinding;
import app.databinding.BeautyLayoutBinding;
import app.databinding.BeautyPanelBinding2;
import app.databinding.BeautyStickerBinding;
import app.databinding.BillingProgressBinding;
import app.databinding.BillingProgressIncludeBinding;
import app.databinding.ButtonCardBinding3;
import app.databinding.ButtonLayoutBinding;
import app.databinding.ButtonStateBinding;
import app.databinding.ButtonsRecyclerBinding;
import app.databinding.CallingCardBinding;
import app.databinding.CameraBinding2;
import app.databinding.CameraPermissionBinding;
import app.databinding.CameraPreviewBinding2;
import app.databinding.CardItemBinding2;
import app.databinding.CategoryIconBinding;
import app.databinding.CategoryIconBinding2;
import app.databinding.ChatEntryBinding;
import app.databinding.ChatEntryBinding3;
import app.databinding.ChatFragmentBinding;
import app.databinding.ChatGiftItemBinding;
import app.databinding.ChatHeaderBinding;
import app.databinding.ChatInputBinding;
import app.databinding.ChatInputBinding3;
import app.databinding.ChatListBinding;
import app.databinding.ChatMessageBinding;
import app.databinding.ChatPictureBinding;
import app.databinding.ChatTextBinding;
import app.databinding.ChatTipBinding;
import app.databinding.ChatTranslateBinding;
import app.databinding.CityPickerBinding;
import app.databinding.ClickableCardBinding2;
import app.databinding.ClickableItemBinding;
import app.databinding.CoinDialogBinding;
import app.databinding.CoinItemBinding;
import app.databinding.CoinVipBinding;
import app.databinding.CoinsBinding;
import app.databinding.CoinsDialogBinding;
import app.databinding.ConfirmBinding;
import app.databinding.ConfirmButtonBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.ConfirmDialogBinding3;
import app.databinding.ConfirmDialogBinding4;
import app.databinding.ConfirmDialogBinding5;
import app.databinding.ConfirmDialogBinding6;
import app.databinding.ConfirmDialogBinding7;
import app.databinding.ConfirmDialogBinding8;
import app.databinding.ConstraintRootBinding;
import app.databinding.ContactUsBinding;
import app.databinding.ContainerLayoutBinding;
import app.databinding.ContentRootBinding;
import app.databinding.ContentTextBinding;
import app.databinding.CopyIdDialogBinding;
import app.databinding.CountDownBinding;
import app.databinding.CountDownHeadBinding;
import app.databinding.CountryBinding;
import app.databinding.CountrySearchBinding;
import app.databinding.CountrySelectBinding;
import app.databinding.DescNaviItemBinding;
import app.databinding.DescriptionBinding;
import app.databinding.DescriptionBinding2;
import app.databinding.DialogActionsBinding;
import app.databinding.DialogBinding;
import app.databinding.DialogBinding2;
import app.databinding.DialogBinding3;
import app.databinding.DialogBinding4;
import app.databinding.DialogBinding5;
import app.databinding.DialogButtonsBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.DialogConfirmBinding2;
import app.databinding.DialogContentBinding;
import app.databinding.DialogRechargeBinding;
import app.databinding.DividerLayoutBinding;
import app.databinding.EmbeddedContainerBinding;
import app.databinding.EmojiBinding;
import app.databinding.EmojiCategoryBinding;
import app.databinding.EmojiItemBinding;
import app.databinding.EmojiUnlockBinding;
import app.databinding.EmptyListBinding;
import app.databinding.EmptyListBinding3;
import app.databinding.EmptyRecycleBinding;
import app.databinding.EmptyResultBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.FeedbackBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.ImageScrollBaseBinding;
import app.databinding.GemsBinding;
import app.databinding.GenericBinding;
import app.databinding.GiftBinding;
import app.databinding.GiftBinding2;
import app.databinding.GiftCountBinding;
import app.databinding.GiftFooterBinding;
import app.databinding.GiftIconBinding;
import app.databinding.GiftMessageBinding;
import app.databinding.GiftPagerBinding;
import app.databinding.GiftPanelBinding;
import app.databinding.GiftRowBinding;
import app.databinding.GiftScrollBinding;
import app.databinding.GiftScrollBinding2;
import app.databinding.GiftViewBinding;
import app.databinding.GroupBinding;
import app.databinding.GuideWebBinding;
import app.databinding.HeaderBinding2;
import app.databinding.HeaderPagerBinding;
import app.databinding.HistoryBinding;
import app.databinding.HistoryLogoBinding;
import app.databinding.HomeBinding2;
import app.databinding.IconDeleteBinding;
import app.databinding.IconItemBinding;
import app.databinding.IconLeftRightBinding;
import app.databinding.ImageBinding;
import app.databinding.ImageButtonBinding;
import app.databinding.ImageCropBinding2;
import app.databinding.ImageOnlyBinding;
import app.databinding.ImageViewPagerBinding;
import app.databinding.InputLimitBinding;
import app.databinding.InviteDialogBinding;
import app.databinding.ItemActionBinding2;
import app.databinding.ItemPermissionStatusBinding;
import app.databinding.ItemRowBinding;
import app.databinding.LayoutWebBinding;
import app.databinding.LearnMoreBinding;
import app.databinding.LearnMoreDialogBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.ListPopupBinding;
import app.databinding.LiveChatFragmentBinding;
import app.databinding.LiveGiftBinding;
import app.databinding.LoadingBinding;
import app.databinding.LocationInfoBinding;
import app.databinding.LockedCoinBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginBinding2;
import app.databinding.LoginPromptBinding;
import app.databinding.LottieBinding2;
import app.databinding.LottieBinding4;
import app.databinding.LottieOnlyBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MainTabsBinding;
import app.databinding.MaintenanceBinding;
import app.databinding.MaintenanceDialogBinding;
import app.databinding.ManagerMsgBinding;
import app.databinding.MatchBinding;
import app.databinding.MatchCallBinding;
import app.databinding.MatchCallBinding2;
import app.databinding.MatchCardBinding2;
import app.databinding.MatchCountDownBinding;
import app.databinding.MatchPageBinding2;
import app.databinding.MatchStatusDialogBinding;
import app.databinding.MatchingBinding;
import app.databinding.MatchingBinding2;
import app.databinding.MaterialItemBinding;
import app.databinding.MessageCardBinding;
import app.databinding.MessageChatBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.MessageItemBinding2;
import app.databinding.MessageSendStateBinding;
import app.databinding.MessageSendStateBinding2;
import app.databinding.MinePageBinding;
import app.databinding.NavigationBinding;
import app.databinding.NicknameEditBinding;
import app.databinding.NoticeBinding;
import app.databinding.NoticeItemBinding;
import app.databinding.OneRecyclerBinding;
import app.databinding.OptionItemBinding;
import app.databinding.PayNowBinding;
import app.databinding.PayOptionBinding;
import app.databinding.PayUnlockBinding;
import app.databinding.PaymentStatusDialogBinding;
import app.databinding.PersonalInfoBinding;
import app.databinding.PhotoItemBinding;
import app.databinding.PlainBinding;
import app.databinding.PreviewBinding;
import app.databinding.ProfileBinding3;
import app.databinding.ProfileDetailBinding;
import app.databinding.ProfileNameBinding;
import app.databinding.ProgressBinding;
import app.databinding.ProgressBinding2;
import app.databinding.ProgressLabelBinding;
import app.databinding.ProgressMessageBinding;
import app.databinding.ProgressShadowBinding;
import app.databinding.ProgressShadowBinding2;
import app.databinding.PurchaseCoinsBinding;
import app.databinding.RadioItemBinding3;
import app.databinding.ReceiverImageBinding;
import app.databinding.ReceiverPictureBinding;
import app.databinding.ReceiverTextBinding;
import app.databinding.RechargeDialogBinding;
import app.databinding.RecorderBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.RecyclerBinding3;
import app.databinding.RecyclerDialogBinding;
import app.databinding.RecyclerItemBinding;
import app.databinding.RegionSelectBinding;
import app.databinding.ReportBinding;
import app.databinding.ReportDialogBinding;
import app.databinding.ReportDialogBinding2;
import app.databinding.ReportItemBinding;
import app.databinding.ResultStateBinding;
import app.databinding.RetryBinding;
import app.databinding.RetrySkipBinding;
import app.databinding.RootViewBinding;
import app.databinding.SaveMoneyBinding;
import app.databinding.SearchBinding;
import app.databinding.SendStateBinding;
import app.databinding.SendStatusBinding;
import app.databinding.SendingBinding;
import app.databinding.SendingStatusBinding;
import app.databinding.SettingActivityBinding2;
import app.databinding.SettingItemBinding;
import app.databinding.SettingItemBinding2;
import app.databinding.ShadowCardBinding;
import app.databinding.ShadowContainerBinding;
import app.databinding.ShadowSlideBinding;
import app.databinding.ShowVideoBinding;
import app.databinding.ShowVideoBinding2;
import app.databinding.SingleFrameBinding;
import app.databinding.StickerItemBinding;
import app.databinding.SupportTextBinding;
import app.databinding.TabBarBinding;
import app.databinding.TabBinding2;
import app.databinding.TabPagerBinding;
import app.databinding.TabPagerBinding3;
import app.databinding.TagsBinding;
import app.databinding.TagsHintBinding;
import app.databinding.TaskItemBinding;
import app.databinding.TextBinding2;
import app.databinding.TextItemBinding;
import app.databinding.TextValueBinding;
import app.databinding.ThumbBinding;
import app.databinding.TitleArrowBinding;
import app.databinding.TitleArrowBinding2;
import app.databinding.TitleBarBinding;
import app.databinding.TitleBarBinding2;
import app.databinding.TitleBarBinding3;
import app.databinding.TitleDescOkBinding;
import app.databinding.TitleListBinding;
import app.databinding.ToggleBinding;
import app.databinding.TranslatedTextMessageBinding;
import app.databinding.TranslationItemBinding2;
import app.databinding.TrumpetQueueBinding;
import app.databinding.TwoSidedItemBinding;
import app.databinding.UnlockCoinsBinding;
import app.databinding.UnlockGiftBinding;
import app.databinding.UpgradeBinding;
import app.databinding.UserCardItemBinding;
import app.databinding.UserInfoBinding;
import app.databinding.UserItemBinding2;
import app.databinding.UserItemBinding3;
import app.databinding.UserProfileBinding;
import app.databinding.VideoBuyBinding;
import app.databinding.VideoCallBinding;
import app.databinding.VideoCallBinding2;
import app.databinding.VideoPageBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.VideoSubscriptionBinding;
import app.databinding.VideoThumbBinding;
import app.databinding.VideoUserItemBinding;
import app.databinding.VipDialogBinding;
import app.databinding.VipDialogBinding2;
import app.databinding.VipItemBinding;
import app.databinding.VipSubBinding;
import app.databinding.VoiceLineBinding;
import app.databinding.VoiceMessageBinding2;
import app.databinding.VoicePlayerBinding;
import app.databinding.WebContentBinding;
import app.databinding.WebGameBinding;
import app.databinding.WebPageBinding;
import app.databinding.WindowsListBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.module.activities.view.ChatEntryView;
import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;
import com.obnotro.livchat.module.billing.ui.vip.widgets.CycleViewPager2;
import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;
import com.obnotro.livchat.module.chat.footer.MessageChatFooter;
import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.live.view.EmojisView;
import com.obnotro.livchat.module.live.view.GiftsView;
import com.obnotro.livchat.module.live.view.RechargeView;
import com.obnotro.livchat.module.live.view.VideoChatInputView;
import com.obnotro.livchat.module.match.MatchPageHeadView;
import com.obnotro.livchat.module.match.cover.CardAvatarView;
import com.obnotro.livchat.module.match.cover.CardCoverLayout;
import com.obnotro.livchat.module.notify.TrumpetQueueView;
import com.obnotro.livchat.module.show.player.ShowVideoWrapPlayer;
import com.obnotro.livchat.module.show.view.WindowsView;
import com.obnotro.livchat.ui.widgets.AnimationRoundImageView;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.BottomBar;
import com.obnotro.livchat.ui.widgets.CircleCountDownView;
import com.obnotro.livchat.ui.widgets.CityGroupView;
import com.obnotro.livchat.ui.widgets.ClearEditText;
import com.obnotro.livchat.ui.widgets.CountDownView;
import com.obnotro.livchat.ui.widgets.DislikeCountDownView;
import com.obnotro.livchat.ui.widgets.EditTextWorkAround;
import com.obnotro.livchat.ui.widgets.EmptyDataView;
import com.obnotro.livchat.ui.widgets.EmptyView;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;
import com.obnotro.livchat.ui.widgets.HeadView;
import com.obnotro.livchat.ui.widgets.HollowLayout;
import com.obnotro.livchat.ui.widgets.LikeShipEmptyView;
import com.obnotro.livchat.ui.widgets.MarqueeTextView;
import com.obnotro.livchat.ui.widgets.MatchProgress;
import com.obnotro.livchat.ui.widgets.MultiLayerImageView;
import com.obnotro.livchat.ui.widgets.NoFocusScrollView;
import com.obnotro.livchat.ui.widgets.NumberRunningTextView;
import com.obnotro.livchat.ui.widgets.PrivateChatView;
import com.obnotro.livchat.ui.widgets.RippleBackground;
import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.SwitchBox;
import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLinearLayout;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.ui.widgets.newcard.CardPanelLayout;
import com.obnotro.livchat.ui.widgets.onerecycler.CustomOneRecyclerView;
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;
import com.obnotro.livchat.ui.widgets.recorder.ProgressLinearLayout;
import com.obnotro.livchat.ui.widgets.recorder.RecordWaveView;
import com.obnotro.livchat.ui.widgets.recorder.RecorderView;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineReplayView;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineView;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;
import com.ytjojo.shadowlayout.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

// Holds the lookup table that assigns a numeric code to each layout resource id.
public class DataBinderMapperImpl extends DataBinderMapper {


  /**
   * The capacity of 276 matches the number of entries added below, so the backing arrays never
   * need to grow while the table is filled. If layouts are added or removed, keep this number
   * equal to the highest code to keep that property.
   *
   * Maps a layout resource id to a localized id from 1 to 276. That value picks both the group in
   * getDataBinder and the case within it. Values must stay positive, because both getDataBinder
   * methods treat anything of 0 or below as unmapped. The constructor argument is only the
   * initial capacity, matching the 276 entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(276);

  static {
    // Runs once, when the class is first loaded. Codes follow the alphabetical order of the layout
    // names, from activity_about_us as 1 to webview_layout as 276. SparseIntArray.put replaces the
    // value of a key that is already present, so listing one resource id twice would keep only the
    // later code. A layout missing from this block gets 0 from get, and getDataBinder then builds
    // nothing for it.
    LAYOUT_IDS.put(R.layout.activity_about_us, 1);
    // Worked example: activity_activity_page gets code 2. getDataBinder computes (2 - 1) / 50 = 0,
    // which selects bindByLayoutId, whose case LAYOUT_ACTIVITYACTIVITYPAGE holds the same value 2.
    // Changing a number here without changing the matching case label sends the layout to the
    // wrong case, where the tag test throws.
    LAYOUT_IDS.put(R.layout.activity_activity_page, 2);
    LAYOUT_IDS.put(R.layout.activity_base_fragment, 3);
    LAYOUT_IDS.put(R.layout.activity_contact_us, 4);
    // activity_container and fragment_phone_bind_dialog (code 134) both end in SingleFrameBinding.
    // The first passes 0 as the last constructor argument and the second passes 1.
    LAYOUT_IDS.put(R.layout.activity_container, 5);
    LAYOUT_IDS.put(R.layout.activity_delete_account, 6);
    LAYOUT_IDS.put(R.layout.activity_display_picture, 7);
    LAYOUT_IDS.put(R.layout.activity_fill_age, 8);
    LAYOUT_IDS.put(R.layout.activity_guide, 9);
    LAYOUT_IDS.put(R.layout.activity_home, 10);
    LAYOUT_IDS.put(R.layout.activity_language_edit, 11);
    LAYOUT_IDS.put(R.layout.activity_like_shipment, 12);
    LAYOUT_IDS.put(R.layout.activity_list, 13);
    LAYOUT_IDS.put(R.layout.activity_live, 14);
    // activity_login, code 15, has one of the larger mappings in the first group: 16 slots under a
    // FrameLayout root.
    LAYOUT_IDS.put(R.layout.activity_login, 15);
    LAYOUT_IDS.put(R.layout.activity_message_chat, 16);
    LAYOUT_IDS.put(R.layout.activity_payment_history, 17);
    LAYOUT_IDS.put(R.layout.activity_result_page, 18);
    LAYOUT_IDS.put(R.layout.activity_select_cities, 19);
    LAYOUT_IDS.put(R.layout.activity_select_country, 20);
    // activity_setting, code 21, is one of the layouts whose case only passes the root to a
    // one-argument constructor, here SettingActivityBinding2.
    LAYOUT_IDS.put(R.layout.activity_setting, 21);
    LAYOUT_IDS.put(R.layout.activity_splash, 22);
    LAYOUT_IDS.put(R.layout.activity_text_edit, 23);
    LAYOUT_IDS.put(R.layout.activity_transparent_actions, 24);
    LAYOUT_IDS.put(R.layout.activity_upi_layout, 25);
    LAYOUT_IDS.put(R.layout.activity_video_history, 26);
    LAYOUT_IDS.put(R.layout.activity_video_photo, 27);
    LAYOUT_IDS.put(R.layout.anchor_online_layout, 28);
    LAYOUT_IDS.put(R.layout.beauty_layout, 29);
    LAYOUT_IDS.put(R.layout.bottom_select_dialog, 30);
    LAYOUT_IDS.put(R.layout.button_card_like, 31);
    LAYOUT_IDS.put(R.layout.camera_layout, 32);
    LAYOUT_IDS.put(R.layout.camera_preview_layout, 33);
    LAYOUT_IDS.put(R.layout.chat_item_msg_plan, 34);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_askfor_gift_pic, 35);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_chat_invite, 36);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_demand_gift, 37);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_gift, 38);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_manager, 39);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_match_text, 40);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_picture, 41);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_sticker, 42);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_story_qa, 43);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_text, 44);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_video, 45);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_video_call, 46);
    LAYOUT_IDS.put(R.layout.chat_item_receiver_voice, 47);
    LAYOUT_IDS.put(R.layout.chat_item_send_gift, 48);
    LAYOUT_IDS.put(R.layout.chat_item_send_picture, 49);
    // Code 50 is the last code of group 0, since (50 - 1) / 50 = 0. The next entry moves into
    // group 1.
    LAYOUT_IDS.put(R.layout.chat_item_send_sticker, 50);
    // Code 51 is the first code of group 1: (51 - 1) / 50 = 1 sends chat_item_send_text to
    // createBindingForTag, which matches it with the literal label 51.
    LAYOUT_IDS.put(R.layout.chat_item_send_text, 51);
    LAYOUT_IDS.put(R.layout.chat_item_send_video, 52);
    LAYOUT_IDS.put(R.layout.chat_item_send_video_call, 53);
    LAYOUT_IDS.put(R.layout.chat_item_send_voice, 54);
    LAYOUT_IDS.put(R.layout.consume_free_message_remain_dialog, 55);
    LAYOUT_IDS.put(R.layout.consume_free_message_remain_item, 56);
    LAYOUT_IDS.put(R.layout.custom_toolbar_view, 57);
    LAYOUT_IDS.put(R.layout.dialog_account_info, 58);
    LAYOUT_IDS.put(R.layout.dialog_account_login, 59);
    LAYOUT_IDS.put(R.layout.dialog_activity_message, 60);
    LAYOUT_IDS.put(R.layout.dialog_age_warning, 61);
    LAYOUT_IDS.put(R.layout.dialog_anchor_bottom, 62);
    LAYOUT_IDS.put(R.layout.dialog_balance_not_enough, 63);
    LAYOUT_IDS.put(R.layout.dialog_base, 64);
    LAYOUT_IDS.put(R.layout.dialog_billing_progress, 65);
    LAYOUT_IDS.put(R.layout.dialog_block, 66);
    LAYOUT_IDS.put(R.layout.dialog_bottom, 67);
    LAYOUT_IDS.put(R.layout.dialog_btn_layout, 68);
    LAYOUT_IDS.put(R.layout.dialog_camera_permission, 69);
    LAYOUT_IDS.put(R.layout.dialog_cancel_deletion, 70);
    LAYOUT_IDS.put(R.layout.dialog_choose_payment_result, 71);
    LAYOUT_IDS.put(R.layout.dialog_cloud_anchors, 72);
    LAYOUT_IDS.put(R.layout.dialog_conis_not_enough, 73);
    LAYOUT_IDS.put(R.layout.dialog_connection_conflict, 74);
    LAYOUT_IDS.put(R.layout.dialog_count_down, 75);
    LAYOUT_IDS.put(R.layout.dialog_delete_confirm, 76);
    LAYOUT_IDS.put(R.layout.dialog_facebook_migrate, 77);
    LAYOUT_IDS.put(R.layout.dialog_learn_more, 78);
    LAYOUT_IDS.put(R.layout.dialog_like, 79);
    LAYOUT_IDS.put(R.layout.dialog_live_recharge, 80);
    LAYOUT_IDS.put(R.layout.dialog_login_reminder, 81);
    LAYOUT_IDS.put(R.layout.dialog_logout_reminder, 82);
    LAYOUT_IDS.put(R.layout.dialog_manager_message_success, 83);
    LAYOUT_IDS.put(R.layout.dialog_migrate_success, 84);
    LAYOUT_IDS.put(R.layout.dialog_pay_error, 85);
    LAYOUT_IDS.put(R.layout.dialog_payment_pending, 86);
    LAYOUT_IDS.put(R.layout.dialog_payment_success, 87);
    LAYOUT_IDS.put(R.layout.dialog_payment_success2, 88);
    LAYOUT_IDS.put(R.layout.dialog_permission_requirement, 89);
    LAYOUT_IDS.put(R.layout.dialog_private_chat, 90);
    LAYOUT_IDS.put(R.layout.dialog_private_chat_reject, 91);
    LAYOUT_IDS.put(R.layout.dialog_progress, 92);
    LAYOUT_IDS.put(R.layout.dialog_recharge_coins, 93);
    LAYOUT_IDS.put(R.layout.dialog_region, 94);
    LAYOUT_IDS.put(R.layout.dialog_reminder, 95);
    LAYOUT_IDS.put(R.layout.dialog_reminder_white, 96);
    LAYOUT_IDS.put(R.layout.dialog_report, 97);
    LAYOUT_IDS.put(R.layout.dialog_retry, 98);
    LAYOUT_IDS.put(R.layout.dialog_send_gift_for_unlock, 99);
    // Code 100 closes group 1, since (100 - 1) / 50 = 1. dialog_share is the last case of
    // createBindingForTag.
    LAYOUT_IDS.put(R.layout.dialog_share, 100);
    // Code 101 opens group 2: (101 - 1) / 50 = 2 routes dialog_skip and the next 49 layouts to
    // bindViewByLayoutId, which uses the LAYOUT_ constants starting at 101.
    LAYOUT_IDS.put(R.layout.dialog_skip, 101);
    LAYOUT_IDS.put(R.layout.dialog_star_info, 102);
    LAYOUT_IDS.put(R.layout.dialog_story_line_question, 103);
    LAYOUT_IDS.put(R.layout.dialog_tip_create_account, 104);
    LAYOUT_IDS.put(R.layout.dialog_unblock, 105);
    LAYOUT_IDS.put(R.layout.dialog_video_chat_close, 106);
    LAYOUT_IDS.put(R.layout.discover_layout, 107);
    LAYOUT_IDS.put(R.layout.exit_fill_user_dialog, 108);
    LAYOUT_IDS.put(R.layout.fix_image_item, 109);
    LAYOUT_IDS.put(R.layout.fragment_activity_container, 110);
    LAYOUT_IDS.put(R.layout.fragment_anchor_video, 111);
    LAYOUT_IDS.put(R.layout.fragment_anchor_wait_mode_layout, 112);
    LAYOUT_IDS.put(R.layout.fragment_buy_coin, 113);
    LAYOUT_IDS.put(R.layout.fragment_connecting, 114);
    LAYOUT_IDS.put(R.layout.fragment_conversation_list, 115);
    LAYOUT_IDS.put(R.layout.fragment_delete_account, 116);
    LAYOUT_IDS.put(R.layout.fragment_fake_ring_connecting, 117);
    LAYOUT_IDS.put(R.layout.fragment_fill_age, 118);
    LAYOUT_IDS.put(R.layout.fragment_friend_recommend_dialog, 119);
    LAYOUT_IDS.put(R.layout.fragment_general_dialog, 120);
    LAYOUT_IDS.put(R.layout.fragment_gift, 121);
    LAYOUT_IDS.put(R.layout.fragment_illegal_name, 122);
    LAYOUT_IDS.put(R.layout.fragment_image, 123);
    LAYOUT_IDS.put(R.layout.fragment_like, 124);
    // fragment_live, code 125, maps 46 slots, the largest slot count of any layout in this table.
    LAYOUT_IDS.put(R.layout.fragment_live, 125);
    LAYOUT_IDS.put(R.layout.fragment_maintanance_dialog, 126);
    LAYOUT_IDS.put(R.layout.fragment_maintanance_prepare_dialog, 127);
    LAYOUT_IDS.put(R.layout.fragment_message_anchor, 128);
    LAYOUT_IDS.put(R.layout.fragment_message_content, 129);
    LAYOUT_IDS.put(R.layout.fragment_message_gift_dialog, 130);
    LAYOUT_IDS.put(R.layout.fragment_messages, 131);
    LAYOUT_IDS.put(R.layout.fragment_permission_dialog, 132);
    LAYOUT_IDS.put(R.layout.fragment_permission_settings_dialog, 133);
    LAYOUT_IDS.put(R.layout.fragment_phone_bind_dialog, 134);
    LAYOUT_IDS.put(R.layout.fragment_same_city, 135);
    LAYOUT_IDS.put(R.layout.fragment_show, 136);
    LAYOUT_IDS.put(R.layout.fragment_sticker, 137);
    LAYOUT_IDS.put(R.layout.fragment_term_of_service_dialog, 138);
    LAYOUT_IDS.put(R.layout.fragment_unlock_message, 139);
    LAYOUT_IDS.put(R.layout.fragment_user_detail, 140);
    LAYOUT_IDS.put(R.layout.fragment_user_edit, 141);
    LAYOUT_IDS.put(R.layout.fragment_video_history, 142);
    LAYOUT_IDS.put(R.layout.fragment_viewpager, 143);
    LAYOUT_IDS.put(R.layout.fragment_vip_sub, 144);
    LAYOUT_IDS.put(R.layout.fragment_waiting, 145);
    LAYOUT_IDS.put(R.layout.free_evaluate_dialog_layout, 146);
    LAYOUT_IDS.put(R.layout.free_invite_message_item, 147);
    LAYOUT_IDS.put(R.layout.gems_new_item_layout, 148);
    LAYOUT_IDS.put(R.layout.image_crop_layout, 149);
    LAYOUT_IDS.put(R.layout.invoke_item_layout, 150);
    // Code 151 opens group 3: (151 - 1) / 50 = 3 routes item_about_us_view through item_anchor and
    // onward to createBinding.
    LAYOUT_IDS.put(R.layout.item_about_us_view, 151);
    LAYOUT_IDS.put(R.layout.item_all_history, 152);
    LAYOUT_IDS.put(R.layout.item_anchor, 153);
    LAYOUT_IDS.put(R.layout.item_blocked_user, 154);
    LAYOUT_IDS.put(R.layout.item_chat_footer, 155);
    LAYOUT_IDS.put(R.layout.item_chat_header, 156);
    LAYOUT_IDS.put(R.layout.item_conversation, 157);
    LAYOUT_IDS.put(R.layout.item_gift, 158);
    LAYOUT_IDS.put(R.layout.item_like, 159);
    LAYOUT_IDS.put(R.layout.item_like_action, 160);
    LAYOUT_IDS.put(R.layout.item_like_action_msg, 161);
    // item_message_divice and video_sent_text_item_view (code 241) both build TextItemBinding.
    // They pass 0 and 1 as its first argument.
    LAYOUT_IDS.put(R.layout.item_message_divice, 162);
    LAYOUT_IDS.put(R.layout.item_message_load, 163);
    LAYOUT_IDS.put(R.layout.item_message_vcard, 164);
    LAYOUT_IDS.put(R.layout.item_mine, 165);
    LAYOUT_IDS.put(R.layout.item_permission_status, 166);
    LAYOUT_IDS.put(R.layout.item_phone_binding, 167);
    LAYOUT_IDS.put(R.layout.item_radio, 168);
    LAYOUT_IDS.put(R.layout.item_received_gift, 169);
    LAYOUT_IDS.put(R.layout.item_recharge_support, 170);
    LAYOUT_IDS.put(R.layout.item_region, 171);
    LAYOUT_IDS.put(R.layout.item_rich_content, 172);
    LAYOUT_IDS.put(R.layout.item_select_country, 173);
    LAYOUT_IDS.put(R.layout.item_setting_view, 174);
    LAYOUT_IDS.put(R.layout.item_sticker_image, 175);
    LAYOUT_IDS.put(R.layout.item_text, 176);
    LAYOUT_IDS.put(R.layout.item_user_banner, 177);
    LAYOUT_IDS.put(R.layout.item_video_history, 178);
    LAYOUT_IDS.put(R.layout.item_web_jump, 179);
    LAYOUT_IDS.put(R.layout.item_windows, 180);
    LAYOUT_IDS.put(R.layout.json_progress_layout, 181);
    LAYOUT_IDS.put(R.layout.layout_anchor_video_locked, 182);
    LAYOUT_IDS.put(R.layout.layout_billing_progress, 183);
    LAYOUT_IDS.put(R.layout.layout_card_cover, 184);
    LAYOUT_IDS.put(R.layout.layout_create_order_failed, 185);
    LAYOUT_IDS.put(R.layout.layout_current_location, 186);
    LAYOUT_IDS.put(R.layout.layout_emoji_unlock, 187);
    LAYOUT_IDS.put(R.layout.layout_empty_data, 188);
    LAYOUT_IDS.put(R.layout.layout_images, 189);
    LAYOUT_IDS.put(R.layout.layout_item_report, 190);
    LAYOUT_IDS.put(R.layout.layout_location_preview, 191);
    LAYOUT_IDS.put(R.layout.layout_main_entry_first_show, 192);
    LAYOUT_IDS.put(R.layout.layout_main_entry_icon, 193);
    LAYOUT_IDS.put(R.layout.layout_message_chat_entry_icon, 194);
    LAYOUT_IDS.put(R.layout.layout_message_gift, 195);
    LAYOUT_IDS.put(R.layout.layout_one_empty, 196);
    LAYOUT_IDS.put(R.layout.layout_show_notice, 197);
    LAYOUT_IDS.put(R.layout.layout_show_support, 198);
    LAYOUT_IDS.put(R.layout.layout_video_chat_entry_icon, 199);
    LAYOUT_IDS.put(R.layout.learn_more_content, 200);
    // Code 201 opens group 4: (201 - 1) / 50 = 4. From here on there is no helper method, and
    // getDataBinder matches the code in its own nested switch.
    LAYOUT_IDS.put(R.layout.learn_more_content_no_title, 201);
    LAYOUT_IDS.put(R.layout.loading, 202);
    LAYOUT_IDS.put(R.layout.loading_layout, 203);
    LAYOUT_IDS.put(R.layout.match_head_view_layout, 204);
    LAYOUT_IDS.put(R.layout.match_progress, 205);
    LAYOUT_IDS.put(R.layout.message_sku_item, 206);
    LAYOUT_IDS.put(R.layout.migrate_dialog, 207);
    LAYOUT_IDS.put(R.layout.mine_info_layout, 208);
    LAYOUT_IDS.put(R.layout.para_mine_layout, 209);
    LAYOUT_IDS.put(R.layout.permission_layout, 210);
    LAYOUT_IDS.put(R.layout.pment_invoke_layout, 211);
    LAYOUT_IDS.put(R.layout.popwindow_delete_conversation, 212);
    LAYOUT_IDS.put(R.layout.popwindow_message_long_click, 213);
    LAYOUT_IDS.put(R.layout.radio_group_profile, 214);
    LAYOUT_IDS.put(R.layout.rating_dialog, 215);
    LAYOUT_IDS.put(R.layout.recommend_item_layout, 216);
    LAYOUT_IDS.put(R.layout.select_p_fragment, 217);
    LAYOUT_IDS.put(R.layout.sticker_item, 218);
    LAYOUT_IDS.put(R.layout.sticker_layout, 219);
    LAYOUT_IDS.put(R.layout.tab_sticker, 220);
    LAYOUT_IDS.put(R.layout.tab_video_emoji, 221);
    LAYOUT_IDS.put(R.layout.toast, 222);
    LAYOUT_IDS.put(R.layout.toolbar, 223);
    LAYOUT_IDS.put(R.layout.toolbar_detail, 224);
    LAYOUT_IDS.put(R.layout.upgrade_dialog_layout, 225);
    LAYOUT_IDS.put(R.layout.upi_item_select_layout, 226);
    LAYOUT_IDS.put(R.layout.upi_pay_fragment, 227);
    LAYOUT_IDS.put(R.layout.user_info_webview_layout, 228);
    LAYOUT_IDS.put(R.layout.video_beauty, 229);
    LAYOUT_IDS.put(R.layout.video_emoji_item, 230);
    LAYOUT_IDS.put(R.layout.video_emojis, 231);
    LAYOUT_IDS.put(R.layout.video_gifts, 232);
    LAYOUT_IDS.put(R.layout.video_message_input, 233);
    LAYOUT_IDS.put(R.layout.video_prop_item, 234);
    LAYOUT_IDS.put(R.layout.video_received_emoji_item_view, 235);
    LAYOUT_IDS.put(R.layout.video_received_gift_item_view, 236);
    LAYOUT_IDS.put(R.layout.video_received_text_item_view, 237);
    LAYOUT_IDS.put(R.layout.video_recharge, 238);
    LAYOUT_IDS.put(R.layout.video_sent_emoji_item_view, 239);
    LAYOUT_IDS.put(R.layout.video_sent_gift_item_view, 240);
    LAYOUT_IDS.put(R.layout.video_sent_text_item_view, 241);
    LAYOUT_IDS.put(R.layout.video_sticker_item, 242);
    LAYOUT_IDS.put(R.layout.video_vip_subscribe_item_view, 243);
    LAYOUT_IDS.put(R.layout.video_widgets_fragment, 244);
    LAYOUT_IDS.put(R.layout.view_activity_page, 245);
    LAYOUT_IDS.put(R.layout.view_alarm, 246);
    LAYOUT_IDS.put(R.layout.view_album, 247);
    LAYOUT_IDS.put(R.layout.view_album_image, 248);
    LAYOUT_IDS.put(R.layout.view_album_item, 249);
    LAYOUT_IDS.put(R.layout.view_album_video, 250);
    // Code 251 opens group 5: (251 - 1) / 50 = 5. This is the last group, and the second nested
    // switch in getDataBinder handles it.
    LAYOUT_IDS.put(R.layout.view_chat_bar, 251);
    LAYOUT_IDS.put(R.layout.view_city_group, 252);
    LAYOUT_IDS.put(R.layout.view_count_down, 253);
    LAYOUT_IDS.put(R.layout.view_detail_video, 254);
    LAYOUT_IDS.put(R.layout.view_empty, 255);
    LAYOUT_IDS.put(R.layout.view_image_view, 256);
    LAYOUT_IDS.put(R.layout.view_item_cloud_anchor, 257);
    LAYOUT_IDS.put(R.layout.view_item_live_dialog_recharge, 258);
    LAYOUT_IDS.put(R.layout.view_like_ship_empty, 259);
    LAYOUT_IDS.put(R.layout.view_message_sticker, 260);
    LAYOUT_IDS.put(R.layout.view_received_gifts, 261);
    LAYOUT_IDS.put(R.layout.view_recorder, 262);
    LAYOUT_IDS.put(R.layout.view_recorder_wave, 263);
    LAYOUT_IDS.put(R.layout.view_recycler, 264);
    LAYOUT_IDS.put(R.layout.view_refresh, 265);
    LAYOUT_IDS.put(R.layout.view_send_state, 266);
    LAYOUT_IDS.put(R.layout.view_translation_state, 267);
    // Android gives one R.layout id to every qualified variant of a layout file.
    // view_trumpet_queue therefore reaches its case under one code, and the case tells its
    // variants apart by the folder name in the tag.
    LAYOUT_IDS.put(R.layout.view_trumpet_queue, 268);
    LAYOUT_IDS.put(R.layout.view_user_item, 269);
    LAYOUT_IDS.put(R.layout.view_user_item_hint, 270);
    LAYOUT_IDS.put(R.layout.view_windows, 271);
    LAYOUT_IDS.put(R.layout.vip_sub_new_item_layout, 272);
    LAYOUT_IDS.put(R.layout.vip_top_pager, 273);
    LAYOUT_IDS.put(R.layout.warning_tip, 274);
    LAYOUT_IDS.put(R.layout.web_payment_layout, 275);
    // Code 276 is the highest code: (276 - 1) / 50 = 5, the last group getDataBinder handles. A
    // new code 301 or above would give group 6, for which no case exists, and that code would
    // return null.
    LAYOUT_IDS.put(R.layout.webview_layout, 276);
  }



	/**
	 * Creates the binding for one of the layouts 1 to 50 after checking the view's layout tag.
	 * Returns null for any other layout id.
	 */
	public static ViewDataBinding bindByLayoutId(View vi, int layoutId, Object tag) {
		// The case labels are the LAYOUT_ constants declared after this method. Java accepts them
		// because they are static final compile-time constants. A null tag can reach a case only
		// when this public method is called directly, since getDataBinder throws on null first;
		// equals then returns false and the case throws IllegalArgumentException ending in
		// "Received: null".
		switch(layoutId) {
			case LAYOUT_ACTIVITYABOUTUS: {
				// The tag must equal the full path, including the layout/ prefix and the _0
				// suffix. Any other value, even one that differs only in case, is rejected.
				if ("layout/activity_about_us_0".equals(tag)) {
					// AboutUsBinding receives only the root. This case does no mapping, sets no
					// flags, registers no tag and does not call invalidateAll. Whatever of that
					// the binding needs must happen in that class's one-argument constructor.
					return new AboutUsBinding(vi);
				}
				// Nothing before this throw changes the view, so a rejected tag leaves the
				// hierarchy and its tags as they were.
				throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYACTIVITYPAGE: {
				if ("layout/activity_activity_page_0".equals(tag)) {
					// mapBindings returns an array of exactly 9 slots. Slot 0 is the root, which
					// its layout/..._0 tag marks as index 0. Child views tagged binding_N fill
					// slot N, and views found through ChatListBinding.sViewsWithIds are placed at
					// the index that table gives. A view the walk does not find leaves its slot
					// null, so the casts below still succeed and any failure shows up only later.
					Object[] bindings = Bindings.mapBindings(null, vi, 9, null, ChatListBinding.sViewsWithIds);
					Space space6 = (Space) bindings[6];
					WebView webView = (WebView) bindings[5];
					Space space1 = (Space) bindings[1];
					MessageChatHeader header = (MessageChatHeader) bindings[2];
					ProgressBar progressBar = (ProgressBar) bindings[7];
					ImageView imageView = (ImageView) bindings[3];
					EmptyView emptyView = (EmptyView) bindings[8];
					SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[4];
					// The constructor takes slots 6, 5, 1, 2, 7, 3, 8, 4, which is not slot order.
					// Swapping the two Spaces (slots 6 and 1) would still compile and run, but
					// each binding field would then hold the other view.
					ChatListBinding binding = new ChatListBinding(null, vi, space6, webView, space1, header, progressBar,
							imageView, emptyView, refreshLayout);
					// -1L has all 64 bits set, so every change flag the binding keeps reads as
					// pending before the first invalidateAll.
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					// R.id.dataBinding is the key that ViewDataBinding.getBinding and
					// DataBindingUtil.getBinding read, so this call is what lets later code find
					// the binding from its root. It is a keyed tag, stored apart from the plain
					// tag cleared just before.
					vi.setTag(R.id.dataBinding, binding);
					// Called last, once the binding holds its views and is registered on the root.
					// invalidateAll is abstract in ViewDataBinding, so what it refreshes is
					// defined by ChatListBinding.
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_activity_page is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYBASEFRAGMENT: {
				if ("layout/activity_base_fragment_0".equals(tag)) {
					// Four slots. ReportDialogBinding receives only the ImageViews in slots 2 and
					// 3. The LinearLayout cast of slot 1 still checks that view's class, so
					// changing that view to another type in the layout fails here with
					// ClassCastException.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, ReportDialogBinding.sViewsWithIds);
					LinearLayout linearLayout = (LinearLayout) bindings[1];
					ImageView imageView2 = (ImageView) bindings[2];
					ImageView imageView3 = (ImageView) bindings[3];
					// The leading null is the DataBindingComponent. getDataBinder never forwards
					// its component argument to any case, so every binding built here gets null.
					ReportDialogBinding binding = new ReportDialogBinding(null, vi, imageView2, imageView3);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYCONTACTUS: {
				if ("layout/activity_contact_us_0".equals(tag)) {
					// The root is a LinearLayout. The Toolbar in slot 1 has its type checked, but
					// ContactUsBinding takes only the four TextViews in slots 2 to 5, in slot
					// order.
					Object[] bindings = Bindings.mapBindings(null, vi, 6, null, ContactUsBinding.sViewsWithIds);
					TextView textView2 = (TextView) bindings[2];
					TextView textView3 = (TextView) bindings[3];
					Toolbar toolbar = (Toolbar) bindings[1];
					TextView textView4 = (TextView) bindings[4];
					TextView textView5 = (TextView) bindings[5];
					ContactUsBinding binding = new ContactUsBinding(null, vi, textView2, textView3, textView4, textView5);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYCONTAINER: {
				if ("layout/activity_container_0".equals(tag)) {
					// With numBindings 1 and both tables null, the array holds only the root, so
					// slot 0 is read straight from the call. SingleFrameBinding also serves
					// fragment_phone_bind_dialog, which passes 1 as the last argument where this
					// case passes 0.
					FrameLayout frameLayout = (FrameLayout) Bindings.mapBindings(null, vi, 1, null, null)[0];
					SingleFrameBinding binding = new SingleFrameBinding(null, vi, frameLayout, 0);
					binding.mDirtyFlags = -1L;
					// Clearing the root's plain tag means getTag on the root returns null from now
					// on. A second getDataBinder call on this same root would therefore stop at
					// the "view must have a tag" check.
					binding.container.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYDELETEACCOUNT: {
				if ("layout/activity_delete_account_0".equals(tag)) {
					// RootViewBinding is built from the root, 0 and null rather than from the
					// mapped views, so the FrameLayout in slot 1 is only type-checked. This class
					// names its flag field pendingFlags: each binding class has its own field
					// name, and each case sets the field of the class it built.
					Object[] bindings = Bindings.mapBindings(null, vi, 2, null, RootViewBinding.viewIds);
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					RootViewBinding binding = new RootViewBinding(vi, 0, null);
					binding.pendingFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYDISPLAYPICTURE: {
				if ("layout/activity_display_picture_0".equals(tag)) {
					// Two slots: the root and one ImageView, which ImageOnlyBinding.sViewsWithIds
					// places at index 1.
					Object[] bindings = Bindings.mapBindings(null, vi, 2, null, ImageOnlyBinding.sViewsWithIds);
					ImageView imageView = (ImageView) bindings[1];
					ImageOnlyBinding binding = new ImageOnlyBinding(null, vi, imageView);
					binding.dirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_display_picture is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYFILLAGE: {
				if ("layout/activity_fill_age_0".equals(tag)) {
					// NavigationBinding takes the FrameLayout in slot 1 and the plain View in slot
					// 2. A cast to View cannot fail for any non-null view, so only slot 1's class
					// is actually checked.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, NavigationBinding.sViewsWithIds);
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					View view = (View) bindings[2];
					NavigationBinding binding = new NavigationBinding(null, vi, frameLayout, view);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_fill_age is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYGUIDE: {
				if ("layout/activity_guide_0".equals(tag)) {
					// GuideWebBinding keeps its id table in a field named viewIndexes. Slot 2 must
					// be the app's AppearLottieAnimationView; a plain LottieAnimationView there
					// would fail the cast.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, GuideWebBinding.viewIndexes);
					WebView webView = (WebView) bindings[1];
					AppearLottieAnimationView lottieView = (AppearLottieAnimationView) bindings[2];
					GuideWebBinding binding = new GuideWebBinding(null, vi, webView, lottieView);
					binding.dirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYHOME: {
				if ("layout/activity_home_0".equals(tag)) {
					// All five child slots reach HomeBinding2, in the order 3, 5, 4, 1, 2. This
					// CountDownView is the ui.widgets class imported at the top, not the
					// module.live.view class that fragment_live names in full.
					Object[] bindings = Bindings.mapBindings(null, vi, 6, null, HomeBinding2.sViewsWithIds);
					BottomBar bottomBar = (BottomBar) bindings[3];
					CountDownView countDownView = (CountDownView) bindings[5];
					HollowLayout hollowLayout = (HollowLayout) bindings[4];
					HomeViewPager viewPager = (HomeViewPager) bindings[1];
					View view = (View) bindings[2];
					HomeBinding2 binding = new HomeBinding2(null, vi, bottomBar, countDownView, hollowLayout, viewPager, view);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYLANGUAGEEDIT: {
				if ("layout/activity_language_edit_0".equals(tag)) {
					// GroupBinding's table is VIEW_IDS. Its constructor takes the LinearLayout in
					// slot 2 before the Toolbar in slot 1.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, GroupBinding.VIEW_IDS);
					LinearLayout linearLayout = (LinearLayout) bindings[2];
					Toolbar toolbar = (Toolbar) bindings[1];
					GroupBinding binding = new GroupBinding(null, vi, linearLayout, toolbar);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_language_edit is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYLIKESHIPMENT: {
				if ("layout/activity_like_shipment_0".equals(tag)) {
					// The root is a LinearLayout, with a Space in slot 1, a MessageChatHeader in
					// slot 2 and a FrameLayout in slot 3. HeaderBinding2 takes only the frame and
					// the header. activity_video_history repeats this outline exactly.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, HeaderBinding2.VIEW_IDS);
					FrameLayout frameLayout = (FrameLayout) bindings[3];
					Space space = (Space) bindings[1];
					MessageChatHeader header = (MessageChatHeader) bindings[2];
					HeaderBinding2 binding = new HeaderBinding2(null, vi, frameLayout, header);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_like_shipment is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYLIST: {
				if ("layout/activity_list_0".equals(tag)) {
					// Both the OneRecyclerView in slot 2 and the Toolbar in slot 1 reach
					// OneRecyclerBinding, recycler first.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, OneRecyclerBinding.viewIdMap);
					OneRecyclerView recyclerView = (OneRecyclerView) bindings[2];
					Toolbar toolbar = (Toolbar) bindings[1];
					OneRecyclerBinding binding = new OneRecyclerBinding(null, vi, recyclerView, toolbar);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYLIVE: {
				if ("layout/activity_live_0".equals(tag)) {
					// FragmentContainerBinding, like RootViewBinding, is built from the root, 0
					// and null. The two FrameLayouts are mapped and type-checked here but not
					// handed to it.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, FragmentContainerBinding.viewsWithIds);
					FrameLayout frameLayout2 = (FrameLayout) bindings[2];
					FrameLayout frameLayout1 = (FrameLayout) bindings[1];
					FragmentContainerBinding binding = new FragmentContainerBinding(vi, 0, null);
					binding.dirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYLOGIN: {
				if ("layout/activity_login_0".equals(tag)) {
					// Sixteen slots: the root and children 1 to 15. The ImageViews in slots 5, 8
					// and 11 are only type-checked, and slot 15 holds the one ImageView that is
					// passed. The two Lottie views go in the order 3, then 2.
					Object[] bindings = Bindings.mapBindings(null, vi, 16, null, LoginBinding.LOGIN_VIEW_IDS);
					ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
					ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
					ImageView imageView5 = (ImageView) bindings[5];
					ImageView imageView8 = (ImageView) bindings[8];
					ImageView imageView11 = (ImageView) bindings[11];
					ImageView imageView15 = (ImageView) bindings[15];
					LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
					LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
					LinearLayout linearLayout = (LinearLayout) bindings[1];
					TextView textView6 = (TextView) bindings[6];
					TextView textView9 = (TextView) bindings[9];
					TextView textView14 = (TextView) bindings[14];
					TextView textView12 = (TextView) bindings[12];
					TextView textView13 = (TextView) bindings[13];
					ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
					// The visitor button's label (tv_visitor) takes the tvPolicy place and the policy line (tv_policy) the
					// tvVisitor place: LoginActivity writes the policy into hintText and sizes priceText with the other labels.
					LoginBinding binding = new LoginBinding(null, vi, constraintLayout4, constraintLayout7, imageView15,
							lottieView3, lottieView2, linearLayout, textView6, textView9, textView12, textView14,
							textView13, constraintLayout10);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYMESSAGECHAT: {
				if ("layout/activity_message_chat_0".equals(tag)) {
					// TrumpetQueueBinding gets only the TrumpetQueueView in slot 2. The
					// FrameLayout in slot 1 is type-checked.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, TrumpetQueueBinding.sViewsWithIds);
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					TrumpetQueueView trumpetQueueView = (TrumpetQueueView) bindings[2];
					TrumpetQueueBinding binding = new TrumpetQueueBinding(null, vi, trumpetQueueView);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_message_chat is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYPAYMENTHISTORY: {
				if ("layout/activity_payment_history_0".equals(tag)) {
					// Passing WebPageBinding.sIncludes makes mapBindings bind the included layout
					// and put that binding in slot 2. Slot 2 therefore holds a TextBinding2
					// object, not a View. The five slots are: root, FrameLayout, include, Space,
					// WebView.
					Object[] bindings = Bindings.mapBindings(null, vi, 5, WebPageBinding.sIncludes, WebPageBinding.sViewsWithIds);
					Space space = (Space) bindings[3];
					TextBinding2 textBinding = (TextBinding2) bindings[2];
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					WebView webView = (WebView) bindings[4];
					WebPageBinding binding = new WebPageBinding(null, vi, space, textBinding, frameLayout, webView);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					// Two plain tags are cleared in this case: the root's, and the FrameLayout's
					// in slot 1.
					frameLayout.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_payment_history is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYRESULTPAGE: {
				if ("layout/activity_result_page_0".equals(tag)) {
					// Nine slots under a ConstraintLayout root. WebGameBinding receives slots 1,
					// 5, 2, 7, 8, 4 in that order. The Space in slot 6 and the LinearLayout in
					// slot 3 are type-checked only.
					Object[] bindings = Bindings.mapBindings(null, vi, 9, null, WebGameBinding.sViewsWithIds);
					Button button = (Button) bindings[1];
					Space space6 = (Space) bindings[6];
					WebView webView = (WebView) bindings[5];
					Space space2 = (Space) bindings[2];
					ProgressBar progressBar = (ProgressBar) bindings[7];
					EmptyView emptyView = (EmptyView) bindings[8];
					SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[4];
					LinearLayout linearLayout = (LinearLayout) bindings[3];
					WebGameBinding binding = new WebGameBinding(null, vi, button, webView, space2, progressBar, emptyView,
							refreshLayout);
					binding.mDirtyFlags = -1L;
					// The Button's tag is cleared through the binding's button field, before the
					// root's tag.
					binding.button.setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_result_page is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYSELECTCITIES: {
				if ("layout/activity_select_cities_0".equals(tag)) {
					// Seven slots, but CountrySelectBinding takes only the ClearEditText in slot 2
					// and the TextView in slot 4. The Toolbar, LinearLayout, CityGroupView and
					// OneRecyclerView in slots 1, 3, 5 and 6 are type-checked here.
					Object[] bindings = Bindings.mapBindings(null, vi, 7, null, CountrySelectBinding.VIEWS_WITH_IDS);
					ClearEditText editText = (ClearEditText) bindings[2];
					CityGroupView cityGroupView = (CityGroupView) bindings[5];
					LinearLayout linearLayout = (LinearLayout) bindings[3];
					OneRecyclerView recyclerView = (OneRecyclerView) bindings[6];
					Toolbar toolbar = (Toolbar) bindings[1];
					TextView textView = (TextView) bindings[4];
					CountrySelectBinding binding = new CountrySelectBinding(null, vi, editText, textView);
					binding.dirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_select_cities is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYSELECTCOUNTRY: {
				if ("layout/activity_select_country_0".equals(tag)) {
					// This is the same pair of views as activity_select_cities, a ClearEditText
					// and a TextView, here in slots 1 and 3. CountrySearchBinding's flag field is
					// pendingFlags.
					Object[] bindings = Bindings.mapBindings(null, vi, 5, null, CountrySearchBinding.viewIds);
					ClearEditText editText = (ClearEditText) bindings[1];
					LinearLayout linearLayout = (LinearLayout) bindings[2];
					OneRecyclerView recyclerView = (OneRecyclerView) bindings[4];
					TextView textView = (TextView) bindings[3];
					CountrySearchBinding binding = new CountrySearchBinding(null, vi, editText, textView);
					binding.pendingFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYSETTING: {
				if ("layout/activity_setting_0".equals(tag)) {
					// As with activity_about_us, the root alone goes to a one-argument
					// constructor, here SettingActivityBinding2's.
					return new SettingActivityBinding2(vi);
				}
				throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYSPLASH: {
				if ("layout/activity_splash_0".equals(tag)) {
					// The Guideline in slot 1 is type-checked only. LottieBinding4 takes the
					// Lottie view in slot 3 before the one in slot 2.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, LottieBinding4.VIEW_IDS);
					Guideline guideline = (Guideline) bindings[1];
					LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
					LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
					LottieBinding4 binding = new LottieBinding4(null, vi, lottieView3, lottieView2);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYTEXTEDIT: {
				if ("layout/activity_text_edit_0".equals(tag)) {
					// InputLimitBinding takes the EditText (slot 2), the Toolbar (slot 1) and the
					// TextView (slot 3), in that order.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, InputLimitBinding.viewIdMap);
					EditText editText = (EditText) bindings[2];
					Toolbar toolbar = (Toolbar) bindings[1];
					TextView textView = (TextView) bindings[3];
					InputLimitBinding binding = new InputLimitBinding(null, vi, editText, toolbar, textView);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_text_edit is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYTRANSPARENTACTIONS: {
				if ("layout/activity_transparent_actions_0".equals(tag)) {
					// One slot and no tables: mapBindings is used here only to fetch the root for
					// the ConstraintLayout cast and tag clear that follow. PlainBinding is built
					// from the root, 0 and null.
					Object[] bindings = Bindings.mapBindings(null, vi, 1, null, null);
					PlainBinding binding = new PlainBinding(vi, 0, null);
					binding.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_transparent_actions is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYUPILAYOUT: {
				if ("layout/activity_upi_layout_0".equals(tag)) {
					// An includes table and no id table: slot 1 is the included TextBinding2 found
					// through BillingProgressBinding.INCLUDE_VIEW_IDS, and no view is looked up by
					// id.
					Object[] bindings = Bindings.mapBindings(null, vi, 2, BillingProgressBinding.INCLUDE_VIEW_IDS, null);
					TextBinding2 textBinding = (TextBinding2) bindings[1];
					BillingProgressBinding binding = new BillingProgressBinding(null, vi, textBinding);
					binding.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_upi_layout is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYVIDEOHISTORY: {
				if ("layout/activity_video_history_0".equals(tag)) {
					// The slot outline matches activity_like_shipment. ChatHeaderBinding, like
					// HeaderBinding2, takes the FrameLayout in slot 3 and the header in slot 2.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, ChatHeaderBinding.sViewsWithIds);
					FrameLayout frameLayout = (FrameLayout) bindings[3];
					Space space = (Space) bindings[1];
					MessageChatHeader header = (MessageChatHeader) bindings[2];
					ChatHeaderBinding binding = new ChatHeaderBinding(null, vi, frameLayout, header);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_video_history is invalid. Received: " + tag);
			}
			case LAYOUT_ACTIVITYVIDEOPHOTO: {
				if ("layout/activity_video_photo_0".equals(tag)) {
					// ImageViewPagerBinding takes both ImageViews (slots 2 and 3) and then the
					// ViewPager from slot 1.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, ImageViewPagerBinding.sViewsWithIds);
					ImageView imageView2 = (ImageView) bindings[2];
					ImageView imageView3 = (ImageView) bindings[3];
					ViewPager viewPager = (ViewPager) bindings[1];
					ImageViewPagerBinding binding = new ImageViewPagerBinding(null, vi, imageView2, imageView3, viewPager);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for activity_video_photo is invalid. Received: " + tag);
			}
			case LAYOUT_ANCHORONLINELAYOUT: {
				if ("layout/anchor_online_layout_0".equals(tag)) {
					// Seven slots, and all six children go to MatchPageBinding2 in the order 3, 6,
					// 2, 4, 1, 5. Slot 1 must be the app's MatchPageHeadView.
					Object[] bindings = Bindings.mapBindings(null, vi, 7, null, MatchPageBinding2.sViewsWithIds);
					FrameLayout frameLayout3 = (FrameLayout) bindings[3];
					LinearLayout linearLayout = (LinearLayout) bindings[6];
					ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
					LottieAnimationView lottieView = (LottieAnimationView) bindings[4];
					MatchPageHeadView headView = (MatchPageHeadView) bindings[1];
					FrameLayout frameLayout5 = (FrameLayout) bindings[5];
					MatchPageBinding2 binding = new MatchPageBinding2(null, vi, frameLayout3, linearLayout, constraintLayout,
							lottieView, headView, frameLayout5);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for anchor_online_layout is invalid. Received: " + tag);
			}
			case LAYOUT_BEAUTYLAYOUT: {
				if ("layout/beauty_layout_0".equals(tag)) {
					// Sixteen slots. Unlike most cases, this one passes the root from slot 0 to
					// the constructor as rootLayout. The Guideline in slot 1 is type-checked only.
					// The six SeekBars and seven TextViews arrive in an order unrelated to their
					// slot numbers, so check any edit against the constructor's parameter list.
					Object[] bindings = Bindings.mapBindings(null, vi, 16, null, BeautyPanelBinding2.VIEWS_WITH_IDS);
					AppCompatSeekBar seekBar8 = (AppCompatSeekBar) bindings[8];
					AppCompatSeekBar seekBar5 = (AppCompatSeekBar) bindings[5];
					AppCompatSeekBar seekBar13 = (AppCompatSeekBar) bindings[13];
					TextView textView11 = (TextView) bindings[11];
					AppCompatSeekBar seekBar4 = (AppCompatSeekBar) bindings[4];
					AppCompatSeekBar seekBar9 = (AppCompatSeekBar) bindings[9];
					AppCompatSeekBar seekBar12 = (AppCompatSeekBar) bindings[12];
					Guideline guideline = (Guideline) bindings[1];
					ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
					TextView textView3 = (TextView) bindings[3];
					TextView textView6 = (TextView) bindings[6];
					TextView textView7 = (TextView) bindings[7];
					TextView textView10 = (TextView) bindings[10];
					TextView textView2 = (TextView) bindings[2];
					TextView textView15 = (TextView) bindings[15];
					View view14 = (View) bindings[14];
					BeautyPanelBinding2 binding = new BeautyPanelBinding2(null, vi, seekBar8, seekBar5, seekBar13, textView11,
							seekBar4, seekBar9, seekBar12, rootLayout, textView3, textView6, textView7, textView10,
							textView2, textView15, view14);
					binding.dirtyFlags = -1L;
					// Slot 0 is the root view itself, so clearing the tag on vi has the same
					// effect as the slot-0 cast other cases use.
					vi.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
			}
			case LAYOUT_BOTTOMSELECTDIALOG: {
				if ("layout/bottom_select_dialog_0".equals(tag)) {
					// Only the root is mapped. LinearContainerBinding receives it as its only view
					// and keeps its flag in pendingFlags.
					LinearLayout linearLayout = (LinearLayout) Bindings.mapBindings(null, vi, 1, null, null)[0];
					LinearContainerBinding binding = new LinearContainerBinding(null, vi, linearLayout);
					binding.pendingFlags = -1L;
					// The root's tag is cleared through the binding's container field.
					binding.container.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for bottom_select_dialog is invalid. Received: " + tag);
			}
			case LAYOUT_BUTTONCARDLIKE: {
				if ("layout/button_card_like_0".equals(tag)) {
					// LottieOnlyBinding takes the single Lottie view in slot 1.
					Object[] bindings = Bindings.mapBindings(null, vi, 2, null, LottieOnlyBinding.sViewsWithIds);
					LottieAnimationView lottieView = (LottieAnimationView) bindings[1];
					LottieOnlyBinding binding = new LottieOnlyBinding(null, vi, lottieView);
					binding.dirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for button_card_like is invalid. Received: " + tag);
			}
			case LAYOUT_CAMERALAYOUT: {
				if ("layout/camera_layout_0".equals(tag)) {
					// camera_layout and camera_preview_layout both go straight to one-argument
					// constructors, CameraBinding2 and CameraPreviewBinding2, which receive only
					// the root.
					return new CameraBinding2(vi);
				}
				throw new IllegalArgumentException("The tag for camera_layout is invalid. Received: " + tag);
			}
			case LAYOUT_CAMERAPREVIEWLAYOUT: {
				if ("layout/camera_preview_layout_0".equals(tag)) {
					return new CameraPreviewBinding2(vi);
				}
				throw new IllegalArgumentException("The tag for camera_preview_layout is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMMSGPLAN: {
				if ("layout/chat_item_msg_plan_0".equals(tag)) {
					// DescriptionBinding2 takes the TextView in slot 1. The root is a
					// ConstraintLayout.
					Object[] bindings = Bindings.mapBindings(null, vi, 2, null, DescriptionBinding2.sViewsWithIds);
					TextView textView = (TextView) bindings[1];
					DescriptionBinding2 binding = new DescriptionBinding2(null, vi, textView);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_msg_plan is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERASKFORGIFTPIC: {
				if ("layout/chat_item_receiver_askfor_gift_pic_0".equals(tag)) {
					// The root FrameLayout from slot 0 goes to ChatPictureBinding, together with
					// slots 1 and 3. The FrameLayout in slot 2 is type-checked only, and slot 3
					// must be the app's MultiLayerImageView.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, ChatPictureBinding.VIEW_IDS);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					LinearLayout linearLayout = (LinearLayout) bindings[1];
					FrameLayout frameLayout2 = (FrameLayout) bindings[2];
					MultiLayerImageView imageView = (MultiLayerImageView) bindings[3];
					ChatPictureBinding binding = new ChatPictureBinding(null, vi, frameLayout, linearLayout, imageView);
					binding.mDirtyFlags = -1L;
					// Two plain tags are cleared: the root's and the LinearLayout's in slot 1.
					vi.setTag(null);
					linearLayout.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_askfor_gift_pic is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERCHATINVITE: {
				if ("layout/chat_item_receiver_chat_invite_0".equals(tag)) {
					// Six slots. ChatTranslateBinding takes slots 3, 4, 2, 0, 1. The
					// TranslationStateView in slot 5 is type-checked here, while
					// chat_item_receiver_match_text passes its TranslationStateView on.
					Object[] bindings = Bindings.mapBindings(null, vi, 6, null, ChatTranslateBinding.VIEW_IDS);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					TextView textView4 = (TextView) bindings[4];
					LinearLayout linearLayout2 = (LinearLayout) bindings[2];
					LinearLayout linearLayout0 = (LinearLayout) bindings[0];
					TextView textView1 = (TextView) bindings[1];
					TranslationStateView stateView = (TranslationStateView) bindings[5];
					ChatTranslateBinding binding = new ChatTranslateBinding(null, vi, linearLayout3, textView4, linearLayout2,
							linearLayout0, textView1);
					binding.mDirtyFlags = -1L;
					vi.setTag(null);
					linearLayout3.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_chat_invite is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERDEMANDGIFT: {
				if ("layout/chat_item_receiver_demand_gift_0".equals(tag)) {
					// GiftMessageBinding takes slots 3, 0, 4, 2, 1. The LinearLayout in slot 6 and
					// the ConstraintLayout in slot 5 are type-checked only.
					Object[] bindings = Bindings.mapBindings(null, vi, 7, null, GiftMessageBinding.viewIdMap);
					TextView textView3 = (TextView) bindings[3];
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
					ImageView imageView = (ImageView) bindings[2];
					LinearLayout linearLayout = (LinearLayout) bindings[6];
					ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
					TextView textView1 = (TextView) bindings[1];
					GiftMessageBinding binding = new GiftMessageBinding(null, vi, textView3, frameLayout, constraintLayout4,
							imageView, textView1);
					binding.mDirtyFlags = -1L;
					// Four plain tags are cleared: on the TextViews in slots 3 and 1, on the
					// ImageView in slot 2, and on the root. The ConstraintLayout from slot 4 is
					// passed on with no tag change.
					textView3.setTag(null);
					vi.setTag(null);
					imageView.setTag(null);
					textView1.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_demand_gift is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERGIFT: {
				if ("layout/chat_item_receiver_gift_0".equals(tag)) {
					// GiftViewBinding receives the root FrameLayout, the ConstraintLayout in slot
					// 2 and the ImageView in slot 1.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, GiftViewBinding.VIEW_IDS);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
					ImageView imageView = (ImageView) bindings[1];
					GiftViewBinding binding = new GiftViewBinding(null, vi, frameLayout, constraintLayout, imageView);
					binding.dirtyFlags = -1L;
					// The root's tag is cleared through the binding's rootLayout field, then the
					// ConstraintLayout's tag.
					binding.rootLayout.setTag(null);
					constraintLayout.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_gift is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERMANAGER: {
				if ("layout/chat_item_receiver_manager_0".equals(tag)) {
					// Seven slots, and ManagerMsgBinding takes every one of them, the root
					// included, in the order 3, 0, 6, 4, 2, 1, 5.
					Object[] bindings = Bindings.mapBindings(null, vi, 7, null, ManagerMsgBinding.sViewsWithIds);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					LinearLayout linearLayout0 = (LinearLayout) bindings[0];
					TextView textView6 = (TextView) bindings[6];
					View view4 = (View) bindings[4];
					TextView textView2 = (TextView) bindings[2];
					TextView textView1 = (TextView) bindings[1];
					LinearLayout linearLayout5 = (LinearLayout) bindings[5];
					ManagerMsgBinding binding = new ManagerMsgBinding(null, vi, linearLayout3, linearLayout0, textView6, view4,
							textView2, textView1, linearLayout5);
					binding.dirtyFlags = -1L;
					// Tags are cleared on the root and on the TextViews in slots 2 and 6.
					vi.setTag(null);
					textView2.setTag(null);
					textView6.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_manager is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERMATCHTEXT: {
				if ("layout/chat_item_receiver_match_text_0".equals(tag)) {
					// Eight slots. TranslatedTextMessageBinding takes slots 3, 2, 4, 5, 1, 7, 6.
					// The root ConstraintLayout in slot 0 is only cleared.
					Object[] bindings = Bindings.mapBindings(null, vi, 8, null, TranslatedTextMessageBinding.sViewsWithIds);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					LinearLayout linearLayout2 = (LinearLayout) bindings[2];
					TextView textView4 = (TextView) bindings[4];
					View view5 = (View) bindings[5];
					TextView textView1 = (TextView) bindings[1];
					TextView textView7 = (TextView) bindings[7];
					TranslationStateView stateView = (TranslationStateView) bindings[6];
					TranslatedTextMessageBinding binding = new TranslatedTextMessageBinding(null, vi, linearLayout3,
							linearLayout2, textView4, view5, textView1, textView7, stateView);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					textView1.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_match_text is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERPICTURE: {
				if ("layout/chat_item_receiver_picture_0".equals(tag)) {
					// chat_item_receiver_picture passes only the root to ReceiverImageBinding.
					return new ReceiverImageBinding(vi);
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_picture is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERSTICKER: {
				if ("layout/chat_item_receiver_sticker_0".equals(tag)) {
					// Both table arguments are null, so mapBindings finds only tagged views. The
					// root and the tagged ImageView in slot 1 fill the two slots.
					Object[] bindings = Bindings.mapBindings(null, vi, 2, null, null);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ImageView imageView = (ImageView) bindings[1];
					CategoryIconBinding binding = new CategoryIconBinding(null, vi, frameLayout, imageView);
					binding.mDirtyFlags = -1L;
					vi.setTag(null);
					imageView.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_sticker is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERSTORYQA: {
				if ("layout/chat_item_receiver_story_qa_0".equals(tag)) {
					// TranslationItemBinding2 takes all five children plus the root, as slots 3,
					// 0, 1, 4, 2, 5.
					Object[] bindings = Bindings.mapBindings(null, vi, 6, null, TranslationItemBinding2.VIEWS_WITH_IDS);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					LinearLayout linearLayout0 = (LinearLayout) bindings[0];
					TextView textView1 = (TextView) bindings[1];
					View view4 = (View) bindings[4];
					TextView textView2 = (TextView) bindings[2];
					TranslationStateView stateView = (TranslationStateView) bindings[5];
					TranslationItemBinding2 binding = new TranslationItemBinding2(null, vi, linearLayout3, linearLayout0,
							textView1, view4, textView2, stateView);
					binding.mDirtyFlags = -1L;
					vi.setTag(null);
					// Three tags are cleared: the root's, that of the view in the titleText field,
					// and that of the TextView in slot 1.
					binding.titleText.setTag(null);
					textView1.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_story_qa is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERTEXT: {
				if ("layout/chat_item_receiver_text_0".equals(tag)) {
					// Slot numbers and classes match chat_item_receiver_match_text exactly. Only
					// the binding class and its id table, ReceiverTextBinding.viewIdMap, differ.
					Object[] bindings = Bindings.mapBindings(null, vi, 8, null, ReceiverTextBinding.viewIdMap);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					LinearLayout linearLayout2 = (LinearLayout) bindings[2];
					TextView textView4 = (TextView) bindings[4];
					View view5 = (View) bindings[5];
					TextView textView1 = (TextView) bindings[1];
					TextView textView7 = (TextView) bindings[7];
					TranslationStateView stateView = (TranslationStateView) bindings[6];
					ReceiverTextBinding binding = new ReceiverTextBinding(null, vi, linearLayout3, linearLayout2, textView4,
							view5, textView1, textView7, stateView);
					binding.dirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					binding.textView.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_text is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERVIDEO: {
				if ("layout/chat_item_receiver_video_0".equals(tag)) {
					// ReceiverPictureBinding takes the ImageView in slot 2, the
					// MultiLayerImageView in slot 4 and the TextView in slot 1. The FrameLayout in
					// slot 3 is type-checked only.
					Object[] bindings = Bindings.mapBindings(null, vi, 5, null, ReceiverPictureBinding.sViewsWithIds);
					ImageView imageView = (ImageView) bindings[2];
					FrameLayout frameLayout = (FrameLayout) bindings[3];
					MultiLayerImageView multiLayerImageView = (MultiLayerImageView) bindings[4];
					TextView textView = (TextView) bindings[1];
					ReceiverPictureBinding binding = new ReceiverPictureBinding(null, vi, imageView, multiLayerImageView,
							textView);
					binding.dirtyFlags = -1L;
					// Tags are cleared on the ImageView through the imageView field, on the root,
					// and on the TextView.
					binding.imageView.setTag(null);
					((FrameLayout) bindings[0]).setTag(null);
					textView.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_video is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERVIDEOCALL: {
				if ("layout/chat_item_receiver_video_call_0".equals(tag)) {
					// VideoCallBinding2 takes the root, the TextView in slot 3 and the
					// LinearLayout in slot 1. The ImageView in slot 2 is type-checked only.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, VideoCallBinding2.viewIds);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					TextView textView = (TextView) bindings[3];
					ImageView imageView = (ImageView) bindings[2];
					LinearLayout linearLayout = (LinearLayout) bindings[1];
					VideoCallBinding2 binding = new VideoCallBinding2(null, vi, frameLayout, textView, linearLayout);
					binding.dirtyFlags = -1L;
					vi.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_video_call is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMRECEIVERVOICE: {
				if ("layout/chat_item_receiver_voice_0".equals(tag)) {
					// VoicePlayerBinding takes every slot, the root included, in the order 0, 3,
					// 4, 2, 1. Slot 3 must be a ProgressLinearLayout and slot 4 a
					// VoiceLineReplayView.
					Object[] bindings = Bindings.mapBindings(null, vi, 5, null, VoicePlayerBinding.viewIdToLayout);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ProgressLinearLayout progressLayout = (ProgressLinearLayout) bindings[3];
					VoiceLineReplayView replayView = (VoiceLineReplayView) bindings[4];
					View view = (View) bindings[2];
					TextView textView = (TextView) bindings[1];
					VoicePlayerBinding binding = new VoicePlayerBinding(null, vi, frameLayout, progressLayout, replayView, view,
							textView);
					binding.dirtyFlags = -1L;
					// Plain tags are cleared on the root, on the plain View in slot 2 and on the
					// TextView in slot 1.
					vi.setTag(null);
					view.setTag(null);
					textView.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_receiver_voice is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMSENDGIFT: {
				if ("layout/chat_item_send_gift_0".equals(tag)) {
					// ChatGiftItemBinding takes all four slots in the order 0, 3, 1, 2. Slot 2 is
					// the app's SendStateView.
					Object[] bindings = Bindings.mapBindings(null, vi, 4, null, ChatGiftItemBinding.indexByViewId);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
					ImageView imageView = (ImageView) bindings[1];
					SendStateView sendStateView = (SendStateView) bindings[2];
					ChatGiftItemBinding binding = new ChatGiftItemBinding(null, vi, frameLayout, constraintLayout, imageView,
							sendStateView);
					binding.mDirtyFlags = -1L;
					vi.setTag(null);
					constraintLayout.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_send_gift is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMSENDPICTURE: {
				if ("layout/chat_item_send_picture_0".equals(tag)) {
					// MessageSendStateBinding2 takes the SendStateView in slot 2 before the
					// ImageView in slot 1.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, MessageSendStateBinding2.sViewsWithIds);
					SendStateView sendStateView = (SendStateView) bindings[2];
					ImageView imageView = (ImageView) bindings[1];
					MessageSendStateBinding2 binding = new MessageSendStateBinding2(null, vi, sendStateView, imageView);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					// Besides the root, only the SendStateView has its tag cleared.
					sendStateView.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_send_picture is invalid. Received: " + tag);
			}
			case LAYOUT_CHATITEMSENDSTICKER: {
				if ("layout/chat_item_send_sticker_0".equals(tag)) {
					// This is the last case of group 0. SendStateBinding's id table is named
					// sparseIds, and its constructor takes all three slots with the root first.
					Object[] bindings = Bindings.mapBindings(null, vi, 3, null, SendStateBinding.sparseIds);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					SendStateView sendStateView = (SendStateView) bindings[2];
					ImageView imageView = (ImageView) bindings[1];
					SendStateBinding binding = new SendStateBinding(null, vi, frameLayout, sendStateView, imageView);
					binding.dirtyFlags = -1L;
					vi.setTag(null);
					binding.imageView.setTag(null);
					vi.setTag(R.id.dataBinding, binding);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException("The tag for chat_item_send_sticker is invalid. Received: " + tag);
			}
		}
		// Reached for any code outside 1 to 50. getDataBinder sends only codes 1 to 50 here, but a
		// direct call with another code returns null without looking at the tag.
		return null;
	}


	/**
	 * These are the case labels for bindByLayoutId. Each one must equal the code LAYOUT_IDS
	 * assigns to the same layout, because getDataBinder passes that code through unchanged. A
	 * mismatch would run another layout's case, whose tag test would then throw.
	 */
	private static final int LAYOUT_ACTIVITYABOUTUS = 1;

	private static final int LAYOUT_ACTIVITYACTIVITYPAGE = 2;

	private static final int LAYOUT_ACTIVITYBASEFRAGMENT = 3;

	private static final int LAYOUT_ACTIVITYCONTACTUS = 4;

	private static final int LAYOUT_ACTIVITYCONTAINER = 5;

	private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 6;

	private static final int LAYOUT_ACTIVITYDISPLAYPICTURE = 7;

	private static final int LAYOUT_ACTIVITYFILLAGE = 8;

	private static final int LAYOUT_ACTIVITYGUIDE = 9;

	private static final int LAYOUT_ACTIVITYHOME = 10;

	private static final int LAYOUT_ACTIVITYLANGUAGEEDIT = 11;

	private static final int LAYOUT_ACTIVITYLIKESHIPMENT = 12;

	private static final int LAYOUT_ACTIVITYLIST = 13;

	private static final int LAYOUT_ACTIVITYLIVE = 14;

	/**
	 * 15 is activity_login's code in LAYOUT_IDS. (15 - 1) / 50 = 0 keeps it in bindByLayoutId.
	 */
	private static final int LAYOUT_ACTIVITYLOGIN = 15;

	private static final int LAYOUT_ACTIVITYMESSAGECHAT = 16;

	private static final int LAYOUT_ACTIVITYPAYMENTHISTORY = 17;

	private static final int LAYOUT_ACTIVITYRESULTPAGE = 18;

	private static final int LAYOUT_ACTIVITYSELECTCITIES = 19;

	private static final int LAYOUT_ACTIVITYSELECTCOUNTRY = 20;

	private static final int LAYOUT_ACTIVITYSETTING = 21;

	private static final int LAYOUT_ACTIVITYSPLASH = 22;

	private static final int LAYOUT_ACTIVITYTEXTEDIT = 23;

	private static final int LAYOUT_ACTIVITYTRANSPARENTACTIONS = 24;

	private static final int LAYOUT_ACTIVITYUPILAYOUT = 25;

	private static final int LAYOUT_ACTIVITYVIDEOHISTORY = 26;

	private static final int LAYOUT_ACTIVITYVIDEOPHOTO = 27;

	private static final int LAYOUT_ANCHORONLINELAYOUT = 28;

	private static final int LAYOUT_BEAUTYLAYOUT = 29;

	private static final int LAYOUT_BOTTOMSELECTDIALOG = 30;

	private static final int LAYOUT_BUTTONCARDLIKE = 31;

	private static final int LAYOUT_CAMERALAYOUT = 32;

	private static final int LAYOUT_CAMERAPREVIEWLAYOUT = 33;

	private static final int LAYOUT_CHATITEMMSGPLAN = 34;

	private static final int LAYOUT_CHATITEMRECEIVERASKFORGIFTPIC = 35;

	private static final int LAYOUT_CHATITEMRECEIVERCHATINVITE = 36;

	private static final int LAYOUT_CHATITEMRECEIVERDEMANDGIFT = 37;

	private static final int LAYOUT_CHATITEMRECEIVERGIFT = 38;

	private static final int LAYOUT_CHATITEMRECEIVERMANAGER = 39;

	private static final int LAYOUT_CHATITEMRECEIVERMATCHTEXT = 40;

	private static final int LAYOUT_CHATITEMRECEIVERPICTURE = 41;

	private static final int LAYOUT_CHATITEMRECEIVERSTICKER = 42;

	private static final int LAYOUT_CHATITEMRECEIVERSTORYQA = 43;

	private static final int LAYOUT_CHATITEMRECEIVERTEXT = 44;

	private static final int LAYOUT_CHATITEMRECEIVERVIDEO = 45;

	private static final int LAYOUT_CHATITEMRECEIVERVIDEOCALL = 46;

	private static final int LAYOUT_CHATITEMRECEIVERVOICE = 47;

	private static final int LAYOUT_CHATITEMSENDGIFT = 48;

	private static final int LAYOUT_CHATITEMSENDPICTURE = 49;

	/**
	 * 50 closes group 0. createBindingForTag covers 51 to 100 with literal case labels, so no
	 * constants exist for that range.
	 */
	private static final int LAYOUT_CHATITEMSENDSTICKER = 50;




  // Builds the binding for layouts 51..100 after checking the view's layout tag.
  public static ViewDataBinding createBindingForTag(View view, int layoutId, Object tag) {
    // This group tests the tag with a negated equals and throws first, then builds. The result is
    // the same as the positive test in bindByLayoutId. The literal labels 51 to 100 must still
    // equal the codes in LAYOUT_IDS.
    switch (layoutId) {
      case 51: {
        if (!"layout/chat_item_send_text_0".equals(tag)) {
          String message = "The tag for chat_item_send_text is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Eight slots. ChatMessageBinding receives all of them, root first, in the order 0, 5, 7,
        // 4, 1, 6, 2, 3.
        Object[] views = Bindings.mapBindings(null, view, 8, null, ChatMessageBinding.viewsWithIds);
        LinearLayout layout = (LinearLayout) views[0];
        LinearLayout layout1 = (LinearLayout) views[5];
        TextView view1 = (TextView) views[7];
        SendStateView view2 = (SendStateView) views[4];
        TextView view3 = (TextView) views[1];
        View view4 = (View) views[6];
        TextView view5 = (TextView) views[2];
        TranslationStateView view6 = (TranslationStateView) views[3];
        ChatMessageBinding binding = new ChatMessageBinding(null, view, layout, layout1, view1, view2, view3, view4, view5, view6);
        binding.dirtyFlags = -1L;
        // Tags are cleared on the root, on the TextView in slot 1 and on the TranslationStateView
        // in slot 3.
        view.setTag(null);
        view3.setTag(null);
        view6.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 52:
        if (!"layout/chat_item_send_video_0".equals(tag)) {
          String message = "The tag for chat_item_send_video is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // chat_item_send_video goes straight to MessageSendStateBinding's one-argument
        // constructor. No mapping is done here.
        return new MessageSendStateBinding(view);
      case 53: {
        if (!"layout/chat_item_send_video_call_0".equals(tag)) {
          String message = "The tag for chat_item_send_video_call is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // VideoCallBinding takes slots 0, 1, 4, 5, 2. The ImageView in slot 3 is type-checked
        // only.
        Object[] views = Bindings.mapBindings(null, view, 6, null, VideoCallBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[0];
        LinearLayout layout1 = (LinearLayout) views[1];
        TextView view1 = (TextView) views[4];
        TextView view2 = (TextView) views[5];
        ImageView view3 = (ImageView) views[3];
        LinearLayout layout2 = (LinearLayout) views[2];
        VideoCallBinding binding = new VideoCallBinding(null, view, layout, layout1, view1, view2, layout2);
        binding.mDirtyFlags = -1L;
        // Only the root's tag is cleared, through rootLayout.
        binding.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 54: {
        if (!"layout/chat_item_send_voice_0".equals(tag)) {
          String message = "The tag for chat_item_send_voice is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // VoiceMessageBinding2 takes the root and then slots 3, 4, 2, 1. Slots 3 and 4 have the
        // same classes as in chat_item_receiver_voice, while slot 2 here is a SendStateView.
        Object[] views = Bindings.mapBindings(null, view, 5, null, VoiceMessageBinding2.sViewsWithIds);
        FrameLayout layout = (FrameLayout) views[0];
        ProgressLinearLayout layout1 = (ProgressLinearLayout) views[3];
        VoiceLineReplayView view1 = (VoiceLineReplayView) views[4];
        SendStateView view2 = (SendStateView) views[2];
        TextView view3 = (TextView) views[1];
        VoiceMessageBinding2 binding = new VoiceMessageBinding2(null, view, layout, layout1, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        view.setTag(null);
        // Tags are cleared on the root and on the view in the durationText field.
        binding.durationText.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 55: {
        if (!"layout/consume_free_message_remain_dialog_0".equals(tag)) {
          String message = "The tag for consume_free_message_remain_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The root is a ShadowLayout from the com.ytjojo.shadowlayout library. It goes to
        // VipDialogBinding along with all four children, in the order 3, 4, 0, 2, 1.
        Object[] views = Bindings.mapBindings(null, view, 5, null, VipDialogBinding.sViewsWithIds);
        TextView view1 = (TextView) views[3];
        ImageView view2 = (ImageView) views[4];
        ShadowLayout layout = (ShadowLayout) views[0];
        TextView view3 = (TextView) views[2];
        TextView view4 = (TextView) views[1];
        VipDialogBinding binding = new VipDialogBinding(null, view, view1, view2, layout, view3, view4);
        binding.mDirtyFlags = -1L;
        // view is the same object as slot 0, so this clears the root's plain tag without another
        // cast.
        view.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 56: {
        if (!"layout/consume_free_message_remain_item_0".equals(tag)) {
          String message = "The tag for consume_free_message_remain_item is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // This follows the outline of consume_free_message_remain_dialog without the ImageView: a
        // ShadowLayout root and three TextViews, all passed to VipDialogBinding2.
        Object[] views = Bindings.mapBindings(null, view, 4, null, VipDialogBinding2.VIEWS_WITH_IDS);
        TextView view1 = (TextView) views[3];
        ShadowLayout layout = (ShadowLayout) views[0];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[1];
        VipDialogBinding2 binding = new VipDialogBinding2(null, view, view1, layout, view2, view3);
        binding.dirtyFlags = -1L;
        view.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 57:
        if (!"layout/custom_toolbar_view_0".equals(tag)) {
          String message = "The tag for custom_toolbar_view is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // custom_toolbar_view is handled by TabBinding2's one-argument constructor.
        return new TabBinding2(view);
      case 58: {
        if (!"layout/dialog_account_info_0".equals(tag)) {
          String message = "The tag for dialog_account_info is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Nine slots. CopyIdDialogBinding takes the root, the ImageView in slot 8 and the
        // TextViews in slots 3, 6, 1, 4, 7. The LinearLayouts in slots 5 and 2 are type-checked
        // only.
        Object[] views = Bindings.mapBindings(null, view, 9, null, CopyIdDialogBinding.sViewsWithIds);
        FrameLayout layout = (FrameLayout) views[0];
        ImageView view1 = (ImageView) views[8];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[6];
        LinearLayout layout1 = (LinearLayout) views[5];
        TextView view4 = (TextView) views[1];
        LinearLayout layout2 = (LinearLayout) views[2];
        TextView view5 = (TextView) views[4];
        TextView view6 = (TextView) views[7];
        CopyIdDialogBinding binding = new CopyIdDialogBinding(null, view, layout, view1, view2, view3, view4, view5, view6);
        binding.dirtyFlags = -1L;
        view.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 59:
        if (!"layout/dialog_account_login_0".equals(tag)) {
          String message = "The tag for dialog_account_login is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Codes 59 to 63 each hand the root to a one-argument constructor: LoginBinding2,
        // ItemActionBinding2, ConfirmDialogBinding8, ClickableItemBinding and CoinsDialogBinding.
        return new LoginBinding2(view);
      case 60:
        if (!"layout/dialog_activity_message_0".equals(tag)) {
          String message = "The tag for dialog_activity_message is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ItemActionBinding2(view);
      case 61:
        if (!"layout/dialog_age_warning_0".equals(tag)) {
          String message = "The tag for dialog_age_warning is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ConfirmDialogBinding8(view);
      case 62:
        if (!"layout/dialog_anchor_bottom_0".equals(tag)) {
          String message = "The tag for dialog_anchor_bottom is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ClickableItemBinding(view);
      case 63:
        if (!"layout/dialog_balance_not_enough_0".equals(tag)) {
          String message = "The tag for dialog_balance_not_enough is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CoinsDialogBinding(view);
      case 64: {
        if (!"layout/dialog_base_0".equals(tag)) {
          String message = "The tag for dialog_base is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // ShadowContainerBinding takes the FrameLayout in slot 2 before the plain View in slot 1.
        Object[] views = Bindings.mapBindings(null, view, 3, null, ShadowContainerBinding.VIEW_IDS);
        FrameLayout layout = (FrameLayout) views[2];
        View view1 = (View) views[1];
        ShadowContainerBinding binding = new ShadowContainerBinding(null, view, layout, view1);
        binding.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 65: {
        if (!"layout/dialog_billing_progress_0".equals(tag)) {
          String message = "The tag for dialog_billing_progress is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // With an includes table, slot 1 holds a TextBinding2 bound for an included layout, not a
        // View. Slot 2 is a plain View. Both go to BillingProgressIncludeBinding.
        Object[] views = Bindings.mapBindings(null, view, 3, BillingProgressIncludeBinding.sIncludes, BillingProgressIncludeBinding.sViewsWithIds);
        TextBinding2 progressBinding = (TextBinding2) views[1];
        View view1 = (View) views[2];
        BillingProgressIncludeBinding binding = new BillingProgressIncludeBinding(null, view, progressBinding, view1);
        binding.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 66: {
        if (!"layout/dialog_block_0".equals(tag)) {
          String message = "The tag for dialog_block is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // DialogConfirmBinding takes the FrameLayout in slot 6 and the views in slots 1, 3, 4, 2.
        // The ShadowLayout in slot 5 is type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 7, null, DialogConfirmBinding.sViewsWithIds);
        ShadowLayout layout = (ShadowLayout) views[5];
        FrameLayout layout1 = (FrameLayout) views[6];
        View view1 = (View) views[1];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[4];
        TextView view4 = (TextView) views[2];
        DialogConfirmBinding binding = new DialogConfirmBinding(null, view, layout1, view1, view2, view3, view4);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 67:
        if (!"layout/dialog_bottom_0".equals(tag)) {
          String message = "The tag for dialog_bottom is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // dialog_bottom goes to EmbeddedContainerBinding's one-argument constructor.
        return new EmbeddedContainerBinding(view);
      case 68: {
        if (!"layout/dialog_btn_layout_0".equals(tag)) {
          String message = "The tag for dialog_btn_layout is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // There is no id table, so each of the three slots is found by its binding tag. Both
        // StateAnimatorButtons and the LinearLayout root reach ButtonStateBinding, the same class
        // that dialog_private_chat gets as an included binding.
        Object[] views = Bindings.mapBindings(null, view, 3, null, null);
        StateAnimatorButton button = (StateAnimatorButton) views[1];
        StateAnimatorButton button1 = (StateAnimatorButton) views[2];
        LinearLayout layout = (LinearLayout) views[0];
        ButtonStateBinding binding = new ButtonStateBinding(null, view, button, button1, layout);
        binding.mDirtyFlags = -1L;
        // Plain tags on both buttons and on the root are cleared.
        button.setTag(null);
        button1.setTag(null);
        view.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 69: {
        if (!"layout/dialog_camera_permission_0".equals(tag)) {
          String message = "The tag for dialog_camera_permission is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Six slots, but ConfirmDialogBinding5 takes only the FrameLayouts in slots 5 and 3. The
        // two ShadowLayouts and the ConstraintLayout are type-checked. The flag field is
        // pendingFlags.
        Object[] views = Bindings.mapBindings(null, view, 6, null, ConfirmDialogBinding5.viewIds);
        ShadowLayout layout = (ShadowLayout) views[2];
        ShadowLayout layout1 = (ShadowLayout) views[4];
        ConstraintLayout layout2 = (ConstraintLayout) views[1];
        FrameLayout layout3 = (FrameLayout) views[5];
        FrameLayout layout4 = (FrameLayout) views[3];
        ConfirmDialogBinding5 binding = new ConfirmDialogBinding5(null, view, layout3, layout4);
        binding.pendingFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 70: {
        if (!"layout/dialog_cancel_deletion_0".equals(tag)) {
          String message = "The tag for dialog_cancel_deletion is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // DialogContentBinding takes slots 5, 0, 1, 4, 2, 3, 7. The ConstraintLayout in slot 6 is
        // type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 8, null, DialogContentBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[6];
        View view1 = (View) views[5];
        ConstraintLayout layout1 = (ConstraintLayout) views[0];
        TextView view2 = (TextView) views[1];
        TextView view3 = (TextView) views[4];
        TextView view4 = (TextView) views[2];
        TextView view5 = (TextView) views[3];
        View view6 = (View) views[7];
        DialogContentBinding binding = new DialogContentBinding(null, view, view1, layout1, view2, view3, view4, view5, view6);
        binding.dirtyFlags = -1L;
        // Tags are cleared on the root and on the TextViews in slots 1 and 2.
        view.setTag(null);
        view2.setTag(null);
        view4.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 71: {
        if (!"layout/dialog_choose_payment_result_0".equals(tag)) {
          String message = "The tag for dialog_choose_payment_result is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // TaskItemBinding takes the three TextViews in the slot order 2, 3, 1.
        Object[] views = Bindings.mapBindings(null, view, 4, null, TaskItemBinding.sViewsWithIds);
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[1];
        TaskItemBinding binding = new TaskItemBinding(null, view, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 72: {
        if (!"layout/dialog_cloud_anchors_0".equals(tag)) {
          String message = "The tag for dialog_cloud_anchors is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Seven slots under a CardView root. DialogBinding3 takes slots 3, 6, 1, 5, 4. The
        // ImageView in slot 2 is type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 7, null, DialogBinding3.viewIndexes);
        ImageView view1 = (ImageView) views[3];
        ImageView view2 = (ImageView) views[2];
        RecyclerView view3 = (RecyclerView) views[6];
        RelativeLayout layout = (RelativeLayout) views[1];
        TextView view4 = (TextView) views[5];
        TextView view5 = (TextView) views[4];
        DialogBinding3 binding = new DialogBinding3(null, view, view1, view3, layout, view4, view5);
        binding.dirtyFlags = -1L;
        ((CardView) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 73: {
        if (!"layout/dialog_conis_not_enough_0".equals(tag)) {
          String message = "The tag for dialog_conis_not_enough is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        Object[] views = Bindings.mapBindings(null, view, 5, null, CoinDialogBinding.sViewsWithIds);
        TextView view1 = (TextView) views[4];
        ImageView view2 = (ImageView) views[1];
        TextView view3 = (TextView) views[2];
        TextView view4 = (TextView) views[3];
        // CoinDialogBinding's constructor takes the root first and the null DataBindingComponent
        // last, the reverse of most binding classes here. The ImageView in slot 1 comes before the
        // TextViews in slots 4, 2, 3.
        CoinDialogBinding binding = new CoinDialogBinding(view, view2, view1, view3, view4, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 74: {
        if (!"layout/dialog_connection_conflict_0".equals(tag)) {
          String message = "The tag for dialog_connection_conflict is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // DialogRechargeBinding takes slots 2, 4, 1. The ShadowLayout in slot 3 is type-checked
        // only.
        Object[] views = Bindings.mapBindings(null, view, 5, null, DialogRechargeBinding.VIEW_IDS);
        ShadowLayout layout = (ShadowLayout) views[3];
        TextView view1 = (TextView) views[2];
        FrameLayout layout1 = (FrameLayout) views[4];
        TextView view2 = (TextView) views[1];
        DialogRechargeBinding binding = new DialogRechargeBinding(null, view, view1, layout1, view2);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 75: {
        if (!"layout/dialog_count_down_0".equals(tag)) {
          String message = "The tag for dialog_count_down is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Thirteen slots. VideoBuyBinding takes slots 1, 8, 5, 11, 7, 10, 9, 4, 3, 2. The
        // ImageView in slot 6 and the Lottie view in slot 12 are type-checked only, and slot 2 is
        // the app's ExoVideoView.
        Object[] views = Bindings.mapBindings(null, view, 13, null, VideoBuyBinding.VIEW_IDS);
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
        VideoBuyBinding binding = new VideoBuyBinding(null, view, layout, view1, view2, view4, view6, view7, view8, view9, view10,
                view11);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 76: {
        if (!"layout/dialog_delete_confirm_0".equals(tag)) {
          String message = "The tag for dialog_delete_confirm is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // DividerLayoutBinding takes slots 4, 0, 2, 3, 1, 6. The ConstraintLayout in slot 5 is
        // type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 7, null, DividerLayoutBinding.viewIdMap);
        ConstraintLayout layout = (ConstraintLayout) views[5];
        View view1 = (View) views[4];
        ConstraintLayout layout1 = (ConstraintLayout) views[0];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[3];
        TextView view4 = (TextView) views[1];
        View view5 = (View) views[6];
        DividerLayoutBinding binding = new DividerLayoutBinding(null, view, view1, layout1, view2, view3, view4, view5);
        binding.mDirtyFlags = -1L;
        // Tags are cleared on the root, on the TextView in slot 2 and on the view held in the
        // titleText field.
        view.setTag(null);
        view2.setTag(null);
        binding.titleText.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 77: {
        if (!"layout/dialog_facebook_migrate_0".equals(tag)) {
          String message = "The tag for dialog_facebook_migrate is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // LoginPromptBinding takes all five children: the RoundedImageView in slot 5, the
        // TextViews in slots 2 and 1, the FrameLayout in slot 3 and the TextView in slot 4.
        Object[] views = Bindings.mapBindings(null, view, 6, null, LoginPromptBinding.VIEW_IDS);
        RoundedImageView view1 = (RoundedImageView) views[5];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[1];
        FrameLayout layout = (FrameLayout) views[3];
        TextView view4 = (TextView) views[4];
        LoginPromptBinding binding = new LoginPromptBinding(null, view, view1, view2, view3, layout, view4);
        binding.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 78: {
        if (!"layout/dialog_learn_more_0".equals(tag)) {
          String message = "The tag for dialog_learn_more is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Includes only: slot 2 is the included ButtonLayoutBinding and slot 1 a LinearLayout, and
        // no view is looked up by id. LearnMoreBinding receives the included binding alone, and
        // the root and slot 1 both get their plain tags cleared.
        Object[] views = Bindings.mapBindings(null, view, 3, LearnMoreBinding.sIncludes, null);
        ButtonLayoutBinding contentBinding = (ButtonLayoutBinding) views[2];
        LearnMoreBinding binding = new LearnMoreBinding(null, view, contentBinding);
        binding.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 79: {
        if (!"layout/dialog_like_0".equals(tag)) {
          String message = "The tag for dialog_like is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // CountDownHeadBinding takes slots 5, 1, 3, 6, 2. The FrameLayout in slot 4 is
        // type-checked only, and slot 5 must be a CircleCountDownView.
        Object[] views = Bindings.mapBindings(null, view, 7, null, CountDownHeadBinding.sViewsWithIds);
        CircleCountDownView view1 = (CircleCountDownView) views[5];
        FrameLayout layout = (FrameLayout) views[4];
        RoundedImageView view2 = (RoundedImageView) views[1];
        LottieAnimationView view3 = (LottieAnimationView) views[3];
        TextView view4 = (TextView) views[6];
        TextView view5 = (TextView) views[2];
        CountDownHeadBinding binding = new CountDownHeadBinding(null, view, view1, view2, view3, view4, view5);
        binding.mDirtyFlags = -1L;
        // Tags are cleared on the RoundedImageView in slot 1, on the root and on the view in the
        // nameText field.
        view2.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        binding.nameText.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 80: {
        if (!"layout/dialog_live_recharge_0".equals(tag)) {
          String message = "The tag for dialog_live_recharge is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Nine slots with an includes table; slot 2 is an included ContainerLayoutBinding.
        // LearnMoreDialogBinding takes it together with slots 4, 7, 6, 5. The RelativeLayout in
        // slot 3 and the ProgressBar in slot 8 are type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 9, LearnMoreDialogBinding.INCLUDES, LearnMoreDialogBinding.VIEWS_WITH_IDS);
        RelativeLayout layout = (RelativeLayout) views[3];
        ContainerLayoutBinding contentBinding = (ContainerLayoutBinding) views[2];
        ImageView view1 = (ImageView) views[4];
        ProgressBar bar = (ProgressBar) views[8];
        RecyclerView view2 = (RecyclerView) views[7];
        TextView view3 = (TextView) views[6];
        ViewSwitcher switcher = (ViewSwitcher) views[5];
        LearnMoreDialogBinding binding = new LearnMoreDialogBinding(null, view, contentBinding, view1, view2, view3, switcher);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        ((RelativeLayout) views[1]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 81: {
        if (!"layout/dialog_login_reminder_0".equals(tag)) {
          String message = "The tag for dialog_login_reminder is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Eight slots, yet ConfirmDialogBinding4 takes only the TextViews in slots 2 and 1. The
        // two ShadowLayouts, the ConstraintLayout and the two FrameLayouts are type-checked.
        Object[] views = Bindings.mapBindings(null, view, 8, null, ConfirmDialogBinding4.VIEWS_WITH_IDS);
        TextView view1 = (TextView) views[2];
        ShadowLayout layout = (ShadowLayout) views[4];
        ShadowLayout layout1 = (ShadowLayout) views[6];
        ConstraintLayout layout2 = (ConstraintLayout) views[3];
        FrameLayout layout3 = (FrameLayout) views[7];
        TextView view2 = (TextView) views[1];
        FrameLayout layout4 = (FrameLayout) views[5];
        ConfirmDialogBinding4 binding = new ConfirmDialogBinding4(null, view, view1, view2);
        binding.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 82: {
        if (!"layout/dialog_logout_reminder_0".equals(tag)) {
          String message = "The tag for dialog_logout_reminder is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The slots and classes are those of dialog_login_reminder. DialogConfirmBinding2 has its
        // own id table and, like ConfirmDialogBinding4, takes only slots 2 and 1.
        Object[] views = Bindings.mapBindings(null, view, 8, null, DialogConfirmBinding2.sViewsWithIds);
        TextView view1 = (TextView) views[2];
        ShadowLayout layout = (ShadowLayout) views[4];
        ShadowLayout layout1 = (ShadowLayout) views[6];
        ConstraintLayout layout2 = (ConstraintLayout) views[3];
        FrameLayout layout3 = (FrameLayout) views[7];
        TextView view2 = (TextView) views[1];
        FrameLayout layout4 = (FrameLayout) views[5];
        DialogConfirmBinding2 binding = new DialogConfirmBinding2(null, view, view1, view2);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 83: {
        if (!"layout/dialog_manager_message_success_0".equals(tag)) {
          String message = "The tag for dialog_manager_message_success is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // MessageDialogBinding puts the root first and null last, like CoinDialogBinding. It takes
        // slots 4, 2, 1, 3.
        Object[] views = Bindings.mapBindings(null, view, 5, null, MessageDialogBinding.viewIdMap);
        ImageView view1 = (ImageView) views[4];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[1];
        TextView view4 = (TextView) views[3];
        MessageDialogBinding binding = new MessageDialogBinding(view, view1, view2, view3, view4, null);
        binding.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 84: {
        if (!"layout/dialog_migrate_success_0".equals(tag)) {
          String message = "The tag for dialog_migrate_success is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // TitleDescOkBinding takes the TextViews in slots 2, 1, 3.
        Object[] views = Bindings.mapBindings(null, view, 4, null, TitleDescOkBinding.sViewsWithIds);
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[1];
        TextView view3 = (TextView) views[3];
        TitleDescOkBinding binding = new TitleDescOkBinding(null, view, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 85: {
        if (!"layout/dialog_pay_error_0".equals(tag)) {
          String message = "The tag for dialog_pay_error is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // ConfirmDialogBinding6 takes the four TextViews in reverse slot order, from 4 down to 1.
        Object[] views = Bindings.mapBindings(null, view, 5, null, ConfirmDialogBinding6.viewIds);
        TextView view1 = (TextView) views[4];
        TextView view2 = (TextView) views[3];
        TextView view3 = (TextView) views[2];
        TextView view4 = (TextView) views[1];
        ConfirmDialogBinding6 binding = new ConfirmDialogBinding6(null, view, view1, view2, view3, view4);
        binding.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 86: {
        if (!"layout/dialog_payment_pending_0".equals(tag)) {
          String message = "The tag for dialog_payment_pending is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Fourteen slots. MatchStatusDialogBinding takes slots 13, 5, 2, 6, 9, 3, 1, 12, 8, 11.
        // The ImageView in slot 4 and the ProgressBars in slots 7 and 10 are type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 14, null, MatchStatusDialogBinding.viewIdToLayout);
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
        MatchStatusDialogBinding binding = new MatchStatusDialogBinding(null, view, button, button1, view2, layout, layout1, layout2, view3, view4,
                view5, view6);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 87: {
        if (!"layout/dialog_payment_success_0".equals(tag)) {
          String message = "The tag for dialog_payment_success is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // DialogBinding5 takes the Button in slot 2 and the TextView in slot 1.
        Object[] views = Bindings.mapBindings(null, view, 3, null, DialogBinding5.sViewsWithIds);
        Button button = (Button) views[2];
        TextView view1 = (TextView) views[1];
        DialogBinding5 binding = new DialogBinding5(null, view, button, view1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 88: {
        if (!"layout/dialog_payment_success2_0".equals(tag)) {
          String message = "The tag for dialog_payment_success2 is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Eighteen slots, and all seventeen children reach PaymentStatusDialogBinding; slot 17 is
        // a ShowSupportView. The count must stay at least one more than the highest slot read,
        // here 17, or the array is too short for the indexes below.
        Object[] views = Bindings.mapBindings(null, view, 18, null, PaymentStatusDialogBinding.indexByViewId);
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
        PaymentStatusDialogBinding binding = new PaymentStatusDialogBinding(null, view, button, button1, view1, view2, view3, layout, layout1, layout2, view4,
                view5, view6, view7, view8, view9, view10, view11, view12);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 89:
        if (!"layout/dialog_permission_requirement_0".equals(tag)) {
          String message = "The tag for dialog_permission_requirement is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // dialog_permission_requirement goes to ButtonCardBinding3's one-argument constructor.
        return new ButtonCardBinding3(view);
      case 90: {
        if (!"layout/dialog_private_chat_0".equals(tag)) {
          String message = "The tag for dialog_private_chat is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The count of 6 uses the include list only. Slot 5 holds an included
        // ButtonStateBinding, the same binding type that id 68 builds.
        Object[] views = Bindings.mapBindings(null, view, 6, DialogBinding.includedLayouts, null);
        ButtonStateBinding buttonBinding = (ButtonStateBinding) views[5];
        LinearLayout layout = (LinearLayout) views[1];
        TextView view1 = (TextView) views[3];
        TextView view2 = (TextView) views[4];
        TextView view3 = (TextView) views[2];
        // DialogBinding takes the included ButtonStateBinding first, then the LinearLayout in slot
        // 1 and the TextViews in slots 3, 4, 2.
        DialogBinding binding = new DialogBinding(null, view, buttonBinding, layout, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        // Five plain tags are cleared: the LinearLayout's, the root's and those of the three
        // TextViews.
        layout.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        view1.setTag(null);
        view2.setTag(null);
        view3.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 91: {
        if (!"layout/dialog_private_chat_reject_0".equals(tag)) {
          String message = "The tag for dialog_private_chat_reject is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // AlertDialogBinding2 takes the StateAnimatorButton in slot 3 and the TextView in slot 2.
        // The LinearLayout in slot 1 is type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 4, null, AlertDialogBinding2.VIEW_IDS);
        StateAnimatorButton button = (StateAnimatorButton) views[3];
        LinearLayout layout = (LinearLayout) views[1];
        TextView view1 = (TextView) views[2];
        AlertDialogBinding2 binding = new AlertDialogBinding2(null, view, button, view1);
        binding.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 92: {
        if (!"layout/dialog_progress_0".equals(tag)) {
          String message = "The tag for dialog_progress is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // ProgressShadowBinding takes the plain View in slot 1 and the TextView in slot 2.
        Object[] views = Bindings.mapBindings(null, view, 3, null, ProgressShadowBinding.sViewsWithIds);
        View view1 = (View) views[1];
        TextView view2 = (TextView) views[2];
        ProgressShadowBinding binding = new ProgressShadowBinding(null, view, view1, view2);
        binding.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 93: {
        if (!"layout/dialog_recharge_coins_0".equals(tag)) {
          String message = "The tag for dialog_recharge_coins is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // RechargeDialogBinding puts the root first and null last. It takes the Button in slot 5
        // before the views in slots 2, 4, 3. The RelativeLayout in slot 1 is type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 6, null, RechargeDialogBinding.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) views[1];
        ImageView view1 = (ImageView) views[2];
        TextView view2 = (TextView) views[4];
        Button button = (Button) views[5];
        TextView view3 = (TextView) views[3];
        RechargeDialogBinding binding = new RechargeDialogBinding(view, button, view1, view2, view3, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 94: {
        if (!"layout/dialog_region_0".equals(tag)) {
          String message = "The tag for dialog_region is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Every slot reaches ListPopupBinding, root first, in the order 0, 2, 5, 4, 3, 1.
        Object[] views = Bindings.mapBindings(null, view, 6, null, ListPopupBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[0];
        ImageView view1 = (ImageView) views[2];
        LottieAnimationView view2 = (LottieAnimationView) views[5];
        RecyclerView view3 = (RecyclerView) views[4];
        TextView view4 = (TextView) views[3];
        TextView view5 = (TextView) views[1];
        ListPopupBinding binding = new ListPopupBinding(null, view, layout, view1, view2, view3, view4, view5);
        binding.mDirtyFlags = -1L;
        // Only the root's tag is cleared, through rootLayout.
        binding.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 95: {
        if (!"layout/dialog_reminder_0".equals(tag)) {
          String message = "The tag for dialog_reminder is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The children have the classes of dialog_login_reminder's, but the root here is a
        // ConstraintLayout rather than a LinearLayout. ConfirmDialogBinding2 takes only the
        // TextViews in slots 2 and 1.
        Object[] views = Bindings.mapBindings(null, view, 8, null, ConfirmDialogBinding2.sViewsWithIds);
        ShadowLayout layout = (ShadowLayout) views[4];
        ShadowLayout layout1 = (ShadowLayout) views[6];
        TextView view1 = (TextView) views[2];
        ConstraintLayout layout2 = (ConstraintLayout) views[3];
        FrameLayout layout3 = (FrameLayout) views[5];
        FrameLayout layout4 = (FrameLayout) views[7];
        TextView view2 = (TextView) views[1];
        ConfirmDialogBinding2 binding = new ConfirmDialogBinding2(null, view, view1, view2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 96: {
        if (!"layout/dialog_reminder_white_0".equals(tag)) {
          String message = "The tag for dialog_reminder_white is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // ActionDialogBinding takes the root first and null last, with the FrameLayouts in slots 5
        // and 7 and the TextViews in slots 2 and 1. The ShadowLayouts and the ConstraintLayout are
        // type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 8, null, ActionDialogBinding.VIEWS_WITH_IDS);
        FrameLayout layout = (FrameLayout) views[5];
        FrameLayout layout1 = (FrameLayout) views[7];
        ShadowLayout layout2 = (ShadowLayout) views[4];
        ShadowLayout layout3 = (ShadowLayout) views[6];
        ConstraintLayout layout4 = (ConstraintLayout) views[3];
        TextView view1 = (TextView) views[2];
        TextView view2 = (TextView) views[1];
        ActionDialogBinding binding = new ActionDialogBinding(view, layout, layout1, view1, view2, null);
        binding.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 97: {
        if (!"layout/dialog_report_0".equals(tag)) {
          String message = "The tag for dialog_report is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Twelve slots. ReportDialogBinding2 takes slots 1, 6, 5, 4, 3, 7, 2, 9, 11. The
        // ShadowLayouts in slots 8 and 10 are type-checked only.
        Object[] views = Bindings.mapBindings(null, view, 12, null, ReportDialogBinding2.viewIdMap);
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
        ReportDialogBinding2 binding = new ReportDialogBinding2(null, view, view1, layout, view2, view3, view4, view5, view6, view7, view8);
        binding.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 98: {
        if (!"layout/dialog_retry_0".equals(tag)) {
          String message = "The tag for dialog_retry is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // RetrySkipBinding takes the three TextViews in slot order.
        Object[] views = Bindings.mapBindings(null, view, 4, null, RetrySkipBinding.sViewsWithIds);
        TextView view1 = (TextView) views[1];
        TextView view2 = (TextView) views[2];
        TextView view3 = (TextView) views[3];
        RetrySkipBinding binding = new RetrySkipBinding(null, view, view1, view2, view3);
        binding.mDirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 99: {
        if (!"layout/dialog_send_gift_for_unlock_0".equals(tag)) {
          String message = "The tag for dialog_send_gift_for_unlock is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Under a CardView root, UnlockGiftBinding takes all six children as slots 6, 5, 3, 4, 1,
        // 2.
        Object[] views = Bindings.mapBindings(null, view, 7, null, UnlockGiftBinding.viewIds);
        FrameLayout layout = (FrameLayout) views[6];
        FrameLayout layout1 = (FrameLayout) views[5];
        ImageView view1 = (ImageView) views[3];
        TextView view2 = (TextView) views[4];
        TextView view3 = (TextView) views[1];
        LinearLayout layout2 = (LinearLayout) views[2];
        UnlockGiftBinding binding = new UnlockGiftBinding(null, view, layout, layout1, view1, view2, view3, layout2);
        binding.dirtyFlags = -1L;
        ((CardView) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      case 100:
        if (!"layout/dialog_share_0".equals(tag)) {
          String message = "The tag for dialog_share is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // dialog_share goes to TabBarBinding's one-argument constructor.
        return new TabBarBinding(view);
      default:
        // Any code outside 51 to 100 returns null here without a tag check.
        return null;
    }
  }


  /**
   * These are the case labels for bindViewByLayoutId. They start at 101, the first code of group
   * 2, since (101 - 1) / 50 = 2.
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

  /**
   * 150 is the last code of group 2. Code 151 goes to createBinding.
   */
  private static final int LAYOUT_INVOKEITEMLAYOUT = 150;

  // Creates the generated binding for a layout id after checking the view's layout tag.
  public static ViewDataBinding bindViewByLayoutId(View view, int layoutId, Object tag) {
    // Codes 101 to 106 all pass the root to one-argument constructors. Mapping in this method
    // starts with discover_layout.
    switch (layoutId) {
      
      case LAYOUT_DIALOGSKIP: {
        if ("layout/dialog_skip_0".equals(tag)) {
          return new TitleBarBinding3(view);
        }
        throw new IllegalArgumentException("The tag for dialog_skip is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSTARINFO: {
        if ("layout/dialog_star_info_0".equals(tag)) {
          return new ReportBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_star_info is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSTORYLINEQUESTION: {
        if ("layout/dialog_story_line_question_0".equals(tag)) {
          return new ContentRootBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_story_line_question is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTIPCREATEACCOUNT: {
        if ("layout/dialog_tip_create_account_0".equals(tag)) {
          return new AlertDialogBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_create_account is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGUNBLOCK: {
        if ("layout/dialog_unblock_0".equals(tag)) {
          return new ConfirmDialogBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_unblock is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGVIDEOCHATCLOSE: {
        if ("layout/dialog_video_chat_close_0".equals(tag)) {
          return new DialogButtonsBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_chat_close is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVERLAYOUT: {
        if ("layout/discover_layout_0".equals(tag)) {
          // Twelve slots. MatchCardBinding2 takes the root and every child except the LinearLayout
          // in slot 4, in the order 5, 6, 11, 9, 7, 2, 1, 0, 8, 3, 10.
          Object[] bindings = Bindings.mapBindings(null, view, 12, null, MatchCardBinding2.sViewsWithIds);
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
          binding.mDirtyFlags = -1L;
          // Tags are cleared on the ImageView in slot 1 and on the root, through rootLayout.
          view3.setTag(null);
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for discover_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EXITFILLUSERDIALOG: {
        if ("layout/exit_fill_user_dialog_0".equals(tag)) {
          // exit_fill_user_dialog and fix_image_item go to ConfirmDialogBinding3 and
          // ImageButtonBinding, each built from the root alone.
          return new ConfirmDialogBinding3(view);
        }
        throw new IllegalArgumentException("The tag for exit_fill_user_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FIXIMAGEITEM: {
        if ("layout/fix_image_item_0".equals(tag)) {
          return new ImageButtonBinding(view);
        }
        throw new IllegalArgumentException("The tag for fix_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITYCONTAINER: {
        if ("layout/fragment_activity_container_0".equals(tag)) {
          // Only the root is mapped. ConstraintRootBinding receives it, and the root's tag is then
          // cleared through rootLayout.
          ConstraintLayout layout = (ConstraintLayout) Bindings.mapBindings(null, view, 1, null, null)[0];
          ConstraintRootBinding binding = new ConstraintRootBinding(null, view, layout);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_activity_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANCHORVIDEO: {
        if ("layout/fragment_anchor_video_0".equals(tag)) {
          // fragment_anchor_video and fragment_anchor_wait_mode_layout go to the one-argument
          // constructors of VideoPlayerBinding and MatchCallBinding.
          return new VideoPlayerBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANCHORWAITMODELAYOUT: {
        if ("layout/fragment_anchor_wait_mode_layout_0".equals(tag)) {
          return new MatchCallBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_anchor_wait_mode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYCOIN: {
        if ("layout/fragment_buy_coin_0".equals(tag)) {
          // Fourteen slots. VideoSubscriptionBinding takes slots 6, 4, 12, 13, 10, 11, 0, 9, 5, 8,
          // 3, 1. The RoundFrameLayout in slot 2 and the ImageView in slot 7 are type-checked
          // only.
          Object[] bindings = Bindings.mapBindings(null, view, 14, null, VideoSubscriptionBinding.viewIds);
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
          VideoSubscriptionBinding binding = new VideoSubscriptionBinding(null, view, view1, view2, layout1, view4,
              view5, view6, layout2, view7, view8, view9, view10, view11);
          binding.dirtyFlags = -1L;
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_buy_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTING: {
        if ("layout/fragment_connecting_0".equals(tag)) {
          // fragment_connecting and fragment_conversation_list go to MatchCallBinding2 and
          // EmptyRecycleBinding with the root alone.
          return new MatchCallBinding2(view);
        }
        throw new IllegalArgumentException("The tag for fragment_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
        if ("layout/fragment_conversation_list_0".equals(tag)) {
          return new EmptyRecycleBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          // Twenty-five slots. PersonalInfoBinding takes 17 of the 24 children. The
          // ConstraintLayouts in slots 4 and 10, the ImageView in slot 7 and the LinearLayouts in
          // slots 11, 14, 17 and 20 are type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 25, null, PersonalInfoBinding.sViewsWithIds);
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
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAKERINGCONNECTING: {
        if ("layout/fragment_fake_ring_connecting_0".equals(tag)) {
          // Fourteen slots. CallingCardBinding takes slots 13, 12, 11, 0, 4, 1, 3, 6, 10, 7, 5.
          // The ConstraintLayout in slot 9, the Guideline in slot 8 and the ImageView in slot 2
          // are type-checked only. Slot 3 is a MarqueeTextView and slot 11 a MatchProgress.
          Object[] bindings = Bindings.mapBindings(null, view, 14, null, CallingCardBinding.sparseIds);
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
          binding.dirtyFlags = -1L;
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_fake_ring_connecting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILLAGE: {
        if ("layout/fragment_fill_age_0".equals(tag)) {
          // Seventeen slots. NicknameEditBinding takes slots 11, 1, 12, 4, 6, 13, 15, 5, 9, 7, 10,
          // 2. The ImageView in slot 3, the Space in slot 14, the ProgressBar in slot 16 and the
          // LinearLayout in slot 8 are type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 17, null, NicknameEditBinding.viewsWithIds);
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
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_fill_age is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIENDRECOMMENDDIALOG: {
        if ("layout/fragment_friend_recommend_dialog_0".equals(tag)) {
          // ActionSheetBinding takes all five children in the order 3, 4, 5, 2, 1.
          Object[] bindings = Bindings.mapBindings(null, view, 6, null, ActionSheetBinding.VIEW_IDS);
          ConstraintLayout layout = (ConstraintLayout) bindings[3];
          View view1 = (View) bindings[4];
          ImageView view2 = (ImageView) bindings[5];
          RecyclerView view3 = (RecyclerView) bindings[2];
          TextView view4 = (TextView) bindings[1];
          ActionSheetBinding binding = new ActionSheetBinding(null, view, layout, view1, view2, view3, view4);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_friend_recommend_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENERALDIALOG: {
        if ("layout/fragment_general_dialog_0".equals(tag)) {
          // DialogBinding2 takes the four TextViews in slots 4, 3, 1, 2. The ShadowLayouts in
          // slots 5 and 6 are type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 7, null, DialogBinding2.sViewsWithIds);
          ShadowLayout layout = (ShadowLayout) bindings[5];
          ShadowLayout layout1 = (ShadowLayout) bindings[6];
          TextView view1 = (TextView) bindings[4];
          TextView view2 = (TextView) bindings[3];
          TextView view3 = (TextView) bindings[1];
          TextView view4 = (TextView) bindings[2];
          DialogBinding2 binding = new DialogBinding2(null, view, view1, view2, view3, view4);
          binding.mDirtyFlags = -1L;
          ((CardView) bindings[0]).setTag(null);
          // Besides the CardView root, the TextViews in slots 1 and 2 have their tags cleared.
          view3.setTag(null);
          view4.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_general_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIFT: {
        if ("layout/fragment_gift_0".equals(tag)) {
          // GiftFooterBinding takes the ViewPagerIndicator in slot 2 and the RtlViewPager in slot
          // 1.
          Object[] bindings = Bindings.mapBindings(null, view, 3, null, GiftFooterBinding.VIEW_IDS);
          ViewPagerIndicator indicator = (ViewPagerIndicator) bindings[2];
          RtlViewPager pager = (RtlViewPager) bindings[1];
          GiftFooterBinding binding = new GiftFooterBinding(null, view, indicator, pager);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTILLEGALNAME: {
        if ("layout/fragment_illegal_name_0".equals(tag)) {
          // DialogActionsBinding takes the FrameLayouts in slots 2 and 4. The ShadowLayouts in
          // slots 1 and 3 are type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 5, null, DialogActionsBinding.sViewsWithIds);
          ShadowLayout layout = (ShadowLayout) bindings[1];
          ShadowLayout layout1 = (ShadowLayout) bindings[3];
          FrameLayout layout2 = (FrameLayout) bindings[2];
          FrameLayout layout3 = (FrameLayout) bindings[4];
          DialogActionsBinding binding = new DialogActionsBinding(null, view, layout2, layout3);
          binding.mDirtyFlags = -1L;
          ((CardView) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_illegal_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGE: {
        if ("layout/fragment_image_0".equals(tag)) {
          // PhotoItemBinding takes both ImageViews in slot order.
          Object[] bindings = Bindings.mapBindings(null, view, 3, null, PhotoItemBinding.VIEWS_WITH_IDS);
          ImageView view1 = (ImageView) bindings[1];
          ImageView view2 = (ImageView) bindings[2];
          PhotoItemBinding binding = new PhotoItemBinding(null, view, view1, view2);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIKE: {
        if ("layout/fragment_like_0".equals(tag)) {
          // EmptyListBinding3 takes the EmptyView in slot 2, the LikeShipEmptyView in slot 3 and
          // the CustomOneRecyclerView in slot 1.
          Object[] bindings = Bindings.mapBindings(null, view, 4, null, EmptyListBinding3.viewIdMap);
          EmptyView view1 = (EmptyView) bindings[2];
          LikeShipEmptyView view2 = (LikeShipEmptyView) bindings[3];
          CustomOneRecyclerView view3 = (CustomOneRecyclerView) bindings[1];
          EmptyListBinding3 binding = new EmptyListBinding3(null, view, view1, view2, view3);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_like is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVE: {
        if ("layout/fragment_live_0".equals(tag)) {
          // Forty-six slots with an includes table. Slot 3 holds the included MatchingBinding, and
          // all other slots from 4 to 45 and slot 1 hold views. The count must stay above 45, the
          // highest slot read below.
          Object[] bindings = Bindings.mapBindings(null, view, 46, LiveChatFragmentBinding.sIncludes,
              LiveChatFragmentBinding.sViewsWithIds);
          FrameLayout layout = (FrameLayout) bindings[33];
          ImageView view1 = (ImageView) bindings[25];
          TextView view2 = (TextView) bindings[13];
          TextView view3 = (TextView) bindings[12];
          FrameLayout layout1 = (FrameLayout) bindings[10];
          MatchingBinding section = (MatchingBinding) bindings[3];
          FrameLayout layout2 = (FrameLayout) bindings[45];
          // This CountDownView is the module.live.view class, written out in full because the
          // short name is already imported from ui.widgets for activity_home.
          com.obnotro.livchat.module.live.view.CountDownView view4 = (com.obnotro.livchat.module.live.view.CountDownView) bindings[34];
          RippleBackground background = (RippleBackground) bindings[43];
          EmojisView view5 = (EmojisView) bindings[39];
          FrameLayout layout3 = (FrameLayout) bindings[41];
          GiftsView view6 = (GiftsView) bindings[37];
          VideoChatInputView view7 = (VideoChatInputView) bindings[38];
          RoundedImageView view8 = (RoundedImageView) bindings[44];
          ImageView view9 = (ImageView) bindings[6];
          ImageView view10 = (ImageView) bindings[23];
          ImageView view11 = (ImageView) bindings[11];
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
          // passed to mapBindings.
          ImageScrollBaseBinding overlay = (ImageScrollBaseBinding) bindings[2];
          ConstraintLayout layout8 = (ConstraintLayout) bindings[28];
          // The constructor receives every child slot from 1 to 45 except the PrivateChatView in
          // slot 8, which is type-checked only. With 44 views in one call, the argument order is
          // the easiest place for a swapped view to go unnoticed.
          LiveChatFragmentBinding binding = new LiveChatFragmentBinding(null, view, layout, view1, view2, view3,
              layout1, section, layout2, view4, background, view5, layout3, view6, view7, view8, view9, view10,
              view11, view12, view13, view14, view15, view16, layout4, layout5, view17, view18, box, space, view19,
              view20, view21, view22, view23, view24, view25, view26, view27, view28, view29, layout6, view30,
              layout7, overlay, layout8);
          binding.mDirtyFlags = -1L;
          // Only two plain tags are cleared here: the LinearLayout's in slot 1 and the root's.
          layout5.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTANANCEDIALOG: {
        if ("layout/fragment_maintanance_dialog_0".equals(tag)) {
          // MaintenanceBinding takes slots 4, 1, 3. The ShadowLayout in slot 5 and the ImageView
          // in slot 2 are type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 6, null, MaintenanceBinding.viewIds);
          ShadowLayout layout = (ShadowLayout) bindings[5];
          TextView view1 = (TextView) bindings[4];
          FrameLayout layout1 = (FrameLayout) bindings[1];
          ImageView view2 = (ImageView) bindings[2];
          TextView view3 = (TextView) bindings[3];
          MaintenanceBinding binding = new MaintenanceBinding(null, view, view1, layout1, view3);
          binding.dirtyFlags = -1L;
          // The FrameLayout in slot 1 and the CardView root have their tags cleared.
          layout1.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTANANCEPREPAREDIALOG: {
        if ("layout/fragment_maintanance_prepare_dialog_0".equals(tag)) {
          // The slots and classes are those of fragment_maintanance_dialog; only the binding class
          // and its id table differ.
          Object[] bindings = Bindings.mapBindings(null, view, 6, null, MaintenanceDialogBinding.viewIdToLayout);
          ShadowLayout layout = (ShadowLayout) bindings[5];
          TextView view1 = (TextView) bindings[4];
          FrameLayout layout1 = (FrameLayout) bindings[1];
          ImageView view2 = (ImageView) bindings[2];
          TextView view3 = (TextView) bindings[3];
          MaintenanceDialogBinding binding = new MaintenanceDialogBinding(null, view, view1, layout1, view3);
          binding.dirtyFlags = -1L;
          layout1.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_maintanance_prepare_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEANCHOR: {
        if ("layout/fragment_message_anchor_0".equals(tag)) {
          // MessageChatBinding takes slots 4, 2, 3, 0, 5. The FrameLayout in slot 1 is
          // type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 6, null, MessageChatBinding.indexByViewId);
          MessageChatHeader header = (MessageChatHeader) bindings[4];
          RelativeLayout layout = (RelativeLayout) bindings[2];
          MessageChatRecycleView view1 = (MessageChatRecycleView) bindings[3];
          FrameLayout layout1 = (FrameLayout) bindings[1];
          FrameLayout layout2 = (FrameLayout) bindings[0];
          ImageView view2 = (ImageView) bindings[5];
          MessageChatBinding binding = new MessageChatBinding(null, view, header, layout, view1, layout2, view2);
          binding.mDirtyFlags = -1L;
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_message_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGECONTENT: {
        if ("layout/fragment_message_content_0".equals(tag)) {
          // Nineteen slots with includes; slot 3 is an included ShadowCardBinding. The root
          // ConstraintLayout in slot 0 goes to ChatFragmentBinding, while the ConstraintLayout in
          // slot 1 is only cleared. The Space in slot 12 and the FrameLayout in slot 15 are
          // type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 19, ChatFragmentBinding.sIncludes,
              ChatFragmentBinding.sViewsWithIds);
          MessageChatFooter footer = (MessageChatFooter) bindings[8];
          MessageChatHeader header = (MessageChatHeader) bindings[14];
          // This EmojisView is the module.chat.footer.sticker class, named in full because the
          // short name is imported from module.live.view.
          com.obnotro.livchat.module.chat.footer.sticker.EmojisView view1 = (com.obnotro.livchat.module.chat.footer.sticker.EmojisView) bindings[11];
          ConstraintLayout layout = (ConstraintLayout) bindings[6];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[4];
          FrameLayout layout2 = (FrameLayout) bindings[10];
          ShadowCardBinding section = (ShadowCardBinding) bindings[3];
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
          ((ConstraintLayout) bindings[1]).setTag(null);
          // Tags are cleared on the ConstraintLayout in slot 1, on the root and on the
          // MessageChatFooter.
          view.setTag(null);
          footer.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_message_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEGIFTDIALOG: {
        if ("layout/fragment_message_gift_dialog_0".equals(tag)) {
          // GiftBinding takes only the MessageGiftsView in slot 1.
          Object[] bindings = Bindings.mapBindings(null, view, 2, null, GiftBinding.sparseIds);
          MessageGiftsView view1 = (MessageGiftsView) bindings[1];
          GiftBinding binding = new GiftBinding(null, view, view1);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_message_gift_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGES: {
        if ("layout/fragment_messages_0".equals(tag)) {
          // HistoryBinding takes slots 3, 0, 2. The ConstraintLayout in slot 4 and the ImageView
          // in slot 1 are type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 5, null, HistoryBinding.viewsWithIds);
          ConstraintLayout layout = (ConstraintLayout) bindings[4];
          ImageView view1 = (ImageView) bindings[1];
          ImageView view2 = (ImageView) bindings[3];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
          TextView view3 = (TextView) bindings[2];
          HistoryBinding binding = new HistoryBinding(null, view, view2, layout1, view3);
          binding.dirtyFlags = -1L;
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONDIALOG: {
        if ("layout/fragment_permission_dialog_0".equals(tag)) {
          // ButtonsRecyclerBinding takes all four children: the Buttons in slots 1 and 2, the
          // RecyclerView in slot 4 and the TextView in slot 3.
          Object[] bindings = Bindings.mapBindings(null, view, 5, null, ButtonsRecyclerBinding.VIEW_IDS);
          Button button = (Button) bindings[1];
          Button button1 = (Button) bindings[2];
          RecyclerView view1 = (RecyclerView) bindings[4];
          TextView view2 = (TextView) bindings[3];
          ButtonsRecyclerBinding binding = new ButtonsRecyclerBinding(null, view, button, button1, view1, view2);
          binding.dirtyFlags = -1L;
          // Both Buttons and the CardView root have their tags cleared.
          button.setTag(null);
          button1.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONSETTINGSDIALOG: {
        if ("layout/fragment_permission_settings_dialog_0".equals(tag)) {
          // RecyclerDialogBinding takes the Buttons in slots 1 and 2, the RecyclerView in slot 5
          // and the TextView in slot 4. The CardView in slot 3 is type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 6, null, RecyclerDialogBinding.sViewsWithIds);
          Button button = (Button) bindings[1];
          Button button1 = (Button) bindings[2];
          CardView view1 = (CardView) bindings[3];
          RecyclerView view2 = (RecyclerView) bindings[5];
          TextView view3 = (TextView) bindings[4];
          RecyclerDialogBinding binding = new RecyclerDialogBinding(null, view, button, button1, view2, view3);
          binding.mDirtyFlags = -1L;
          button.setTag(null);
          button1.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_permission_settings_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEBINDDIALOG: {
        if ("layout/fragment_phone_bind_dialog_0".equals(tag)) {
          FrameLayout layout = (FrameLayout) Bindings.mapBindings(null, view, 1, null, null)[0];
          // The last argument is 1 here and 0 in activity_container, the other layout that builds
          // SingleFrameBinding.
          SingleFrameBinding binding = new SingleFrameBinding(null, view, layout, 1);
          binding.mDirtyFlags = -1L;
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_phone_bind_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAMECITY: {
        if ("layout/fragment_same_city_0".equals(tag)) {
          // Ten slots. RegionSelectBinding takes all nine children in the order 5, 6, 3, 1, 4, 8,
          // 7, 2, 9.
          Object[] bindings = Bindings.mapBindings(null, view, 10, null, RegionSelectBinding.VIEW_IDS);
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
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_same_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOW: {
        if ("layout/fragment_show_0".equals(tag)) {
          // ReportItemBinding takes slots 5, 0, 1, 4, 7. The ImageViews in slots 3, 2 and 6 are
          // type-checked only, and slot 7 is the app's WindowsView.
          Object[] bindings = Bindings.mapBindings(null, view, 8, null, ReportItemBinding.sViewsWithIds);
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
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_show is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTICKER: {
        if ("layout/fragment_sticker_0".equals(tag)) {
          // Four slots with includes. Slot 1 is an included ProgressBinding, passed between the
          // ViewPagerIndicator in slot 3 and the RtlViewPager in slot 2.
          Object[] bindings = Bindings.mapBindings(null, view, 4, EmojiUnlockBinding.INCLUDES,
              EmojiUnlockBinding.VIEWS_WITH_IDS);
          ViewPagerIndicator indicator = (ViewPagerIndicator) bindings[3];
          ProgressBinding section = (ProgressBinding) bindings[1];
          RtlViewPager pager = (RtlViewPager) bindings[2];
          EmojiUnlockBinding binding = new EmojiUnlockBinding(null, view, indicator, section, pager);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMOFSERVICEDIALOG: {
        if ("layout/fragment_term_of_service_dialog_0".equals(tag)) {
          // DescriptionBinding takes slots 2, 1, 5, 6, 7, 3. The ScrollView in slot 4 is
          // type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 8, null, DescriptionBinding.viewIdMap);
          TextView view1 = (TextView) bindings[2];
          TextView view2 = (TextView) bindings[1];
          TextView view3 = (TextView) bindings[5];
          View view4 = (View) bindings[6];
          View view5 = (View) bindings[7];
          ScrollView view6 = (ScrollView) bindings[4];
          TextView view7 = (TextView) bindings[3];
          DescriptionBinding binding = new DescriptionBinding(null, view, view1, view2, view3, view4, view5, view7);
          binding.dirtyFlags = -1L;
          // The TextViews in slots 2 and 1 and the CardView root have their tags cleared.
          view1.setTag(null);
          view2.setTag(null);
          ((CardView) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_term_of_service_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNLOCKMESSAGE: {
        if ("layout/fragment_unlock_message_0".equals(tag)) {
          Object[] bindings = Bindings.mapBindings(null, view, 5, null, UnlockCoinsBinding.sViewsWithIds);
          FrameLayout layout = (FrameLayout) bindings[3];
          FrameLayout layout1 = (FrameLayout) bindings[2];
          TextView view1 = (TextView) bindings[4];
          TextView view2 = (TextView) bindings[1];
          // UnlockCoinsBinding puts the root first and null last. It takes slots 3, 2, 4, 1.
          UnlockCoinsBinding binding = new UnlockCoinsBinding(view, layout, layout1, view1, view2, null);
          binding.mDirtyFlags = -1L;
          ((CardView) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_user_detail_0".equals(tag)) {
          // fragment_user_detail and fragment_user_edit go to ProfileDetailBinding and
          // UserProfileBinding with the root alone.
          return new ProfileDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEREDIT: {
        if ("layout/fragment_user_edit_0".equals(tag)) {
          return new UserProfileBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOHISTORY: {
        if ("layout/fragment_video_history_0".equals(tag)) {
          // EmptyListBinding takes the EmptyDataView in slot 1 and the RecyclerView in slot 3. The
          // SwipeRefreshLayout in slot 2 is type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 4, null, EmptyListBinding.sparseIds);
          EmptyDataView view1 = (EmptyDataView) bindings[1];
          RecyclerView view2 = (RecyclerView) bindings[3];
          SwipeRefreshLayout layout = (SwipeRefreshLayout) bindings[2];
          EmptyListBinding binding = new EmptyListBinding(null, view, view1, view2);
          binding.dirtyFlags = -1L;
          ((FrameLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_video_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIEWPAGER: {
        if ("layout/fragment_viewpager_0".equals(tag)) {
          Object[] bindings = Bindings.mapBindings(null, view, 3, null, HeaderPagerBinding.viewIdMap);
          HeadView view1 = (HeadView) bindings[1];
          RtlViewPager pager = (RtlViewPager) bindings[2];
          // HeaderPagerBinding is built from the root, 0 and null, so the HeadView and
          // RtlViewPager are type-checked but not handed over.
          HeaderPagerBinding binding = new HeaderPagerBinding(view, 0, null);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPSUB: {
        if ("layout/fragment_vip_sub_0".equals(tag)) {
          // VideoPageBinding takes slots 9, 7, 8, 0, 6, 3, 1, 4. The LinearLayout in slot 5 and
          // the RoundFrameLayout in slot 2 are type-checked only, and slot 4 is a CycleViewPager2.
          Object[] bindings = Bindings.mapBindings(null, view, 10, null, VideoPageBinding.VIEW_IDS);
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
          binding.dirtyFlags = -1L;
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_vip_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWAITING: {
        if ("layout/fragment_waiting_0".equals(tag)) {
          // AvatarBackgroundBinding takes slots 4, 1, 3. The Guideline in slot 5 and the ImageView
          // in slot 2 are type-checked only.
          Object[] bindings = Bindings.mapBindings(null, view, 6, null, AvatarBackgroundBinding.sViewsWithIds);
          Guideline guideline = (Guideline) bindings[5];
          RoundedImageView view1 = (RoundedImageView) bindings[4];
          ImageView view2 = (ImageView) bindings[1];
          ImageView view3 = (ImageView) bindings[2];
          NoFocusScrollView view4 = (NoFocusScrollView) bindings[3];
          AvatarBackgroundBinding binding = new AvatarBackgroundBinding(null, view, view1, view2, view4);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FREEEVALUATEDIALOGLAYOUT: {
        if ("layout/free_evaluate_dialog_layout_0".equals(tag)) {
          // GiftPanelBinding takes every slot, root first, in the order 0, 4, 3, 2, 1.
          Object[] bindings = Bindings.mapBindings(null, view, 5, null, GiftPanelBinding.sViewsWithIds);
          FrameLayout layout = (FrameLayout) bindings[0];
          FrameLayout layout1 = (FrameLayout) bindings[4];
          FrameLayout layout2 = (FrameLayout) bindings[3];
          TextView view1 = (TextView) bindings[2];
          TextView view2 = (TextView) bindings[1];
          GiftPanelBinding binding = new GiftPanelBinding(null, view, layout, layout1, layout2, view1, view2);
          binding.mDirtyFlags = -1L;
          view.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for free_evaluate_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FREEINVITEMESSAGEITEM: {
        if ("layout/free_invite_message_item_0".equals(tag)) {
          // InviteDialogBinding takes all three slots: the Button in slot 2, the CardView root in
          // slot 0 and the TextView in slot 1.
          Object[] bindings = Bindings.mapBindings(null, view, 3, null, InviteDialogBinding.VIEW_IDS);
          Button button = (Button) bindings[2];
          CardView view1 = (CardView) bindings[0];
          TextView view2 = (TextView) bindings[1];
          InviteDialogBinding binding = new InviteDialogBinding(null, view, button, view1, view2);
          binding.dirtyFlags = -1L;
          // view1 is slot 0, the root, so this clears the root's tag.
          view1.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for free_invite_message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GEMSNEWITEMLAYOUT: {
        if ("layout/gems_new_item_layout_0".equals(tag)) {
          // gems_new_item_layout and image_crop_layout go to GemsBinding and ImageCropBinding2
          // with the root alone.
          return new GemsBinding(view);
        }
        throw new IllegalArgumentException("The tag for gems_new_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGECROPLAYOUT: {
        if ("layout/image_crop_layout_0".equals(tag)) {
          return new ImageCropBinding2(view);
        }
        throw new IllegalArgumentException("The tag for image_crop_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOKEITEMLAYOUT: {
        if ("layout/invoke_item_layout_0".equals(tag)) {
          // PayOptionBinding takes slots 5, 3, 4, 1, 7, 6. The LinearLayout in slot 2 is
          // type-checked only, and slot 7 is a RadioButton.
          Object[] bindings = Bindings.mapBindings(null, view, 8, null, PayOptionBinding.viewIdMap);
          ImageView view1 = (ImageView) bindings[5];
          View view2 = (View) bindings[3];
          LinearLayout layout = (LinearLayout) bindings[4];
          ImageView view3 = (ImageView) bindings[1];
          LinearLayout layout1 = (LinearLayout) bindings[2];
          RadioButton button = (RadioButton) bindings[7];
          TextView view4 = (TextView) bindings[6];
          PayOptionBinding binding = new PayOptionBinding(null, view, view1, view2, layout, view3, button, view4);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for invoke_item_layout is invalid. Received: " + tag);
      }
    }
    // Any code outside 101 to 150 returns null.
    return null;
  }



    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(276);

    // Builds the binding for internal layout ids 151..200 after checking the root view's tag.
    public static ViewDataBinding createBinding(View view, int layoutIndex, Object tag) {
        // This is group 3, codes 151 to 200. Like createBindingForTag, it uses literal labels and
        // a negated tag test.
        switch (layoutIndex) {
            case 151:
                {
                    if (!"layout/item_about_us_view_0".equals(tag)) {
                        String message = "The tag for item_about_us_view is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // TitleArrowBinding2 takes only the TextView in slot 1, and the ImageView in
                    // slot 2 is type-checked. item_setting_view has the same outline and builds
                    // TitleArrowBinding.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, TitleArrowBinding2.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[1];
                    TitleArrowBinding2 binding = new TitleArrowBinding2(null, view, view2);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 152:
                {
                    if (!"layout/item_all_history_0".equals(tag)) {
                        String message = "The tag for item_all_history is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // HistoryLogoBinding takes the root and the three RoundedImageViews in slot
                    // order.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, HistoryLogoBinding.viewIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    RoundedImageView view1 = (RoundedImageView) views[1];
                    RoundedImageView view2 = (RoundedImageView) views[2];
                    RoundedImageView view3 = (RoundedImageView) views[3];
                    HistoryLogoBinding binding = new HistoryLogoBinding(null, view, layout, view1, view2, view3);
                    binding.dirtyFlags = -1L;
                    // The root's tag is cleared through the container field.
                    binding.container.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 153:
                {
                    if (!"layout/item_anchor_0".equals(tag)) {
                        String message = "The tag for item_anchor is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // AnchorCardBinding2 takes all six children in the order 5, 6, 2, 3, 1, 4.
                    Object[] views = Bindings.mapBindings(null, view, 7, null, AnchorCardBinding2.viewIdToLayout);
                    ImageView view1 = (ImageView) views[5];
                    ImageView view2 = (ImageView) views[6];
                    TextView view3 = (TextView) views[2];
                    RoundedImageView view4 = (RoundedImageView) views[3];
                    TextView view5 = (TextView) views[1];
                    TextView view6 = (TextView) views[4];
                    AnchorCardBinding2 binding = new AnchorCardBinding2(null, view, view1, view2, view3, view4, view5, view6);
                    binding.dirtyFlags = -1L;
                    ((CardView) views[0]).setTag(null);
                    // Tags are cleared on the CardView root and on the TextViews in slots 2 and 1.
                    view3.setTag(null);
                    view5.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 154:
                {
                    if (!"layout/item_blocked_user_0".equals(tag)) {
                        String message = "The tag for item_blocked_user is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // UserInfoBinding takes all four slots in the order 0, 1, 3, 2.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, UserInfoBinding.indexByViewId);
                    FrameLayout layout = (FrameLayout) views[0];
                    RoundedImageView view1 = (RoundedImageView) views[1];
                    TextView view2 = (TextView) views[3];
                    TextView view3 = (TextView) views[2];
                    UserInfoBinding binding = new UserInfoBinding(null, view, layout, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    // Tags are cleared on the root through container, on the RoundedImageView in
                    // slot 1 and on the TextView in slot 3.
                    binding.container.setTag(null);
                    view1.setTag(null);
                    view2.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 155:
                {
                    if (!"layout/item_chat_footer_0".equals(tag)) {
                        String message = "The tag for item_chat_footer is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Sixteen slots. ChatInputBinding3 takes slots 6, 12, 11, 10, 8, 9, 1, 15, 13,
                    // 5, 7. The ConstraintLayouts in slots 14 and 4 and the Guidelines in slots 2
                    // and 3 are type-checked only. Slot 11 is an EditTextWorkAround.
                    Object[] views = Bindings.mapBindings(null, view, 16, null, ChatInputBinding3.sViewsWithIds);
                    ImageView view1 = (ImageView) views[6];
                    ConstraintLayout layout = (ConstraintLayout) views[14];
                    ConstraintLayout layout1 = (ConstraintLayout) views[4];
                    ConstraintLayout layout2 = (ConstraintLayout) views[12];
                    EditTextWorkAround around = (EditTextWorkAround) views[11];
                    View view2 = (View) views[10];
                    ImageView view3 = (ImageView) views[8];
                    LottieAnimationView view4 = (LottieAnimationView) views[9];
                    Guideline guideline = (Guideline) views[2];
                    Guideline guideline1 = (Guideline) views[3];
                    ConstraintLayout layout3 = (ConstraintLayout) views[1];
                    ImageView view5 = (ImageView) views[15];
                    ImageView view6 = (ImageView) views[13];
                    ImageView view7 = (ImageView) views[5];
                    ImageView view8 = (ImageView) views[7];
                    ChatInputBinding3 binding = new ChatInputBinding3(null, view, view1, layout2, around, view2, view3, view4, layout3, view5, view6,
                            view7, view8);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 156:
                {
                    if (!"layout/item_chat_header_0".equals(tag)) {
                        String message = "The tag for item_chat_header is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Ten slots. AnchorOnlineBinding takes slots 2, 3, 1, 7, 4, 6, 9, 8. The
                    // LinearLayout in slot 5 is type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 10, null, AnchorOnlineBinding.sparseIds);
                    ImageView view1 = (ImageView) views[2];
                    ConstraintLayout layout = (ConstraintLayout) views[3];
                    TextView view2 = (TextView) views[1];
                    RoundedImageView view3 = (RoundedImageView) views[7];
                    RoundedImageView view4 = (RoundedImageView) views[4];
                    LinearLayout layout1 = (LinearLayout) views[6];
                    LinearLayout layout2 = (LinearLayout) views[5];
                    ImageView view5 = (ImageView) views[9];
                    TextView view6 = (TextView) views[8];
                    AnchorOnlineBinding binding = new AnchorOnlineBinding(null, view, view1, layout, view2, view3, view4, layout1, view5, view6);
                    binding.dirtyFlags = -1L;
                    // The RoundedImageView in slot 7 and the root have their tags cleared.
                    view3.setTag(null);
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 157:
                {
                    if (!"layout/item_conversation_0".equals(tag)) {
                        String message = "The tag for item_conversation is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // MessageItemBinding2 takes every slot, root first: 0, 2, 3, 5, 6, 1, 4.
                    Object[] views = Bindings.mapBindings(null, view, 7, null, MessageItemBinding2.viewsWithIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    RoundedImageView view1 = (RoundedImageView) views[2];
                    ImageView view2 = (ImageView) views[3];
                    TextView view3 = (TextView) views[5];
                    TextView view4 = (TextView) views[6];
                    TextView view5 = (TextView) views[1];
                    TextView view6 = (TextView) views[4];
                    MessageItemBinding2 binding = new MessageItemBinding2(null, view, layout, view1, view2, view3, view4, view5, view6);
                    binding.dirtyFlags = -1L;
                    // Tags are cleared on the RoundedImageView in slot 2 and on the ImageView in
                    // slot 3.
                    view1.setTag(null);
                    view2.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 158:
                {
                    if (!"layout/item_gift_0".equals(tag)) {
                        String message = "The tag for item_gift is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Only the root is mapped; it is itself the RecyclerView handed to
                    // RecyclerItemBinding.
                    RecyclerView view1 = (RecyclerView) Bindings.mapBindings(null, view, 1, null, null)[0];
                    RecyclerItemBinding binding = new RecyclerItemBinding(null, view, view1);
                    binding.dirtyFlags = -1L;
                    binding.recyclerView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 159:
                {
                    if (!"layout/item_like_0".equals(tag)) {
                        String message = "The tag for item_like is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Nine slots. UserItemBinding2 takes all eight children in the order 3, 4, 7,
                    // 6, 8, 2, 5, 1.
                    Object[] views = Bindings.mapBindings(null, view, 9, null, UserItemBinding2.VIEW_IDS);
                    ImageView view1 = (ImageView) views[3];
                    TextView view2 = (TextView) views[4];
                    LinearLayout layout = (LinearLayout) views[7];
                    TextView view3 = (TextView) views[6];
                    TextView view4 = (TextView) views[8];
                    TextView view5 = (TextView) views[2];
                    RoundedImageView view6 = (RoundedImageView) views[5];
                    TextView view7 = (TextView) views[1];
                    UserItemBinding2 binding = new UserItemBinding2(null, view, view1, view2, layout, view3, view4, view5, view6, view7);
                    binding.dirtyFlags = -1L;
                    // Five tags are cleared: on the ImageView in slot 3, the TextView in slot 4,
                    // the root, the LinearLayout in slot 7 and the TextView in slot 6.
                    view1.setTag(null);
                    view2.setTag(null);
                    ((ConstraintLayout) views[0]).setTag(null);
                    layout.setTag(null);
                    view3.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 160:
                {
                    if (!"layout/item_like_action_0".equals(tag)) {
                        String message = "The tag for item_like_action is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // There is no id table, so all three slots come from binding tags.
                    // ShadowSlideBinding takes both ShadowLayouts and the root.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, null);
                    ShadowLayout layout = (ShadowLayout) views[1];
                    ShadowLayout layout1 = (ShadowLayout) views[2];
                    ConstraintLayout layout2 = (ConstraintLayout) views[0];
                    ShadowSlideBinding binding = new ShadowSlideBinding(null, view, layout, layout1, layout2);
                    binding.dirtyFlags = -1L;
                    // Tags are cleared on both ShadowLayouts and then on the root.
                    layout.setTag(null);
                    layout1.setTag(null);
                    view.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 161:
                if (!"layout/item_like_action_msg_0".equals(tag)) {
                    String message = "The tag for item_like_action_msg is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                // item_like_action_msg goes to ChatTextBinding's one-argument constructor.
                return new ChatTextBinding(view);
            case 162:
                if (!"layout/item_message_divice_0".equals(tag)) {
                    String message = "The tag for item_message_divice is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                // TextItemBinding also serves video_sent_text_item_view, which passes 1 where this
                // case passes 0. Here the int comes before the view.
                return new TextItemBinding(0, view);
            case 163:
                {
                    if (!"layout/item_message_load_0".equals(tag)) {
                        String message = "The tag for item_message_load is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // SendingBinding is built from the root, 0 and null. The
                    // ContentLoadingProgressBar in slot 1 is type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 2, null, SendingBinding.sViewsWithIds);
                    ContentLoadingProgressBar bar = (ContentLoadingProgressBar) views[1];
                    SendingBinding binding = new SendingBinding(view, 0, null);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 164:
                if (!"layout/item_message_vcard_0".equals(tag)) {
                    String message = "The tag for item_message_vcard is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                // item_message_vcard and item_permission_status go to ClickableCardBinding2 and
                // ItemPermissionStatusBinding with the root alone.
                return new ClickableCardBinding2(view);
            case 165:
                {
                    if (!"layout/item_mine_0".equals(tag)) {
                        String message = "The tag for item_mine is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // SettingItemBinding2 takes slots 5, 1, 3, 2. The ImageView in slot 4 is
                    // type-checked only. Its flag field is pendingFlags.
                    Object[] views = Bindings.mapBindings(null, view, 6, null, SettingItemBinding2.viewIds);
                    View view1 = (View) views[5];
                    ImageView view2 = (ImageView) views[1];
                    ImageView view3 = (ImageView) views[4];
                    TextView view4 = (TextView) views[3];
                    TextView view5 = (TextView) views[2];
                    SettingItemBinding2 binding = new SettingItemBinding2(null, view, view1, view2, view4, view5);
                    binding.pendingFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 166:
                if (!"layout/item_permission_status_0".equals(tag)) {
                    String message = "The tag for item_permission_status is invalid. Received: " + tag;
                    throw new IllegalArgumentException(message);
                }
                return new ItemPermissionStatusBinding(view);
            case 167:
                {
                    if (!"layout/item_phone_binding_0".equals(tag)) {
                        String message = "The tag for item_phone_binding is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // IconLeftRightBinding takes slots 1, 2, 3. The ImageView in slot 4 is
                    // type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 5, null, IconLeftRightBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[1];
                    ImageView view2 = (ImageView) views[4];
                    TextView view3 = (TextView) views[2];
                    TextView view4 = (TextView) views[3];
                    IconLeftRightBinding binding = new IconLeftRightBinding(null, view, view1, view3, view4);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 168:
                {
                    if (!"layout/item_radio_0".equals(tag)) {
                        String message = "The tag for item_radio is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // RadioItemBinding3 takes the RadioButton in slot 2 and the TextView in slot
                    // 1.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, RadioItemBinding3.viewIds);
                    RadioButton button = (RadioButton) views[2];
                    TextView view1 = (TextView) views[1];
                    RadioItemBinding3 binding = new RadioItemBinding3(null, view, button, view1);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 169:
                {
                    if (!"layout/item_received_gift_0".equals(tag)) {
                        String message = "The tag for item_received_gift is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // GiftCountBinding takes the ImageView in slot 1 and the TextView in slot 2.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, GiftCountBinding.viewIdToLayout);
                    ImageView view1 = (ImageView) views[1];
                    TextView view2 = (TextView) views[2];
                    GiftCountBinding binding = new GiftCountBinding(null, view, view1, view2);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 170:
                {
                    if (!"layout/item_recharge_support_0".equals(tag)) {
                        String message = "The tag for item_recharge_support is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // UserItemBinding3 takes the root and the TextView in slot 2. The ImageView in
                    // slot 1 is type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, UserItemBinding3.indexByViewId);
                    FrameLayout layout = (FrameLayout) views[0];
                    ImageView view1 = (ImageView) views[1];
                    TextView view2 = (TextView) views[2];
                    UserItemBinding3 binding = new UserItemBinding3(null, view, layout, view2);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 171:
                {
                    if (!"layout/item_region_0".equals(tag)) {
                        String message = "The tag for item_region is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // CardItemBinding2 takes slots 1, 0, 4, 3. The ImageView in slot 2 is
                    // type-checked only, and the CardView root is cleared through the card field.
                    Object[] views = Bindings.mapBindings(null, view, 5, null, CardItemBinding2.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) views[1];
                    CardView view1 = (CardView) views[0];
                    ImageView view2 = (ImageView) views[2];
                    TextView view3 = (TextView) views[4];
                    TextView view4 = (TextView) views[3];
                    CardItemBinding2 binding = new CardItemBinding2(null, view, layout, view1, view3, view4);
                    binding.mDirtyFlags = -1L;
                    binding.card.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 172:
                {
                    if (!"layout/item_rich_content_0".equals(tag)) {
                        String message = "The tag for item_rich_content is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // IconItemBinding takes all four children in the order 3, 2, 4, 1.
                    Object[] views = Bindings.mapBindings(null, view, 5, null, IconItemBinding.sparseIds);
                    TextView view1 = (TextView) views[3];
                    RoundedImageView view2 = (RoundedImageView) views[2];
                    TextView view3 = (TextView) views[4];
                    View view4 = (View) views[1];
                    IconItemBinding binding = new IconItemBinding(null, view, view1, view2, view3, view4);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 173:
                {
                    if (!"layout/item_select_country_0".equals(tag)) {
                        String message = "The tag for item_select_country is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // CountryBinding takes the single TextView in slot 1.
                    Object[] views = Bindings.mapBindings(null, view, 2, null, CountryBinding.viewsWithIds);
                    TextView view1 = (TextView) views[1];
                    CountryBinding binding = new CountryBinding(null, view, view1);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 174:
                {
                    if (!"layout/item_setting_view_0".equals(tag)) {
                        String message = "The tag for item_setting_view is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // This has the outline of item_about_us_view: the TextView in slot 1 is passed
                    // and the ImageView in slot 2 is type-checked.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, TitleArrowBinding.VIEW_IDS);
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[1];
                    TitleArrowBinding binding = new TitleArrowBinding(null, view, view2);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 175:
                {
                    if (!"layout/item_sticker_image_0".equals(tag)) {
                        String message = "The tag for item_sticker_image is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // ImageBinding takes the single ImageView in slot 1.
                    Object[] views = Bindings.mapBindings(null, view, 2, null, ImageBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[1];
                    ImageBinding binding = new ImageBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 176:
                {
                    if (!"layout/item_text_0".equals(tag)) {
                        String message = "The tag for item_text is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // There is no id table, so the TextView in slot 1 is found by its binding tag.
                    // Its tag and the root's are both cleared.
                    Object[] views = Bindings.mapBindings(null, view, 2, null, null);
                    TextView view1 = (TextView) views[1];
                    ProfileNameBinding binding = new ProfileNameBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    view1.setTag(null);
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 177:
                {
                    if (!"layout/item_user_banner_0".equals(tag)) {
                        String message = "The tag for item_user_banner is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    Object[] views = Bindings.mapBindings(null, view, 3, null, VideoThumbBinding.VIEW_IDS);
                    ImageView view1 = (ImageView) views[1];
                    ImageView view2 = (ImageView) views[2];
                    // VideoThumbBinding is built from the root, 0 and null. Both ImageViews are
                    // type-checked only.
                    VideoThumbBinding binding = new VideoThumbBinding(view, 0, null);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 178:
                {
                    if (!"layout/item_video_history_0".equals(tag)) {
                        String message = "The tag for item_video_history is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // VideoUserItemBinding takes every slot, root first: 0, 2, 6, 1, 4, 5, 3.
                    Object[] views = Bindings.mapBindings(null, view, 7, null, VideoUserItemBinding.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[6];
                    RoundedImageView view3 = (RoundedImageView) views[1];
                    TextView view4 = (TextView) views[4];
                    TextView view5 = (TextView) views[5];
                    ImageView view6 = (ImageView) views[3];
                    VideoUserItemBinding binding = new VideoUserItemBinding(null, view, layout, view1, view2, view3, view4, view5, view6);
                    binding.mDirtyFlags = -1L;
                    view.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 179:
                {
                    if (!"layout/item_web_jump_0".equals(tag)) {
                        String message = "The tag for item_web_jump is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // ItemRowBinding takes slots 3, 1, 2, 5. The ImageView in slot 4 is
                    // type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 6, null, ItemRowBinding.VIEWS_WITH_IDS);
                    ImageView view1 = (ImageView) views[4];
                    TextView view2 = (TextView) views[3];
                    RoundedImageView view3 = (RoundedImageView) views[1];
                    TextView view4 = (TextView) views[2];
                    TextView view5 = (TextView) views[5];
                    ItemRowBinding binding = new ItemRowBinding(null, view, view2, view3, view4, view5);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 180:
                {
                    if (!"layout/item_windows_0".equals(tag)) {
                        String message = "The tag for item_windows is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Seventeen slots. ShowVideoBinding2 takes slots 1, 3, 16, 4, 14, 6, 5, 15,
                    // 13, 7, 12, 11. The ImageView in slot 10, the RoundedImageViews in slots 9
                    // and 2 and the Space in slot 8 are type-checked only. Slot 3 is a
                    // ShowVideoWrapPlayer and slot 16 a constraint Group.
                    Object[] views = Bindings.mapBindings(null, view, 17, null, ShowVideoBinding2.viewIdMap);
                    ConstraintLayout layout = (ConstraintLayout) views[1];
                    ShowVideoWrapPlayer player = (ShowVideoWrapPlayer) views[3];
                    Group group = (Group) views[16];
                    ImageView view1 = (ImageView) views[4];
                    ImageView view2 = (ImageView) views[14];
                    ProgressBar bar = (ProgressBar) views[6];
                    ImageView view3 = (ImageView) views[10];
                    RoundedImageView view4 = (RoundedImageView) views[9];
                    ConstraintLayout layout1 = (ConstraintLayout) views[5];
                    RoundedImageView view5 = (RoundedImageView) views[2];
                    LottieAnimationView view6 = (LottieAnimationView) views[15];
                    Space space = (Space) views[8];
                    TextView view7 = (TextView) views[13];
                    TextView view8 = (TextView) views[7];
                    TextView view9 = (TextView) views[12];
                    TextView view10 = (TextView) views[11];
                    ShowVideoBinding2 binding = new ShowVideoBinding2(null, view, layout, player, group, view1, view2, bar, layout1, view6, view7,
                            view8, view9, view10);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 181:
                {
                    if (!"layout/json_progress_layout_0".equals(tag)) {
                        String message = "The tag for json_progress_layout is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // ProgressShadowBinding2 takes only the View in slot 1. The
                    // AppearLottieAnimationView in slot 2 is type-checked.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, ProgressShadowBinding2.sViewsWithIds);
                    AppearLottieAnimationView view1 = (AppearLottieAnimationView) views[2];
                    View view2 = (View) views[1];
                    ProgressShadowBinding2 binding = new ProgressShadowBinding2(null, view, view2);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 182:
                {
                    if (!"layout/layout_anchor_video_locked_0".equals(tag)) {
                        String message = "The tag for layout_anchor_video_locked is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Eleven slots. LockedCoinBinding takes slots 1, 5, 8, 4, 3, 7, 10. The
                    // ImageViews in slots 6, 9 and 2 are type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 11, null, LockedCoinBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[1];
                    ImageView view2 = (ImageView) views[6];
                    ImageView view3 = (ImageView) views[9];
                    RelativeLayout layout = (RelativeLayout) views[5];
                    LinearLayout layout1 = (LinearLayout) views[8];
                    ImageView view4 = (ImageView) views[2];
                    TextView view5 = (TextView) views[4];
                    TextView view6 = (TextView) views[3];
                    TextView view7 = (TextView) views[7];
                    TextView view8 = (TextView) views[10];
                    LockedCoinBinding binding = new LockedCoinBinding(null, view, view1, layout, layout1, view5, view6, view7, view8);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 183:
                {
                    if (!"layout/layout_billing_progress_0".equals(tag)) {
                        String message = "The tag for layout_billing_progress is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // ProgressBinding2 takes only the TextView in slot 2. The LinearLayout in slot
                    // 1 is type-checked.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, ProgressBinding2.viewIndexes);
                    LinearLayout layout = (LinearLayout) views[1];
                    TextView view1 = (TextView) views[2];
                    ProgressBinding2 binding = new ProgressBinding2(null, view, view1);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 184:
                {
                    if (!"layout/layout_card_cover_0".equals(tag)) {
                        String message = "The tag for layout_card_cover is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Twenty slots. MatchingBinding2 takes sixteen children, in the order 14, 15,
                    // 4, 18, 7, 11, 6, 5, 1, 8, 9, 19, 12, 10, 17, 2. The Guidelines in slots 3,
                    // 13 and 16 are type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 20, null, MatchingBinding2.sViewsWithIds);
                    View view1 = (View) views[14];
                    Guideline guideline = (Guideline) views[3];
                    View view2 = (View) views[15];
                    CardAvatarView view3 = (CardAvatarView) views[4];
                    Guideline guideline1 = (Guideline) views[13];
                    Guideline guideline2 = (Guideline) views[16];
                    LinearLayout layout = (LinearLayout) views[18];
                    LinearLayout layout1 = (LinearLayout) views[7];
                    LottieAnimationView view4 = (LottieAnimationView) views[11];
                    LottieAnimationView view5 = (LottieAnimationView) views[6];
                    LottieAnimationView view6 = (LottieAnimationView) views[5];
                    Space space = (Space) views[1];
                    NumberRunningTextView view7 = (NumberRunningTextView) views[8];
                    TextView view8 = (TextView) views[9];
                    TextView view9 = (TextView) views[19];
                    TextView view10 = (TextView) views[12];
                    TextView view11 = (TextView) views[10];
                    TextView view12 = (TextView) views[17];
                    TextView view13 = (TextView) views[2];
                    MatchingBinding2 binding = new MatchingBinding2(null, view, view1, view2, view3, layout, layout1, view4, view5, view6, space,
                            view7, view8, view9, view10, view11, view12, view13);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 185:
                {
                    if (!"layout/layout_create_order_failed_0".equals(tag)) {
                        String message = "The tag for layout_create_order_failed is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // DialogBinding4 takes the TextViews in slots 2, 3, 1.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, DialogBinding4.VIEW_IDS);
                    TextView view1 = (TextView) views[2];
                    TextView view2 = (TextView) views[3];
                    TextView view3 = (TextView) views[1];
                    DialogBinding4 binding = new DialogBinding4(null, view, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 186:
                {
                    if (!"layout/layout_current_location_0".equals(tag)) {
                        String message = "The tag for layout_current_location is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    Object includes = SearchBinding.sIncludes;
                    // Fourteen slots with an includes table. Slot 2 is an included
                    // BaseFrameTextBinding, passed last after slots 5, 11, 9, 1, 0, 8, 6. The
                    // ImageViews in slots 7, 4 and 3, the EditTextWorkAround in slot 10, the
                    // ProgressBar in slot 13 and the RecyclerView in slot 12 are type-checked
                    // only.
                    Object[] views = Bindings.mapBindings(null, view, 14, SearchBinding.sIncludes, SearchBinding.VIEW_IDS);
                    ImageView view1 = (ImageView) views[7];
                    View view2 = (View) views[5];
                    TextView view3 = (TextView) views[11];
                    ImageView view4 = (ImageView) views[4];
                    View view5 = (View) views[9];
                    EditTextWorkAround around = (EditTextWorkAround) views[10];
                    ProgressBar bar = (ProgressBar) views[13];
                    ConstraintLayout layout = (ConstraintLayout) views[1];
                    ImageView view6 = (ImageView) views[3];
                    ConstraintLayout layout1 = (ConstraintLayout) views[0];
                    RecyclerView view7 = (RecyclerView) views[12];
                    TextView view8 = (TextView) views[8];
                    View view9 = (View) views[6];
                    BaseFrameTextBinding includeBinding = (BaseFrameTextBinding) views[2];
                    SearchBinding binding = new SearchBinding(null, view, view2, view3, view5, layout, layout1, view8, view9, includeBinding);
                    binding.mDirtyFlags = -1L;
                    // Tags are cleared on the View in slot 5 and on the root.
                    view2.setTag(null);
                    view.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 187:
                {
                    if (!"layout/layout_emoji_unlock_0".equals(tag)) {
                        String message = "The tag for layout_emoji_unlock is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // PayUnlockBinding takes every slot: 3, 1, 2, then the root LinearLayout.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, PayUnlockBinding.viewsWithIds);
                    ProgressBar bar = (ProgressBar) views[3];
                    TextView view1 = (TextView) views[1];
                    TextView view2 = (TextView) views[2];
                    LinearLayout layout = (LinearLayout) views[0];
                    PayUnlockBinding binding = new PayUnlockBinding(null, view, bar, view1, view2, layout);
                    binding.dirtyFlags = -1L;
                    layout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 188:
                {
                    if (!"layout/layout_empty_data_0".equals(tag)) {
                        String message = "The tag for layout_empty_data is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // EmptyResultBinding takes slots 2, 0, 3. The LinearLayout in slot 1 is
                    // type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, EmptyResultBinding.VIEW_IDS);
                    ImageView view1 = (ImageView) views[2];
                    LinearLayout layout = (LinearLayout) views[1];
                    FrameLayout layout1 = (FrameLayout) views[0];
                    TextView view2 = (TextView) views[3];
                    EmptyResultBinding binding = new EmptyResultBinding(null, view, view1, layout1, view2);
                    binding.dirtyFlags = -1L;
                    // Only the ImageView in slot 2 has its tag cleared in this case.
                    view1.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 189:
                {
                    if (!"layout/layout_images_0".equals(tag)) {
                        String message = "The tag for layout_images is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // IconDeleteBinding takes the ImageView in slot 2 and the RoundedImageView in
                    // slot 1.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, IconDeleteBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    RoundedImageView view2 = (RoundedImageView) views[1];
                    IconDeleteBinding binding = new IconDeleteBinding(null, view, view1, view2);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 190:
                {
                    if (!"layout/layout_item_report_0".equals(tag)) {
                        String message = "The tag for layout_item_report is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // ToggleBinding takes the ImageView in slot 2 and the TextView in slot 1.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, ToggleBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[1];
                    ToggleBinding binding = new ToggleBinding(null, view, view1, view2);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 191:
                {
                    if (!"layout/layout_location_preview_0".equals(tag)) {
                        String message = "The tag for layout_location_preview is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // LocationInfoBinding takes slots 7, 1, 6, 8, 0, 3. The ImageView in slot 2,
                    // the ConstraintLayout in slot 5 and the ShadowLayout in slot 4 are
                    // type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 9, null, LocationInfoBinding.sViewsWithIds);
                    TextView view1 = (TextView) views[7];
                    ImageView view2 = (ImageView) views[2];
                    View view3 = (View) views[1];
                    ConstraintLayout layout = (ConstraintLayout) views[5];
                    ShadowLayout layout1 = (ShadowLayout) views[4];
                    TextView view4 = (TextView) views[6];
                    TextView view5 = (TextView) views[8];
                    ConstraintLayout layout2 = (ConstraintLayout) views[0];
                    TextView view6 = (TextView) views[3];
                    LocationInfoBinding binding = new LocationInfoBinding(null, view, view1, view3, view4, view5, layout2, view6);
                    // The tag clear that follows casts the root view itself to ConstraintLayout
                    // rather than reading slot 0; both refer to the same root object.
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) view).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 192:
                {
                    if (!"layout/layout_main_entry_first_show_0".equals(tag)) {
                        String message = "The tag for layout_main_entry_first_show is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // There is no id table, so the Button, the ImageView and the root are all
                    // found by binding tags, and all three go to ActionButtonsBinding.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, null);
                    Button button = (Button) views[2];
                    ImageView view1 = (ImageView) views[1];
                    ConstraintLayout layout = (ConstraintLayout) views[0];
                    ActionButtonsBinding binding = new ActionButtonsBinding(null, view, button, view1, layout);
                    binding.mDirtyFlags = -1L;
                    // Tags are cleared on the view in the button field, on the ImageView in slot 1
                    // and on the view in the container field.
                    binding.button.setTag(null);
                    view1.setTag(null);
                    binding.container.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 193:
                {
                    if (!"layout/layout_main_entry_icon_0".equals(tag)) {
                        String message = "The tag for layout_main_entry_icon is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // Two tagged slots. ChatEntryBinding takes the ChatEntryView in slot 1 and the
                    // root.
                    Object[] views = Bindings.mapBindings(null, view, 2, null, null);
                    ChatEntryView view1 = (ChatEntryView) views[1];
                    ConstraintLayout layout = (ConstraintLayout) views[0];
                    ChatEntryBinding binding = new ChatEntryBinding(null, view, view1, layout);
                    binding.mDirtyFlags = -1L;
                    // The tag is cleared through the entryView field and again through view1 from
                    // slot 1.
                    binding.entryView.setTag(null);
                    view1.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 194:
                {
                    if (!"layout/layout_message_chat_entry_icon_0".equals(tag)) {
                        String message = "The tag for layout_message_chat_entry_icon is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // ChatTipBinding takes all four slots in the order 1, 3, 2, 0. Its flag field
                    // is pendingFlags.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, ChatTipBinding.viewIds);
                    ChatEntryView view1 = (ChatEntryView) views[1];
                    TextView view2 = (TextView) views[3];
                    FrameLayout layout = (FrameLayout) views[2];
                    ConstraintLayout layout1 = (ConstraintLayout) views[0];
                    ChatTipBinding binding = new ChatTipBinding(null, view, view1, view2, layout, layout1);
                    binding.pendingFlags = -1L;
                    binding.entryView.setTag(null);
                    view1.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 195:
                {
                    if (!"layout/layout_message_gift_0".equals(tag)) {
                        String message = "The tag for layout_message_gift is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // MainTabsBinding takes slots 4, 6, 0, 2, 5, 3. The LinearLayout in slot 1 and
                    // the FrameLayout in slot 7 are type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 8, null, MainTabsBinding.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[4];
                    TextView view1 = (TextView) views[6];
                    LinearLayout layout1 = (LinearLayout) views[1];
                    FrameLayout layout2 = (FrameLayout) views[7];
                    FrameLayout layout3 = (FrameLayout) views[0];
                    TabLayout layout4 = (TabLayout) views[2];
                    TextView view2 = (TextView) views[5];
                    RtlViewPager pager = (RtlViewPager) views[3];
                    MainTabsBinding binding = new MainTabsBinding(null, view, layout, view1, layout3, layout4, view2, pager);
                    binding.dirtyFlags = -1L;
                    view.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 196:
                {
                    if (!"layout/layout_one_empty_0".equals(tag)) {
                        String message = "The tag for layout_one_empty is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // EmptyStateBinding takes the root and the TextView in slot 3. The ImageView
                    // in slot 2 and the ConstraintLayout in slot 1 are type-checked only.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, EmptyStateBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    ConstraintLayout layout = (ConstraintLayout) views[1];
                    FrameLayout layout1 = (FrameLayout) views[0];
                    TextView view2 = (TextView) views[3];
                    EmptyStateBinding binding = new EmptyStateBinding(null, view, layout1, view2);
                    binding.mDirtyFlags = -1L;
                    view.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 197:
                {
                    if (!"layout/layout_show_notice_0".equals(tag)) {
                        String message = "The tag for layout_show_notice is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // NoticeBinding takes the StateAnimatorButton in slot 2 and the TextView in
                    // slot 1.
                    Object[] views = Bindings.mapBindings(null, view, 3, null, NoticeBinding.viewIndexes);
                    StateAnimatorButton button = (StateAnimatorButton) views[2];
                    TextView view1 = (TextView) views[1];
                    NoticeBinding binding = new NoticeBinding(null, view, button, view1);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 198:
                {
                    if (!"layout/layout_show_support_0".equals(tag)) {
                        String message = "The tag for layout_show_support is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // SupportTextBinding takes the root and the TextView in slot 1.
                    Object[] views = Bindings.mapBindings(null, view, 2, null, SupportTextBinding.viewIdToLayout);
                    ConstraintLayout layout = (ConstraintLayout) views[0];
                    TextView view1 = (TextView) views[1];
                    SupportTextBinding binding = new SupportTextBinding(null, view, layout, view1);
                    binding.dirtyFlags = -1L;
                    view.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 199:
                {
                    if (!"layout/layout_video_chat_entry_icon_0".equals(tag)) {
                        String message = "The tag for layout_video_chat_entry_icon is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // This has the four-slot outline of layout_message_chat_entry_icon:
                    // ChatEntryView in slot 1, TextView in slot 3, FrameLayout in slot 2 and the
                    // root, all passed to ChatEntryBinding3.
                    Object[] views = Bindings.mapBindings(null, view, 4, null, ChatEntryBinding3.indexByViewId);
                    ChatEntryView view1 = (ChatEntryView) views[1];
                    TextView view2 = (TextView) views[3];
                    FrameLayout layout = (FrameLayout) views[2];
                    ConstraintLayout layout1 = (ConstraintLayout) views[0];
                    ChatEntryBinding3 binding = new ChatEntryBinding3(null, view, view1, view2, layout, layout1);
                    binding.mDirtyFlags = -1L;
                    // Tags are cleared on the ChatEntryView and on the view in the container
                    // field.
                    view1.setTag(null);
                    binding.container.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 200:
                {
                    if (!"layout/learn_more_content_0".equals(tag)) {
                        String message = "The tag for learn_more_content is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    }
                    // ConfirmButtonBinding takes the BasicButtonLayout in slot 1.
                    Object[] views = Bindings.mapBindings(null, view, 2, null, ConfirmButtonBinding.sViewsWithIds);
                    BasicButtonLayout layout = (BasicButtonLayout) views[1];
                    ConfirmButtonBinding binding = new ConfirmButtonBinding(null, view, layout);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            default:
                // Any code outside 151 to 200 returns null.
                return null;
        }
    }

    /**
     * Lists the mapper from the data binding library's baseAdapters package as the one dependency.
     * The runtime collects dependencies into its merged mapper, so the library's layouts resolve
     * alongside this one.
     */
    @Override
    public final List collectDependencies() {
        // The initial capacity of 1 matches the single entry added.
        ArrayList list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }




  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout missing from LAYOUT_IDS
    // skips the whole block and gets null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Integer division picks the group. Code 1 gives 0, 50 gives 49 / 50 = 0, 51 gives 1, 200
      // gives 3, 201 gives 4 and 276 gives 275 / 50 = 5.
      final int variation = (localizedLayoutId - 1) / 50;
      // A mapped layout whose root has no plain tag fails here before any group runs. Most cases
      // clear the root's plain tag, so a second call on a root that one of them already bound ends
      // in this exception.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50; the first four groups live in their own helpers.
      switch(variation) {
        // Groups 0 to 3 each go to the helper that holds their fifty cases. Each helper runs its
        // own tag test.
        case 0: {
          return bindByLayoutId(view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingForTag(view, localizedLayoutId, tag);
        }
        case 2: {
          return bindViewByLayoutId(view, localizedLayoutId, tag);
        }
        case 3: {
          return createBinding(view, localizedLayoutId, tag);
        }
        // Group 4, codes 201 to 250, is handled in place. The inner switch has a case for every
        // code in that range.
        case 4: {
          switch(localizedLayoutId) {
            case 201: {
              if (!"layout/learn_more_content_no_title_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for learn_more_content_no_title is invalid. Received: " + tag);
              }
              // ConfirmBinding takes only the root. The Button in slot 1 is type-checked.
              Object[] bindings = Bindings.mapBindings(null, view, 2, null, ConfirmBinding.sparseIds);
              Button button = (Button) bindings[1];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              ConfirmBinding binding = new ConfirmBinding(null, view, rootLayout);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 202: {
              if ("layout/loading_0".equals(tag)) {
                // loading goes to LoadingBinding's one-argument constructor.
                return new LoadingBinding(view);
              }
              throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
            }
            case 203: {
              if (!"layout/loading_layout_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
              }
              // ResultStateBinding takes every slot, the root included, in the order 2, 6, 1, 4,
              // 0, 3, 5.
              Object[] bindings = Bindings.mapBindings(null, view, 7, null, ResultStateBinding.VIEW_IDS);
              ImageView image = (ImageView) bindings[2];
              FrameLayout frameLayout = (FrameLayout) bindings[6];
              LinearLayout linearLayout = (LinearLayout) bindings[1];
              RelativeLayout relativeLayout = (RelativeLayout) bindings[4];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              TextView firstText = (TextView) bindings[3];
              TextView secondText = (TextView) bindings[5];
              ResultStateBinding binding = new ResultStateBinding(null, view, image, frameLayout, linearLayout, relativeLayout, rootLayout, firstText, secondText);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 204: {
              if ("layout/match_head_view_layout_0".equals(tag)) {
                // match_head_view_layout goes to MatchBinding's one-argument constructor.
                return new MatchBinding(view);
              }
              throw new IllegalArgumentException("The tag for match_head_view_layout is invalid. Received: " + tag);
            }
            case 205: {
              if (!"layout/match_progress_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for match_progress is invalid. Received: " + tag);
              }
              // ProgressLabelBinding takes every slot, root last: 1, 3, 2, 4, 0.
              Object[] bindings = Bindings.mapBindings(null, view, 5, null, ProgressLabelBinding.VIEW_IDS);
              RoundFrameLayout roundLayout = (RoundFrameLayout) bindings[1];
              RoundedImageView roundedImage = (RoundedImageView) bindings[3];
              View childView = (View) bindings[2];
              ImageView image = (ImageView) bindings[4];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              ProgressLabelBinding binding = new ProgressLabelBinding(null, view, roundLayout, roundedImage, childView, image, rootLayout);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 206: {
              if ("layout/message_sku_item_0".equals(tag)) {
                // Codes 206 to 209 each pass the root alone, to PurchaseCoinsBinding,
                // UpgradeBinding, ProfileBinding3 and MinePageBinding.
                return new PurchaseCoinsBinding(view);
              }
              throw new IllegalArgumentException("The tag for message_sku_item is invalid. Received: " + tag);
            }
            case 207: {
              if ("layout/migrate_dialog_0".equals(tag)) {
                return new UpgradeBinding(view);
              }
              throw new IllegalArgumentException("The tag for migrate_dialog is invalid. Received: " + tag);
            }
            case 208: {
              if ("layout/mine_info_layout_0".equals(tag)) {
                return new ProfileBinding3(view);
              }
              throw new IllegalArgumentException("The tag for mine_info_layout is invalid. Received: " + tag);
            }
            case 209: {
              if ("layout/para_mine_layout_0".equals(tag)) {
                return new MinePageBinding(view);
              }
              throw new IllegalArgumentException("The tag for para_mine_layout is invalid. Received: " + tag);
            }
            case 210: {
              if (!"layout/permission_layout_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for permission_layout is invalid. Received: " + tag);
              }
              // CameraPermissionBinding takes slots 0, 5, 6, 3, 4, 1. The ImageView in slot 2 is
              // type-checked only, and slot 5 is a BasicButtonLinearLayout.
              Object[] bindings = Bindings.mapBindings(null, view, 7, null, CameraPermissionBinding.viewIds);
              ImageView firstImage = (ImageView) bindings[2];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              BasicButtonLinearLayout buttonLayout = (BasicButtonLinearLayout) bindings[5];
              TextView firstText = (TextView) bindings[6];
              TextView secondText = (TextView) bindings[3];
              TextView thirdText = (TextView) bindings[4];
              ImageView secondImage = (ImageView) bindings[1];
              CameraPermissionBinding binding = new CameraPermissionBinding(null, view, rootLayout, buttonLayout, firstText, secondText, thirdText, secondImage);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 211: {
              if ("layout/pment_invoke_layout_0".equals(tag)) {
                // pment_invoke_layout goes to CoinVipBinding with the root alone.
                return new CoinVipBinding(view);
              }
              throw new IllegalArgumentException("The tag for pment_invoke_layout is invalid. Received: " + tag);
            }
            case 212: {
              if (!"layout/popwindow_delete_conversation_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for popwindow_delete_conversation is invalid. Received: " + tag);
              }
              // One slot and no tables. GenericBinding is built from the root, 0 and null, and
              // only the root's tag is cleared.
              Object[] bindings = Bindings.mapBindings(null, view, 1, null, null);
              GenericBinding binding = new GenericBinding(view, 0, null);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 213: {
              if (!"layout/popwindow_message_long_click_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for popwindow_message_long_click is invalid. Received: " + tag);
              }
              // The root is the RecyclerView itself and is handed to RecyclerBinding3.
              // view_recycler does the same with RecyclerBinding2.
              RecyclerView recyclerView = (RecyclerView) Bindings.mapBindings(null, view, 1, null, null)[0];
              RecyclerBinding3 binding = new RecyclerBinding3(null, view, recyclerView);
              binding.mDirtyFlags = -1L;
              binding.recyclerView.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 214: {
              if ("layout/radio_group_profile_0".equals(tag)) {
                // Codes 214 to 221 each pass the root alone to a one-argument constructor, from
                // CityPickerBinding through EmojiCategoryBinding.
                return new CityPickerBinding(view);
              }
              throw new IllegalArgumentException("The tag for radio_group_profile is invalid. Received: " + tag);
            }
            case 215: {
              if ("layout/rating_dialog_0".equals(tag)) {
                return new FeedbackBinding(view);
              }
              throw new IllegalArgumentException("The tag for rating_dialog is invalid. Received: " + tag);
            }
            case 216: {
              if ("layout/recommend_item_layout_0".equals(tag)) {
                return new UserCardItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for recommend_item_layout is invalid. Received: " + tag);
            }
            case 217: {
              if ("layout/select_p_fragment_0".equals(tag)) {
                return new PayNowBinding(view);
              }
              throw new IllegalArgumentException("The tag for select_p_fragment is invalid. Received: " + tag);
            }
            case 218: {
              if ("layout/sticker_item_0".equals(tag)) {
                return new StickerItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
            }
            case 219: {
              if ("layout/sticker_layout_0".equals(tag)) {
                return new BeautyStickerBinding(view);
              }
              throw new IllegalArgumentException("The tag for sticker_layout is invalid. Received: " + tag);
            }
            case 220: {
              if ("layout/tab_sticker_0".equals(tag)) {
                return new CategoryIconBinding2(view);
              }
              throw new IllegalArgumentException("The tag for tab_sticker is invalid. Received: " + tag);
            }
            case 221: {
              if ("layout/tab_video_emoji_0".equals(tag)) {
                return new EmojiCategoryBinding(view);
              }
              throw new IllegalArgumentException("The tag for tab_video_emoji is invalid. Received: " + tag);
            }
            case 222: {
              if (!"layout/toast_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
              }
              // There is no id table, so the TextView in slot 1 is found by its binding tag.
              // TextValueBinding takes the root and the TextView, and both tags are cleared.
              Object[] bindings = Bindings.mapBindings(null, view, 2, null, null);
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              TextView text = (TextView) bindings[1];
              TextValueBinding binding = new TextValueBinding(null, view, rootLayout, text);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              text.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 223: {
              if (!"layout/toolbar_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
              }
              // TitleBarBinding puts the root first and null last. It takes slots 1, 0, 3, 2.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, TitleBarBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[1];
              TextView firstText = (TextView) bindings[3];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TextView secondText = (TextView) bindings[2];
              TitleBarBinding binding = new TitleBarBinding(view, image, rootLayout, firstText, secondText, null);
              binding.mDirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 224: {
              if (!"layout/toolbar_detail_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for toolbar_detail is invalid. Received: " + tag);
              }
              // TitleBarBinding2 takes slots 1, 3, 0, 2.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, TitleBarBinding2.viewIndexes);
              ImageView firstImage = (ImageView) bindings[1];
              ImageView secondImage = (ImageView) bindings[3];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TextView text = (TextView) bindings[2];
              TitleBarBinding2 binding = new TitleBarBinding2(null, view, firstImage, secondImage, rootLayout, text);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 225: {
              if ("layout/upgrade_dialog_layout_0".equals(tag)) {
                // upgrade_dialog_layout goes to ConfirmDialogBinding7 with the root alone.
                return new ConfirmDialogBinding7(view);
              }
              throw new IllegalArgumentException("The tag for upgrade_dialog_layout is invalid. Received: " + tag);
            }
            case 226: {
              if (!"layout/upi_item_select_layout_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for upi_item_select_layout is invalid. Received: " + tag);
              }
              // AppInfoBinding takes every slot: 1, 2, then the root.
              Object[] bindings = Bindings.mapBindings(null, view, 3, null, AppInfoBinding.indexByViewId);
              RoundedImageView roundedImage = (RoundedImageView) bindings[1];
              TextView text = (TextView) bindings[2];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              AppInfoBinding binding = new AppInfoBinding(null, view, roundedImage, text, rootLayout);
              binding.mDirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 227: {
              if ("layout/upi_pay_fragment_0".equals(tag)) {
                // Codes 227 to 230 pass the root alone to BackupBinding, WebContentBinding,
                // BeautyLayoutBinding and ThumbBinding.
                return new BackupBinding(view);
              }
              throw new IllegalArgumentException("The tag for upi_pay_fragment is invalid. Received: " + tag);
            }
            case 228: {
              if ("layout/user_info_webview_layout_0".equals(tag)) {
                return new WebContentBinding(view);
              }
              throw new IllegalArgumentException("The tag for user_info_webview_layout is invalid. Received: " + tag);
            }
            case 229: {
              if ("layout/video_beauty_0".equals(tag)) {
                return new BeautyLayoutBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_beauty is invalid. Received: " + tag);
            }
            case 230: {
              if ("layout/video_emoji_item_0".equals(tag)) {
                return new ThumbBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_emoji_item is invalid. Received: " + tag);
            }
            case 231: {
              if (!"layout/video_emojis_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for video_emojis is invalid. Received: " + tag);
              }
              // TabPagerBinding's id table is idIndexMap. Its constructor takes every slot, root
              // first: 0, 3, 2, 1.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, TabPagerBinding.idIndexMap);
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TabLayout tabLayout = (TabLayout) bindings[3];
              View childView = (View) bindings[2];
              RtlViewPager pager = (RtlViewPager) bindings[1];
              TabPagerBinding binding = new TabPagerBinding(null, view, rootLayout, tabLayout, childView, pager);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 232: {
              if ("layout/video_gifts_0".equals(tag)) {
                // From video_gifts through view_album_video, every case passes the root to a
                // constructor. Only video_sent_text_item_view adds an int, 1, ahead of the view.
                return new LiveGiftBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_gifts is invalid. Received: " + tag);
            }
            case 233: {
              if ("layout/video_message_input_0".equals(tag)) {
                return new ChatInputBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_message_input is invalid. Received: " + tag);
            }
            case 234: {
              if ("layout/video_prop_item_0".equals(tag)) {
                return new VipItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_prop_item is invalid. Received: " + tag);
            }
            case 235: {
              if ("layout/video_received_emoji_item_view_0".equals(tag)) {
                return new EmojiItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_received_emoji_item_view is invalid. Received: " + tag);
            }
            case 236: {
              if ("layout/video_received_gift_item_view_0".equals(tag)) {
                return new GiftIconBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_received_gift_item_view is invalid. Received: " + tag);
            }
            case 237: {
              if ("layout/video_received_text_item_view_0".equals(tag)) {
                return new ProgressMessageBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_received_text_item_view is invalid. Received: " + tag);
            }
            case 238: {
              if ("layout/video_recharge_0".equals(tag)) {
                return new CoinsBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_recharge is invalid. Received: " + tag);
            }
            case 239: {
              if ("layout/video_sent_emoji_item_view_0".equals(tag)) {
                return new EmojiBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_sent_emoji_item_view is invalid. Received: " + tag);
            }
            case 240: {
              if ("layout/video_sent_gift_item_view_0".equals(tag)) {
                return new GiftBinding2(view);
              }
              throw new IllegalArgumentException("The tag for video_sent_gift_item_view is invalid. Received: " + tag);
            }
            case 241: {
              if ("layout/video_sent_text_item_view_0".equals(tag)) {
                // The 1 here differs from the 0 that item_message_divice passes to the same class.
                // What the int selects is decided inside TextItemBinding.
                return new TextItemBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for video_sent_text_item_view is invalid. Received: " + tag);
            }
            case 242: {
              if ("layout/video_sticker_item_0".equals(tag)) {
                return new MaterialItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_sticker_item is invalid. Received: " + tag);
            }
            case 243: {
              if ("layout/video_vip_subscribe_item_view_0".equals(tag)) {
                return new SaveMoneyBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_vip_subscribe_item_view is invalid. Received: " + tag);
            }
            case 244: {
              if ("layout/video_widgets_fragment_0".equals(tag)) {
                return new GiftPagerBinding(view);
              }
              throw new IllegalArgumentException("The tag for video_widgets_fragment is invalid. Received: " + tag);
            }
            case 245: {
              if ("layout/view_activity_page_0".equals(tag)) {
                return new ActivityViewBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_activity_page is invalid. Received: " + tag);
            }
            case 246: {
              if ("layout/view_alarm_0".equals(tag)) {
                return new CountDownBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_alarm is invalid. Received: " + tag);
            }
            case 247: {
              if ("layout/view_album_0".equals(tag)) {
                return new TagsHintBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_album is invalid. Received: " + tag);
            }
            case 248: {
              if ("layout/view_album_image_0".equals(tag)) {
                return new AlbumCoverBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_album_image is invalid. Received: " + tag);
            }
            case 249: {
              if ("layout/view_album_item_0".equals(tag)) {
                return new OptionItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_album_item is invalid. Received: " + tag);
            }
            case 250: {
              if ("layout/view_album_video_0".equals(tag)) {
                return new AlbumLockBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_album_video is invalid. Received: " + tag);
            }
            default:
              break;
          }
          break;
        }
        case 5: {
          switch(localizedLayoutId) {
            // Group 5 covers codes 251 to 276, with a case for each. view_chat_bar passes the root
            // alone to MessageCardBinding.
            case 251: {
              if ("layout/view_chat_bar_0".equals(tag)) {
                return new MessageCardBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_chat_bar is invalid. Received: " + tag);
            }
            case 252: {
              if (!"layout/view_city_group_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_city_group is invalid. Received: " + tag);
              }
              // TagsBinding takes the three TextViews in slot order.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, TagsBinding.sViewsWithIds);
              TextView firstText = (TextView) bindings[1];
              TextView secondText = (TextView) bindings[2];
              TextView thirdText = (TextView) bindings[3];
              TagsBinding binding = new TagsBinding(null, view, firstText, secondText, thirdText);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 253: {
              if (!"layout/view_count_down_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_count_down is invalid. Received: " + tag);
              }
              // MatchCountDownBinding takes the root and the TextView in slot 2. The Lottie view
              // in slot 1 is type-checked only.
              Object[] bindings = Bindings.mapBindings(null, view, 3, null, MatchCountDownBinding.viewIdToLayout);
              LottieAnimationView animationView = (LottieAnimationView) bindings[1];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              TextView text = (TextView) bindings[2];
              MatchCountDownBinding binding = new MatchCountDownBinding(null, view, rootLayout, text);
              binding.dirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 254: {
              if (!"layout/view_detail_video_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_detail_video is invalid. Received: " + tag);
              }
              // The root is a RoundFrameLayout. AlbumCoverBinding2 takes the GradientStrokeView in
              // slot 4 and then the ImageViews in slots 1, 2, 3.
              Object[] bindings = Bindings.mapBindings(null, view, 5, null, AlbumCoverBinding2.sViewsWithIds);
              GradientStrokeView strokeView = (GradientStrokeView) bindings[4];
              ImageView firstImage = (ImageView) bindings[1];
              ImageView secondImage = (ImageView) bindings[2];
              ImageView thirdImage = (ImageView) bindings[3];
              AlbumCoverBinding2 binding = new AlbumCoverBinding2(null, view, strokeView, firstImage, secondImage, thirdImage);
              binding.mDirtyFlags = -1L;
              ((RoundFrameLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 255: {
              if (!"layout/view_empty_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
              }
              // RetryBinding takes slots 2, 4, 0, 3, 5. The LinearLayout in slot 1 is type-checked
              // only.
              Object[] bindings = Bindings.mapBindings(null, view, 6, null, RetryBinding.VIEW_IDS);
              ImageView image = (ImageView) bindings[2];
              LinearLayout linearLayout = (LinearLayout) bindings[1];
              RelativeLayout relativeLayout = (RelativeLayout) bindings[4];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              TextView firstText = (TextView) bindings[3];
              TextView secondText = (TextView) bindings[5];
              RetryBinding binding = new RetryBinding(null, view, image, relativeLayout, rootLayout, firstText, secondText);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 256: {
              if (!"layout/view_image_view_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_image_view is invalid. Received: " + tag);
              }
              // PreviewBinding takes the root and the ImageView in slot 1.
              Object[] bindings = Bindings.mapBindings(null, view, 2, null, PreviewBinding.viewIdMap);
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              ImageView image = (ImageView) bindings[1];
              PreviewBinding binding = new PreviewBinding(null, view, rootLayout, image);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 257: {
              if (!"layout/view_item_cloud_anchor_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_item_cloud_anchor is invalid. Received: " + tag);
              }
              // Eleven slots under a RelativeLayout root. AnchorCardBinding takes slots 2, 7, 9,
              // 5, 3, 8, 4, 10. The CardView in slot 1 and the LinearLayout in slot 6 are
              // type-checked only.
              Object[] bindings = Bindings.mapBindings(null, view, 11, null, AnchorCardBinding.viewsWithIds);
              CardView card = (CardView) bindings[1];
              ImageView firstImage = (ImageView) bindings[2];
              ImageView secondImage = (ImageView) bindings[7];
              LinearLayout linearLayout = (LinearLayout) bindings[6];
              FrameLayout frameLayout = (FrameLayout) bindings[9];
              TextView firstText = (TextView) bindings[5];
              TextView secondText = (TextView) bindings[3];
              TextView thirdText = (TextView) bindings[8];
              TextView fourthText = (TextView) bindings[4];
              TextView fifthText = (TextView) bindings[10];
              AnchorCardBinding binding = new AnchorCardBinding(null, view, firstImage, secondImage, frameLayout, firstText, secondText, thirdText, fourthText,
                  fifthText);
              binding.dirtyFlags = -1L;
              ((RelativeLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 258: {
              if (!"layout/view_item_live_dialog_recharge_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_item_live_dialog_recharge is invalid. Received: " + tag);
              }
              // CoinItemBinding's table is COIN_VIEW_IDS. Its constructor takes the CardView root
              // and the TextViews in slots 3 and 2, while the ImageView in slot 1 is type-checked
              // only.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, CoinItemBinding.COIN_VIEW_IDS);
              ImageView image = (ImageView) bindings[1];
              CardView card = (CardView) bindings[0];
              TextView firstText = (TextView) bindings[3];
              TextView secondText = (TextView) bindings[2];
              CoinItemBinding binding = new CoinItemBinding(null, view, card, firstText, secondText);
              binding.mDirtyFlags = -1L;
              // The root CardView from slot 0 has its plain tag cleared through the local card.
              card.setTag(null);
              // This stores the binding on the view under the R.id.dataBinding key. That
              // keyed slot is separate from the plain tag cleared just above, so the two calls do
              // not overwrite each other.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 259: {
              if (!"layout/view_like_ship_empty_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_like_ship_empty is invalid. Received: " + tag);
              }
              // DescNaviItemBinding takes slots 1, 2, 3. Slot 2 is a BasicButtonLayout.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, DescNaviItemBinding.sViewsWithIds);
              TextView firstText = (TextView) bindings[1];
              BasicButtonLayout buttonLayout = (BasicButtonLayout) bindings[2];
              TextView secondText = (TextView) bindings[3];
              DescNaviItemBinding binding = new DescNaviItemBinding(null, view, firstText, buttonLayout, secondText);
              binding.dirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 260: {
              if (!"layout/view_message_sticker_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_message_sticker is invalid. Received: " + tag);
              }
              // TabPagerBinding3 takes the TabLayout in slot 2 and the RtlViewPager in slot 1.
              Object[] bindings = Bindings.mapBindings(null, view, 3, null, TabPagerBinding3.sViewsWithIds);
              TabLayout tabLayout = (TabLayout) bindings[2];
              RtlViewPager pager = (RtlViewPager) bindings[1];
              TabPagerBinding3 binding = new TabPagerBinding3(null, view, tabLayout, pager);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 261: {
              if (!"layout/view_received_gifts_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_received_gifts is invalid. Received: " + tag);
              }
              // TitleListBinding takes the RecyclerView in slot 2 and the TextView in slot 1.
              Object[] bindings = Bindings.mapBindings(null, view, 3, null, TitleListBinding.sViewsWithIds);
              RecyclerView recyclerView = (RecyclerView) bindings[2];
              TextView text = (TextView) bindings[1];
              TitleListBinding binding = new TitleListBinding(null, view, recyclerView, text);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 262: {
              if (!"layout/view_recorder_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_recorder is invalid. Received: " + tag);
              }
              // RecorderBinding takes every slot: 4, 2, 3, 0, 1. Slot 2 is a RecordWaveView, and
              // slots 3 and 1 are CardViews.
              Object[] bindings = Bindings.mapBindings(null, view, 5, null, RecorderBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[4];
              RecordWaveView waveView = (RecordWaveView) bindings[2];
              CardView firstCard = (CardView) bindings[3];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              CardView secondCard = (CardView) bindings[1];
              RecorderBinding binding = new RecorderBinding(null, view, image, waveView, firstCard, rootLayout, secondCard);
              binding.mDirtyFlags = -1L;
              view.setTag(null);
              // Like view_item_live_dialog_recharge, this case stores the binding under the
              // R.id.dataBinding key instead of calling setRootTag.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 263: {
              if (!"layout/view_recorder_wave_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_recorder_wave is invalid. Received: " + tag);
              }
              // VoiceLineBinding takes every slot: the ProgressBar in slot 2, the root and the
              // VoiceLineView in slot 1.
              Object[] bindings = Bindings.mapBindings(null, view, 3, null, VoiceLineBinding.viewIdMap);
              ProgressBar progressBar = (ProgressBar) bindings[2];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              VoiceLineView voiceLineView = (VoiceLineView) bindings[1];
              VoiceLineBinding binding = new VoiceLineBinding(null, view, progressBar, rootLayout, voiceLineView);
              binding.mDirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 264: {
              if (!"layout/view_recycler_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_recycler is invalid. Received: " + tag);
              }
              // The root is the RecyclerView itself. It is handed to RecyclerBinding2 and cleared
              // through the recyclerView field.
              RecyclerView recyclerView = (RecyclerView) Bindings.mapBindings(null, view, 1, null, null)[0];
              RecyclerBinding2 binding = new RecyclerBinding2(null, view, recyclerView);
              binding.dirtyFlags = -1L;
              binding.recyclerView.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 265: {
              if (!"layout/view_refresh_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_refresh is invalid. Received: " + tag);
              }
              // The root is the Lottie view itself. LottieBinding2 receives it, and its tag is
              // cleared through animationView.
              LottieAnimationView animationView = (LottieAnimationView) Bindings.mapBindings(null, view, 1, null, null)[0];
              LottieBinding2 binding = new LottieBinding2(null, view, animationView);
              binding.mDirtyFlags = -1L;
              binding.animationView.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 266: {
              if (!"layout/view_send_state_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_send_state is invalid. Received: " + tag);
              }
              // SendStatusBinding takes the ImageViews in slots 2 and 3 and the
              // ContentLoadingProgressBar in slot 1.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, SendStatusBinding.viewIndexes);
              ImageView firstImage = (ImageView) bindings[2];
              ImageView secondImage = (ImageView) bindings[3];
              ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[1];
              SendStatusBinding binding = new SendStatusBinding(null, view, firstImage, secondImage, progressBar);
              binding.dirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 267: {
              if (!"layout/view_translation_state_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_translation_state is invalid. Received: " + tag);
              }
              // SendingStatusBinding takes only the ContentLoadingProgressBar in slot 1. The
              // ImageView in slot 2 is type-checked.
              Object[] bindings = Bindings.mapBindings(null, view, 3, null, SendingStatusBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[2];
              ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[1];
              SendingStatusBinding binding = new SendingStatusBinding(null, view, progressBar);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 268: {
              // view_trumpet_queue has a layout-tr variant under the same resource id, and its tag
              // carries that folder name, so it is tested first. Its mapping places the ImageView
              // in slot 5 and the second TextView in slot 6, where the default file has those two
              // swapped.
              if ("layout-tr/view_trumpet_queue_0".equals(tag)) {
                Object[] bindings = Bindings.mapBindings(null, view, 7, null, GiftScrollBinding2.VIEW_IDS);
                HorizontalScrollView scrollView = (HorizontalScrollView) bindings[2];
                ImageView image = (ImageView) bindings[5];
                LinearLayout firstLayout = (LinearLayout) bindings[1];
                LinearLayout secondLayout = (LinearLayout) bindings[3];
                TextView firstText = (TextView) bindings[4];
                TextView secondText = (TextView) bindings[6];
                GiftScrollBinding2 binding = new GiftScrollBinding2(null, view, scrollView, image, firstLayout, secondLayout, firstText, secondText);
                binding.mDirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              // A tag that matches neither variant's path throws here. A root tagged for the
              // layout-tr file has already returned above, so it never reaches the default
              // mapping.
              if (!"layout/view_trumpet_queue_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_trumpet_queue is invalid. Received: " + tag);
              }
              // Default variant: the same seven slots, but with the ImageView in slot 6 and the
              // TextViews in slots 4 and 5, bound through GiftScrollBinding and its own id table.
              Object[] bindings = Bindings.mapBindings(null, view, 7, null, GiftScrollBinding.indexByViewId);
              HorizontalScrollView scrollView = (HorizontalScrollView) bindings[2];
              ImageView image = (ImageView) bindings[6];
              LinearLayout firstLayout = (LinearLayout) bindings[1];
              LinearLayout secondLayout = (LinearLayout) bindings[3];
              TextView firstText = (TextView) bindings[4];
              TextView secondText = (TextView) bindings[5];
              GiftScrollBinding binding = new GiftScrollBinding(null, view, scrollView, image, firstLayout, secondLayout, firstText, secondText);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 269: {
              if (!"layout/view_user_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_user_item is invalid. Received: " + tag);
              }
              // TwoSidedItemBinding puts the root first and null last. It takes every slot: 3, 0,
              // 1, 2.
              Object[] bindings = Bindings.mapBindings(null, view, 4, null, TwoSidedItemBinding.viewIdMap);
              ImageView image = (ImageView) bindings[3];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TextView firstText = (TextView) bindings[1];
              TextView secondText = (TextView) bindings[2];
              TwoSidedItemBinding binding = new TwoSidedItemBinding(view, image, rootLayout, firstText, secondText, null);
              binding.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 270: {
              if (!"layout/view_user_item_hint_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_user_item_hint is invalid. Received: " + tag);
              }
              // SettingItemBinding takes slots 6, 0, 1, 5, 2, 3. The ImageView in slot 4 is
              // type-checked only.
              Object[] bindings = Bindings.mapBindings(null, view, 7, null, SettingItemBinding.viewIdMap);
              View lastChild = (View) bindings[6];
              ImageView image = (ImageView) bindings[4];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              View firstChild = (View) bindings[1];
              TextView firstText = (TextView) bindings[5];
              TextView secondText = (TextView) bindings[2];
              TextView thirdText = (TextView) bindings[3];
              SettingItemBinding binding = new SettingItemBinding(null, view, lastChild, rootLayout, firstChild, firstText, secondText, thirdText);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) view).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 271: {
              if (!"layout/view_windows_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_windows is invalid. Received: " + tag);
              }
              // sIncludes is passed because this layout embeds other layouts. Elements 1 to 4 are
              // cast to ShowVideoBinding, not to plain views, and indexes 5 to 9 hold the
              // Guidelines, Spaces and ShadowLayout.
              Object[] bindings = Bindings.mapBindings(null, view, 10, WindowsListBinding.INCLUDED_LAYOUTS, WindowsListBinding.VIEW_IDS);
              ShadowLayout shadowLayout = (ShadowLayout) bindings[9];
              Space firstSpace = (Space) bindings[8];
              Space secondSpace = (Space) bindings[7];
              Guideline firstGuideline = (Guideline) bindings[5];
              Guideline secondGuideline = (Guideline) bindings[6];
              ShowVideoBinding firstWindow = (ShowVideoBinding) bindings[1];
              ShowVideoBinding secondWindow = (ShowVideoBinding) bindings[2];
              ShowVideoBinding thirdWindow = (ShowVideoBinding) bindings[3];
              ShowVideoBinding fourthWindow = (ShowVideoBinding) bindings[4];
              // WindowsListBinding takes the ShadowLayout in slot 9 and the four included
              // ShowVideoBinding objects in slot order. The Spaces and Guidelines are type-checked
              // only.
              WindowsListBinding binding = new WindowsListBinding(null, view, shadowLayout, firstWindow, secondWindow, thirdWindow, fourthWindow);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 272: {
              if ("layout/vip_sub_new_item_layout_0".equals(tag)) {
                // vip_sub_new_item_layout passes the root alone to VipSubBinding.
                return new VipSubBinding(view);
              }
              throw new IllegalArgumentException("The tag for vip_sub_new_item_layout is invalid. Received: " + tag);
            }
            case 273: {
              if (!"layout/vip_top_pager_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for vip_top_pager is invalid. Received: " + tag);
              }
              // NoticeItemBinding takes the TextView in slot 2 before the one in slot 1.
              Object[] bindings = Bindings.mapBindings(null, view, 3, null, NoticeItemBinding.sViewsWithIds);
              TextView firstText = (TextView) bindings[2];
              TextView secondText = (TextView) bindings[1];
              NoticeItemBinding binding = new NoticeItemBinding(null, view, firstText, secondText);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 274: {
              if (!"layout/warning_tip_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for warning_tip is invalid. Received: " + tag);
              }
              // ContentTextBinding takes the single TextView in slot 1.
              Object[] bindings = Bindings.mapBindings(null, view, 2, null, ContentTextBinding.VIEW_IDS);
              TextView text = (TextView) bindings[1];
              ContentTextBinding binding = new ContentTextBinding(null, view, text);
              binding.dirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 275: {
              if (!"layout/web_payment_layout_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for web_payment_layout is invalid. Received: " + tag);
              }
              // Five slots with includes: slot 3 is an included TextBinding2 and slot 2 an
              // included GiftRowBinding. MainActivityBinding takes the FrameLayout in slot 4 and
              // both included bindings. The root LinearLayout and the FrameLayout in slot 1 only
              // have their tags cleared.
              Object[] bindings = Bindings.mapBindings(null, view, 5, MainActivityBinding.sIncludes, MainActivityBinding.sViewsWithIds);
              FrameLayout frameLayout = (FrameLayout) bindings[4];
              TextBinding2 webInclude = (TextBinding2) bindings[3];
              GiftRowBinding paymentInclude = (GiftRowBinding) bindings[2];
              MainActivityBinding binding = new MainActivityBinding(null, view, frameLayout, webInclude, paymentInclude);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ((FrameLayout) bindings[1]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 276: {
              if (!"layout/webview_layout_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
              }
              // Four slots with includes: slot 1 is an included TextBinding2. LayoutWebBinding
              // takes it and the root. The WebView in slot 2 and the FrameLayout in slot 3 are
              // type-checked only.
              Object[] bindings = Bindings.mapBindings(null, view, 4, LayoutWebBinding.INCLUDES, LayoutWebBinding.VIEWS_WITH_IDS);
              TextBinding2 webInclude = (TextBinding2) bindings[1];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              WebView webView = (WebView) bindings[2];
              FrameLayout frameLayout = (FrameLayout) bindings[3];
              LayoutWebBinding binding = new LayoutWebBinding(null, view, webInclude, rootLayout);
              binding.dirtyFlags = -1L;
              ((FrameLayout) view).setTag(null);
              // Like other cases in group 5, this one stores the binding under the
              // R.id.dataBinding key on the view itself.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            default:
              break;
          }
          break;
        }
      }
    }
    // Reached when layoutId has no entry in LAYOUT_IDS, in which case no tag check runs, or when
    // an inner switch finds no case for the code.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null at once, before LAYOUT_IDS is read, so no tag is checked.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // As in getDataBinder(component, view, layoutId), only a mapped layout requires a tag, and only the first view's tag is read.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other roots in the array are never inspected.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, so this overload builds no binding for
    // mapped or unmapped layouts.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0, the same value an unknown tag gives below.
    if (tag == null) {
      return 0;
    }
    // LayoutPathTable.layoutIds is keyed by tag string. A tag it does not contain yields null,
    // which the next line turns into 0.
    Integer tmpVal = LayoutPathTable.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The app keeps no table of its variable names; null tells the merged mapper "not known here".
    return null;
  }

  // The runtime's mapBindings is open only to ViewDataBinding's subclasses; the cases above build
  // each binding in place, as the binding's own constructor would.
  private abstract static class Bindings extends ViewDataBinding {
    /**
     * ViewDataBinding has no constructor without arguments, so this one passes null, null and 0.
     * The class is abstract, so it cannot be instantiated by itself.
     */
    private Bindings() {
      super((DataBindingComponent) null, null, 0);
    }

    /**
     * ViewDataBinding.mapBindings is protected static, so code in another package that is not a
     * subclass cannot call it. A nested subclass can call it, and the outer class can call this
     * public static method of its own nested class.
     */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
        IncludedLayouts includes, SparseIntArray viewsWithIds) {
      // This wrapper passes all five arguments through unchanged, so its results are exactly those
      // of the library's mapBindings.
      return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }
  }
}

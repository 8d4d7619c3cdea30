package com.obnotro.livchat;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.i;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;
import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLinearLayout;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.ui.widgets.recorder.RecordWaveView;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineView;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;
import com.ytjojo.shadowlayout.ShadowLayout;
import binding.BindingIds;
import app.databinding.ConfirmBinding;
import app.databinding.FeedbackBinding;
import app.databinding.WebContentBinding;
import app.databinding.SaveMoneyBinding;
import app.databinding.SettingItemBinding;
import app.databinding.AnchorCardBinding;
import app.databinding.LoadingBinding;
import app.databinding.UserCardItemBinding;
import app.databinding.BeautyLayoutBinding;
import app.databinding.GiftPagerBinding;
import app.databinding.WindowsListBinding;
import app.databinding.ThumbBinding;
import app.databinding.CoinItemBinding;
import app.databinding.ResultStateBinding;
import app.databinding.PayNowBinding;
import app.databinding.ActivityViewBinding;
import app.databinding.VipSubBinding;
import app.databinding.TabPagerBinding;
import app.databinding.DescNaviItemBinding;
import app.databinding.MatchBinding;
import app.databinding.StickerItemBinding;
import app.databinding.CountDownBinding;
import app.databinding.NoticeItemBinding;
import app.databinding.LiveGiftBinding;
import app.databinding.TabPagerBinding3;
import app.databinding.ProgressLabelBinding;
import app.databinding.BeautyStickerBinding;
import app.databinding.TagsHintBinding;
import app.databinding.ContentTextBinding;
import app.databinding.TextItemBinding;
import app.databinding.ChatInputBinding;
import app.databinding.TitleListBinding;
import app.databinding.PurchaseCoinsBinding;
import app.databinding.CategoryIconBinding2;
import app.databinding.AlbumCoverBinding;
import app.databinding.MainActivityBinding;
import app.databinding.VipItemBinding;
import app.databinding.OptionItemBinding;
import app.databinding.RecorderBinding;
import app.databinding.LayoutWebBinding;
import app.databinding.UpgradeBinding;
import app.databinding.EmojiCategoryBinding;
import app.databinding.EmojiItemBinding;
import app.databinding.AlbumLockBinding;
import app.databinding.VoiceLineBinding;
import app.databinding.ProfileBinding3;
import app.databinding.TextValueBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.GiftIconBinding;
import app.databinding.MessageCardBinding;
import app.databinding.MinePageBinding;
import app.databinding.TitleBarBinding;
import app.databinding.LottieBinding2;
import app.databinding.ProgressMessageBinding;
import app.databinding.TagsBinding;
import app.databinding.CameraPermissionBinding;
import app.databinding.TitleBarBinding2;
import app.databinding.SendStatusBinding;
import app.databinding.CoinsBinding;
import app.databinding.MatchCountDownBinding;
import app.databinding.CoinVipBinding;
import app.databinding.ConfirmDialogBinding7;
import app.databinding.SendingStatusBinding;
import app.databinding.GenericBinding;
import app.databinding.EmojiBinding;
import app.databinding.AlbumCoverBinding2;
import app.databinding.RecyclerBinding3;
import app.databinding.AppInfoBinding;
import app.databinding.GiftScrollBinding;
import app.databinding.GiftBinding2;
import app.databinding.RetryBinding;
import app.databinding.GiftScrollBinding2;
import app.databinding.CityPickerBinding;
import app.databinding.BackupBinding;
import app.databinding.MaterialItemBinding;
import app.databinding.PreviewBinding;
import app.databinding.TwoSidedItemBinding;
import databinding.WindowIncludeBinding;
import databinding.WebIncludeBinding;
import databinding.PaymentIncludeBinding;

/**
 * Turns an inflated layout root into its binding. A layout is accepted only when its id is in
 * LAYOUT_IDS and the view's tag names the expected layout file. A known id with a wrong tag throws
 * IllegalArgumentException, and an unknown id returns null.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Maps a layout resource id to a localized id from 1 to 276. That value picks both the group in
   * b and the case within it. Values must stay positive, because b and c treat anything of 0 or
   * below as unmapped. The constructor argument is only the initial capacity, matching the 276
   * entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(276);

  /**
   * Localized ids 201 to 276 are built inline here, and lower ids go to the group helpers. Every
   * case checks the tag before any cast, so a mismatched view fails with a message that names the
   * expected layout rather than with a ClassCastException.
   */
  @Override
  public final ViewDataBinding b(int layoutId, View view) {
    // SparseIntArray.get returns 0 for a key that was never put. Localized ids start at 1, so 0
    // means this mapper does not handle the layout.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // An unknown layout id skips every tag check and falls through to the null return at the end
    // without an exception. A view with no tag therefore throws only when its layout is one this
    // mapper handles.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Localized ids start at 1, so subtracting 1 before dividing keeps each block of 50 whole.
      // Ids 1 to 50 give 0, 51 to 100 give 1, 250 gives 4 and 251 gives 5. Ids 251 to 276 form the
      // last, partial group.
      final int variation = (localizedLayoutId - 1) / 50;
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50; the first four groups live in their own helpers.
      switch(variation) {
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
        // Group 4 covers localized ids 201 to 250, each built inline.
        case 4: {
          switch(localizedLayoutId) {
            case 201: {
              // The literal is the receiver of equals, so a tag that is not a String compares
              // false and also ends in IllegalArgumentException. The same holds for every tag
              // check below.
              if (!"layout/learn_more_content_no_title_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for learn_more_content_no_title is invalid. Received: "));
              }
              // Index 0 is the root, and the count passed here is one more than the highest index
              // read: 2 here, with index 1 the highest. Every case keeps this rule, for example 11
              // with index 10 for view_item_cloud_anchor. It has to move with the layout when a
              // view is added.
              Object[] bindings = ViewDataBinding.R(view, 2, null, ConfirmBinding.sViewsWithIds);
              Button button = (Button) bindings[1];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              ConfirmBinding binding = new ConfirmBinding(null, view, rootLayout);
              // -1L sets all 64 bits of mDirtyFlags. Every case sets it right after construction
              // and before invalidateAll.
              binding.mDirtyFlags = -1L;
              // The tag string was needed only for the check above, and its value is already held
              // in the local tag. Clearing it here cannot change which branch was taken.
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 202: {
              // Cases like this one pass only the view, so the tag check is the only step taken in
              // this method.
              if ("layout/loading_0".equals(tag)) {
                return new LoadingBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for loading is invalid. Received: "));
            }
            case 203: {
              if (!"layout/loading_layout_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for loading_layout is invalid. Received: "));
              }
              // Index 0 is the root FrameLayout, and the other six positions are cast to the types
              // the layout declares. If a layout edit moves a view, the index must move here too,
              // or the cast throws ClassCastException.
              Object[] bindings = ViewDataBinding.R(view, 7, null, ResultStateBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[2];
              FrameLayout frameLayout = (FrameLayout) bindings[6];
              LinearLayout linearLayout = (LinearLayout) bindings[1];
              RelativeLayout relativeLayout = (RelativeLayout) bindings[4];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              TextView firstText = (TextView) bindings[3];
              TextView secondText = (TextView) bindings[5];
              // Arguments follow the binding's parameter order, not the array order. The ImageView
              // from index 2 comes first and the root from index 0 comes fifth.
              ResultStateBinding binding = new ResultStateBinding(null, view, image, frameLayout, linearLayout, relativeLayout, rootLayout, firstText, secondText);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 204: {
              if ("layout/match_head_view_layout_0".equals(tag)) {
                return new MatchBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for match_head_view_layout is invalid. Received: "));
            }
            case 205: {
              if (!"layout/match_progress_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for match_progress is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 5, null, ProgressLabelBinding.sViewsWithIds);
              RoundFrameLayout roundLayout = (RoundFrameLayout) bindings[1];
              RoundedImageView roundedImage = (RoundedImageView) bindings[3];
              View childView = (View) bindings[2];
              ImageView image = (ImageView) bindings[4];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              // Each case in this group builds a binding only for the exact "layout/<name>_0" tag
              // shown. No fallback variant is accepted for these layouts.
              ProgressLabelBinding binding = new ProgressLabelBinding(null, view, roundLayout, roundedImage, childView, image, rootLayout);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 206: {
              if ("layout/message_sku_item_0".equals(tag)) {
                return new PurchaseCoinsBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for message_sku_item is invalid. Received: "));
            }
            case 207: {
              if ("layout/migrate_dialog_0".equals(tag)) {
                return new UpgradeBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for migrate_dialog is invalid. Received: "));
            }
            case 208: {
              if ("layout/mine_info_layout_0".equals(tag)) {
                return new ProfileBinding3(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for mine_info_layout is invalid. Received: "));
            }
            case 209: {
              if ("layout/para_mine_layout_0".equals(tag)) {
                return new MinePageBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for para_mine_layout is invalid. Received: "));
            }
            case 210: {
              if (!"layout/permission_layout_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for permission_layout is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 7, null, CameraPermissionBinding.sViewsWithIds);
              ImageView firstImage = (ImageView) bindings[2];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              BasicButtonLinearLayout buttonLayout = (BasicButtonLinearLayout) bindings[5];
              TextView firstText = (TextView) bindings[6];
              TextView secondText = (TextView) bindings[3];
              TextView thirdText = (TextView) bindings[4];
              ImageView secondImage = (ImageView) bindings[1];
              CameraPermissionBinding binding = new CameraPermissionBinding(null, view, rootLayout, buttonLayout, firstText, secondText, thirdText, secondImage);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 211: {
              if ("layout/pment_invoke_layout_0".equals(tag)) {
                return new CoinVipBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for pment_invoke_layout is invalid. Received: "));
            }
            case 212: {
              if (!"layout/popwindow_delete_conversation_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for popwindow_delete_conversation is invalid. Received: "));
              }
              // No id table is passed and only the root at index 0 is read. Its tag is cleared
              // through the array, since the constructor does not receive it.
              Object[] bindings = ViewDataBinding.R(view, 1, null, null);
              GenericBinding binding = new GenericBinding(view, 0, null);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              // Two resource variants share this localized id, and only the tag tells them apart.
              // The "layout-tr" variant must be tested first, because the default branch below
              // throws on any tag other than its own. The two variants also order their children
              // differently. Here the ImageView is at index 5 and the second TextView at index 6;
              // in the default branch they are at 6 and 5. Swapping the branches' casts would
              // throw ClassCastException.
              return binding;
            }
            case 213: {
              if (!"layout/popwindow_message_long_click_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for popwindow_message_long_click is invalid. Received: "));
              }
              // Only the root exists, so element 0 is taken directly from the call's result.
              RecyclerView recyclerView = (RecyclerView) ViewDataBinding.R(view, 1, null, null)[0];
              RecyclerBinding3 binding = new RecyclerBinding3(null, view, recyclerView);
              binding.mDirtyFlags = -1L;
              binding.recyclerView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 214: {
              if ("layout/radio_group_profile_0".equals(tag)) {
                return new CityPickerBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for radio_group_profile is invalid. Received: "));
            }
            case 215: {
              if ("layout/rating_dialog_0".equals(tag)) {
                return new FeedbackBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for rating_dialog is invalid. Received: "));
            }
            case 216: {
              if ("layout/recommend_item_layout_0".equals(tag)) {
                return new UserCardItemBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for recommend_item_layout is invalid. Received: "));
            }
            case 217: {
              if ("layout/select_p_fragment_0".equals(tag)) {
                return new PayNowBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for select_p_fragment is invalid. Received: "));
            }
            case 218: {
              if ("layout/sticker_item_0".equals(tag)) {
                return new StickerItemBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for sticker_item is invalid. Received: "));
            }
            case 219: {
              if ("layout/sticker_layout_0".equals(tag)) {
                return new BeautyStickerBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for sticker_layout is invalid. Received: "));
            }
            case 220: {
              if ("layout/tab_sticker_0".equals(tag)) {
                return new CategoryIconBinding2(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for tab_sticker is invalid. Received: "));
            }
            case 221: {
              if ("layout/tab_video_emoji_0".equals(tag)) {
                return new EmojiCategoryBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for tab_video_emoji is invalid. Received: "));
            }
            case 222: {
              if (!"layout/toast_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for toast is invalid. Received: "));
              }
              // No id table is passed here. Both the root and the TextView at index 1 have their
              // tags cleared below, not only the root.
              Object[] bindings = ViewDataBinding.R(view, 2, null, null);
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              TextView text = (TextView) bindings[1];
              TextValueBinding binding = new TextValueBinding(null, view, rootLayout, text);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.textView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 223: {
              if (!"layout/toolbar_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for toolbar is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 4, null, TitleBarBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[1];
              TextView firstText = (TextView) bindings[3];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TextView secondText = (TextView) bindings[2];
              // TitleBarBinding takes the view first and null last, while most bindings here take
              // null first. The root from index 0 comes before the two TextViews, and the TextView
              // at index 3 comes before the one at index 2.
              TitleBarBinding binding = new TitleBarBinding(view, image, rootLayout, firstText, secondText, null);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 224: {
              if (!"layout/toolbar_detail_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for toolbar_detail is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 4, null, TitleBarBinding2.sViewsWithIds);
              ImageView firstImage = (ImageView) bindings[1];
              ImageView secondImage = (ImageView) bindings[3];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TextView text = (TextView) bindings[2];
              // The two ImageViews are passed in index order 1 then 3, ahead of the root from
              // index 0.
              TitleBarBinding2 binding = new TitleBarBinding2(null, view, firstImage, secondImage, rootLayout, text);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 225: {
              if ("layout/upgrade_dialog_layout_0".equals(tag)) {
                return new ConfirmDialogBinding7(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for upgrade_dialog_layout is invalid. Received: "));
            }
            case 226: {
              if (!"layout/upi_item_select_layout_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for upi_item_select_layout is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 3, null, AppInfoBinding.sViewsWithIds);
              RoundedImageView roundedImage = (RoundedImageView) bindings[1];
              TextView text = (TextView) bindings[2];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              AppInfoBinding binding = new AppInfoBinding(null, view, roundedImage, text, rootLayout);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 227: {
              if ("layout/upi_pay_fragment_0".equals(tag)) {
                return new BackupBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for upi_pay_fragment is invalid. Received: "));
            }
            case 228: {
              if ("layout/user_info_webview_layout_0".equals(tag)) {
                return new WebContentBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for user_info_webview_layout is invalid. Received: "));
            }
            case 229: {
              if ("layout/video_beauty_0".equals(tag)) {
                return new BeautyLayoutBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_beauty is invalid. Received: "));
            }
            case 230: {
              if ("layout/video_emoji_item_0".equals(tag)) {
                return new ThumbBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_emoji_item is invalid. Received: "));
            }
            case 231: {
              if (!"layout/video_emojis_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for video_emojis is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 4, null, TabPagerBinding.sViewsWithIds);
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TabLayout tabLayout = (TabLayout) bindings[3];
              View childView = (View) bindings[2];
              RtlViewPager pager = (RtlViewPager) bindings[1];
              TabPagerBinding binding = new TabPagerBinding(null, view, rootLayout, tabLayout, childView, pager);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 232: {
              if ("layout/video_gifts_0".equals(tag)) {
                return new LiveGiftBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_gifts is invalid. Received: "));
            }
            case 233: {
              if ("layout/video_message_input_0".equals(tag)) {
                return new ChatInputBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_message_input is invalid. Received: "));
            }
            case 234: {
              if ("layout/video_prop_item_0".equals(tag)) {
                return new VipItemBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_prop_item is invalid. Received: "));
            }
            case 235: {
              if ("layout/video_received_emoji_item_view_0".equals(tag)) {
                return new EmojiItemBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_received_emoji_item_view is invalid. Received: "));
            }
            case 236: {
              if ("layout/video_received_gift_item_view_0".equals(tag)) {
                return new GiftIconBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_received_gift_item_view is invalid. Received: "));
            }
            case 237: {
              if ("layout/video_received_text_item_view_0".equals(tag)) {
                return new ProgressMessageBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_received_text_item_view is invalid. Received: "));
            }
            case 238: {
              if ("layout/video_recharge_0".equals(tag)) {
                return new CoinsBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_recharge is invalid. Received: "));
            }
            case 239: {
              if ("layout/video_sent_emoji_item_view_0".equals(tag)) {
                return new EmojiBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_sent_emoji_item_view is invalid. Received: "));
            }
            case 240: {
              if ("layout/video_sent_gift_item_view_0".equals(tag)) {
                return new GiftBinding2(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_sent_gift_item_view is invalid. Received: "));
            }
            case 241: {
              if ("layout/video_sent_text_item_view_0".equals(tag)) {
                return new TextItemBinding(1, view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_sent_text_item_view is invalid. Received: "));
            }
            case 242: {
              if ("layout/video_sticker_item_0".equals(tag)) {
                return new MaterialItemBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_sticker_item is invalid. Received: "));
            }
            case 243: {
              if ("layout/video_vip_subscribe_item_view_0".equals(tag)) {
                return new SaveMoneyBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_vip_subscribe_item_view is invalid. Received: "));
            }
            case 244: {
              if ("layout/video_widgets_fragment_0".equals(tag)) {
                return new GiftPagerBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for video_widgets_fragment is invalid. Received: "));
            }
            case 245: {
              if ("layout/view_activity_page_0".equals(tag)) {
                return new ActivityViewBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for view_activity_page is invalid. Received: "));
            }
            case 246: {
              if ("layout/view_alarm_0".equals(tag)) {
                return new CountDownBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for view_alarm is invalid. Received: "));
            }
            case 247: {
              if ("layout/view_album_0".equals(tag)) {
                return new TagsHintBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for view_album is invalid. Received: "));
            }
            case 248: {
              if ("layout/view_album_image_0".equals(tag)) {
                return new AlbumCoverBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for view_album_image is invalid. Received: "));
            }
            case 249: {
              if ("layout/view_album_item_0".equals(tag)) {
                return new OptionItemBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for view_album_item is invalid. Received: "));
            }
            case 250: {
              if ("layout/view_album_video_0".equals(tag)) {
                return new AlbumLockBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for view_album_video is invalid. Received: "));
            }
            // Every id from 201 to 250 has a case above, so only an id outside that range could
            // get here. It leaves both switches and returns null.
            default:
              break;
          }
          break;
        }
        // Group 5 covers localized ids 251 to 276. Ids 277 to 300 would also compute 5 here and
        // reach the default branch.
        case 5: {
          switch(localizedLayoutId) {
            case 251: {
              if ("layout/view_chat_bar_0".equals(tag)) {
                return new MessageCardBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for view_chat_bar is invalid. Received: "));
            }
            case 252: {
              if (!"layout/view_city_group_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_city_group is invalid. Received: "));
              }
              // The root at index 0 is not a constructor argument, so its tag is cleared through a
              // cast of the array element. That cast must match the layout's root type, here
              // LinearLayout, or it throws ClassCastException.
              Object[] bindings = ViewDataBinding.R(view, 4, null, TagsBinding.sViewsWithIds);
              TextView firstText = (TextView) bindings[1];
              TextView secondText = (TextView) bindings[2];
              TextView thirdText = (TextView) bindings[3];
              TagsBinding binding = new TagsBinding(null, view, firstText, secondText, thirdText);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 253: {
              if (!"layout/view_count_down_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_count_down is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 3, null, MatchCountDownBinding.sViewsWithIds);
              LottieAnimationView animationView = (LottieAnimationView) bindings[1];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              TextView text = (TextView) bindings[2];
              MatchCountDownBinding binding = new MatchCountDownBinding(null, view, rootLayout, text);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 254: {
              if (!"layout/view_detail_video_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_detail_video is invalid. Received: "));
              }
              // The root at index 0 is a RoundFrameLayout, cleared through the array. The
              // GradientStrokeView at index 4 is passed first, ahead of the three ImageViews.
              Object[] bindings = ViewDataBinding.R(view, 5, null, AlbumCoverBinding2.sViewsWithIds);
              GradientStrokeView strokeView = (GradientStrokeView) bindings[4];
              ImageView firstImage = (ImageView) bindings[1];
              ImageView secondImage = (ImageView) bindings[2];
              ImageView thirdImage = (ImageView) bindings[3];
              AlbumCoverBinding2 binding = new AlbumCoverBinding2(null, view, strokeView, firstImage, secondImage, thirdImage);
              binding.mDirtyFlags = -1L;
              ((RoundFrameLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 255: {
              if (!"layout/view_empty_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_empty is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 6, null, RetryBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[2];
              LinearLayout linearLayout = (LinearLayout) bindings[1];
              RelativeLayout relativeLayout = (RelativeLayout) bindings[4];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              TextView firstText = (TextView) bindings[3];
              TextView secondText = (TextView) bindings[5];
              RetryBinding binding = new RetryBinding(null, view, image, relativeLayout, rootLayout, firstText, secondText);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 256: {
              if (!"layout/view_image_view_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_image_view is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 2, null, PreviewBinding.sViewsWithIds);
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              ImageView image = (ImageView) bindings[1];
              PreviewBinding binding = new PreviewBinding(null, view, rootLayout, image);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 257: {
              if (!"layout/view_item_cloud_anchor_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_item_cloud_anchor is invalid. Received: "));
              }
              // Eleven positions, 0 to 10. The root at index 0 is a RelativeLayout, and its tag is
              // cleared through the array rather than through a binding field.
              Object[] bindings = ViewDataBinding.R(view, 11, null, AnchorCardBinding.sViewsWithIds);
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
              // The five TextViews go in the order 5, 3, 8, 4, 10, not by index. A layout edit
              // must keep each one in its constructor slot.
              AnchorCardBinding binding = new AnchorCardBinding(null, view, firstImage, secondImage, frameLayout, firstText, secondText, thirdText, fourthText,
                  fifthText);
              binding.mDirtyFlags = -1L;
              ((RelativeLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 258: {
              if (!"layout/view_item_live_dialog_recharge_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_item_live_dialog_recharge is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 4, null, CoinItemBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[1];
              CardView card = (CardView) bindings[0];
              TextView firstText = (TextView) bindings[3];
              TextView secondText = (TextView) bindings[2];
              CoinItemBinding binding = new CoinItemBinding(null, view, card, firstText, secondText);
              binding.mDirtyFlags = -1L;
              binding.rootCard.setTag(null);
              // This stores the binding on the view under the BindingIds.dataBinding key. That
              // keyed slot is separate from the plain tag cleared just above, so the two calls do
              // not overwrite each other.
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 259: {
              if (!"layout/view_like_ship_empty_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_like_ship_empty is invalid. Received: "));
              }
              // The BasicButtonLayout sits between the two TextViews, at index 2, both in the
              // array and in the constructor.
              Object[] bindings = ViewDataBinding.R(view, 4, null, DescNaviItemBinding.sViewsWithIds);
              TextView firstText = (TextView) bindings[1];
              BasicButtonLayout buttonLayout = (BasicButtonLayout) bindings[2];
              TextView secondText = (TextView) bindings[3];
              DescNaviItemBinding binding = new DescNaviItemBinding(null, view, firstText, buttonLayout, secondText);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 260: {
              if (!"layout/view_message_sticker_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_message_sticker is invalid. Received: "));
              }
              // Index 2 is the TabLayout and index 1 the pager. The constructor takes the tab
              // layout first.
              Object[] bindings = ViewDataBinding.R(view, 3, null, TabPagerBinding3.sViewsWithIds);
              TabLayout tabLayout = (TabLayout) bindings[2];
              RtlViewPager pager = (RtlViewPager) bindings[1];
              TabPagerBinding3 binding = new TabPagerBinding3(null, view, tabLayout, pager);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 261: {
              if (!"layout/view_received_gifts_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_received_gifts is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 3, null, TitleListBinding.sViewsWithIds);
              RecyclerView recyclerView = (RecyclerView) bindings[2];
              TextView text = (TextView) bindings[1];
              TitleListBinding binding = new TitleListBinding(null, view, recyclerView, text);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 262: {
              if (!"layout/view_recorder_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_recorder is invalid. Received: "));
              }
              // Two CardViews sit at indexes 3 and 1. The constructor takes the one at index 3
              // before the root and the one at index 1 last.
              Object[] bindings = ViewDataBinding.R(view, 5, null, RecorderBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[4];
              RecordWaveView waveView = (RecordWaveView) bindings[2];
              CardView firstCard = (CardView) bindings[3];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              CardView secondCard = (CardView) bindings[1];
              RecorderBinding binding = new RecorderBinding(null, view, image, waveView, firstCard, rootLayout, secondCard);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              // Like view_item_live_dialog_recharge, this case stores the binding under the
              // BindingIds.dataBinding key instead of calling setRootTag.
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 263: {
              if (!"layout/view_recorder_wave_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_recorder_wave is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 3, null, VoiceLineBinding.sViewsWithIds);
              ProgressBar progressBar = (ProgressBar) bindings[2];
              ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
              VoiceLineView voiceLineView = (VoiceLineView) bindings[1];
              VoiceLineBinding binding = new VoiceLineBinding(null, view, progressBar, rootLayout, voiceLineView);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 264: {
              if (!"layout/view_recycler_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_recycler is invalid. Received: "));
              }
              RecyclerView recyclerView = (RecyclerView) ViewDataBinding.R(view, 1, null, null)[0];
              RecyclerBinding2 binding = new RecyclerBinding2(null, view, recyclerView);
              binding.mDirtyFlags = -1L;
              // The single RecyclerView is the root, so clearing its tag clears the root's tag.
              binding.recyclerView.setTag(null);
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 265: {
              if (!"layout/view_refresh_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_refresh is invalid. Received: "));
              }
              LottieAnimationView animationView = (LottieAnimationView) ViewDataBinding.R(view, 1, null, null)[0];
              LottieBinding2 binding = new LottieBinding2(null, view, animationView);
              binding.mDirtyFlags = -1L;
              // The LottieAnimationView is the root here, reached through the binding's
              // animationView field.
              binding.animationView.setTag(null);
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 266: {
              if (!"layout/view_send_state_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_send_state is invalid. Received: "));
              }
              // The ContentLoadingProgressBar at index 1 is passed last, after the two ImageViews
              // at indexes 2 and 3.
              Object[] bindings = ViewDataBinding.R(view, 4, null, SendStatusBinding.sViewsWithIds);
              ImageView firstImage = (ImageView) bindings[2];
              ImageView secondImage = (ImageView) bindings[3];
              ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[1];
              SendStatusBinding binding = new SendStatusBinding(null, view, firstImage, secondImage, progressBar);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 267: {
              if (!"layout/view_translation_state_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_translation_state is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 3, null, SendingStatusBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[2];
              ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) bindings[1];
              SendingStatusBinding binding = new SendingStatusBinding(null, view, progressBar);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 268: {
              if ("layout-tr/view_trumpet_queue_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.R(view, 7, null, GiftScrollBinding2.sViewsWithIds);
                HorizontalScrollView scrollView = (HorizontalScrollView) bindings[2];
                ImageView image = (ImageView) bindings[5];
                LinearLayout firstLayout = (LinearLayout) bindings[1];
                LinearLayout secondLayout = (LinearLayout) bindings[3];
                TextView firstText = (TextView) bindings[4];
                TextView secondText = (TextView) bindings[6];
                GiftScrollBinding2 binding = new GiftScrollBinding2(null, view, scrollView, image, firstLayout, secondLayout, firstText, secondText);
                binding.mDirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              // This is reached only when the tag was not the "layout-tr" variant. Any tag other
              // than the default one ends here with IllegalArgumentException.
              if (!"layout/view_trumpet_queue_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_trumpet_queue is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 7, null, GiftScrollBinding.sViewsWithIds);
              HorizontalScrollView scrollView = (HorizontalScrollView) bindings[2];
              ImageView image = (ImageView) bindings[6];
              LinearLayout firstLayout = (LinearLayout) bindings[1];
              LinearLayout secondLayout = (LinearLayout) bindings[3];
              TextView firstText = (TextView) bindings[4];
              TextView secondText = (TextView) bindings[5];
              GiftScrollBinding binding = new GiftScrollBinding(null, view, scrollView, image, firstLayout, secondLayout, firstText, secondText);
              binding.mDirtyFlags = -1L;
              ((FrameLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 269: {
              if (!"layout/view_user_item_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_user_item is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 4, null, TwoSidedItemBinding.sViewsWithIds);
              ImageView image = (ImageView) bindings[3];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              TextView firstText = (TextView) bindings[1];
              TextView secondText = (TextView) bindings[2];
              TwoSidedItemBinding binding = new TwoSidedItemBinding(view, image, rootLayout, firstText, secondText, null);
              binding.mDirtyFlags = -1L;
              binding.rootLayout.setTag(null);
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 270: {
              if (!"layout/view_user_item_hint_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_user_item_hint is invalid. Received: "));
              }
              // The plain Views at indexes 1 and 6 are passed alongside the TextViews. The View at
              // index 6 goes first in the constructor.
              Object[] bindings = ViewDataBinding.R(view, 7, null, SettingItemBinding.sViewsWithIds);
              View lastChild = (View) bindings[6];
              ImageView image = (ImageView) bindings[4];
              LinearLayout rootLayout = (LinearLayout) bindings[0];
              View firstChild = (View) bindings[1];
              TextView firstText = (TextView) bindings[5];
              TextView secondText = (TextView) bindings[2];
              TextView thirdText = (TextView) bindings[3];
              // The root's tag is cleared through the binding's rootView field, cast to
              // LinearLayout, not through the local from index 0.
              SettingItemBinding binding = new SettingItemBinding(null, view, lastChild, rootLayout, firstChild, firstText, secondText, thirdText);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) binding.rootView).setTag(null);
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 271: {
              if (!"layout/view_windows_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for view_windows is invalid. Received: "));
              }
              // sIncludes is passed because this layout embeds other layouts. Elements 1 to 4 are
              // cast to WindowIncludeBinding, not to plain views, and indexes 5 to 9 hold the
              // Guidelines, Spaces and ShadowLayout.
              Object[] bindings = ViewDataBinding.R(view, 10, WindowsListBinding.sIncludes, WindowsListBinding.sViewsWithIds);
              ShadowLayout shadowLayout = (ShadowLayout) bindings[9];
              Space firstSpace = (Space) bindings[8];
              Space secondSpace = (Space) bindings[7];
              Guideline firstGuideline = (Guideline) bindings[5];
              Guideline secondGuideline = (Guideline) bindings[6];
              WindowIncludeBinding firstWindow = (WindowIncludeBinding) bindings[1];
              WindowIncludeBinding secondWindow = (WindowIncludeBinding) bindings[2];
              WindowIncludeBinding thirdWindow = (WindowIncludeBinding) bindings[3];
              WindowIncludeBinding fourthWindow = (WindowIncludeBinding) bindings[4];
              // The four includes go to the constructor in array order 1 to 4. The shadow layout
              // from index 9 comes before them.
              WindowsListBinding binding = new WindowsListBinding(null, view, shadowLayout, firstWindow, secondWindow, thirdWindow, fourthWindow);
              binding.mDirtyFlags = -1L;
              // Each include field is read back from the constructed binding, so this linking must
              // come after the constructor. Any of the four may be null, and only those present
              // get this binding as their container.
              ViewDataBinding firstIncluded = binding.firstInclude;
              if (firstIncluded != null) {
                firstIncluded.mContainingBinding = binding;
              }
              ViewDataBinding secondIncluded = binding.secondInclude;
              if (secondIncluded != null) {
                secondIncluded.mContainingBinding = binding;
              }
              ViewDataBinding thirdIncluded = binding.thirdInclude;
              if (thirdIncluded != null) {
                thirdIncluded.mContainingBinding = binding;
              }
              ViewDataBinding fourthIncluded = binding.fourthInclude;
              if (fourthIncluded != null) {
                fourthIncluded.mContainingBinding = binding;
              }
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 272: {
              if ("layout/vip_sub_new_item_layout_0".equals(tag)) {
                return new VipSubBinding(view);
              }
              throw new IllegalArgumentException(i.n(tag, "The tag for vip_sub_new_item_layout is invalid. Received: "));
            }
            case 273: {
              if (!"layout/vip_top_pager_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for vip_top_pager is invalid. Received: "));
              }
              // The TextView at index 2 is passed before the one at index 1.
              Object[] bindings = ViewDataBinding.R(view, 3, null, NoticeItemBinding.sViewsWithIds);
              TextView firstText = (TextView) bindings[2];
              TextView secondText = (TextView) bindings[1];
              NoticeItemBinding binding = new NoticeItemBinding(null, view, firstText, secondText);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 274: {
              if (!"layout/warning_tip_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for warning_tip is invalid. Received: "));
              }
              Object[] bindings = ViewDataBinding.R(view, 2, null, ContentTextBinding.sViewsWithIds);
              TextView text = (TextView) bindings[1];
              ContentTextBinding binding = new ContentTextBinding(null, view, text);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 275: {
              if (!"layout/web_payment_layout_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for web_payment_layout is invalid. Received: "));
              }
              // Index 1 is a FrameLayout and indexes 2 and 3 hold included bindings. The
              // constructor takes them in the order 4, 3, 2, which does not follow the array. Both
              // index 0 and index 1 have their tags cleared.
              Object[] bindings = ViewDataBinding.R(view, 5, MainActivityBinding.sIncludes, MainActivityBinding.sViewsWithIds);
              FrameLayout frameLayout = (FrameLayout) bindings[4];
              WebIncludeBinding webInclude = (WebIncludeBinding) bindings[3];
              PaymentIncludeBinding paymentInclude = (PaymentIncludeBinding) bindings[2];
              MainActivityBinding binding = new MainActivityBinding(null, view, frameLayout, webInclude, paymentInclude);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ((FrameLayout) bindings[1]).setTag(null);
              // Either include field may be null. Only the present ones are linked back to this
              // binding, and that happens before setRootTag and invalidateAll.
              ViewDataBinding firstIncluded = binding.firstInclude;
              if (firstIncluded != null) {
                firstIncluded.mContainingBinding = binding;
              }
              ViewDataBinding secondIncluded = binding.secondInclude;
              if (secondIncluded != null) {
                secondIncluded.mContainingBinding = binding;
              }
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 276: {
              if (!"layout/webview_layout_0".equals(tag)) {
                throw new IllegalArgumentException(i.n(tag, "The tag for webview_layout is invalid. Received: "));
              }
              // Index 1 is an included binding and index 0 the root FrameLayout. Of these, only
              // those two reach the constructor.
              Object[] bindings = ViewDataBinding.R(view, 4, LayoutWebBinding.sIncludes, LayoutWebBinding.sViewsWithIds);
              WebIncludeBinding webInclude = (WebIncludeBinding) bindings[1];
              FrameLayout rootLayout = (FrameLayout) bindings[0];
              WebView webView = (WebView) bindings[2];
              FrameLayout frameLayout = (FrameLayout) bindings[3];
              LayoutWebBinding binding = new LayoutWebBinding(null, view, webInclude, rootLayout);
              binding.mDirtyFlags = -1L;
              // The include field is read back from the binding and linked only when it is
              // non-null. That keeps a missing include from throwing NullPointerException here.
              ViewDataBinding included = (WebIncludeBinding) binding.includedBinding;
              if (included != null) {
                included.mContainingBinding = binding;
              }
              ((FrameLayout) binding.rootView).setTag(null);
              // Like other cases in group 5, this one stores the binding under the
              // BindingIds.dataBinding key on the view itself.
              view.setTag(BindingIds.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Only localized ids 277 to 300 could reach here. Like an unmapped id, they return
            // null.
            default:
              break;
          }
          break;
        }
      }
    }
    // Returns null for unmapped layout ids, for group 5 ids without a case, and for localized ids
    // of 301 or more, whose group is 6 or above and has no case in the switch.
    return null;
  }

  @Override
  public final ViewDataBinding c(int layoutId, View[] views) {
    // An empty array returns null before any lookup, so views[0] below always exists.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // As in b, only a mapped layout requires a tag, and only the first view's tag is read.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // A null result becomes 0 here rather than being unboxed, which would throw
    // NullPointerException.
    Integer tmpVal = LayoutPathTable.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}

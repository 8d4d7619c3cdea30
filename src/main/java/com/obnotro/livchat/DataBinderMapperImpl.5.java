package com.obnotro.livchat;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.i;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.module.activities.view.ChatEntryView;
import com.obnotro.livchat.module.match.cover.CardAvatarView;
import com.obnotro.livchat.module.show.player.ShowVideoWrapPlayer;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.EditTextWorkAround;
import com.obnotro.livchat.ui.widgets.NumberRunningTextView;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;
import com.ytjojo.shadowlayout.ShadowLayout;

import java.util.ArrayList;
import java.util.List;
import app.databinding.AnchorOnlineBinding;
import app.databinding.IconItemBinding;
import app.databinding.PayUnlockBinding;
import app.databinding.MessageItemBinding2;
import app.databinding.CountryBinding;
import app.databinding.EmptyResultBinding;
import app.databinding.RecyclerItemBinding;
import app.databinding.TitleArrowBinding;
import app.databinding.ShadowSlideBinding;
import app.databinding.IconDeleteBinding;
import app.databinding.ChatTextBinding;
import app.databinding.ImageBinding;
import app.databinding.ProfileNameBinding;
import app.databinding.ToggleBinding;
import app.databinding.UserItemBinding2;
import app.databinding.VideoThumbBinding;
import app.databinding.TextItemBinding;
import app.databinding.LocationInfoBinding;
import app.databinding.SendingBinding;
import app.databinding.VideoUserItemBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.ClickableCardBinding2;
import app.databinding.ChatEntryBinding;
import app.databinding.ItemRowBinding;
import app.databinding.SettingItemBinding2;
import app.databinding.ChatTipBinding;
import app.databinding.ItemPermissionStatusBinding;
import app.databinding.ShowVideoBinding2;
import app.databinding.ProgressShadowBinding2;
import app.databinding.MainTabsBinding;
import app.databinding.TitleArrowBinding2;
import app.databinding.IconLeftRightBinding;
import app.databinding.LocationIncludeBinding;
import app.databinding.LockedCoinBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.HistoryLogoBinding;
import app.databinding.RadioItemBinding3;
import app.databinding.ProgressBinding2;
import app.databinding.NoticeBinding;
import app.databinding.AnchorCardBinding2;
import app.databinding.GiftCountBinding;
import app.databinding.SupportTextBinding;
import app.databinding.MatchingBinding2;
import app.databinding.UserInfoBinding;
import app.databinding.UserItemBinding3;
import app.databinding.ChatEntryBinding3;
import app.databinding.DialogBinding4;
import app.databinding.ChatInputBinding3;
import app.databinding.CardItemBinding2;
import app.databinding.ConfirmButtonBinding;
import app.databinding.SearchBinding;

/**
 * Maps an internal layout index to its generated binding class. Every branch runs the same steps
 * in the same order: check the root tag, map the tagged views, build the binding, mark it dirty,
 * clear the marker tags, attach it to the root, and request a full rebind. Changing that order
 * breaks the view lookup or leaves views unbound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The initial capacity of 276 lets the array hold that many int pairs before it must grow. The
     * createBinding method below acts only on indexes 151 to 200, so any other index falls through
     * to the default branch.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(276);

    // Builds the binding for internal layout ids 151..200 after checking the root view's tag.
    public static ViewDataBinding createBinding(View view, int layoutIndex, Object tag) {
        // The index alone picks the branch. The tag only confirms that the inflated root really
        // came from that layout, so the index and the tag must agree or the call throws.
        switch (layoutIndex) {
            case 151:
                {
                    // A null tag also fails this check, because equals on a string literal returns
                    // false for null. The exception is thrown before any view is mapped or any tag
                    // is cleared. The "_0" suffix is part of the literal, so a root tag with any
                    // other suffix is rejected.
                    if (!"layout/item_about_us_view_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_about_us_view is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = TitleArrowBinding2.sViewsWithIds;
                    // This asks for 3 slots. Slot 0 is the root LinearLayout and slots 1 and 2 are
                    // the marked children. Reading slot 3 or higher would be out of bounds.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, TitleArrowBinding2.sViewsWithIds);
                    // Each cast throws ClassCastException if the view at that slot in the layout
                    // changes type, so the slot numbers and types here must follow the layout
                    // file.
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[1];
                    // This uses the same slot shape as index 174 but a different binding class,
                    // and the tag check keeps the two layouts from being swapped.
                    TitleArrowBinding2 binding = new TitleArrowBinding2(null, view, view2);
                    // The value -1L sets all 64 bits of the dirty mask, so no binding expression
                    // counts as clean before the first rebind.
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    // This attaches the binding to the root view, so a later lookup from that view
                    // returns this binding instead of building a second one.
                    binding.setRootTag(view);
                    // This requests a full rebind so every bound view takes its values from the
                    // current variables. Without it, the views keep the layout's static values
                    // until some variable changes.
                    binding.invalidateAll();
                    return binding;
                }
            case 152:
                {
                    if (!"layout/item_all_history_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_all_history is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = HistoryLogoBinding.sViewsWithIds;
                    // There are 4 slots: the root FrameLayout at 0, which is also passed as the
                    // container, and three rounded images at 1..3.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, HistoryLogoBinding.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    RoundedImageView view1 = (RoundedImageView) views[1];
                    RoundedImageView view2 = (RoundedImageView) views[2];
                    RoundedImageView view3 = (RoundedImageView) views[3];
                    HistoryLogoBinding binding = new HistoryLogoBinding(null, view, layout, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    // The container is the view in slot 0, so this clears the root's marker tag.
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 153:
                {
                    if (!"layout/item_anchor_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_anchor is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = AnchorCardBinding2.sViewsWithIds;
                    // There are 7 slots: the root CardView at 0 and six children at 1..6.
                    Object[] views = ViewDataBinding.mapBindings(view, 7, null, AnchorCardBinding2.sViewsWithIds);
                    ImageView view1 = (ImageView) views[5];
                    ImageView view2 = (ImageView) views[6];
                    TextView view3 = (TextView) views[2];
                    RoundedImageView view4 = (RoundedImageView) views[3];
                    TextView view5 = (TextView) views[1];
                    TextView view6 = (TextView) views[4];
                    // The arguments follow the constructor's parameter order, not the slot order.
                    // For example, slot 5 comes first and slot 1 fifth.
                    AnchorCardBinding2 binding = new AnchorCardBinding2(null, view, view1, view2, view3, view4, view5, view6);
                    binding.mDirtyFlags = -1L;
                    ((CardView) views[0]).setTag(null);
                    binding.secondText.setTag(null);
                    binding.firstText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 154:
                {
                    if (!"layout/item_blocked_user_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_blocked_user is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = UserInfoBinding.sViewsWithIds;
                    // There are 4 slots, with the root FrameLayout at 0 passed as the container.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, UserInfoBinding.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    RoundedImageView view1 = (RoundedImageView) views[1];
                    TextView view2 = (TextView) views[3];
                    TextView view3 = (TextView) views[2];
                    UserInfoBinding binding = new UserInfoBinding(null, view, layout, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    // The container is slot 0, so this and the two following calls clear the root
                    // and two child tags before the root tag is set.
                    binding.container.setTag(null);
                    binding.roundedImage.setTag(null);
                    binding.firstText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 155:
                {
                    if (!"layout/item_chat_footer_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_chat_footer is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ChatInputBinding3.sViewsWithIds;
                    // There are 16 slots: the root ConstraintLayout at 0 and fifteen children at
                    // 1..15.
                    Object[] views = ViewDataBinding.mapBindings(view, 16, null, ChatInputBinding3.sViewsWithIds);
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
                    // The argument order follows the constructor, not the slots. Slot 6 comes
                    // first, slot 12 second and slot 11 third.
                    ChatInputBinding3 binding = new ChatInputBinding3(null, view, view1, layout2, around, view2, view3, view4, layout3, view5, view6,
                            view7, view8);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 156:
                {
                    if (!"layout/item_chat_header_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_chat_header is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = AnchorOnlineBinding.sViewsWithIds;
                    // There are 10 slots, indexes 0..9, with the root FrameLayout at 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 10, null, AnchorOnlineBinding.sViewsWithIds);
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
                    binding.mDirtyFlags = -1L;
                    // Clearing the child's tag before the root's is harmless, since both clears
                    // happen after mapping and before the root tag is set.
                    binding.firstText.setTag(null);
                    ((FrameLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 157:
                {
                    if (!"layout/item_conversation_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_conversation is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = MessageItemBinding2.sViewsWithIds;
                    // There are 7 slots, with the root FrameLayout at 0 passed as the container.
                    Object[] views = ViewDataBinding.mapBindings(view, 7, null, MessageItemBinding2.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    RoundedImageView view1 = (RoundedImageView) views[2];
                    ImageView view2 = (ImageView) views[3];
                    TextView view3 = (TextView) views[5];
                    TextView view4 = (TextView) views[6];
                    TextView view5 = (TextView) views[1];
                    TextView view6 = (TextView) views[4];
                    MessageItemBinding2 binding = new MessageItemBinding2(null, view, layout, view1, view2, view3, view4, view5, view6);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    binding.firstText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 158:
                {
                    if (!"layout/item_gift_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_gift is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // With a count of 1 and no id table, the array holds only the root. The
                    // RecyclerView at slot 0 is therefore the layout's root itself.
                    RecyclerView view1 = (RecyclerView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    RecyclerItemBinding binding = new RecyclerItemBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    // Here recyclerView is the root, so this clears the same plain tag that the
                    // check above read.
                    binding.recyclerView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 159:
                {
                    if (!"layout/item_like_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_like is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = UserItemBinding2.sViewsWithIds;
                    // There are 9 slots: the root ConstraintLayout at 0 and eight children at
                    // 1..8.
                    Object[] views = ViewDataBinding.mapBindings(view, 9, null, UserItemBinding2.sViewsWithIds);
                    ImageView view1 = (ImageView) views[3];
                    TextView view2 = (TextView) views[4];
                    LinearLayout layout = (LinearLayout) views[7];
                    TextView view3 = (TextView) views[6];
                    TextView view4 = (TextView) views[8];
                    TextView view5 = (TextView) views[2];
                    RoundedImageView view6 = (RoundedImageView) views[5];
                    TextView view7 = (TextView) views[1];
                    UserItemBinding2 binding = new UserItemBinding2(null, view, view1, view2, layout, view3, view4, view5, view6, view7);
                    binding.mDirtyFlags = -1L;
                    // Four children and the root lose their marker tags here, all after mapping
                    // has read them.
                    binding.image.setTag(null);
                    binding.thirdText.setTag(null);
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.secondText.setTag(null);
                    binding.firstText.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 160:
                {
                    if (!"layout/item_like_action_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_like_action is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // No id table is passed, so all three slots are tag-marked views: the root
                    // ConstraintLayout at 0 and two ShadowLayouts at 1 and 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, null);
                    ShadowLayout layout = (ShadowLayout) views[1];
                    ShadowLayout layout1 = (ShadowLayout) views[2];
                    ConstraintLayout layout2 = (ConstraintLayout) views[0];
                    ShadowSlideBinding binding = new ShadowSlideBinding(null, view, layout, layout1, layout2);
                    binding.mDirtyFlags = -1L;
                    // All three mapped views are cleared, including the root through the container
                    // field.
                    binding.firstShadow.setTag(null);
                    binding.secondShadow.setTag(null);
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 161:
                if (!"layout/item_like_action_msg_0".equals(tag)) {
                    String message = i.n(tag, "The tag for item_like_action_msg is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // No views are mapped in this branch; the binding receives only the root view
                // after the tag check.
                return new ChatTextBinding(view);
            case 162:
                if (!"layout/item_message_divice_0".equals(tag)) {
                    String message = i.n(tag, "The tag for item_message_divice is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // As in the branch above, nothing is mapped here and only the root view is handed
                // over.
                return new TextItemBinding(0, view);
            case 163:
                {
                    if (!"layout/item_message_load_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_message_load is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = SendingBinding.sViewsWithIds;
                    // There are 2 slots: the root FrameLayout at 0 and a ContentLoadingProgressBar
                    // at 1.
                    Object[] views = ViewDataBinding.mapBindings(view, 2, null, SendingBinding.sViewsWithIds);
                    ContentLoadingProgressBar bar = (ContentLoadingProgressBar) views[1];
                    SendingBinding binding = new SendingBinding(view, 0, null);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 164:
                if (!"layout/item_message_vcard_0".equals(tag)) {
                    String message = i.n(tag, "The tag for item_message_vcard is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // The tag check is the only work done here before the binding is built from the
                // root view.
                return new ClickableCardBinding2(view);
            case 165:
                {
                    if (!"layout/item_mine_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_mine is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = SettingItemBinding2.sViewsWithIds;
                    // There are 6 slots: the root FrameLayout at 0 and five children at 1..5.
                    Object[] views = ViewDataBinding.mapBindings(view, 6, null, SettingItemBinding2.sViewsWithIds);
                    View view1 = (View) views[5];
                    ImageView view2 = (ImageView) views[1];
                    ImageView view3 = (ImageView) views[4];
                    TextView view4 = (TextView) views[3];
                    TextView view5 = (TextView) views[2];
                    SettingItemBinding2 binding = new SettingItemBinding2(null, view, view1, view2, view4, view5);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 166:
                if (!"layout/item_permission_status_0".equals(tag)) {
                    String message = i.n(tag, "The tag for item_permission_status is invalid. Received: ");
                    throw new IllegalArgumentException(message);
                }
                // Nothing is mapped here; the binding gets the checked root view alone.
                return new ItemPermissionStatusBinding(view);
            case 167:
                {
                    if (!"layout/item_phone_binding_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_phone_binding is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = IconLeftRightBinding.sViewsWithIds;
                    // There are 5 slots, with the root LinearLayout at 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 5, null, IconLeftRightBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[1];
                    ImageView view2 = (ImageView) views[4];
                    TextView view3 = (TextView) views[2];
                    TextView view4 = (TextView) views[3];
                    IconLeftRightBinding binding = new IconLeftRightBinding(null, view, view1, view3, view4);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 168:
                {
                    if (!"layout/item_radio_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_radio is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = RadioItemBinding3.sViewsWithIds;
                    // There are 3 slots: the root FrameLayout at 0, a TextView at 1 and a
                    // RadioButton at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, RadioItemBinding3.sViewsWithIds);
                    RadioButton button = (RadioButton) views[2];
                    TextView view1 = (TextView) views[1];
                    RadioItemBinding3 binding = new RadioItemBinding3(null, view, button, view1);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 169:
                {
                    if (!"layout/item_received_gift_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_received_gift is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = GiftCountBinding.sViewsWithIds;
                    // There are 3 slots: the root LinearLayout at 0, an ImageView at 1 and a
                    // TextView at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, GiftCountBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[1];
                    TextView view2 = (TextView) views[2];
                    GiftCountBinding binding = new GiftCountBinding(null, view, view1, view2);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 170:
                {
                    if (!"layout/item_recharge_support_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_recharge_support is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = UserItemBinding3.sViewsWithIds;
                    // There are 3 slots, with the root FrameLayout at 0 passed as the container.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, UserItemBinding3.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    ImageView view1 = (ImageView) views[1];
                    TextView view2 = (TextView) views[2];
                    UserItemBinding3 binding = new UserItemBinding3(null, view, layout, view2);
                    binding.mDirtyFlags = -1L;
                    // The container is slot 0, so this clears the root's marker tag.
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 171:
                {
                    if (!"layout/item_region_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_region is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = CardItemBinding2.sViewsWithIds;
                    // There are 5 slots. Here the root is a CardView at slot 0, passed as the card
                    // argument.
                    Object[] views = ViewDataBinding.mapBindings(view, 5, null, CardItemBinding2.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) views[1];
                    CardView view1 = (CardView) views[0];
                    ImageView view2 = (ImageView) views[2];
                    TextView view3 = (TextView) views[4];
                    TextView view4 = (TextView) views[3];
                    CardItemBinding2 binding = new CardItemBinding2(null, view, layout, view1, view3, view4);
                    binding.mDirtyFlags = -1L;
                    // The card is the root, so this is the root-tag clear for this layout.
                    binding.card.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 172:
                {
                    if (!"layout/item_rich_content_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_rich_content is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = IconItemBinding.sViewsWithIds;
                    // There are 5 slots, with the root ConstraintLayout at 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 5, null, IconItemBinding.sViewsWithIds);
                    TextView view1 = (TextView) views[3];
                    RoundedImageView view2 = (RoundedImageView) views[2];
                    TextView view3 = (TextView) views[4];
                    View view4 = (View) views[1];
                    IconItemBinding binding = new IconItemBinding(null, view, view1, view2, view3, view4);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 173:
                {
                    if (!"layout/item_select_country_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_select_country is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = CountryBinding.sViewsWithIds;
                    // There are 2 slots: the root LinearLayout at 0 and one TextView at 1.
                    Object[] views = ViewDataBinding.mapBindings(view, 2, null, CountryBinding.sViewsWithIds);
                    TextView view1 = (TextView) views[1];
                    CountryBinding binding = new CountryBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 174:
                {
                    if (!"layout/item_setting_view_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_setting_view is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = TitleArrowBinding.sViewsWithIds;
                    // There are 3 slots, the same shape as index 151, but with its own tag and
                    // binding class.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, TitleArrowBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[1];
                    TitleArrowBinding binding = new TitleArrowBinding(null, view, view2);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 175:
                {
                    if (!"layout/item_sticker_image_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_sticker_image is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ImageBinding.sViewsWithIds;
                    // There are 2 slots: the root FrameLayout at 0 and one ImageView at 1.
                    Object[] views = ViewDataBinding.mapBindings(view, 2, null, ImageBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[1];
                    ImageBinding binding = new ImageBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 176:
                {
                    if (!"layout/item_text_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_text is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // No id table is passed, so both slots are tag-marked views: the root
                    // FrameLayout at 0 and the text at 1.
                    Object[] views = ViewDataBinding.mapBindings(view, 2, null, null);
                    TextView view1 = (TextView) views[1];
                    ProfileNameBinding binding = new ProfileNameBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.textView.setTag(null);
                    ((FrameLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 177:
                {
                    if (!"layout/item_user_banner_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_user_banner is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = VideoThumbBinding.sViewsWithIds;
                    // There are 3 slots: the root FrameLayout at 0 and two images at 1 and 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, VideoThumbBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[1];
                    ImageView view2 = (ImageView) views[2];
                    VideoThumbBinding binding = new VideoThumbBinding(view, 0, null);
                    binding.mDirtyFlags = -1L;
                    ((FrameLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 178:
                {
                    if (!"layout/item_video_history_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_video_history is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = VideoUserItemBinding.sViewsWithIds;
                    // There are 7 slots, with the root FrameLayout at 0 passed as the container.
                    Object[] views = ViewDataBinding.mapBindings(view, 7, null, VideoUserItemBinding.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[0];
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[6];
                    RoundedImageView view3 = (RoundedImageView) views[1];
                    TextView view4 = (TextView) views[4];
                    TextView view5 = (TextView) views[5];
                    ImageView view6 = (ImageView) views[3];
                    VideoUserItemBinding binding = new VideoUserItemBinding(null, view, layout, view1, view2, view3, view4, view5, view6);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 179:
                {
                    if (!"layout/item_web_jump_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_web_jump is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ItemRowBinding.sViewsWithIds;
                    // There are 6 slots, with the root ConstraintLayout at 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 6, null, ItemRowBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[4];
                    TextView view2 = (TextView) views[3];
                    RoundedImageView view3 = (RoundedImageView) views[1];
                    TextView view4 = (TextView) views[2];
                    TextView view5 = (TextView) views[5];
                    ItemRowBinding binding = new ItemRowBinding(null, view, view2, view3, view4, view5);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 180:
                {
                    if (!"layout/item_windows_0".equals(tag)) {
                        String message = i.n(tag, "The tag for item_windows is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ShowVideoBinding2.sViewsWithIds;
                    // There are 17 slots, indexes 0..16, with the root ConstraintLayout at 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 17, null, ShowVideoBinding2.sViewsWithIds);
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
                    // The argument order follows the constructor. For example, slot 1 comes first,
                    // slot 3 second and slot 16 third.
                    ShowVideoBinding2 binding = new ShowVideoBinding2(null, view, layout, player, group, view1, view2, bar, layout1, view6, view7,
                            view8, view9, view10);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 181:
                {
                    if (!"layout/json_progress_layout_0".equals(tag)) {
                        String message = i.n(tag, "The tag for json_progress_layout is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ProgressShadowBinding2.sViewsWithIds;
                    // There are 3 slots: the root ConstraintLayout at 0, a View at 1 and an
                    // AppearLottieAnimationView at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, ProgressShadowBinding2.sViewsWithIds);
                    AppearLottieAnimationView view1 = (AppearLottieAnimationView) views[2];
                    View view2 = (View) views[1];
                    ProgressShadowBinding2 binding = new ProgressShadowBinding2(null, view, view2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 182:
                {
                    if (!"layout/layout_anchor_video_locked_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_anchor_video_locked is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LockedCoinBinding.sViewsWithIds;
                    // There are 11 slots, indexes 0..10, with the root FrameLayout at 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 11, null, LockedCoinBinding.sViewsWithIds);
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
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 183:
                {
                    if (!"layout/layout_billing_progress_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_billing_progress is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ProgressBinding2.sViewsWithIds;
                    // There are 3 slots: the root ConstraintLayout at 0, a LinearLayout at 1 and a
                    // TextView at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, ProgressBinding2.sViewsWithIds);
                    LinearLayout layout = (LinearLayout) views[1];
                    TextView view1 = (TextView) views[2];
                    ProgressBinding2 binding = new ProgressBinding2(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 184:
                {
                    if (!"layout/layout_card_cover_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_card_cover is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = MatchingBinding2.sViewsWithIds;
                    // There are 20 slots, indexes 0..19. This is the largest array in this range,
                    // with the root ConstraintLayout at 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 20, null, MatchingBinding2.sViewsWithIds);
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
                    // The argument order follows the constructor. For example, slot 14 comes first
                    // and slot 2 last.
                    MatchingBinding2 binding = new MatchingBinding2(null, view, view1, view2, view3, layout, layout1, view4, view5, view6, space,
                            view7, view8, view9, view10, view11, view12, view13);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 185:
                {
                    if (!"layout/layout_create_order_failed_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_create_order_failed is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = DialogBinding4.sViewsWithIds;
                    // There are 4 slots: the root ConstraintLayout at 0 and three TextViews at
                    // 1..3.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, DialogBinding4.sViewsWithIds);
                    TextView view1 = (TextView) views[2];
                    TextView view2 = (TextView) views[3];
                    TextView view3 = (TextView) views[1];
                    DialogBinding4 binding = new DialogBinding4(null, view, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 186:
                {
                    if (!"layout/layout_current_location_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_current_location is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object includes = SearchBinding.sIncludes;
                    // Because the include table is passed, slot 2 holds the included layout's
                    // binding rather than a View. There are 14 slots in all, with the root
                    // ConstraintLayout at slot 0.
                    Object[] views = ViewDataBinding.mapBindings(view, 14, SearchBinding.sIncludes, SearchBinding.sViewsWithIds);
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
                    // This cast is to a binding class, not a view type, because the include table
                    // above made slot 2 a binding.
                    LocationIncludeBinding includeBinding = (LocationIncludeBinding) views[2];
                    SearchBinding binding = new SearchBinding(null, view, view2, view3, view5, layout, layout1, view8, view9, includeBinding);
                    binding.mDirtyFlags = -1L;
                    // Both marker tags are cleared after mapping and before the include is linked
                    // and the root tag is set.
                    binding.contentLayout.setTag(null);
                    binding.rootLayout.setTag(null);
                    // Links the included layout's binding back to its containing binding.
                    ViewDataBinding included = binding.locationInclude;
                    // This guards against an empty include slot, so the binding is still returned
                    // when nothing was found there.
                    if (included != null) {
                        included.mContainingBinding = binding;
                    }
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 187:
                {
                    if (!"layout/layout_emoji_unlock_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_emoji_unlock is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = PayUnlockBinding.sViewsWithIds;
                    // There are 4 slots. The root LinearLayout at 0 is passed last, as the
                    // container.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, PayUnlockBinding.sViewsWithIds);
                    ProgressBar bar = (ProgressBar) views[3];
                    TextView view1 = (TextView) views[1];
                    TextView view2 = (TextView) views[2];
                    LinearLayout layout = (LinearLayout) views[0];
                    PayUnlockBinding binding = new PayUnlockBinding(null, view, bar, view1, view2, layout);
                    binding.mDirtyFlags = -1L;
                    // The container is slot 0, so this clears the root's marker tag.
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 188:
                {
                    if (!"layout/layout_empty_data_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_empty_data is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = EmptyResultBinding.sViewsWithIds;
                    // There are 4 slots, with the root FrameLayout at 0 passed as the container.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, EmptyResultBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    LinearLayout layout = (LinearLayout) views[1];
                    FrameLayout layout1 = (FrameLayout) views[0];
                    TextView view2 = (TextView) views[3];
                    EmptyResultBinding binding = new EmptyResultBinding(null, view, view1, layout1, view2);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 189:
                {
                    if (!"layout/layout_images_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_images is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = IconDeleteBinding.sViewsWithIds;
                    // There are 3 slots: the root ConstraintLayout at 0, a rounded image at 1 and
                    // an ImageView at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, IconDeleteBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    RoundedImageView view2 = (RoundedImageView) views[1];
                    IconDeleteBinding binding = new IconDeleteBinding(null, view, view1, view2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 190:
                {
                    if (!"layout/layout_item_report_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_item_report is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ToggleBinding.sViewsWithIds;
                    // There are 3 slots: the root LinearLayout at 0, a TextView at 1 and an
                    // ImageView at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, ToggleBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    TextView view2 = (TextView) views[1];
                    ToggleBinding binding = new ToggleBinding(null, view, view1, view2);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 191:
                {
                    if (!"layout/layout_location_preview_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_location_preview is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = LocationInfoBinding.sViewsWithIds;
                    // There are 9 slots, with the root ConstraintLayout at 0 and mixed children at
                    // 1..8.
                    Object[] views = ViewDataBinding.mapBindings(view, 9, null, LocationInfoBinding.sViewsWithIds);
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
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) binding.rootLayout).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 192:
                {
                    if (!"layout/layout_main_entry_first_show_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_main_entry_first_show is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // No id table is passed, so all three slots are tag-marked: the root at 0, an
                    // ImageView at 1 and a Button at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, null);
                    Button button = (Button) views[2];
                    ImageView view1 = (ImageView) views[1];
                    ConstraintLayout layout = (ConstraintLayout) views[0];
                    ActionButtonsBinding binding = new ActionButtonsBinding(null, view, button, view1, layout);
                    binding.mDirtyFlags = -1L;
                    // All three mapped views are cleared, the root included through the container
                    // field.
                    binding.button.setTag(null);
                    binding.image.setTag(null);
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 193:
                {
                    if (!"layout/layout_main_entry_icon_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_main_entry_icon is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // There are 2 slots with no id table: the root ConstraintLayout at 0 and a
                    // ChatEntryView at 1, and both carry marker tags.
                    Object[] views = ViewDataBinding.mapBindings(view, 2, null, null);
                    ChatEntryView view1 = (ChatEntryView) views[1];
                    ConstraintLayout layout = (ConstraintLayout) views[0];
                    ChatEntryBinding binding = new ChatEntryBinding(null, view, view1, layout);
                    binding.mDirtyFlags = -1L;
                    binding.entryView.setTag(null);
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 194:
                {
                    if (!"layout/layout_message_chat_entry_icon_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_message_chat_entry_icon is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ChatTipBinding.sViewsWithIds;
                    // There are 4 slots. This is the same shape as index 199, but it is reached by
                    // its own tag and binding class.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, ChatTipBinding.sViewsWithIds);
                    ChatEntryView view1 = (ChatEntryView) views[1];
                    TextView view2 = (TextView) views[3];
                    FrameLayout layout = (FrameLayout) views[2];
                    ConstraintLayout layout1 = (ConstraintLayout) views[0];
                    ChatTipBinding binding = new ChatTipBinding(null, view, view1, view2, layout, layout1);
                    binding.mDirtyFlags = -1L;
                    binding.entryView.setTag(null);
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 195:
                {
                    if (!"layout/layout_message_gift_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_message_gift is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = MainTabsBinding.sViewsWithIds;
                    // There are 8 slots, with the root FrameLayout at 0 passed as the container.
                    Object[] views = ViewDataBinding.mapBindings(view, 8, null, MainTabsBinding.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) views[4];
                    TextView view1 = (TextView) views[6];
                    LinearLayout layout1 = (LinearLayout) views[1];
                    FrameLayout layout2 = (FrameLayout) views[7];
                    FrameLayout layout3 = (FrameLayout) views[0];
                    TabLayout layout4 = (TabLayout) views[2];
                    TextView view2 = (TextView) views[5];
                    RtlViewPager pager = (RtlViewPager) views[3];
                    MainTabsBinding binding = new MainTabsBinding(null, view, layout, view1, layout3, layout4, view2, pager);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 196:
                {
                    if (!"layout/layout_one_empty_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_one_empty is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = EmptyStateBinding.sViewsWithIds;
                    // There are 4 slots, with the root FrameLayout at 0 passed as the container.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, EmptyStateBinding.sViewsWithIds);
                    ImageView view1 = (ImageView) views[2];
                    ConstraintLayout layout = (ConstraintLayout) views[1];
                    FrameLayout layout1 = (FrameLayout) views[0];
                    TextView view2 = (TextView) views[3];
                    EmptyStateBinding binding = new EmptyStateBinding(null, view, layout1, view2);
                    binding.mDirtyFlags = -1L;
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 197:
                {
                    if (!"layout/layout_show_notice_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_show_notice is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = NoticeBinding.sViewsWithIds;
                    // There are 3 slots: the root ConstraintLayout at 0, a TextView at 1 and a
                    // StateAnimatorButton at 2.
                    Object[] views = ViewDataBinding.mapBindings(view, 3, null, NoticeBinding.sViewsWithIds);
                    StateAnimatorButton button = (StateAnimatorButton) views[2];
                    TextView view1 = (TextView) views[1];
                    NoticeBinding binding = new NoticeBinding(null, view, button, view1);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 198:
                {
                    if (!"layout/layout_show_support_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_show_support is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = SupportTextBinding.sViewsWithIds;
                    // There are 2 slots: the root ConstraintLayout at 0, which is passed as the
                    // container, and one TextView at 1.
                    Object[] views = ViewDataBinding.mapBindings(view, 2, null, SupportTextBinding.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) views[0];
                    TextView view1 = (TextView) views[1];
                    SupportTextBinding binding = new SupportTextBinding(null, view, layout, view1);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) binding.container).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 199:
                {
                    if (!"layout/layout_video_chat_entry_icon_0".equals(tag)) {
                        String message = i.n(tag, "The tag for layout_video_chat_entry_icon is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ChatEntryBinding3.sViewsWithIds;
                    // There are 4 slots. This is the same shape as index 194, but the tag check
                    // keeps the two layouts apart.
                    Object[] views = ViewDataBinding.mapBindings(view, 4, null, ChatEntryBinding3.sViewsWithIds);
                    ChatEntryView view1 = (ChatEntryView) views[1];
                    TextView view2 = (TextView) views[3];
                    FrameLayout layout = (FrameLayout) views[2];
                    ConstraintLayout layout1 = (ConstraintLayout) views[0];
                    ChatEntryBinding3 binding = new ChatEntryBinding3(null, view, view1, view2, layout, layout1);
                    binding.mDirtyFlags = -1L;
                    binding.entryView.setTag(null);
                    binding.container.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            case 200:
                {
                    if (!"layout/learn_more_content_0".equals(tag)) {
                        String message = i.n(tag, "The tag for learn_more_content is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    Object viewsWithIds = ConfirmButtonBinding.sViewsWithIds;
                    // There are 2 slots: the root LinearLayout at 0 and a BasicButtonLayout at 1.
                    Object[] views = ViewDataBinding.mapBindings(view, 2, null, ConfirmButtonBinding.sViewsWithIds);
                    BasicButtonLayout layout = (BasicButtonLayout) views[1];
                    ConfirmButtonBinding binding = new ConfirmButtonBinding(null, view, layout);
                    binding.mDirtyFlags = -1L;
                    ((LinearLayout) views[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
            // An index outside 151..200 yields null, not an exception, so callers must check for
            // null before using the result.
            default:
                return null;
        }
    }

    /**
     * This returns the one mapper this module depends on, so data binding also consults the base
     * adapters mapper.
     */
    @Override
    public final List collectDependencies() {
        // The capacity is 1 because exactly one mapper is added.
        ArrayList list = new ArrayList<>(1);
        // A new instance is created on each call, so callers do not share a mapper through this
        // list.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
}

package com.obnotro.livchat;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.i;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;
import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.match.MatchPageHeadView;
import com.obnotro.livchat.module.notify.TrumpetQueueView;
import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;
import com.obnotro.livchat.ui.widgets.BottomBar;
import com.obnotro.livchat.ui.widgets.CityGroupView;
import com.obnotro.livchat.ui.widgets.ClearEditText;
import com.obnotro.livchat.ui.widgets.CountDownView;
import com.obnotro.livchat.ui.widgets.EmptyView;
import com.obnotro.livchat.ui.widgets.HollowLayout;
import com.obnotro.livchat.ui.widgets.MultiLayerImageView;
import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.onerecycler.OneRecyclerView;
import com.obnotro.livchat.ui.widgets.recorder.ProgressLinearLayout;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineReplayView;

import app.databinding.SendStateBinding;
import app.databinding.OneRecyclerBinding;
import app.databinding.InputLimitBinding;
import app.databinding.GiftMessageBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.PlainBinding;
import app.databinding.GiftViewBinding;
import app.databinding.LoginBinding;
import app.databinding.BillingProgressBinding;
import app.databinding.AboutUsBinding;
import app.databinding.ManagerMsgBinding;
import app.databinding.TrumpetQueueBinding;
import app.databinding.ChatHeaderBinding;
import app.databinding.ChatListBinding;
import app.databinding.TranslatedTextMessageBinding;
import app.databinding.ReportDialogBinding;
import app.databinding.WebPageBinding;
import app.databinding.ImageViewPagerBinding;
import app.databinding.ReceiverImageBinding;
import app.databinding.WebGameBinding;
import app.databinding.MatchPageBinding2;
import app.databinding.CategoryIconBinding;
import app.databinding.ContactUsBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.CountrySelectBinding;
import app.databinding.BeautyPanelBinding2;
import app.databinding.TranslationItemBinding2;
import app.databinding.CountrySearchBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.RootViewBinding;
import app.databinding.ReceiverTextBinding;
import app.databinding.LottieOnlyBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.ReceiverPictureBinding;
import app.databinding.CameraBinding2;
import app.databinding.NavigationBinding;
import app.databinding.VideoCallBinding2;
import app.databinding.TextBinding2;
import app.databinding.CameraPreviewBinding2;
import app.databinding.GuideWebBinding;
import app.databinding.VoicePlayerBinding;
import app.databinding.DescriptionBinding2;
import app.databinding.HomeBinding2;
import app.databinding.ChatGiftItemBinding;
import app.databinding.SettingActivityBinding2;
import app.databinding.ChatPictureBinding;
import app.databinding.GroupBinding;
import app.databinding.MessageSendStateBinding2;
import app.databinding.LottieBinding4;
import app.databinding.ChatTranslateBinding;
import app.databinding.HeaderBinding2;

/**
 * Maps each of the 50 layout ids below to its binding class. Each id accepts exactly one tag
 * string, and a view whose tag differs is rejected with an exception rather than bound with the
 * wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	/**
	 * Creates the binding for one of the layouts 1 to 50 after checking the view's layout tag.
	 * Returns null for any other layout id.
	 */
	public static ViewDataBinding bindByLayoutId(View vi, int layoutId, Object tag) {
		// The result takes three forms. A binding comes back when id and tag agree. An
		// IllegalArgumentException is thrown when the id is known but the tag is not. Null comes
		// back only when the id has no case, so a caller can read null as "not one of these
		// layouts".
		switch(layoutId) {
			case LAYOUT_ACTIVITYABOUTUS: {
				// The literal is the receiver of equals, so a null tag or a non-String tag fails
				// the match and reaches the throw below instead of raising a NullPointerException.
				// Only the "_0" tag form is accepted for each layout.
				if ("layout/activity_about_us_0".equals(tag)) {
					return new AboutUsBinding(vi);
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_about_us is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYACTIVITYPAGE: {
				if ("layout/activity_activity_page_0".equals(tag)) {
					// Each cast below must agree with the view type at that index in the layout. A
					// mismatch throws a ClassCastException right here, not at a later rebind. With
					// 9 passed, indices 1 to 8 are read and index 0 is the root.
					Object[] bindings = ViewDataBinding.R(vi, 9, null, ChatListBinding.sViewsWithIds);
					Space space6 = (Space) bindings[6];
					WebView webView = (WebView) bindings[5];
					Space space1 = (Space) bindings[1];
					MessageChatHeader header = (MessageChatHeader) bindings[2];
					ProgressBar progressBar = (ProgressBar) bindings[7];
					ImageView imageView = (ImageView) bindings[3];
					EmptyView emptyView = (EmptyView) bindings[8];
					SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[4];
					// Arguments follow the constructor's order, not the index order: index 6 goes
					// first and index 4 goes last. Match them by variable when editing.
					ChatListBinding binding = new ChatListBinding(null, vi, space6, webView, space1, header, progressBar,
							imageView, emptyView, refreshLayout);
					// -1L has all 64 bits set, so every flag this binding tracks starts dirty and
					// the first rebind covers every expression.
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					// The root's layout tag is already cleared by this point. setRootTag then
					// associates the binding with vi, before any rebind is requested.
					binding.setRootTag(vi);
					// invalidateAll comes last so that fields, cleared tags and the root
					// association are all in place before the first rebind.
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_activity_page is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYBASEFRAGMENT: {
				if ("layout/activity_base_fragment_0".equals(tag)) {
					// 4 passed; indices 1 to 3 are read, beyond the root at 0.
					Object[] bindings = ViewDataBinding.R(vi, 4, null, ReportDialogBinding.viewIdMap);
					LinearLayout linearLayout = (LinearLayout) bindings[1];
					ImageView imageView2 = (ImageView) bindings[2];
					ImageView imageView3 = (ImageView) bindings[3];
					ReportDialogBinding binding = new ReportDialogBinding(null, vi, imageView2, imageView3);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_base_fragment is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYCONTACTUS: {
				if ("layout/activity_contact_us_0".equals(tag)) {
					// Index 1 is read as the Toolbar and indices 2 to 5 as TextViews; 6 passed
					// covers indices 0 to 5.
					Object[] bindings = ViewDataBinding.R(vi, 6, null, ContactUsBinding.viewIdMap);
					TextView textView2 = (TextView) bindings[2];
					TextView textView3 = (TextView) bindings[3];
					Toolbar toolbar = (Toolbar) bindings[1];
					TextView textView4 = (TextView) bindings[4];
					TextView textView5 = (TextView) bindings[5];
					ContactUsBinding binding = new ContactUsBinding(null, vi, textView2, textView3, textView4, textView5);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_contact_us is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYCONTAINER: {
				if ("layout/activity_container_0".equals(tag)) {
					// One view is requested and no id map is given, so index 0 is the only entry.
					// That root is also the container.
					FrameLayout frameLayout = (FrameLayout) ViewDataBinding.R(vi, 1, null, null)[0];
					SingleFrameBinding binding = new SingleFrameBinding(null, vi, frameLayout, 0);
					binding.mDirtyFlags = -1L;
					binding.container.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_container is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYDELETEACCOUNT: {
				if ("layout/activity_delete_account_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 2, null, RootViewBinding.viewIds);
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					RootViewBinding binding = new RootViewBinding(vi, 0, null);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_delete_account is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYDISPLAYPICTURE: {
				if ("layout/activity_display_picture_0".equals(tag)) {
					// 2 passed: index 0 is the root and index 1 is the image.
					Object[] bindings = ViewDataBinding.R(vi, 2, null, ImageOnlyBinding.sViewsWithIds);
					ImageView imageView = (ImageView) bindings[1];
					ImageOnlyBinding binding = new ImageOnlyBinding(null, vi, imageView);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_display_picture is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYFILLAGE: {
				if ("layout/activity_fill_age_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 3, null, NavigationBinding.sViewsWithIds);
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					View view = (View) bindings[2];
					NavigationBinding binding = new NavigationBinding(null, vi, frameLayout, view);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_fill_age is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYGUIDE: {
				if ("layout/activity_guide_0".equals(tag)) {
					// Index 2 must stay an AppearLottieAnimationView in the layout. A plain
					// LottieAnimationView there would fail this cast.
					Object[] bindings = ViewDataBinding.R(vi, 3, null, GuideWebBinding.viewIndexes);
					WebView webView = (WebView) bindings[1];
					AppearLottieAnimationView lottieView = (AppearLottieAnimationView) bindings[2];
					GuideWebBinding binding = new GuideWebBinding(null, vi, webView, lottieView);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_guide is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYHOME: {
				if ("layout/activity_home_0".equals(tag)) {
					// The constructor order differs from the index order: index 3 comes first and
					// index 1 comes fourth. Arguments must be matched by variable, not by
					// position.
					Object[] bindings = ViewDataBinding.R(vi, 6, null, HomeBinding2.viewIds);
					BottomBar bottomBar = (BottomBar) bindings[3];
					CountDownView countDownView = (CountDownView) bindings[5];
					HollowLayout hollowLayout = (HollowLayout) bindings[4];
					HomeViewPager viewPager = (HomeViewPager) bindings[1];
					View view = (View) bindings[2];
					HomeBinding2 binding = new HomeBinding2(null, vi, bottomBar, countDownView, hollowLayout, viewPager, view);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_home is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYLANGUAGEEDIT: {
				if ("layout/activity_language_edit_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 3, null, GroupBinding.VIEW_IDS);
					LinearLayout linearLayout = (LinearLayout) bindings[2];
					Toolbar toolbar = (Toolbar) bindings[1];
					GroupBinding binding = new GroupBinding(null, vi, linearLayout, toolbar);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_language_edit is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYLIKESHIPMENT: {
				if ("layout/activity_like_shipment_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 4, null, HeaderBinding2.VIEW_IDS);
					FrameLayout frameLayout = (FrameLayout) bindings[3];
					Space space = (Space) bindings[1];
					MessageChatHeader header = (MessageChatHeader) bindings[2];
					HeaderBinding2 binding = new HeaderBinding2(null, vi, frameLayout, header);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_like_shipment is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYLIST: {
				if ("layout/activity_list_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 3, null, OneRecyclerBinding.viewIdMap);
					OneRecyclerView recyclerView = (OneRecyclerView) bindings[2];
					Toolbar toolbar = (Toolbar) bindings[1];
					OneRecyclerBinding binding = new OneRecyclerBinding(null, vi, recyclerView, toolbar);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_list is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYLIVE: {
				if ("layout/activity_live_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 3, null, FragmentContainerBinding.viewIds);
					FrameLayout frameLayout2 = (FrameLayout) bindings[2];
					FrameLayout frameLayout1 = (FrameLayout) bindings[1];
					FragmentContainerBinding binding = new FragmentContainerBinding(vi, 0, null);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_live is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYLOGIN: {
				if ("layout/activity_login_0".equals(tag)) {
					// 16 passed; index 15 is the highest one read here.
					Object[] bindings = ViewDataBinding.R(vi, 16, null, LoginBinding.LOGIN_VIEW_IDS);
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
					LoginBinding binding = new LoginBinding(null, vi, constraintLayout4, constraintLayout7, imageView15,
							lottieView3, lottieView2, linearLayout, textView6, textView9, textView14, textView12,
							textView13, constraintLayout10);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_login is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYMESSAGECHAT: {
				if ("layout/activity_message_chat_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 3, null, TrumpetQueueBinding.sViewsWithIds);
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					TrumpetQueueView trumpetQueueView = (TrumpetQueueView) bindings[2];
					TrumpetQueueBinding binding = new TrumpetQueueBinding(null, vi, trumpetQueueView);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_message_chat is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYPAYMENTHISTORY: {
				if ("layout/activity_payment_history_0".equals(tag)) {
					// Unlike most cases, the third argument is the include table and is non-null
					// here. Index 2 comes back as a TextBinding2 binding rather than a View, which
					// is why the array holds Object.
					Object[] bindings = ViewDataBinding.R(vi, 5, WebPageBinding.includedLayouts, WebPageBinding.viewIdMap);
					Space space = (Space) bindings[3];
					TextBinding2 textBinding = (TextBinding2) bindings[2];
					FrameLayout frameLayout = (FrameLayout) bindings[1];
					WebView webView = (WebView) bindings[4];
					WebPageBinding binding = new WebPageBinding(null, vi, space, textBinding, frameLayout, webView);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					// link the included layout's binding back to this one
					ViewDataBinding included = binding.textBinding;
					// The link is made after the root tag is cleared and before setRootTag and
					// invalidateAll. The first rebind of this binding then already has the
					// included binding attached.
					if (included != null) {
						included.mContainingBinding = binding;
					}
					binding.contentLayout.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_payment_history is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYRESULTPAGE: {
				if ("layout/activity_result_page_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 9, null, WebGameBinding.sViewsWithIds);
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
					// The button's tag is cleared along with the root's, so no tag from the layout
					// survives on the button once this returns.
					binding.button.setTag(null);
					((ConstraintLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_result_page is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYSELECTCITIES: {
				if ("layout/activity_select_cities_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 7, null, CountrySelectBinding.VIEWS_WITH_IDS);
					ClearEditText editText = (ClearEditText) bindings[2];
					CityGroupView cityGroupView = (CityGroupView) bindings[5];
					LinearLayout linearLayout = (LinearLayout) bindings[3];
					OneRecyclerView recyclerView = (OneRecyclerView) bindings[6];
					Toolbar toolbar = (Toolbar) bindings[1];
					TextView textView = (TextView) bindings[4];
					CountrySelectBinding binding = new CountrySelectBinding(null, vi, editText, textView);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_select_cities is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYSELECTCOUNTRY: {
				if ("layout/activity_select_country_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 5, null, CountrySearchBinding.viewIds);
					ClearEditText editText = (ClearEditText) bindings[1];
					LinearLayout linearLayout = (LinearLayout) bindings[2];
					OneRecyclerView recyclerView = (OneRecyclerView) bindings[4];
					TextView textView = (TextView) bindings[3];
					CountrySearchBinding binding = new CountrySearchBinding(null, vi, editText, textView);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_select_country is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYSETTING: {
				if ("layout/activity_setting_0".equals(tag)) {
					// Only the tag check and the construction happen here. This method clears no
					// tag and calls no invalidateAll for this layout, unlike the array-based
					// cases.
					return new SettingActivityBinding2(vi);
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_setting is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYSPLASH: {
				if ("layout/activity_splash_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 4, null, LottieBinding4.VIEW_IDS);
					Guideline guideline = (Guideline) bindings[1];
					LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
					LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
					LottieBinding4 binding = new LottieBinding4(null, vi, lottieView3, lottieView2);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_splash is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYTEXTEDIT: {
				if ("layout/activity_text_edit_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 4, null, InputLimitBinding.viewIdMap);
					EditText editText = (EditText) bindings[2];
					Toolbar toolbar = (Toolbar) bindings[1];
					TextView textView = (TextView) bindings[3];
					InputLimitBinding binding = new InputLimitBinding(null, vi, editText, toolbar, textView);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_text_edit is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYTRANSPARENTACTIONS: {
				if ("layout/activity_transparent_actions_0".equals(tag)) {
					// Only the root is requested (count 1, no id map). The cast still fails at
					// once if the root is not a ConstraintLayout.
					Object[] bindings = ViewDataBinding.R(vi, 1, null, null);
					PlainBinding binding = new PlainBinding(vi, 0, null);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_transparent_actions is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYUPILAYOUT: {
				if ("layout/activity_upi_layout_0".equals(tag)) {
					// Here the include table is the third argument and the id map is null. The
					// array holds only the root at index 0 and the included TextBinding2 at index
					// 1.
					Object[] bindings = ViewDataBinding.R(vi, 2, BillingProgressBinding.INCLUDE_VIEW_IDS, null);
					TextBinding2 textBinding = (TextBinding2) bindings[1];
					BillingProgressBinding binding = new BillingProgressBinding(null, vi, textBinding);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					// link the included layout's binding back to this one
					ViewDataBinding included = binding.textBinding;
					if (included != null) {
						included.mContainingBinding = binding;
					}
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_upi_layout is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYVIDEOHISTORY: {
				if ("layout/activity_video_history_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 4, null, ChatHeaderBinding.sViewsWithIds);
					FrameLayout frameLayout = (FrameLayout) bindings[3];
					Space space = (Space) bindings[1];
					MessageChatHeader header = (MessageChatHeader) bindings[2];
					ChatHeaderBinding binding = new ChatHeaderBinding(null, vi, frameLayout, header);
					binding.mDirtyFlags = -1L;
					((LinearLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_video_history is invalid. Received: "));
			}
			case LAYOUT_ACTIVITYVIDEOPHOTO: {
				if ("layout/activity_video_photo_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 4, null, ImageViewPagerBinding.viewIdMap);
					ImageView imageView2 = (ImageView) bindings[2];
					ImageView imageView3 = (ImageView) bindings[3];
					ViewPager viewPager = (ViewPager) bindings[1];
					ImageViewPagerBinding binding = new ImageViewPagerBinding(null, vi, imageView2, imageView3, viewPager);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for activity_video_photo is invalid. Received: "));
			}
			case LAYOUT_ANCHORONLINELAYOUT: {
				if ("layout/anchor_online_layout_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 7, null, MatchPageBinding2.sViewsWithIds);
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
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for anchor_online_layout is invalid. Received: "));
			}
			case LAYOUT_BEAUTYLAYOUT: {
				if ("layout/beauty_layout_0".equals(tag)) {
					// 16 passed and every index from 0 to 15 is read. The root at index 0 is also
					// handed to the constructor, not only cleared.
					Object[] bindings = ViewDataBinding.R(vi, 16, null, BeautyPanelBinding2.VIEWS_WITH_IDS);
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
					// The constructor order differs from the index order (8, 5, 13, 11, 4 and so
					// on). Match each argument by variable when the layout changes.
					BeautyPanelBinding2 binding = new BeautyPanelBinding2(null, vi, seekBar8, seekBar5, seekBar13, textView11,
							seekBar4, seekBar9, seekBar12, rootLayout, textView3, textView6, textView7, textView10,
							textView2, textView15, view14);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for beauty_layout is invalid. Received: "));
			}
			case LAYOUT_BOTTOMSELECTDIALOG: {
				if ("layout/bottom_select_dialog_0".equals(tag)) {
					// Same shape as the container case: count 1, no id map, and the root at index
					// 0 is the only view.
					LinearLayout linearLayout = (LinearLayout) ViewDataBinding.R(vi, 1, null, null)[0];
					LinearContainerBinding binding = new LinearContainerBinding(null, vi, linearLayout);
					binding.mDirtyFlags = -1L;
					binding.container.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for bottom_select_dialog is invalid. Received: "));
			}
			case LAYOUT_BUTTONCARDLIKE: {
				if ("layout/button_card_like_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 2, null, LottieOnlyBinding.sViewsWithIds);
					LottieAnimationView lottieView = (LottieAnimationView) bindings[1];
					LottieOnlyBinding binding = new LottieOnlyBinding(null, vi, lottieView);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for button_card_like is invalid. Received: "));
			}
			case LAYOUT_CAMERALAYOUT: {
				if ("layout/camera_layout_0".equals(tag)) {
					// As with the settings case, only the tag check and construction happen here.
					return new CameraBinding2(vi);
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for camera_layout is invalid. Received: "));
			}
			case LAYOUT_CAMERAPREVIEWLAYOUT: {
				if ("layout/camera_preview_layout_0".equals(tag)) {
					return new CameraPreviewBinding2(vi);
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for camera_preview_layout is invalid. Received: "));
			}
			case LAYOUT_CHATITEMMSGPLAN: {
				if ("layout/chat_item_msg_plan_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 2, null, DescriptionBinding2.viewIds);
					TextView textView = (TextView) bindings[1];
					DescriptionBinding2 binding = new DescriptionBinding2(null, vi, textView);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_msg_plan is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERASKFORGIFTPIC: {
				if ("layout/chat_item_receiver_askfor_gift_pic_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 4, null, ChatPictureBinding.VIEW_IDS);
					// In this and several chat item cases, index 0 is handed to the constructor.
					// The root's tag is then cleared through a binding field instead of a bare
					// cast on the array.
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					LinearLayout linearLayout = (LinearLayout) bindings[1];
					FrameLayout frameLayout2 = (FrameLayout) bindings[2];
					MultiLayerImageView imageView = (MultiLayerImageView) bindings[3];
					ChatPictureBinding binding = new ChatPictureBinding(null, vi, frameLayout, linearLayout, imageView);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.contentLayout.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_askfor_gift_pic is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERCHATINVITE: {
				if ("layout/chat_item_receiver_chat_invite_0".equals(tag)) {
					// 6 passed covers index 5, which must stay a TranslationStateView.
					Object[] bindings = ViewDataBinding.R(vi, 6, null, ChatTranslateBinding.VIEW_IDS);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					TextView textView4 = (TextView) bindings[4];
					LinearLayout linearLayout2 = (LinearLayout) bindings[2];
					LinearLayout linearLayout0 = (LinearLayout) bindings[0];
					TextView textView1 = (TextView) bindings[1];
					TranslationStateView stateView = (TranslationStateView) bindings[5];
					ChatTranslateBinding binding = new ChatTranslateBinding(null, vi, linearLayout3, textView4, linearLayout2,
							linearLayout0, textView1);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.textView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_chat_invite is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERDEMANDGIFT: {
				if ("layout/chat_item_receiver_demand_gift_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 7, null, GiftMessageBinding.viewIdMap);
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
					// Four views lose their tags here, including the root. Any view not listed
					// keeps whatever tag the layout gave it.
					binding.contentText.setTag(null);
					binding.rootLayout.setTag(null);
					binding.imageView.setTag(null);
					binding.titleText.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_demand_gift is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERGIFT: {
				if ("layout/chat_item_receiver_gift_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 3, null, GiftViewBinding.VIEW_IDS);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
					ImageView imageView = (ImageView) bindings[1];
					GiftViewBinding binding = new GiftViewBinding(null, vi, frameLayout, constraintLayout, imageView);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.imageView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_gift is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERMANAGER: {
				if ("layout/chat_item_receiver_manager_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 7, null, ManagerMsgBinding.idIndexMap);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					LinearLayout linearLayout0 = (LinearLayout) bindings[0];
					TextView textView6 = (TextView) bindings[6];
					View view4 = (View) bindings[4];
					TextView textView2 = (TextView) bindings[2];
					TextView textView1 = (TextView) bindings[1];
					LinearLayout linearLayout5 = (LinearLayout) bindings[5];
					ManagerMsgBinding binding = new ManagerMsgBinding(null, vi, linearLayout3, linearLayout0, textView6, view4,
							textView2, textView1, linearLayout5);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.contentText.setTag(null);
					binding.titleText.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_manager is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERMATCHTEXT: {
				if ("layout/chat_item_receiver_match_text_0".equals(tag)) {
					// 8 passed; index 7 is the highest read, and index 6 must stay a
					// TranslationStateView.
					Object[] bindings = ViewDataBinding.R(vi, 8, null, TranslatedTextMessageBinding.sViewsWithIds);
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
					binding.textView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_match_text is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERPICTURE: {
				if ("layout/chat_item_receiver_picture_0".equals(tag)) {
					// Only the tag check and construction happen for this layout. No tag is
					// cleared in this method.
					return new ReceiverImageBinding(vi);
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_picture is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERSTICKER: {
				if ("layout/chat_item_receiver_sticker_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 2, null, null);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ImageView imageView = (ImageView) bindings[1];
					CategoryIconBinding binding = new CategoryIconBinding(null, vi, frameLayout, imageView);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.imageView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_sticker is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERSTORYQA: {
				if ("layout/chat_item_receiver_story_qa_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 6, null, TranslationItemBinding2.VIEWS_WITH_IDS);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					LinearLayout linearLayout0 = (LinearLayout) bindings[0];
					TextView textView1 = (TextView) bindings[1];
					View view4 = (View) bindings[4];
					TextView textView2 = (TextView) bindings[2];
					TranslationStateView stateView = (TranslationStateView) bindings[5];
					TranslationItemBinding2 binding = new TranslationItemBinding2(null, vi, linearLayout3, linearLayout0,
							textView1, view4, textView2, stateView);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.titleText.setTag(null);
					binding.contentText.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_story_qa is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERTEXT: {
				if ("layout/chat_item_receiver_text_0".equals(tag)) {
					// Same index layout as the match text case: the root at 0, TextViews at 1, 4
					// and 7, and the state view at 6.
					Object[] bindings = ViewDataBinding.R(vi, 8, null, ReceiverTextBinding.viewIdMap);
					LinearLayout linearLayout3 = (LinearLayout) bindings[3];
					LinearLayout linearLayout2 = (LinearLayout) bindings[2];
					TextView textView4 = (TextView) bindings[4];
					View view5 = (View) bindings[5];
					TextView textView1 = (TextView) bindings[1];
					TextView textView7 = (TextView) bindings[7];
					TranslationStateView stateView = (TranslationStateView) bindings[6];
					ReceiverTextBinding binding = new ReceiverTextBinding(null, vi, linearLayout3, linearLayout2, textView4,
							view5, textView1, textView7, stateView);
					binding.mDirtyFlags = -1L;
					((ConstraintLayout) bindings[0]).setTag(null);
					binding.textView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_text is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERVIDEO: {
				if ("layout/chat_item_receiver_video_0".equals(tag)) {
					// 5 passed; index 4 must stay a MultiLayerImageView and index 3 a FrameLayout.
					Object[] bindings = ViewDataBinding.R(vi, 5, null, ReceiverPictureBinding.sViewsWithIds);
					ImageView imageView = (ImageView) bindings[2];
					FrameLayout frameLayout = (FrameLayout) bindings[3];
					MultiLayerImageView multiLayerImageView = (MultiLayerImageView) bindings[4];
					TextView textView = (TextView) bindings[1];
					ReceiverPictureBinding binding = new ReceiverPictureBinding(null, vi, imageView, multiLayerImageView,
							textView);
					binding.mDirtyFlags = -1L;
					binding.imageView.setTag(null);
					((FrameLayout) bindings[0]).setTag(null);
					binding.textView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_video is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERVIDEOCALL: {
				if ("layout/chat_item_receiver_video_call_0".equals(tag)) {
					Object[] bindings = ViewDataBinding.R(vi, 4, null, VideoCallBinding2.viewIds);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					TextView textView = (TextView) bindings[3];
					ImageView imageView = (ImageView) bindings[2];
					LinearLayout linearLayout = (LinearLayout) bindings[1];
					VideoCallBinding2 binding = new VideoCallBinding2(null, vi, frameLayout, textView, linearLayout);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_video_call is invalid. Received: "));
			}
			case LAYOUT_CHATITEMRECEIVERVOICE: {
				if ("layout/chat_item_receiver_voice_0".equals(tag)) {
					// Indices 3 and 4 hold the app's own ProgressLinearLayout and
					// VoiceLineReplayView. Those exact classes must stay at those positions in the
					// layout.
					Object[] bindings = ViewDataBinding.R(vi, 5, null, VoicePlayerBinding.viewIdToLayout);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ProgressLinearLayout progressLayout = (ProgressLinearLayout) bindings[3];
					VoiceLineReplayView replayView = (VoiceLineReplayView) bindings[4];
					View view = (View) bindings[2];
					TextView textView = (TextView) bindings[1];
					VoicePlayerBinding binding = new VoicePlayerBinding(null, vi, frameLayout, progressLayout, replayView, view,
							textView);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.view.setTag(null);
					binding.textView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_receiver_voice is invalid. Received: "));
			}
			case LAYOUT_CHATITEMSENDGIFT: {
				if ("layout/chat_item_send_gift_0".equals(tag)) {
					// The SendStateView sits at index 2 here, as it does in the picture and
					// sticker send cases below.
					Object[] bindings = ViewDataBinding.R(vi, 4, null, ChatGiftItemBinding.indexByViewId);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
					ImageView imageView = (ImageView) bindings[1];
					SendStateView sendStateView = (SendStateView) bindings[2];
					ChatGiftItemBinding binding = new ChatGiftItemBinding(null, vi, frameLayout, constraintLayout, imageView,
							sendStateView);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.imageView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_send_gift is invalid. Received: "));
			}
			case LAYOUT_CHATITEMSENDPICTURE: {
				if ("layout/chat_item_send_picture_0".equals(tag)) {
					// 3 passed: the root at 0, the image at 1 and the SendStateView at 2.
					Object[] bindings = ViewDataBinding.R(vi, 3, null, MessageSendStateBinding2.sViewsWithIds);
					SendStateView sendStateView = (SendStateView) bindings[2];
					ImageView imageView = (ImageView) bindings[1];
					MessageSendStateBinding2 binding = new MessageSendStateBinding2(null, vi, sendStateView, imageView);
					binding.mDirtyFlags = -1L;
					((FrameLayout) bindings[0]).setTag(null);
					binding.imageView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_send_picture is invalid. Received: "));
			}
			case LAYOUT_CHATITEMSENDSTICKER: {
				if ("layout/chat_item_send_sticker_0".equals(tag)) {
					// Same positions as the send picture case, but the root at index 0 is handed
					// to the constructor as well.
					Object[] bindings = ViewDataBinding.R(vi, 3, null, SendStateBinding.sparseIds);
					FrameLayout frameLayout = (FrameLayout) bindings[0];
					SendStateView sendStateView = (SendStateView) bindings[2];
					ImageView imageView = (ImageView) bindings[1];
					SendStateBinding binding = new SendStateBinding(null, vi, frameLayout, sendStateView, imageView);
					binding.mDirtyFlags = -1L;
					binding.rootLayout.setTag(null);
					binding.imageView.setTag(null);
					binding.setRootTag(vi);
					binding.invalidateAll();
					return binding;
				}
				throw new IllegalArgumentException(i.n(tag, "The tag for chat_item_send_sticker is invalid. Received: "));
			}
		}
		// Reached for any id outside 1 to 50, including 0 and negative values. An unknown id never
		// throws.
		return null;
	}


	/**
	 * The ids run from 1 to 50 without gaps, one per case above, so a new layout needs both a new
	 * value and a new case. Java rejects duplicate case labels, so two constants sharing a value
	 * would not compile.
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
	 * 50 is the highest id; any larger value falls through to null.
	 */
	private static final int LAYOUT_CHATITEMSENDSTICKER = 50;

}

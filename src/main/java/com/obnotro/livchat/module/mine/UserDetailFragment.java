/*
 * Shows a user's detail page, with avatar, country, online status, gifts, a badge and the action
 * bar, built from the fragment arguments and several requests. loadUserDetails reads jid, source,
 * fromCard and an optional parcelled profile, shows the loading view and resets pendingRequests.
 * The profile step and the account-info step are both counted in pendingRequests, and the loading
 * view hides once the count passes 1. Subclasses override the show methods and
 * requestOnlineStatus, and the callback classes call the static helpers. A RESULT_OK activity
 * result reloads the page with isRefresh set.
 */
package com.obnotro.livchat.module.mine;

import app.analytics2.AnalyticsEvents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.account.AccountManager;
import app.fragment.BaseFragment2;
import app.databinding.UserDetailBinding;
import app.config2.AppConstants;
import app.analytics.AppDataStore;
import handlers.ErrorHandler;
import com.trello.rxlifecycle2.LifecycleTransformer;
import io.reactivex.Observable;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.live.CloudAnchorManager;
import com.obnotro.livchat.module.live.ImageLoadCallback;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DimenUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.LinkedList;

public class UserDetailFragment extends BaseFragment2<UserDetailBinding> {

  public String jid;
  public UserProfile profile;
  public boolean fromCard;
  /**
   * Analytics source read from the arguments; it is overwritten on each load.
   */
  public String source = "";
  /**
   * Finished load steps since the last reset in loadUserDetails; hideLoadingIfDone reads it.
   */
  public int pendingRequests = 0;

  public static void incrementPending(UserDetailFragment fragment) {
    fragment.pendingRequests++;
  }

  /**
   * Example: profile done gives 1, nothing happens; account info done gives 2, loading hides. The
   * count is reset each time a load shows the loading view.
   */
  public static void hideLoadingIfDone(UserDetailFragment fragment) {
    if (fragment.pendingRequests > 1) {
      fragment.hideLoading();
    }
  }

  public static void showUserIdFromJid(UserDetailFragment fragment) {
    // Example: the jid abc_123@host gives start 4 and end 7, so the id shown is 123. With no "@",
    // or with "@" before the "_", nothing is set. With no "_", the text from the beginning up to
    // "@" is used.
    int start = fragment.jid.indexOf("_") + 1;
    int end = fragment.jid.indexOf("@");
    if (start >= 0 && end > start) {
      String userId = fragment.jid.substring(start, end);
      fragment.binding.userIdText.setText(fragment.getString(R.string.user_id, userId));
    }
  }

  @Override
  public void tryLazyLoad() {
    // apply system bar insets
    UIHelper.applyTopSystemBarInsetHeight(binding.headerView);
    UIHelper.applyBottomSystemBarInsetPadding(binding.actionsView);
    ViewGroup.LayoutParams layoutParams = binding.avatarView.getLayoutParams();
    // Setting the height to the screen width makes the avatar square.
    layoutParams.height = UIHelper.getScreenWidth(getContext());
    binding.avatarView.setLayoutParams(layoutParams);

    binding.closeButton.setOnClickListener(new DetailClickListener(this, 0));
    binding.giftsView.setTitleRes(R.string.sent_gifts);

    // isRefresh false marks the first load, so the page-show event is sent and a passed-in profile
    // is used.
    loadUserDetails(false);
    binding.rootHolder.setRoot(getPageName());
    // set report icon visibility
    UIHelper.setOnClickListener(binding.reportButton, new DetailClickListener(this, 1));
    VCProto.UserInfo userInfo = AccountManager.getInstance().getUserInfoCopy();
    // The report button is hidden on the user's own page, detected by matching this jid against
    // the signed-in user's jid.
    binding.reportButton.setVisibility(
        userInfo != null && TextUtils.equals(this.jid, userInfo.jid) ? View.GONE : View.VISIBLE);
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // Any OK result reloads the page as a refresh, whatever the request code. A refresh skips
      // the page-show event and ignores a passed-in profile.
      loadUserDetails(true);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (binding != null) {
      binding.rootHolder.removeRegister();
    }
    CloudAnchorManager manager = CloudAnchorManager.getInstance();
    FragmentManager childFragmentManager = getChildFragmentManager();
    // The child fragment manager is removed from CloudAnchorManager's activityStack so that list
    // no longer holds it after this fragment is destroyed.
    LinkedList fragmentManagers = manager.activityStack;
    if (childFragmentManager != null) {
      fragmentManagers.remove(childFragmentManager);
    }
    fragmentManagers.size();
  }

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_user_detail;
  }

  @Override
  public final void hideLoading() {
    if (binding != null) {
      binding.loadingView.setVisibility(View.GONE);
    }
  }

  public final void loadUserDetails(boolean isRefresh) {
    Bundle args = getArguments();
    if (args != null) {
      source = args.getString("source");
      fromCard = args.getBoolean("fromCard");
      jid = args.getString("jid");
      args.getInt("price", -1);
      binding.actionsView.setTargetJid(jid);
      if (!TextUtils.isEmpty(jid)) {

        if (!isRefresh) {
          AnalyticsEvents.sendEvent("event_details_page_show", AnalyticsEvents.params("source", source));
        }
        if (AccountManager.isAnchor(jid) && !AccountManager.isSightEnabled()) {
          String pkgName = UIHelper.getRoot(getContext());
          LiveHelper.trackAttribution(jid, pkgName, source);
        }

        profile = args.getParcelable("user");
        // Counting restarts from zero for this load, before any new request is sent.
        pendingRequests = 0;
        if (binding != null) {
          binding.loadingView.setVisibility(View.VISIBLE);
        }

        // On a first load with a parcelled profile, the profile is bound at once and counted as
        // the finished profile step. An anchor's profile is still fetched, through a consumer that
        // only redraws media and does not count again. Otherwise the anchor path counts the step
        // when its profile reply or failure arrives.
        if (profile != null && !isRefresh) {

          binding.setUserProfile(profile);

          refreshProfileInfo();
          pendingRequests++;
          if (AccountManager.isAnchor(jid)) {
            app.rx.RxUtils.subscribeWithLifecycle(ApiProvider.requestAnchorProfile(jid), bindToLifecycle(),
                new AnchorProfileConsumer(this, true), e -> onAnchorProfileFailed(true));
          }
        } else {
          if (AccountManager.isAnchor(jid)) {
            app.rx.RxUtils.subscribeWithLifecycle(ApiProvider.requestAnchorProfile(jid), bindToLifecycle(),
                new AnchorProfileConsumer(this, false), e -> onAnchorProfileFailed(false));
          } else {
            LifecycleTransformer lifecycleBinder = bindToLifecycle();
            SwitchApiCallback userCallback = new SwitchApiCallback(this, 3);
            addCallback(userCallback);
            ApiHelper.requestUser(lifecycleBinder, jid, userCallback);
          }
        }

        // fetch gifts
        RequestParams params = RequestParams.create()
            .put("targetJid", new String[]{jid})
            .put("action", AppConstants.pageSize);
        // The account-service request runs on every load that has a jid, whichever profile branch
        // ran; its callback adds the other count.
        LifecycleTransformer accountLifecycleBinder = bindToLifecycle();
        AccountInfoCallback accountCallback = new AccountInfoCallback(this);
        addCallback(accountCallback);
        ApiProvider.requestAccountService(accountLifecycleBinder, params, accountCallback);
      }
    }
  }

  public Observable requestOnlineStatus(final String[] jids) {
    return ApiProvider.requestMultiOnlineStatus(jids, null);
  }

  public void showBadge(final VCProto.AccountInfo accountInfo) {
    VCProto.UserAccount userAccount = accountInfo.userAccount;
    if (null != userAccount) {
      setBadge(R.drawable.bg_corner9_gradient_yellow, 2131232533,
          String.valueOf(userAccount.tycoonValue));
    }
  }

  public void refreshProfileInfo() {
    showMedia();
    // The action bar is set up only for anchors and is given the media section view.
    if (AccountManager.isAnchor(jid)) {
      binding.actionsView.init(source, getChildFragmentManager(), fromCard, binding.mediaSection);
      binding.actionsView.refreshActionsStatus();
    }

    String countryCode = profile.getCountryCode();
    if (TextUtils.isEmpty(countryCode)) {
      // Without a country code in the profile, the device locale's country is used before it is
      // turned into a display name.
      countryCode = App.instance.getResources().getConfiguration().locale.getCountry();
    }
    countryCode = AppDataStore.getCountryDisplayName(countryCode);

    binding.countryText.setText(countryCode);

    final String[] jids = new String[]{jid};
    // In sight mode the status shows as online without a request.
    if (AccountManager.isSightEnabled()) {
      binding.statusContainer.setVisibility(View.VISIBLE);
      binding.statusDot.setImageResource(R.drawable.dot_green);
      binding.statusText.setText(R.string.status_online);
    } else {
      app.rx.RxUtils.subscribeWithLifecycle(requestOnlineStatus(jids), bindToLifecycle(),
          response -> showOnlineStatus((VCProto.GetMultiOnlineStatusResponse) response),
          new ErrorHandler(25));
    }
  }

  /** A failed profile fetch still counts as a finished load, as a successful one does. */
  public final void onAnchorProfileFailed(boolean isRefresh) {
    if (!isRefresh) {
      incrementPending(this);
      hideLoadingIfDone(this);
    }
  }

  /** The first reply status: 1 online (green dot), 2 busy (orange dot); others leave the row hidden. */
  public final void showOnlineStatus(VCProto.GetMultiOnlineStatusResponse response) {
    if (response == null || response.onlineStatusInfo == null || response.onlineStatusInfo.length == 0) {
      return;
    }
    int status = response.onlineStatusInfo[0].onlineStatus;
    if (status == 1 || status == 2) {
      binding.statusContainer.setVisibility(View.VISIBLE);
      binding.statusDot.setImageResource(status == 1 ? R.drawable.dot_green : R.drawable.dot_orange);
      binding.statusText.setText(status == 1 ? R.string.status_online : R.string.status_busy);
    }
  }

  public void showGifts(final VCProto.AccountInfo accountInfo) {
    // Ordinary users show the gifts they sent; null is passed when there is no user account.
    VCProto.SentGift[] receivedGifts = null;

    VCProto.UserAccount userAccount = accountInfo.userAccount;
    if (null != userAccount) {
      receivedGifts = userAccount.sentGifts;
    }
    binding.giftsView.setGifts(receivedGifts);
  }

  public void showMedia() {
    // profile must already be set when this runs; refreshProfileInfo and the anchor subclass call
    // it.
    String avatarUrl = profile.getAvatarUrl();

    if (!TextUtils.isEmpty(avatarUrl)) {
      View friendImage = binding.avatarView;

      if (friendImage != null && !TextUtils.isEmpty(avatarUrl)) {
        RequestBuilder<Drawable> drawableRequestBuilder =
            Glide.with(friendImage.getContext()).load(avatarUrl);
        drawableRequestBuilder.into(new ImageLoadCallback(friendImage, 3));
      }
      // The click listener is only set when there is an avatar URL to open.
      binding.avatarView.setOnClickListener(new AvatarClickListener(this, avatarUrl));
    }
  }

  /**
   * Shows the badge text with a 10 dp square icon at its start. The bounds must be set because
   * setCompoundDrawables uses them as given.
   */
  public final void setBadge(final int background, final int icon, final String value) {
    binding.badgeText.setText(value);
    binding.badgeText.setBackgroundResource(background);
    Drawable dollarIcon = getResources().getDrawable(icon);
    int px10 = DimenUtils.dpToPx(10.0F);
    dollarIcon.setBounds(0, 0, px10, px10);
    binding.badgeText.setCompoundDrawables(dollarIcon, null, null, null);
  }
}

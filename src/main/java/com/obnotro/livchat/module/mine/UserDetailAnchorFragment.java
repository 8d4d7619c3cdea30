/*
 * Extends the user detail page for anchors with received gifts, a media pager of the preview video
 * and album pictures, a private-video strip, and a charm badge with the chat price. After the base
 * load, tryLazyLoad registers a local broadcast receiver for bought videos and an account
 * listener; onDestroyView removes both. Private videos are fetched from AppDataStore on every
 * purchase broadcast. They are also fetched on profile refresh and when the account turns VIP, but
 * only while sight mode is off. showVideos keeps each fetched list for VideoItemClickListener.
 */
package com.obnotro.livchat.module.mine;

import app.account.AccountHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.weldania.core.types.AnchorVideoInfo;

import app.account.AccountInfoListener;
import app.account.AccountManager;
import app.analytics.AppDataStore;
import io.reactivex.Observable;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.live.ImagePreviewFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

import app.databinding.UserDetailBinding;

public class UserDetailAnchorFragment extends UserDetailFragment implements AccountInfoListener {
  /**
   * Set by showVideos. VideoItemClickListener reads it by item position, so it must be the same
   * list the video strip was given.
   */
  public List<AnchorVideoInfo> videoInfoList;
  /**
   * Preview pages built by showMedia and read by AlbumPagerAdapter; a new list is made each time
   * media is shown.
   */
  public ArrayList<Fragment> mediaItems;
  public BroadcastReceiver purchaseVideoSuccessReceiver;
  /**
   * VIP state taken when the page loaded; onChange compares later account info against it before
   * fetching the videos.
   */
  public boolean isVipChecked;

  @Override
  public final void tryLazyLoad() {
    super.tryLazyLoad();
    ((UserDetailBinding) binding).giftsView.setVisibility(View.VISIBLE);
    ((UserDetailBinding) binding).mediaSection.setVisibility(View.VISIBLE);
    ((UserDetailBinding) binding).giftsView.setTitleRes(R.string.received_gifts);
    IntentFilter videoFilter = new IntentFilter("action_purchase_video_success");
    // The receiver is created once and reused across lazy loads.
    if (purchaseVideoSuccessReceiver == null) {
      purchaseVideoSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // A bought video is unlocked now: the anchor's video list is fetched again.
          app.rx.RxUtils.subscribeWithLifecycle(AppDataStore.getInstance().getAnchorVideo(jid), bindToLifecycle(),
              UserDetailAnchorFragment.this::showVideos);
        }
      };
    }
    // Registration needs an activity; without one, purchase broadcasts do not reach this page.
    if (getActivity() != null) {
      LocalBroadcastManager.getInstance(getActivity())
          .registerReceiver(purchaseVideoSuccessReceiver, videoFilter);
    }
    isVipChecked = AccountHelper.isVip();
    AccountManager.getInstance().addAccountListener(this);
    if (AccountManager.isSightEnabled()) {
      binding.sightEntry.setVisibility(View.GONE);
    }
    // Pages opened from a card skip the relationship query, whose callback only refreshes the
    // action bar.
    if (!fromCard) {
      ApiHelper.requestQueryAnchorRelationShip(bindToLifecycle(), jid,
          new AnchorRelationCallback(this));
    }
    UIHelper.onViewPreDrawCallback(binding.actionsView,
        () -> {
          // The bottom space takes the action bar's height, so the last content stays above it.
          binding.space.getLayoutParams().height = binding.actionsView.getHeight();
          binding.space.requestLayout();
        });
  }

  @Override
  public final Observable requestOnlineStatus(String[] jids) {
    // Unlike the base class, which passes the jids as the first argument, this passes them as the
    // second.
    return ApiProvider.requestMultiOnlineStatus(null, jids);
  }

  @Override
  public final void showBadge(VCProto.AccountInfo accountInfo) {

    VCProto.AnchorAccount anchorAccount = accountInfo.anchorAccount;

    if (null != anchorAccount) {
      // The badge shows the anchor's charms; the chat price is set here as well, as
      // AccountInfoCallback also does for anchor accounts.
      setBadge(R.drawable.bg_corner100_pink, 2131232136,
          String.valueOf(anchorAccount.charms));
      final int price = accountInfo.anchorAccount.videoChatPrice;
      binding.actionsView.setVideoChatPrice(price);
    }
  }

  @Override
  public final void refreshProfileInfo() {
    super.refreshProfileInfo();
    // Private videos are only fetched when sight mode is off.
    if (!AccountManager.isSightEnabled()) {
      app.rx.RxUtils.subscribeWithLifecycle(AppDataStore.getInstance().getAnchorVideo(jid), bindToLifecycle(),
          this::showVideos);
    }
  }

  @Override
  public final void showGifts(VCProto.AccountInfo accountInfo) {
    // null is passed on when the account has no anchor part.
    VCProto.ReceivedGift[] receivedGifts = null;

    VCProto.AnchorAccount anchorAccount = accountInfo.anchorAccount;
    if (null != anchorAccount) {
      receivedGifts = anchorAccount.receivedGifts;
    }

    ((UserDetailBinding) binding).giftsView.setGifts(receivedGifts);
  }

  @Override
  public final void showMedia() {
    if (profile.getVideo() != null || (profile != null && profile.getAlbums() != null && profile
        .getAlbums().size() > 0)) {
      binding.viewPager.setVisibility(View.VISIBLE);
      ((UserDetailBinding) binding).tabIndicator.setVisibility(View.VISIBLE);
      // The video, if any, becomes page 0 with its overlay on, followed by the album pictures in
      // order. Example: one video and two album URLs give three pages.
      mediaItems = new ArrayList<>();
      AnchorVideoInfo video = profile.getVideo();
      if (video != null) {
        ImagePreviewFragment fragment = ImagePreviewFragment.newInstance(video.a);
        fragment.overlayVisible = true;
        fragment.centerCrop = true;
        mediaItems.add(fragment);
      }
      List<String> albums = profile.getAlbums();
      if (albums != null) {
        for (String url : albums) {
          ImagePreviewFragment fragment = ImagePreviewFragment.newInstance(url);
          fragment.centerCrop = true;
          mediaItems.add(fragment);
        }
      }
      binding.viewPager.setAdapter(new AlbumPagerAdapter(this, this));
      binding.tabIndicator.setViewPager(binding.viewPager);
    } else {
      // With neither a video nor album pictures, the pager is cleared and hidden, and the base
      // class shows the avatar instead.
      binding.viewPager.setAdapter(null);
      binding.viewPager.setVisibility(View.GONE);
      binding.tabIndicator.setVisibility(View.GONE);
      super.showMedia();
    }
  }

  @Override
  public final void onChange(VCProto.AccountInfo accountInfo) {
    if (accountInfo != null && accountInfo.userAccount != null) {
      boolean isVip = accountInfo.userAccount.isVip;
      // Example: opened as non-VIP, so isVipChecked is false; an update with isVip true and sight
      // mode off fetches the videos again.
      if (!isVipChecked && isVip && !AccountManager.isSightEnabled()) {
        app.rx.RxUtils.subscribeWithLifecycle(AppDataStore.getInstance().getAnchorVideo(jid), bindToLifecycle(),
            this::showVideos);
      }
    }
  }

  /** The anchor's private videos: kept for the item clicks and shown in the video strip. */
  public final void showVideos(List<AnchorVideoInfo> videos) {
    videoInfoList = videos;
    binding.videoFragment.setData(videos);
    binding.videoFragment.setOnItemClickListener(new VideoItemClickListener(this));
  }

  @Override
  public final void onDestroyView() {
    // Undoes both registrations made in tryLazyLoad before the view is torn down.
    AccountManager.getInstance().removeAccountListener(this);
    if (purchaseVideoSuccessReceiver != null && getActivity() != null) {
      LocalBroadcastManager.getInstance(getActivity())
          .unregisterReceiver(purchaseVideoSuccessReceiver);
    }
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    // The action status is refreshed on every resume, so a status changed on another screen shows
    // on return.
    super.onResume();
    ((UserDetailBinding) binding).actionsView.refreshActionsStatus();
  }
}

/*
 * Drives a grid of four anchor slots, each with a cover image, profile text and a video player.
 * Holders come in through updateAll or updateOne. playOne picks each slot's video URL, skips empty
 * URLs and URLs already shown in another slot, then loads the cover, starts the player and sends
 * analytics. Parallel arrays indexed by slot hold the shared state, and stopVideo reports and
 * resets it. refresh plays a scale animation; while it runs, playAll only sets pendingPlayAll.
 * Clicks are limited to one per second and go to the fragment's startCall.
 */
package com.obnotro.livchat.module.show.view;

import androidx.collection.ArrayMap;

import io.range.ScaleState;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.animation.listeners.TaggedAnimatorListener;


import com.bumptech.glide.Glide;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.billing.util.BillingManager;
import com.obnotro.livchat.module.mine.SheetLayoutRunnable;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DateUtils;

import app.login.util.BackgroundTaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.show.RequestFailConsumer;
import app.show.ShowFragment;
import app.show.ShowFragmentListener;
import app.show.ShowImageLoader;

import media.VideoPlayer;

import windows.ActiveRectCallback;
import windows.FruitsListener;
import windows.ImageHolder;
import windows.ItemClickHandler;
import windows.LoadTimer;
import windows.ScaleUpdateListener;
import windows.SnapshotRequest;
import windows.VideoFinishListener;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.analytics.AppDataStore;
import app.analytics2.AnalyticsEvents;
import app.fragment.BaseFragment2;

import io.reactivex.disposables.Disposable;


import app.databinding.ShadowButtonsBindingBase;
import app.databinding.ShowVideoBinding;
import app.databinding.WindowsPanelBinding;

public class WindowsView extends FrameLayout {
  /**
   * Slot count. The items, buttons and contents arrays are built from exactly four bindings, and
   * some loops use COUNT while others use buttons.length, so all of these must agree.
   */
  private static final int COUNT = 4;
  private static final String TYPE_VIDEO = "video";
  private final ShadowButtonsBindingBase binding;
  public final ShowVideoBinding[] items;
  public final View[] videos;
  private final View[] buttons;
  private final ConstraintLayout[] contents;
  private final VideoPlayer[] players;
  public final LoadTimer timerHandler;
  /**
   * Per-slot playback outcome. playVideo resets it to false, and stopVideo reports it as "success"
   * or "failed".
   */
  public final boolean[] results;
  /**
   * Wall-clock millis when the slot's playback started. Zero means there is nothing to report, and
   * stopVideo sets it back to zero after reporting.
   */
  public final long[] loadStarts;
  /**
   * Load time in whole seconds. Zero means not yet recorded, in which case stopVideo derives it
   * from loadStarts.
   */
  public final int[] loadDurations;
  /**
   * URL currently assigned to each slot. isLoad scans it so one video never plays in two slots at
   * once; entries are cleared on finish and by stopAll.
   */
  private final String[] loadUrls;
  /**
   * Holder per slot, where null marks an empty slot. updateAll swaps in the caller's array itself.
   */
  private ImageHolder[] fruits;

  /**
   * Records a playAll request that arrived while valueAnimator was running. stopAll clears it.
   */
  public boolean pendingPlayAll = false;

  public FruitsListener listener;
  public ValueAnimator valueAnimator;

  private final int clickInterval = 1000;

  /**
   * Time of the last accepted click, compared against clickInterval in clickAt.
   */
  private long lastActionTime = 0;

  public WindowsView(Context context) {
    this(context, null);
  }

  public WindowsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WindowsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attaching to this (third argument true) makes the inflated layout a child of this
    // FrameLayout.
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_windows,
        this, true);
    ShowVideoBinding one = binding.buttonOne;
    ShowVideoBinding two = binding.buttonTwo;
    ShowVideoBinding three = binding.buttonThree;
    ShowVideoBinding four = binding.buttonFour;
    items = new ShowVideoBinding[] { one, two, three, four };
    videos = new View[COUNT];
    buttons = new View[] { one.coverImage, two.coverImage, three.coverImage, four.coverImage };
    contents = new ConstraintLayout[] { one.rootLayout, two.rootLayout, three.rootLayout,
        four.rootLayout };
    // Each slot gets two handlers, on the cover image and on the root layout, each tagged with the
    // slot index. showWho then puts the slot into its idle, disabled state.
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setOnClickListener(new ItemClickHandler(this, i, 0));
      contents[i].setOnClickListener(new ItemClickHandler(this, i, 1));
      showWho(items[i]);
    }

    players = new VideoPlayer[items.length];

    timerHandler = new LoadTimer();
    // The timer reaches this view only through a weak reference, so its pending messages do not
    // keep the view alive.
    timerHandler.owner = new WeakReference<>(this);
    timerHandler.durations = new int[COUNT];
    results = new boolean[COUNT];

    loadStarts = new long[COUNT];
    loadDurations = new int[COUNT];
    loadUrls = new String[COUNT];

    fruits = new ImageHolder[COUNT];
  }

  // Entry points for the click handlers and the posted task.
  public static void handleActiveRect(WindowsView windowsView, ActiveRectCallback callback) {
    windowsView.applyActiveRect(callback);
  }

  public static void handleButtonClick(WindowsView view, int index, View button) {
    view.onButtonClick(index, button);
  }

  public static void handleContentClick(WindowsView view, int index, View content) {
    view.onContentClick(index, content);
  }

  /**
   * Clears any pending Glide load on the avatar so a late result cannot land on a reset slot. Any
   * exception is swallowed and the slot is left as is.
   */
  private void cancelGlideRequests(ShowVideoBinding button) {
    try {
      ImageView avatarImage = button.avatarImage;
      Glide.get(avatarImage.getContext()).getRequestManagerRetriever().get(avatarImage)
          .clear(avatarImage);
    } catch (Exception ignore) {
    }
  }

  /**
   * Debounce. Example: last click at 5,000 ms and this one at 5,600 ms gives 600 < 1000, so the
   * click is ignored. Math.abs also lets a click through after the clock jumps back by a second or
   * more. The timestamp updates even when the slot is empty. listener must be a
   * ShowFragmentListener for the call to start. btn picks the analytics event: call click versus
   * card click.
   */
  private void clickAt(int index, boolean btn) {
    if (Math.abs(System.currentTimeMillis() - lastActionTime) >= clickInterval) {
      lastActionTime = System.currentTimeMillis();
      ImageHolder holder = fruits[index];
      if (holder != null) {
        VCProto.MatchAnchorItem item = holder.item;
        if (listener != null) {
          ((ShowFragmentListener) listener).fragment.startCall(item);
        }
        if (btn) {
          String jid = item.jid;
          AnalyticsEvents.sendEvent("event_show_call_click", AnalyticsEvents.params("star_jid", jid));
        } else {
          String jid = item.jid;
          AnalyticsEvents.sendEvent("event_show_card_click", AnalyticsEvents.params("star_jid", jid));
        }
      }
    }
  }

  private void disableAllClick() {
    for (int i = 0; i < buttons.length; i++) {
      disableView(buttons[i]);
      disableView(contents[i]);
    }
  }

  private void disableView(View view) {
    view.setEnabled(false);
  }

  /**
   * True if any slot already holds url. playOne rules out empty URLs before calling this, so a
   * null never matches the cleared (null) entries.
   */
  private boolean isLoad(String url) {
    for (String loadUrl : loadUrls) {
      if (TextUtils.equals(loadUrl, url)) {
        return true;
      }
    }
    return false;
  }

  private void onButtonClick(int index, View button) {
    clickAt(index, true);
  }

  private void onContentClick(int index, View content) {
    clickAt(index, false);
  }

  /**
   * Measures each slot's on-screen rectangle. The first slot whose bottom passes scaleState.limit
   * scales the fragment's windows view once, and the done flag blocks later slots. listener must
   * be a ScaleState whose host is a ShowFragment.
   */
  private void applyActiveRect(ActiveRectCallback listener) {
    for (ShowVideoBinding item : items) {
      int[] location = new int[2];
      item.getRoot().getLocationOnScreen(location);
      Rect rect = new Rect();
      rect.left = location[0];
      rect.top = location[1];
      rect.right = rect.left + item.getRoot().getMeasuredWidth();
      rect.bottom = rect.top + item.getRoot().getMeasuredHeight();
      ScaleState scaleState = (ScaleState) listener;
      if (!scaleState.done) {
        if (rect.bottom > scaleState.limit) {
          scaleState.done = true;
          // Shrinks by the fraction that overflows. Example: bottom 2000 and limit 1800 give 1 -
          // 200/2000 = 0.9.
          float scaleY = 1 - (rect.bottom - scaleState.limit) * 1.0f / rect.bottom;
          BaseFragment2 fragment = (ShowFragment) scaleState.host;
          ((WindowsPanelBinding) (fragment).binding).windowsView.animate()
              .scaleY(scaleY)
              .scaleX(scaleY)
              .setDuration(200)
              .start();

          int[] windowsLocation = new int[2];
          ((WindowsPanelBinding) (fragment).binding).windowsView
              .getLocationOnScreen(windowsLocation);
          int windowsViewBottom = windowsLocation[1]
              + ((WindowsPanelBinding) (fragment).binding).windowsView.getMeasuredHeight();
          // If the slot reaches below the windows view's own bottom, dy is that overhang, and the
          // two bottom slots are lifted by it.
          if (windowsViewBottom < rect.bottom) {
            int currentBottom = windowsLocation[1]
                + ((WindowsPanelBinding) (fragment).binding).windowsView.getMeasuredHeight();
            int dy = rect.bottom - currentBottom;
            ((WindowsPanelBinding) (fragment).binding).windowsView.translateBottomItems(-dy);
          }
        }
      }
    }
  }

  /**
   * Hides the slot's video and requests one new holder for it. On success updateOne stores the
   * holder and plays it. The disposable joins the fragment's disposables, so the request is tied
   * to the fragment.
   */
  private void loadNext(int index, String action) {
    View video = videos[index];
    if (video != null) {
      video.setVisibility(GONE);
    }
    ShowFragment fragment = ((ShowFragmentListener) listener).fragment;
    Disposable disposable = ShowImageLoader.requestShowFruits(fragment.getContext(), 1, action,
        holders -> updateOne(((ImageHolder[]) holders)[0], index, action),
        new RequestFailConsumer(action, 0));
    fragment.disposables.add(disposable);
  }

  /**
   * stopVideo runs first so its analytics still see loadUrls[index]. Only after that is the URL
   * cleared, freeing it for other slots. Only VIP accounts get a replacement through loadNext.
   */
  public final void onPlayFinish(int index, String action) {
    stopVideo(index, action);
    showLeft(items[index]);
    disableView(buttons[index]);
    disableView(contents[index]);
    loadUrls[index] = null;
    if (AccountHelper.isVip()) {
      loadNext(index, "next");
    }
  }

  /**
   * A slot with no holder, no video URL or a URL already in use is emptied: fruits[index] is set
   * to null and "no user" is shown.
   */
  public final void playOne(int index, String action) {
    String url = null;
    ImageHolder holder = fruits[index];
    if (holder != null && holder.item != null) {
      url = holder.item.qcVideoUrl;
    }
    if (TextUtils.isEmpty(url) || isLoad(url)) {
      fruits[index] = null;
      showNoUser(items[index]);
    } else {
      // The URL is recorded before loading so that later slots in the same playAll pass see it as
      // taken.
      loadUrls[index] = url;
      items[index].avatarImage.setEnabled(true);
      ImageView avatarImage = items[index].avatarImage;
      // Cover candidates: first album picture, then the avatar.
      ArrayList<String> urls = new ArrayList<>();
      String[] albums = holder.item.vcard.albums;
      if (albums != null && albums.length > 0 && !TextUtils.isEmpty(albums[0])) {
        urls.add(albums[0]);
      }
      if (!TextUtils.isEmpty(holder.item.vcard.avatarUrl)) {
        urls.add(holder.item.vcard.avatarUrl);
      }
      ShowImageLoader.loadImage(avatarImage, action,
          !urls.isEmpty() ? urls.get(0) : null, urls, holder);
      String jid = holder.item.jid;
      String liveId = holder.item.liveId;
      String u = loadUrls[index];
      ArrayMap params = AnalyticsEvents.params(
              "star_jid", jid,
              "live_id", liveId);
      params.put("type", TYPE_VIDEO);
      params.put("url", u);
      params.toString();
      AnalyticsEvents.sendEvent("event_show_card_play", params);

      // Order matters here. showLoading clears the profile text through setGroupUserInfo, so
      // setAnchorInfo must run after it to fill the text back in.
      playVideo(index, holder.item);
      showLoading(items[index]);

      setAnchorInfo(holder.item.vcard, items[index]);
    }
  }

  /**
   * Stamps the start time and resets the load time and result that stopVideo later reports. The
   * VideoFinishListener is bound to this slot index.
   */
  private void playVideo(int index, VCProto.MatchAnchorItem item) {
    String videoUrl = item.qcVideoUrl;
    loadStarts[index] = System.currentTimeMillis();
    loadDurations[index] = 0;
    results[index] = false;
    videos[index] = items[index].player;
    players[index] = items[index].player;
    players[index].play(videoUrl, new VideoFinishListener(this, index));
  }

  /**
   * A null card puts the slot into a disabled, empty-profile state with the badge animation
   * stopped.
   */
  private void setAnchorInfo(VCProto.VCard card, ShowVideoBinding button) {
    if (card != null) {
      setGroupUserInfo(button, true);
      button.textView3.setText(card.nickName);
      AccountManager accountManager = AccountManager.getInstance();
      String birthday = card.dateOfBirth;
      int age = 0;
      // Age is measured against the server time when mainInfo is present, otherwise against the
      // device clock. A parse or age failure is logged and leaves age at 0.
      try {
        UserProfile.Birthday b = UserProfile.Birthday.parseFormatedString(birthday);
        long oppositeLoginTime = System.currentTimeMillis();
        if (accountManager.mainInfo != null) {
          oppositeLoginTime = accountManager.mainInfo.serverTime;
        }
        age = DateUtils.getAge(oppositeLoginTime, b);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // A non-positive age leaves the age badge disabled and empty, since setGroupUserInfo has
      // already cleared it.
      if (age <= 0) {
        button.textView1.setEnabled(false);
      } else {
        button.textView1.setEnabled(true);
        button.textView1.setText(String.valueOf(age));
      }
      String countries = AppDataStore.getCountryName(card.countryCode);
      button.textView4.setText(countries);

      View view = button.getRoot();
      Objects.requireNonNull(view);
      view.post(new SheetLayoutRunnable(2, view));
      button.coverImage.setEnabled(true);
      button.rootLayout.setEnabled(true);
      button.animationView.setVisibility(View.VISIBLE);
      button.animationView.playAnimation();
      button.controlLayout.setBackgroundResource(R.drawable.bg_corner16_show_shadow);
    } else {
      button.controlLayout.setBackgroundResource(0);
      setGroupUserInfo(button, false);
      button.coverImage.setEnabled(false);
      button.rootLayout.setEnabled(false);

      button.animationView.setVisibility(View.GONE);
      button.animationView.cancelAnimation();
    }
  }

  /**
   * Both enables or disables the profile texts and clears them every time, so callers fill the
   * texts in afterwards. The age background is shown only when enabled.
   */
  private void setGroupUserInfo(ShowVideoBinding button, boolean enabled) {
    button.textView4.setEnabled(enabled);
    button.textView4.setText("");
    button.textView3.setEnabled(enabled);
    button.textView3.setText("");
    button.textView1.setEnabled(enabled);
    button.textView1.setText("");
    if (enabled) {
      button.textView1.setBackgroundResource(R.drawable.bg_show_age);
    } else {
      button.textView1.setBackgroundResource(0);
    }
  }

  /**
   * "Left" state. VIP accounts also get the progress bar and animation while loadNext fetches a
   * replacement; other accounts have both hidden. Clicks, the player, the avatar and the profile
   * group are all turned off.
   */
  private void showLeft(ShowVideoBinding button) {
    button.controlLayout.setEnabled(true);
    AccountHelper accountHelper = AccountHelper.getInstance();
    boolean vip = accountHelper.isVip();
    if (vip) {
      button.progressBar.setVisibility(View.VISIBLE);
      button.animationView.setVisibility(View.VISIBLE);
      button.animationView.playAnimation();
      button.textView2.setText(R.string.show_switching);
    } else {
      button.animationView.setVisibility(View.GONE);
      button.animationView.cancelAnimation();
      button.progressBar.setVisibility(View.GONE);
    }
    button.coverImage.setEnabled(false);
    button.rootLayout.setEnabled(false);

    button.textView2.setText(R.string.show_left);
    button.group.setVisibility(View.GONE);
    setGroupUserInfo(button, false);
    button.player.setVisibility(View.GONE);
    button.avatarImage.setImageDrawable(null);
    button.controlLayout.setBackgroundResource(0);
  }

  /**
   * Loading state: progress is shown, and the player, avatar and profile group are hidden until
   * playback shows them.
   */
  public final void showLoading(ShowVideoBinding button) {
    button.controlLayout.setEnabled(true);
    button.progressBar.setVisibility(View.VISIBLE);
    button.coverImage.setEnabled(false);
    button.rootLayout.setEnabled(false);

    button.animationView.setVisibility(View.GONE);
    button.animationView.cancelAnimation();
    button.textView2.setText(R.string.show_loading);
    button.group.setVisibility(View.GONE);
    setGroupUserInfo(button, false);
    button.player.setVisibility(View.GONE);
    button.avatarImage.setImageDrawable(null);
    button.controlLayout.setBackgroundResource(0);
  }

  /**
   * "No user" state. Unlike showLeft and showLoading, it leaves the avatar drawable untouched.
   */
  private void showNoUser(ShowVideoBinding button) {
    button.controlLayout.setEnabled(true);
    button.coverImage.setEnabled(false);
    button.rootLayout.setEnabled(false);

    button.animationView.setVisibility(View.GONE);
    button.animationView.cancelAnimation();
    button.progressBar.setVisibility(View.GONE);
    button.textView2.setText(R.string.show_no_user);
    button.group.setVisibility(View.GONE);
    setGroupUserInfo(button, false);
    button.player.setVisibility(View.GONE);
    button.controlLayout.setBackgroundResource(0);
  }

  /**
   * Idle state used at construction and by resetAll. It restores scale and alpha, which the
   * refresh animation changes, and disables every control.
   */
  private void showWho(ShowVideoBinding button) {
    button.getRoot().setScaleY(1);
    button.getRoot().setScaleX(1);
    button.getRoot().setAlpha(1);

    button.coverImage.setEnabled(false);
    button.rootLayout.setEnabled(false);

    button.controlLayout.setEnabled(false);
    button.animationView.cancelAnimation();
    button.group.setVisibility(View.VISIBLE);
    setGroupUserInfo(button, false);
    button.player.setVisibility(View.GONE);
    button.avatarImage.setEnabled(false);
    button.controlLayout.setBackgroundResource(0);
  }

  /**
   * Reports and stops each slot, then frees all URLs so the next playAll can reuse them.
   */
  private void stopAll() {
    pendingPlayAll = false;
    for (int i = 0; i < COUNT; i++) {
      stopVideo(i, "manual_finish");
    }
    Arrays.fill(loadUrls, null);
  }

  /**
   * Reports only when the slot has both a start time and a holder. Zeroing loadStarts makes a
   * second call a no-op, so a slot is never reported twice. Example: start at 10,000 ms and stop
   * at 13,500 ms with no recorded load time give (3500)/1000 = 3 seconds. The timer's per-slot
   * duration is reset, and its messages are keyed by slot index.
   */
  private void stopVideo(int index, String action) {
    if (loadStarts[index] > 0 && fruits[index] != null) {
      if (loadDurations[index] == 0) {
        loadDurations[index] = (int) ((System.currentTimeMillis() - loadStarts[index]) / 1000);
      }
      loadStarts[index] = 0;

      String jid = fruits[index].item.jid;
      long duration = timerHandler.durations[index];
      long loadingDuration = loadDurations[index];
      boolean result = results[index];
      String liveId = fruits[index].item.liveId;
      String u = loadUrls[index];

      ArrayMap params = AnalyticsEvents.newParams();
      params.put("star_jid", jid);
      params.put("duration", duration);
      params.put("loading_duration", loadingDuration);
      params.put("result", result ? "success" : "failed");
      params.put("failed_reason", action);
      params.put("live_id", liveId);
      params.put("type", TYPE_VIDEO);
      params.put("url", u);
      params.toString();

      AnalyticsEvents.sendEvent("event_show_card_state", params);

      timerHandler.durations[index] = 0;
      timerHandler.removeMessages(index);

      VideoPlayer player = players[index];
      if (player != null) {
        player.finish();
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // Drops the animator's listeners before cancelling, so no end callback runs after detach.
    super.onDetachedFromWindow();
    if (valueAnimator != null) {
      valueAnimator.removeAllListeners();
      valueAnimator.removeAllUpdateListeners();
      valueAnimator.cancel();
    }
  }

  public void playAll(String action) {
    // While the refresh animation runs, playback is deferred and only the flag is set.
    if (valueAnimator != null && valueAnimator.isRunning()) {
      pendingPlayAll = true;
      return;
    }
    for (int i = 0; i < COUNT; i++) {
      playOne(i, action);
    }
  }

  /**
   * Stops and reports every slot, disables clicks, cancels cover loads and hides videos. It then
   * replaces any running animator with a 700 ms scale pulse from 1 to 0.9 and back to 1.
   */
  public void refresh() {
    stopAll();
    disableAllClick();
    for (int i = 0; i < COUNT; i++) {
      cancelGlideRequests(items[i]);
      View video = videos[i];
      if (video != null) {
        video.setVisibility(GONE);
      }
    }

    if (valueAnimator != null) {
      valueAnimator.removeAllListeners();
      valueAnimator.removeAllUpdateListeners();
      valueAnimator.cancel();
    }

    valueAnimator = ValueAnimator.ofFloat(1, 0.9f, 1);
    valueAnimator.setDuration(700)
        .addUpdateListener(new ScaleUpdateListener(this));
    valueAnimator.addListener(new TaggedAnimatorListener(this, 27));
    valueAnimator.start();
  }

  public void release() {
    if (items != null) {
      for (ShowVideoBinding item : items) {
        item.player.release();
      }
    }
  }

  /**
   * Like refresh but without the animation: slots go back to the idle state, and any animator is
   * cancelled with its listeners removed.
   */
  public void resetAll() {
    stopAll();
    if (valueAnimator != null) {
      valueAnimator.removeAllListeners();
      valueAnimator.removeAllUpdateListeners();
      valueAnimator.cancel();
    }
    for (int i = 0; i < COUNT; i++) {
      cancelGlideRequests(items[i]);

      showWho(items[i]);
      disableAllClick();
    }
  }

  /**
   * Deferred with post so the slot positions and measured sizes are read on a later UI-thread turn
   * instead of during this call.
   */
  public void retrieveActiveWindowRect(ActiveRectCallback listener) {
    post(new BackgroundTaskRunner(8, this, listener));
  }

  public void setListener(FruitsListener listener) {
    this.listener = listener;
  }

  public void setShowClickListener(View.OnClickListener listener) {
    if (binding != null) {
      binding.shadowLayout.setOnClickListener(listener);
    }
  }

  /**
   * Collects one entry per filled slot. A playing slot gives a live frame; a filled slot that is
   * not playing gives the holder's stored image. Every slot decrements the counter once, either
   * right away or in its snapshot callback, and the listener fires when the counter reaches zero.
   * Example: slots 0 and 2 playing, 1 empty, 3 idle with a holder gives lists ordered 3, then 0
   * and 2 in callback order.
   */
  public void snapshot(SnapshotRequest listener) {
    // Counts down the windows still to report; the last one delivers the result.
    final int[] count = new int[] { 4 };
    ArrayList<String> jids = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    for (int i = 0; i < COUNT; i++) {
      VideoPlayer player = players[i];
      if (player != null && player.isStart() && fruits[i] != null) {
        String jid = fruits[i].item.jid;
        players[i].getSnapshot(bitmap -> {
          jids.add(jid);
          bitmaps.add(bitmap);
          count[0]--;
          if (count[0] == 0) {
            listener.onSnapshot(jids, bitmaps);
          }
        });
      } else {
        if (fruits[i] != null && fruits[i].item != null) {
          jids.add(fruits[i].item.jid);
          bitmaps.add(fruits[i].image);
        }
        count[0]--;
        if (count[0] == 0) {
          listener.onSnapshot(jids, bitmaps);
        }
      }
    }
  }

  /**
   * Moves only slots three and four, the bottom row of the grid.
   */
  public void translateBottomItems(int dy) {
    binding.buttonThree.getRoot().setTranslationY(dy);
    binding.buttonFour.getRoot().setTranslationY(dy);
  }

  /**
   * Stores the array without starting playback. It must have at least COUNT entries, since slots 0
   * to 3 index into it.
   */
  public void updateAll(ImageHolder[] matchAnchorItems) {
    fruits = matchAnchorItems;
  }

  /**
   * Replaces a single slot's holder and plays it right away, with the same duplicate-URL check as
   * playOne.
   */
  public void updateOne(ImageHolder imageHolder, int position, String action) {
    fruits[position] = imageHolder;
    playOne(position, action);
  }
}

/*
 * Runs a swipeable match-card screen. requestMatch asks MatchAnchorListLoader for anchor items,
 * and onMatchResult plus the main-thread Handler (handleMessage) move matchState from loading to
 * result. bindCard then fills the top card with a muted preview video or a blurred image.
 * handleSwipe stops playback, spends a stored free-swipe count, logs analytics, fetches more items
 * when fewer than three remain, and shows an empty or loading cover when the deck runs out. A
 * camera preview is opened behind the cards only in MATCH_RESULT, while visible and with CAMERA
 * granted. tryLazyLoad must run first, since it creates the handler, matchState, swipedJids and
 * cardAdapter that most other methods read.
 */
package app.jalrito;

import android.view.Gravity;
import androidx.collection.ArrayMap;

import app.account.AccountHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.account.AccountInfoListener;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.billing.channel.DispatchingCallback;
import callbacks.PermissionCallbacks;
import app.config.ConfigurationPreferences;
import app.databinding.FramePairBinding2;
import app.databinding.MatchCardBinding;
import com.obnotro.livchat.utility.DensityUtils;
import app.fragment.BaseFragment2;
import app.match.api.MatchAnchorListLoader;
import app.match.api.MatchInfoLoader;
import app.match.api.MatchSwipeCountLoader;
import com.obnotro.livchat.utility.PermissionUtils;
import api.ApiResult;
import api.ApiResultStatus;
import app.config2.PermissionGroups;
import vip.subscription.VipSubscribeDialog;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.dialog.PermissionDialog;
import com.obnotro.livchat.module.dialog.PermissionDialogView;
import com.obnotro.livchat.module.dialog.RatingConfig;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.BackKeyListener;
import com.obnotro.livchat.ui.widgets.BackPressHandler;
import com.obnotro.livchat.ui.widgets.ConfirmClickListener;
import com.obnotro.livchat.ui.widgets.DialogDismissClickListener;
import com.obnotro.livchat.ui.widgets.BaseDialog;
import com.obnotro.livchat.ui.widgets.LikeDialog;
import com.obnotro.livchat.ui.widgets.DislikeCountDownListener;
import com.obnotro.livchat.ui.widgets.camera.CameraView;
import com.obnotro.livchat.ui.widgets.camera.base.AspectRatio;
import com.obnotro.livchat.ui.widgets.video.ExoVideoView;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiscoverFragment extends BaseFragment2<MatchCardBinding> implements Handler.Callback, PermissionCallbacks, DislikeCountDownListener, BackPressHandler, AccountInfoListener {
    /**
     * Current screen phase as a MatchState value; it is null until tryLazyLoad runs, which is why
     * onResume and setUserVisibleHint null-check it.
     */
    public androidx.lifecycle.MutableLiveData matchState;
    /**
     * Becomes true once requestMatch has attached the MatchResultObserver; after that, and while
     * loadedCount is above zero, later requests only load the next page.
     */
    public boolean isRequestingMatch = false;
    /**
     * Jids of anchors already swiped by this fragment instance. A repeat swipe of the same jid
     * spends no free swipe and is reported with is_valid false.
     */
    public ArrayList swipedJids;

    /**
     * Returns the loader's list only when its latest result is SUCCESS. During LOADING or ERROR it
     * returns null, and callers hand that straight to cardAdapter.addItems.
     */
    public static List getMatchResults() {
        ApiResult<List<VCProto.MatchAnchorItem>> matchResult = MatchAnchorListLoader.getInstance().getValue();
        if (matchResult != null && matchResult.status == ApiResultStatus.SUCCESS) {
            return matchResult.data;
        }
        return null;
    }

    /**
     * Cards may be previewed while the stored free-swipe count is above zero or the user is VIP.
     * For example, a count of 0 for a non-VIP user gives false, and bindCard then shows the VIP
     * layout instead of playing the video.
     */
    public static boolean canSwipeFree() {
        return (ConfigurationPreferences.getInstance().readLong("match_free_swipe_count") > 0) ||
                AccountHelper.isVip();
    }

    @Override
    public final void tryLazyLoad() {
        // Every delayed message posted on this handler runs on the main thread and is routed to
        // handleMessage in this fragment.
        handler = new Handler(Looper.getMainLooper(), this);
        matchState = new androidx.lifecycle.MutableLiveData();
        // Starts in NORMAL, the state in which onMatchResult ignores even successful results.
        matchState.setValue(MatchState.NORMAL);
        binding.setCardModel(this);
        isRequestingMatch = false;
        swipedJids = new ArrayList();
        binding.strokeView.setStyle(DensityUtils.dp(App.instance, 1f),
                DensityUtils.dp(App.instance, 6f));
        // The countdown reports back through the DislikeCountDownListener interface that this
        // fragment implements.
        binding.dislikeCountdown.setCountDownListener(this);

        binding.panelLayout.setCardSwitchListener(cardSwitchListener);
        FragmentActivity activity = getActivity();
        // The adapter gets a fresh empty item list and the activity that bindCard later uses to
        // inflate the shared video view.
        MatchAdapter adapter = new MatchAdapter();
        adapter.items = new ArrayList();
        adapter.activity = activity;
        cardAdapter = adapter;
        binding.panelLayout.setAdapter(cardAdapter);
        // bindCard reads playbackListener to restart the countdown at once when a card has no
        // video to prepare.
        cardAdapter.playbackListener = adapterListener;

        UIHelper.setOnClickListener(binding.infoText, new CardLikeClickListener(this, 1));
        MatchSwipeCountLoader.getInstance().setParams(null);
        // Swipe-count results are delivered to a ConflictDismissListener, with this fragment
        // passed as the observing owner.
        MatchSwipeCountLoader.getInstance().observe(this, new ConflictDismissListener());

        AnalyticsEvents.logSimpleEvent("event_home_page_show");
        binding.coverLayout.setCoverListener(new ResourceWrapper(this, 0));

        // Registration is undone in onDestroy. In between, onChange shows or hides containerFrame
        // according to VIP status.
        AccountManager.getInstance().addAccountListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.discover_layout;
    }

    @Override
    public final void onUserInfoUpdated(VCProto.UserInfo userInfo) {

    }

    @Override
    public final void onChange(VCProto.AccountInfo Info) {
        // Account updates can arrive before the view is bound or after it is gone, so a null
        // binding is ignored.
        if (binding == null) return;
        // A non-VIP user always has containerFrame hidden. A VIP user sees it only while
        // roundFrame (the card area) is visible, which matches showCardAfterLoad.
        if (!AccountHelper.isVip()) {
            binding.containerFrame.setVisibility(View.GONE);
        } else if (binding.roundFrame.getVisibility() == View.VISIBLE) {
            binding.containerFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the item at the panel's top data index. It returns null when the adapter is gone,
     * the activity is null or finishing, or the item is not a MatchAnchorItem.
     */
    public final VCProto.MatchAnchorItem getTopAnchorItem() {
        VCProto.MatchAnchorItem matchAnchorItem = null;
        if (cardAdapter == null || getActivity() == null || getActivity().isFinishing())
            return null;
        Object object = cardAdapter.getItem(binding.panelLayout.getTopDataIndex());
        if (object instanceof VCProto.MatchAnchorItem) {
            matchAnchorItem = (VCProto.MatchAnchorItem) object;
        }

        return matchAnchorItem;

    }

    @Override
    public final void onDestroy() {
        // The teardown order is: unregister listeners, stop the current card's video and
        // countdown, clear views and detach the camera; after super, drop pending messages and the
        // list observer, then release the shared video view.
        AccountManager.getInstance().removeAccountListener(this);
        // Clears the static rating listener so that it no longer holds on to this fragment.
        RatingConfig.RATING.listener = null;
        lastCard = null;
        // Teardown can happen without a bound view; all view work is skipped then.
        if (binding != null) {
            binding.dislikeCountdown.release();
            MatchAdapter adapter = cardAdapter;
            if (adapter.currentCard != null) {
                adapter.stopVideo("card_swipe");
                adapter.currentCard.videoPrepared = false;
            }
            MatchCardHolder controller = adapter.currentCard;
            if (controller != null) {
                controller.likeButton.reset();
            }
            binding.panelLayout.release();
            binding.panelLayout.removeAllViews();
            binding.frameLayout.removeAllViews();
        }
        if (cameraView != null) {
            cameraView.removeCallback(cameraCallback);
            cameraView = null;
        }
        super.onDestroy();
        if (handler != null) {
            // Removes the delayed messages with these three codes, so handleMessage is not reached
            // by them after destruction.
            handler.removeMessages(6000);
            handler.removeMessages(10008);
            handler.removeMessages(10004);
        }
        // Resetting params and removing the observer means the next requestMatch takes the full
        // registration path again.
        MatchAnchorListLoader.getInstance().setParams(null);
        MatchAnchorListLoader.getInstance().removeObserver(this);
        isRequestingMatch = false;
        MatchAdapter adapter = cardAdapter;
        if (adapter != null) {
            // The completion, prepared and error listeners are cleared before release, so no
            // playback callback reaches the adapter after destruction.
            if (adapter.videoView != null) {
                adapter.videoView.setOnCompletionListener(null);
                adapter.videoView.setOnPreparedListener(null);
                adapter.videoView.setOnErrorListener(null);
                adapter.videoView.release();
                adapter.videoView = null;
            }
            // cardAdapter becomes null here; getTopAnchorItem, onResume and setUserVisibleHint
            // check for that.
            cardAdapter = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // false pauses the countdown instead of stopping it, so it can be resumed when the screen
        // becomes visible again.
        pauseCountDown(false);
        stopCamera();
        MatchAdapter adapter = cardAdapter;
        MatchCardHolder holder = adapter.currentCard;
        // Only a video that reached the prepared state is paused.
        if (holder != null && holder.videoPrepared) {
            adapter.videoView.pause();
        }
    }

    /**
     * Reveals the card area, posts message 10006 after 2 s and binds the top card. handleMessage
     * opens the camera for 10006 only if CAMERA is granted and the state is still MATCH_RESULT
     * when it fires.
     */
    public final void showCardAfterLoad() {
        binding.roundFrame.changeVisibility(View.VISIBLE);
        binding.containerFrame.setVisibility(!AccountHelper.isVip() ? View.GONE : View.VISIBLE);
        handler.sendMessageDelayed(handler.obtainMessage(10006), 2000);
        bindCard(binding.panelLayout.getTopDataIndex());
    }

    @Override
    public final void onPermissionGranted(int requestCode, ArrayList list) {
        // Request code 6 is the code that showMatchResult's guide dialog uses when it requests the
        // camera permission group.
        if (requestCode == 6 && binding != null) {
            if (LiveHelper.isActivityAlive(getActivity())) {
                boolean hasCamera = PermissionUtils.hasPermission(getActivity(), "android.permission.CAMERA");
                if (hasCamera) {
                    // The guide overlay counts as on screen while its root view still has a
                    // parent, so it is dismissed only then.
                    if (guideDialog != null && guideDialog.binding != null
                            && ((androidx.databinding.ViewDataBinding) guideDialog.binding).getRoot().getParent() != null) {
                        guideDialog.dismiss();
                    }

                    // The camera is opened here only once cards are showing; in any other state a
                    // later 10006 message or resume handles it.
                    if (matchState.getValue() == MatchState.MATCH_RESULT) {
                        startCamera();
                    }
                    // The true result is logged only when CAMERA itself is among the granted
                    // permissions.
                    ArrayMap params = AnalyticsEvents.newParams();
                    params.put("user_jid", AccountManager.getInstance().getCurrentJid());
                    params.put("result", String.valueOf(true));
                    AnalyticsEvents.sendEvent("event_home_page_permission_result", params);
                }
            }
        }
    }

    @Override
    public final void onPermissionDenied(int requestCode, List list) {
        // Only request code 6 is handled; any other code returns at once.
        if (requestCode != 6) return;
        if (binding != null) {
            if (LiveHelper.isActivityAlive(getActivity())) {
                if (guideDialog != null && guideDialog.binding != null
                        && ((androidx.databinding.ViewDataBinding) guideDialog.binding).getRoot().getParent() != null) {
                    guideDialog.dismiss();
                }
                // offer the settings dialog for the first permission denied for good (no rationale
                // left to show)
                for (String permission : (List<String>) list) {
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, so only such a permission reaches the dialog below.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        continue;
                    }
                    PermissionDialogView permissionDialogView = new PermissionDialogView(getActivity(), 1);
                    // The left frame confirms and runs the settings listener; the right frame only
                    // dismisses the dialog.
                    PermissionSettingsClickListener settingsListener = new PermissionSettingsClickListener(this);
                    AnalyticsEvents.logSimpleEvent("event_me_work_info_show");
                    ((FramePairBinding2) permissionDialogView.contentBinding).rightFrame.setOnClickListener(new DialogDismissClickListener(permissionDialogView));
                    ((FramePairBinding2) permissionDialogView.contentBinding).leftFrame.setOnClickListener(new ConfirmClickListener(permissionDialogView, settingsListener));
                    permissionDialogView.show();
                    break;
                }
                // The false result is logged even when every denied permission could still show a
                // rationale and no dialog appeared.
                ArrayMap params = AnalyticsEvents.newParams();
                params.put("user_jid", AccountManager.getInstance().getCurrentJid());
                params.put("result", String.valueOf(false));
                AnalyticsEvents.sendEvent("event_home_page_permission_result", params);
            }
        }

    }

    public final void requestMatch() {
        // The start time feeds the minimum loading delay in onMatchResult. The 20 s message 10007
        // acts as a timeout that handleMessage turns into a failure result.
        requestStartTime = System.currentTimeMillis();
        handler.sendMessageDelayed(handler.obtainMessage(10007), 20000);
        // Once a load has succeeded and the observer is attached, the next page number is
        // pageCounter plus one. Otherwise params are reset and a new MatchResultObserver is
        // attached.
        if (MatchAnchorListLoader.getInstance().loadedCount > 0 &&
                isRequestingMatch) {
            MatchAnchorListLoader.getInstance().loadPage(
                    MatchAnchorListLoader.getInstance().pageCounter.incrementAndGet());
        } else {
            MatchAnchorListLoader.getInstance().setParams(null);
            MatchAnchorListLoader.getInstance().observe(this, new MatchResultObserver(this));
            // Set only after observe, so the first call always registers the observer.
            isRequestingMatch = true;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Double-checked lazy creation of the shared MatchInfoLoader under its class lock. After
        // it, every onStart loads a new page.
        if (MatchInfoLoader.instance == null) {
            synchronized (MatchInfoLoader.class) {
                if (MatchInfoLoader.instance == null) {
                    MatchInfoLoader.instance = new MatchInfoLoader();
                }
            }
        }
        MatchInfoLoader loader = MatchInfoLoader.instance;
        loader.loadPage(loader.pageCounter.incrementAndGet());
        // The home tip is scheduled on each start, subject to the checks in scheduleHomeTip.
        scheduleHomeTip();
    }

    /**
     * Handles both real loader results and the timeout failure built for message 10007.
     */
    public final void onMatchResult(ApiResult result) {
        Objects.toString(result);
        // Anything that is not a usable success, or any result arriving in NORMAL state, skips the
        // card path. Of these, only an ERROR result has an effect: it cancels the timeout and,
        // while the cover is visible, shows the empty cover and stops observing.
        if (result == null || result.data == null || result.status != ApiResultStatus.SUCCESS || matchState == null || matchState.getValue() == MatchState.NORMAL) {
            if (result != null && result.status == ApiResultStatus.ERROR) {
                AnalyticsEvents.logMatchDataResult(result.message, 0, false);
                handler.removeMessages(10007);
                if (binding.coverLayout.getVisibility() == View.VISIBLE) {
                    binding.coverLayout.showEmpty(false);
                    MatchAnchorListLoader.getInstance().removeObserver(this);
                }
            }
        } else {
            List<VCProto.MatchAnchorItem> itemList = (List<VCProto.MatchAnchorItem>) result.data;
            AnalyticsEvents.logMatchDataResult("", itemList.size(), true);
            handler.removeMessages(10007);
            // A success is handled in one of three ways. If the cover is still loading, items are
            // added and cards shown at once. If cards are already showing, items are appended. In
            // MATCH_LOADING, message 10003 is posted so the loading screen lasts at least 6 s.
            if (binding.coverLayout.isLoading()) {
                cardAdapter.addItems(getMatchResults());
                showMatchResult();
            } else if (matchState.getValue() == MatchState.MATCH_RESULT) {
                cardAdapter.addItems(getMatchResults());
            } else if (matchState.getValue() == MatchState.MATCH_LOADING) {
                handler.removeMessages(10003);
                // For example, a result after 2500 ms posts 10003 in 3500 ms. One after 7000 ms,
                // or a delta of zero or less from a clock change, posts it with no delay.
                long delta = System.currentTimeMillis() - requestStartTime;
                handler.sendMessageDelayed(handler.obtainMessage(10003), delta > 0 && delta < 6000 ? 6000 - delta : 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment that is already showing cards does anything on resume.
        if (getUserVisibleHint() && matchState != null && matchState.getValue() == MatchState.MATCH_RESULT) {
            if (handler != null) {
                // The camera is reopened after 1.5 s through message 10006 rather than at once.
                handler.sendMessageDelayed(handler.obtainMessage(10006), 1500);
            }

            // skipNextResume uses up exactly one resume: it swipes the top card out with an
            // animation and skips rebinding.
            if (skipNextResume) {
                skipNextResume = false;
                binding.panelLayout.swipeOut(1, 350, new AccelerateInterpolator(3.5f), 700);
                return;
            }

            MatchAdapter adapter = cardAdapter;
            if (adapter != null) {
                MatchCardHolder holder = adapter.currentCard;
                // The parent check makes sure the shared video view is still attached to a card
                // before playback resumes.
                if (holder != null && holder.videoPrepared &&
                        adapter.videoView.getParent() != null) {
                    adapter.videoView.resume();
                }
            }

            // When cards remain and no skip was requested, the countdown resumes and the top card
            // is rebound. Otherwise skipResume, set by onActivityResult, is cleared so only one
            // resume is skipped.
            if (hasCard() && !skipResume) {
                updateCountDown(false);
                bindCard(binding.panelLayout.getTopDataIndex());
                return;
            }
            skipResume = false;
        }
    }

    public final void startCamera() {
        // The camera is opened only with a bound view, a visible fragment, a live activity and the
        // CAMERA permission.
        if (binding == null || !getUserVisibleHint() || !LiveHelper.isActivityAlive(getActivity()) || !PermissionUtils.hasPermission(getActivity(), "android.permission.CAMERA")) return;
        // Errors and exceptions from the camera are swallowed, so a camera failure does not break
        // the card screen.
        try {
            // An existing view is reused as it is when it is attached and already open; otherwise
            // it is re-added by setupCamera and started.
            if (cameraView == null || cameraView.getParent() == null || !cameraView.isCameraOpened()) {
                setupCamera();
                cameraView.start();
                cameraView.isCameraOpened();
            }
        } catch (Error | Exception e) {
        }
    }

    public final void stopCamera() {
        if (handler != null) {
            // Pending 10006 messages are cancelled first, so a delayed start cannot reopen the
            // camera right after this stop.
            handler.removeMessages(10006);
        }
        // Stops the camera only when the view exists and is either attached or open.
        if (cameraView != null && (cameraView.getParent() != null || cameraView.isCameraOpened())) {
            try {
                // The cover image is made visible before the camera stops, so the card area is not
                // left blank.
                binding.coverImage.changeVisibility(View.VISIBLE);
                cameraView.stop();
                // The view is detached so that setupCamera can add it again at index 0 later.
                if (cameraView != null && cameraView.getParent() != null) {
                    ((ViewGroup) cameraView.getParent()).removeView(cameraView);
                }
                cameraView.isCameraOpened();
            } catch (Error | Exception e) {
            }
        }
    }

    public final void setupCamera() {
        // The CameraView is created once with a 3:2 aspect ratio and cameraCallback; later calls
        // only re-parent it.
        if (cameraView == null) {
            cameraView = new CameraView(getActivity());
            cameraView.setAdjustViewBounds(true);
            cameraView.setAspectRatio(AspectRatio.of(3, 2));
            cameraView.setFacing(1);
            cameraView.setFlash(3);
            cameraView.addCallback(cameraCallback);
        }

        if (cameraView != null) {
            if (cameraView.getParent() != null && cameraView != null &&
                    cameraView.getParent() != null) {
                ((ViewGroup) cameraView.getParent()).removeView(cameraView);
            }
            // Index 0 makes the preview the bottom child of roundFrame, beneath the card views
            // added after it.
            binding.roundFrame.addView(cameraView, 0,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public Handler handler;
    /**
     * Last dialog shown by showLikeDialog; bindCard does nothing while it is showing.
     */
    public LikeDialog likeDialog;
    /**
     * Keeps the camera guide to at most one appearance per fragment instance.
     */
    public boolean permissionRequested = false;
    public CameraView cameraView;
    public long requestStartTime = 0;
    /**
     * Camera-permission guide overlay; bindCard refuses to bind while its root view is attached.
     */
    public PermissionDialog guideDialog;
    public final AtomicBoolean isLoadingCamera = new AtomicBoolean(false);
    /**
     * Shared by all methods; onDestroy sets it to null.
     */
    public MatchAdapter cardAdapter;

    @Override
    public final boolean handleMessage(Message message) {
        // All messages are ignored while the activity is null or finishing. The method always
        // returns true, so every message counts as handled.
        if (getActivity() != null && !getActivity().isFinishing()) {
            final int what = message.what;
            // 10003 ends the loading phase. It sets MATCH_RESULT_SHOW, adds items, shows the
            // success cover and posts 10004, which calls showMatchResult 4 s later.
            if (what == 10003) {
                // The host and FragmentManager checks keep state from changing after the fragment
                // is detached.
                if (getHost() != null && getFragmentManager() != null) {
                    this.matchState.setValue(MatchState.MATCH_RESULT_SHOW);
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(10004), 4000L);
                    AnalyticsEvents.logSimpleEvent("event_home_page_loading_show");
                    this.cardAdapter.addItems(getMatchResults());
                    ((MatchCardBinding) this.binding).coverLayout.showSuccess();
                }
            } else {
                if (what == 10004) {
                    this.showMatchResult();
                } else if (what == 10006) {
                    if (PermissionUtils.hasPermission(App.instance, "android.permission.CAMERA") && this.matchState.getValue() == MatchState.MATCH_RESULT) {
                        this.startCamera();
                    }
                } else if (what == 10007) {
                    // 10007 is the 20 s request timeout; it is converted into a failure result
                    // that goes through onMatchResult.
                    this.onMatchResult(ApiResult.failure("data request time out", null));
                }
            }
        }
        return true;
    }

    public final void showMatchResult() {
        // Switches to MATCH_RESULT and keeps the screen on. It then either shows the camera guide
        // (once, while CAMERA is missing) or calls showCardAfterLoad and dismisses the cover.
        matchState.setValue(MatchState.MATCH_RESULT);
        AnalyticsEvents.logSimpleEvent("event_home_page_card_show");
        UIHelper.setKeepScreenOn(getActivity().getWindow());
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.infoText.setVisibility(View.VISIBLE);
        binding.dislikeCountdown.changeVisibility(View.VISIBLE);
        if (getActivity() != null && !getActivity().isFinishing() && !permissionRequested && !PermissionUtils.hasPermission(App.instance, "android.permission.CAMERA")) {
            if (getActivity() != null && !getActivity().isFinishing() && !permissionRequested && !PermissionUtils.hasPermission(App.instance, "android.permission.CAMERA")) {
                // The guide's action requests the camera permission group with code 6, whose
                // answer arrives in onRequestPermissionsResult.
                guideDialog = new PermissionDialog(getActivity(), getActivity().getWindow().getDecorView(), getTopAnchorItem(), () -> requestPermissions(PermissionGroups.cameraPermissions, 6));
                guideDialog.dismissListener = new DispatchingCallback(this, 10);
                // attach the guide overlay to its container and fade it in
                androidx.databinding.ViewDataBinding guideBinding = (androidx.databinding.ViewDataBinding) guideDialog.binding;
                ViewParent parent = guideBinding.getRoot().getParent();
                View guideView = guideBinding.getRoot();
                // The guide root is detached from any earlier parent first, because a view can
                // have only one parent.
                if (parent != null) {
                    ((ViewGroup) guideView.getParent()).removeView(guideView);
                }
                View container = (View) guideDialog.container;
                if (container instanceof ViewGroup) {
                    // The guide starts fully transparent and fades to opaque over 400 ms after it
                    // is added to the container.
                    guideView.setAlpha(0.0F);
                    ((ViewGroup) container).addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    guideView.animate().alpha(1.0F).setDuration(400L).start();
                }
                AnalyticsEvents.logSimpleEvent("event_home_page_permission_show");
                // Set once the guide is shown, so later calls go to showCardAfterLoad.
                permissionRequested = true;
            } else {
                showCardAfterLoad();
            }

        } else {
            showCardAfterLoad();
            binding.coverLayout.dismiss();
            return;
        }
    }

    public final void bindCard(int pos) {
        // bindCard gives up while the guide is attached, while not in MATCH_RESULT, while the like
        // dialog is showing, with no card, while hidden, or while the rating dialog is shown. pos
        // is the panel's top data index.
        if (guideDialog != null && guideDialog.binding != null
                && ((androidx.databinding.ViewDataBinding) guideDialog.binding).getRoot().getParent() != null) {
            return;
        }
        if (matchState.getValue() != MatchState.MATCH_RESULT || cardAdapter == null) {
            return;
        }
        if (likeDialog != null && likeDialog.dialog != null && likeDialog.dialog.isShowing()) {
            return;
        }
        if (!hasCard() || !getUserVisibleHint() || RatingConfig.RATING.dialogShown) {
            return;
        }
        MatchAdapter adapter = cardAdapter;
        View contentView = binding.panelLayout.getTopView();
        boolean hasCompleted = canSwipeFree();
        // Card views carry their MatchCardHolder as the view tag; any other tag means no binding.
        Object holder = contentView.getTag();
        if ((holder instanceof MatchCardHolder) == false) {
            return;
        }

        MatchCardHolder topHolder = (MatchCardHolder) holder;
        // A visible likeLayout marks the card as already bound, so repeated calls from resume or
        // visibility changes do not restart its video.
        if (topHolder.likeLayout.getVisibility() == View.VISIBLE) {
            return;
        } else {
            adapter.currentCard = (MatchCardHolder) holder;
            View loadingView = topHolder.loadingShimmer;
            View vipLayout = topHolder.vipLayout;
            // With free swipes the loading shimmer shows until the video is ready. Without them
            // the VIP layout replaces it and no video is played.
            if (hasCompleted) {
                vipLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                vipLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }

            topHolder.videoLayout.changeVisibility(View.VISIBLE);
            topHolder.likeLayout.changeVisibility(View.VISIBLE);
            topHolder.likeButton.setEnabled(true);
            topHolder.likeButton.heartbeat();
            // The like guide text stays visible until the stored has_show_card_like_guide flag is
            // true.
            if (ConfigurationPreferences.getInstance().readBoolean("has_show_card_like_guide"))
                topHolder.guideText.setVisibility(View.GONE);
            else {
                topHolder.guideText.setVisibility(View.VISIBLE);
            }

            Object target = adapter.getItem(pos);
            if ((target instanceof VCProto.MatchAnchorItem) == false) {
                return;
            }

            adapter.matchItem = (VCProto.MatchAnchorItem) target;
            adapter.currentCard.videoMask.setVisibility(View.VISIBLE);
            // The video path needs both a URL and free swipes. Otherwise the mask and shimmer are
            // hidden, the blurred head image is loaded only with free swipes, and the countdown
            // restarts at once.
            if (!TextUtils.isEmpty(adapter.matchItem.qcVideoUrl) && hasCompleted) {
                ViewGroup videoLayout = adapter.currentCard.videoLayout;
                String videoUrl = adapter.matchItem.qcVideoUrl;
                // One ExoVideoView is shared by all cards. It is inflated on first use, with the
                // adapter as its completion, prepared and error listener.
                if (adapter.videoView == null && adapter.videoView == null) {
                    adapter.videoView = (ExoVideoView) LayoutInflater.from(adapter.activity)
                            .inflate(R.layout.exovideo_view, videoLayout, false);
                    adapter.videoView.setResizeMode(4);
                    adapter.videoView.initPlayer();
                    adapter.videoView.setOnCompletionListener(adapter);
                    adapter.videoView.setOnPreparedListener(adapter);
                    adapter.videoView.setOnErrorListener(adapter);
                }

                if (adapter.videoView != null) {
                    adapter.startTime = System.currentTimeMillis();
                    if (adapter.videoView != null) {
                        // The shared view is pulled off the previous card before being added at
                        // index 0 of this card's videoLayout, beneath the card's other children.
                        if (adapter.videoView.getParent() != null) {
                            if (adapter.videoView != null && adapter.videoView.getParent() != null) {
                                ((ViewGroup) adapter.videoView.getParent()).removeView(adapter.videoView);
                            }
                        }

                        videoLayout.addView(adapter.videoView, 0,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    adapter.videoView.prepare(videoUrl);
                    adapter.videoView.start();
                    // The preview plays muted.
                    adapter.videoView.setMute(true);
                }
            } else {
                adapter.currentCard.videoMask.setVisibility(View.GONE);
                if (hasCompleted) {
                    AppUtils.loadImageWithPlaceholder(adapter.currentCard.videoBg,
                            UIHelper.getAnchorHeadUrl(adapter.matchItem),
                            R.drawable.video_default_blur_bg);
                }

                adapter.currentCard.loadingShimmer.setVisibility(View.GONE);
                ChatScreenHolder callback = adapter.playbackListener;
                if (callback != null) {
                    callback.fragment.updateCountDown(true);
                }
            }

            VCProto.MatchAnchorItem anchorItem = adapter.matchItem;
            // Logged on every successful bind, with target details only when an item was found.
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("user_jid", AccountManager.getInstance().getCurrentJid());
            params.put("can_swipe", String.valueOf(hasCompleted));
            if (anchorItem != null) {
                params.put("target_jid", anchorItem.jid);
                params.put("is_wait", String.valueOf(anchorItem.waitMode));
                params.put("pull_url", anchorItem.pullUrl);
                params.put("video_url", anchorItem.qcVideoUrl);
                params.put("live_id", String.valueOf(anchorItem.liveId));
            }
            AnalyticsEvents.sendEvent("event_show_card", params);
        }
    }

    public final void updateCountDown(boolean isRestart) {
        // Acts only in MATCH_RESULT. With isRestart true the countdown restarts, then is paused at
        // once if the fragment is hidden. With false it resumes only when visible.
        if (binding != null && matchState.getValue() == MatchState.MATCH_RESULT) {
            if (isRestart) {
                this.binding.dislikeCountdown.restartCountDown();
                if (!this.getUserVisibleHint()) {
                    this.binding.dislikeCountdown.pause();
                    return;
                }
            } else {
                if (this.getUserVisibleHint()) {
                    this.binding.dislikeCountdown.resume();
                    return;
                }

            }
        }
    }

    /**
     * handleSwipe reports the time since this value in whole seconds; for example, 12 500 ms is
     * reported as 12.
     */
    public long cardShowTime = 0;

    public final boolean hasCard() {
        return binding.panelLayout.hasCard();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1, result 1 opens the like dialog for the top card and result 2 swipes the
        // top card out. Both set skipResume so the following onResume does not rebind over them.
        if (requestCode == 1) {
            if (resultCode == 1) {
                skipResume = true;
                VCProto.MatchAnchorItem item = getTopAnchorItem();
                if (item != null) showLikeDialog(item);
            } else if (resultCode == 2) {
                skipResume = true;
                if (getTopAnchorItem() != null) {
                    binding.panelLayout.swipeOut(0);
                }
            }
        }
    }

    /**
     * When true, the next onResume swipes the top card out instead of rebinding it.
     */
    public boolean skipNextResume = false;

    /**
     * When true, onResume skips rebinding the top card once.
     */
    public boolean skipResume = false;

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Hiding outside MATCH_RESULT hides the root and stops the camera. The state drops to
        // NORMAL only if the cover is not loading, so a pending result is still processed.
        if (!visible && binding != null && matchState != null && matchState.getValue() != MatchState.MATCH_RESULT) {
            if (!binding.coverLayout.isLoading()) {
                matchState.setValue(MatchState.NORMAL);
            }
            binding.rootLayout.setVisibility(View.GONE);
            stopCamera();
        }

        // On becoming visible: resume the countdown and prepared video, open the camera after 1.5
        // s, and rebind the top card. On hiding: pause the countdown, camera and video.
        if (visible) {
            updateCountDown(false);
            MatchAdapter adapter = cardAdapter;
            if (adapter != null) {
                MatchCardHolder holder = adapter.currentCard;
                if (holder != null && holder.videoPrepared && adapter.videoView.getParent() != null) {
                    adapter.videoView.resume();
                }
            }

            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(10006), 1500);
            }

            if (matchState != null && matchState.getValue() == MatchState.MATCH_RESULT &&
                    cardAdapter != null && binding != null) {
                bindCard(binding.panelLayout.getTopDataIndex());
            }
        } else {
            pauseCountDown(false);
            stopCamera();
            MatchAdapter adapter = cardAdapter;
            if (adapter != null) {
                MatchCardHolder holder = adapter.currentCard;
                if (holder != null && holder.videoPrepared) {
                    adapter.videoView.pause();
                }
            }

        }
    }

    /**
     * isStop true stops the countdown (used on swipe); false pauses it (used on pause and hide). A
     * null handler means tryLazyLoad has not run, and then nothing happens.
     */
    public final void pauseCountDown(boolean isStop) {
        if (handler != null) {
            if (isStop) {
                binding.dislikeCountdown.stop();
            } else {
                binding.dislikeCountdown.pause();
            }
        }
    }

    /**
     * Cleared in onDestroy.
     */
    public SwipeDismissListener lastCard = null;
    public SwipeDismissListener pendingCard = null;
    /**
     * These listeners hold this fragment and are built with it, so they exist before tryLazyLoad
     * wires them up.
     */
    public final MatchCardCallback cardSwitchListener = new MatchCardCallback(this);
    public final MatchCameraCallback cameraCallback = new MatchCameraCallback(this);
    public final ChatScreenHolder adapterListener = new ChatScreenHolder(this);

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sorts permissions by their grant result, stopping at the shorter of the two arrays.
        // Granted ones are reported first and denied ones second, each only when non-empty, so a
        // mixed answer triggers both callbacks.
        ArrayList granted = new ArrayList();
        ArrayList denied = new ArrayList();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            onPermissionGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            onPermissionDenied(requestCode, denied);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // false means back presses are never consumed here.
        return false;
    }

    /**
     * Called for each card leaving the deck. pos is the data index of the swiped card. isLeft
     * chooses between the like and dislike events, and isSwipe marks an automatic dislike.
     */
    public static void handleSwipe(DiscoverFragment fragment, int pos, boolean isLeft, boolean isSwipe) {
        // true stops the countdown rather than pausing it, since the next card restarts it.
        fragment.pauseCountDown(true);
        Object target = fragment.cardAdapter.getItem(pos);
        MatchAdapter adapter = fragment.cardAdapter;
        if (adapter.currentCard != null) {
            adapter.stopVideo("card_swipe");
            adapter.currentCard.videoPrepared = false;
        }
        MatchCardHolder currentHolder = adapter.currentCard;
        if (currentHolder != null) {
            currentHolder.likeButton.reset();
        }
        if (target instanceof VCProto.MatchAnchorItem) {
            VCProto.MatchAnchorItem item = (VCProto.MatchAnchorItem) target;
            // A free swipe is spent only when the count is positive and the jid is new. For
            // example, count 3 and a new jid gives 2; swiping that jid again leaves 2.
            if (ConfigurationPreferences.getInstance().readLong("match_free_swipe_count") > 0 && !fragment.swipedJids.contains(item.jid)) {
                ConfigurationPreferences.getInstance().setLong(ConfigurationPreferences.getInstance().readLong("match_free_swipe_count") - 1L, "match_free_swipe_count");
            }

            // The total swipe count increases on every swipe of a MatchAnchorItem, repeated jids
            // included.
            ConfigurationPreferences.getInstance().setLong(ConfigurationPreferences.getInstance().readLong("card_swipe_count") + 1L, "card_swipe_count");
            String manualAction = "manual";
            // When isLeft is false the dislike event is sent, with action auto if isSwipe is true.
            // When isLeft is true the like event is sent, always with manual.
            if (!isLeft) {
                String jid = item.jid;
                String action = isSwipe ? "auto" : manualAction;
                long showTime = System.currentTimeMillis() - fragment.cardShowTime;
                long surplusCount = ConfigurationPreferences.getInstance().readLong("match_free_swipe_count");
                long totalCount = ConfigurationPreferences.getInstance().readLong("card_swipe_count");
                // is_valid is read before the jid is added to swipedJids further down, so a first
                // swipe reports true.
                boolean isValid = !fragment.swipedJids.contains(item.jid);
                ArrayMap dislikeParams = AnalyticsEvents.params("jid", jid, "source", "match_card");
                dislikeParams.put("action", action);
                dislikeParams.put("surplus_count", surplusCount);
                dislikeParams.put("total_count", totalCount);
                dislikeParams.put("is_valid", String.valueOf(isValid));
                dislikeParams.put("time", showTime / 1000);
                AnalyticsEvents.sendEvent("event_Left_slide_dislike_click", dislikeParams);
            } else {
                String jid = item.jid;
                long showTime = System.currentTimeMillis() - fragment.cardShowTime;
                long surplusCount = ConfigurationPreferences.getInstance().readLong("match_free_swipe_count");
                long totalCount = ConfigurationPreferences.getInstance().readLong("card_swipe_count");
                boolean isValid = !fragment.swipedJids.contains(item.jid);
                ArrayMap likeParams = AnalyticsEvents.params("jid", jid, "source", "match_card");
                likeParams.put("action", "manual");
                likeParams.put("total_count", totalCount);
                likeParams.put("surplus_count", surplusCount);
                likeParams.put("is_valid", String.valueOf(isValid));
                likeParams.put("time", showTime / 1000);
                AnalyticsEvents.sendEvent("event_right_slide_like_click", likeParams);
            }

            ApiResult<List<VCProto.MatchAnchorItem>> matchResult = MatchAnchorListLoader.getInstance().getValue();
            // Fetch more when fewer than three items remain from pos, unless a load is in
            // progress. For example, 10 items and pos 8 leaves 2, so requestMatch runs.
            if (fragment.hasCard() && matchResult != null &&
                    matchResult.status != ApiResultStatus.LOADING &&
                    fragment.cardAdapter.items.size() - pos < 3) {
                fragment.requestMatch();
            }

            // The VIP dialog appears at most once ever, because the flag is stored before the
            // dialog shows, and only when no free swipes remain.
            if (!canSwipeFree() && !ConfigurationPreferences.getInstance().readBoolean("has_show_card_swipe_vip") && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                ConfigurationPreferences.getInstance().setBoolean("has_show_card_swipe_vip", true);
                FragmentActivity activity = fragment.getActivity();
                if (UIHelper.isActivityAlive(activity) && activity instanceof AppCompatActivity) {
                    LiveDialogFragment dialog = VipSubscribeDialog.newInstance("home_page_vip_dialog", "discovery", null, null);
                    dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
                }

                AnalyticsEvents.logSimpleEvent("event_home_page_vip_dialog_show");
            }

            // The jid is recorded only after the analytics above, so they reflect whether it was
            // new.
            if (!fragment.swipedJids.contains(item.jid)) {
                fragment.swipedJids.add(item.jid);
            }

            try {
                // When the deck is empty, the card UI is hidden and the items cleared. The loading
                // cover shows if a load is still in flight; otherwise the empty cover shows and
                // the fragment stops observing.
                if (!fragment.hasCard()) {
                    fragment.matchState.setValue(MatchState.MATCH_NO_CARD);
                    UIHelper.setKeepScreenOff(fragment.getActivity().getWindow());
                    ((MatchCardBinding) fragment.binding).roundFrame.changeVisibility(8);
                    ((MatchCardBinding) fragment.binding).containerFrame.setVisibility(View.GONE);
                    ((MatchCardBinding) fragment.binding).infoText.setVisibility(View.GONE);
                    ((MatchCardBinding) fragment.binding).dislikeCountdown.changeVisibility(8);
                    MatchAdapter matchAdapter = fragment.cardAdapter;
                    matchAdapter.items.clear();
                    matchAdapter.dataSetObservable.notifyChanged();
                    ApiResult<List<VCProto.MatchAnchorItem>> latestResult = MatchAnchorListLoader.getInstance().getValue();
                    if (latestResult != null && latestResult.status == ApiResultStatus.LOADING) {
                        ((MatchCardBinding) fragment.binding).coverLayout.showLoading();
                    } else {
                        ((MatchCardBinding) fragment.binding).coverLayout.showEmpty(true);
                        MatchAnchorListLoader.getInstance().removeObserver(fragment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showLikeDialog(VCProto.MatchAnchorItem item) {
        // Any open like dialog is dismissed first, with its callback cleared beforehand so that
        // dismissal does not report back through it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (likeDialog != null && likeDialog.dialog != null && likeDialog.dialog.isShowing()) {
                likeDialog.callback = null;
                likeDialog.dismiss();
            }

            LikeDialog like = new LikeDialog(getActivity());
            like.flag = 0;
            BackKeyListener keyListener = new BackKeyListener();
            like.matchAnchorItem = item;
            like.handler = new Handler(Looper.getMainLooper(), like);
            // The avatar and name are set only when both the dialog binding and the item's vcard
            // exist.
            if (like.binding != null && item.vcard != null) {
                like.binding.setAvatarUrl(UIHelper.getAnchorHeadUrl(item));
                like.binding.setName(item.vcard.nickName);
            }

            like.dialog.setOnKeyListener(keyListener);
            // The dialog's content frame: 240 dp wide, with gravity 17 (Gravity.CENTER).
            FrameLayout frame = ((BaseDialog) like).binding.frameView;
            frame.setBackgroundResource(2131230978);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DensityUtils.dp(App.instance, 240.0F), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            frame.setLayoutParams(params);
            likeDialog = like;
            // MatchResultHandler receives the dialog's outcome for this fragment.
            like.callback = new MatchResultHandler(this);
            like.show();
            String id = item.jid;
            ArrayMap eventParams = AnalyticsEvents.newParams();
            eventParams.put("user_jid", AccountManager.getInstance().getCurrentJid());
            eventParams.put("target_jid", String.valueOf(id));
            AnalyticsEvents.sendEvent("event_home_page_like_dialog_show", eventParams);
        }

        // The like-state request is sent even when the activity was finishing and no dialog was
        // shown. It passes 1 for a jid not yet in swipedJids and 2 for one already swiped.
        String jid = item.jid;
        boolean state = !swipedJids.contains(jid);
        ApiHelper.requestAnchorLikeState(bindToLifecycle(), 1, jid, 1, state ? 1 : 2,
                new SwipeApiCallback(this, jid));
    }

    public final void scheduleHomeTip() {
        // Posts message 10008 after 2.5 s only inside HomeActivity with termsHelper.state equal to
        // 256, and only while the cover is visible. onDestroy removes any pending 10008.
        if (getActivity() instanceof HomeActivity &&
                ((HomeActivity) getActivity()).termsHelper.state == 256) {
            if (binding != null && binding.coverLayout.getVisibility() == View.VISIBLE) {
                if (handler != null) {
                    handler.sendMessageDelayed(handler.obtainMessage(10008), 2500);
                }
            }
        }
    }
}

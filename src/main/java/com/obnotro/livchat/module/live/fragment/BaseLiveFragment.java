/*
 * Runs the screen side of a one-to-one video call: the app-wide call mode picks between creating
 * an outgoing Call (CALL) and attaching to an incoming one looked up by id (RING), and the
 * fragment registers itself as that call's listener. onActivityCreated creates the main-thread
 * handler, initialises the shared LiveCameraController camera, may start the call session, and
 * registers a high-priority receiver that answers other incoming calls with busy. Call-manager
 * callbacks mostly send analytics events; onUpdateIce wires the controller's CallSession to the
 * call (signaling channel, ICE servers, peer connection client), and errors or terminations of the
 * held call post a PendingTask to the main handler. releaseCall tears down the session, remote
 * renderer, optional WebRTC log thread and call listeners, and onDestroy undoes the registrations
 * from onActivityCreated. Subclasses supply showCallView, onProfileLoaded and onCallEnded.
 */
package com.obnotro.livchat.module.live.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import co.weldania.core.dao.User;
import co.weldania.xmpp.webrtc.XmppSignalingChannel;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.ICallListener;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.LiveCameraController;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.module.live.LiveLogHandler;
import com.obnotro.livchat.module.live.RendererReleaser;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.module.live.WebRtcLogger;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;

import app.account.AccountManager;
import app.billing.AdapterHolder;
import app.analytics2.AnalyticsEvents;
import app.lifecycle.LifecycleFragment;
import com.trello.rxlifecycle2.RxLifecycle;
import app.billing.channel.DispatchingCallback;
import compat.ReceiverCompat;
import app.settings.ServiceConfig;
import app.content.TaggedDelegate;
import com.trello.rxlifecycle2.android.FragmentEvent;
import androidx.collection.ArrayMap;
import app.config.ConfigurationPreferences;
import app.rtc.call.CallSession;
import app.rtc.call.CallSessionRef;
import io.reactivex.Observable;
import app.video.PendingTask;
import model.AnchorStatus;
import call.VideoCallStatus;
import app.analytics.AppDataStore;
import com.torletor.apprtc.ChatTask;
import com.torletor.apprtc.PeerConnectionClient;
import com.torletor.apprtc.CallMediaManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;
import app.rx.RxUtils;

/**
 * Abstract base for the call fragments; it is the ICallListener for the Call it holds, so the
 * call's callbacks land here and are reported as analytics or posted to the main thread.
 */
public abstract class BaseLiveFragment extends LifecycleFragment implements ICallListener {
    /**
     * Main-looper handler, null until onActivityCreated; callbacks use it to post UI work, and
     * onDestroy drops everything still queued on it.
     */
    public Handler mainHandler;
    /**
     * Start point handed to LiveHelper.elapsedSeconds for the real_connecting_time value of the
     * success and end events.
     */
    public long connectStartTime;
    /**
     * The call this fragment listens to: created or looked up in startCallSession, replaced with
     * the manager's lookup in onUpdateIce, and set to null by releaseCall.
     */
    public Call call;
    /**
     * Peer id: the EXTRA_CONTACT argument for an outgoing call, the caller for an incoming one.
     */
    public String peerId;
    public User peerUser;
    public long callStartTime;
    /**
     * The "source" argument, read in onActivityCreated; an empty string when the argument is
     * absent.
     */
    public String entrySource;

    /**
     * App-wide call mode; its value (CallState.CALL or CallState.RING) selects the branch taken in
     * startCallSession.
     */
    public final androidx.lifecycle.MutableLiveData callModeData;
    /**
     * Sent as "source" in the error, state-change and end events; this is a separate field from
     * entrySource.
     */
    public String source;

    /**
     * Passed through AnalyticsEvents.anchorStatusText for the connect-success event; null unless
     * something assigns it.
     */
    public AnchorStatus anchorInfo = null;
    /**
     * Created and registered in onActivityCreated, unregistered in onDestroy.
     */
    public BroadcastReceiver callInReceiver;

    /**
     * Set to true on the main thread when ICE servers arrive in onUpdateIce, and cleared in
     * onCallEstablished.
     */
    public boolean isConnecting = false;

    /**
     * Wall-clock time in milliseconds when onCallEstablished ran.
     */
    public long establishedTime;

    /**
     * If either this flag or isBackgrounded is true, onActivityCreated checks the network first
     * and closes the screen when there is none.
     */
    public boolean isPendingLaunch;
    public boolean isBackgrounded;

    public final HashSet collectedItems = new HashSet();

    /**
     * Reset to false at the start of every startCallSession call.
     */
    public final AtomicBoolean startedFlag = new AtomicBoolean(false);

    public Long lastTime = 0L;

    public final AtomicBoolean isFinished = new AtomicBoolean(false);

    public String stage = "initialize";
    /**
     * Per-call event values: error reason and detail from the error and terminate callbacks, plus
     * the call fields copied by fillCallParams. ConcurrentHashMap rejects null values, which is
     * why those callbacks store "" in place of a null reason or detail.
     */
    public final ConcurrentHashMap eventParams = new ConcurrentHashMap();

    /**
     * Non-null only if the main info held when this fragment was constructed enabled WebRTC log
     * collection; every use checks for null first.
     */
    public final WebRtcLogger webrtcLogger;

    public final ConcurrentHashMap extraParams;

    /**
     * Reads the account's main info once, at construction. When log collection is enabled, it
     * creates a logger with an empty pending-log buffer. Whether that logger actually records is
     * decided later in startCallSession, from a fresh copy of the main info.
     */
    public BaseLiveFragment() {
        callModeData = App.instance.appState;
        WebRtcLogger logger = null;
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        if (mainInfo != null) {
            VCProto.WebrtcLogCollectionProperty wLCproperty = mainInfo.wLCproperty;
            if (wLCproperty != null && wLCproperty.isEnable) {
                logger = new WebRtcLogger();
                logger.pendingLog = new StringBuilder();
            }
        }
        webrtcLogger = logger;
        extraParams = new ConcurrentHashMap();
    }

    /**
     * Loads the peer's User for the given client id in the background; the chain is bound to this
     * fragment's DESTROY event, so no result is delivered after the fragment is destroyed.
     */
    public final void loadUserProfile(String peerClientId) {
        Observable<String> userSource = app.rx.ObservableFactory.fetchUser(peerClientId);
        // The peer's stored user (created when missing), as XMPPUsersManager keeps it.
        Observable<User> chained = userSource.map(id -> co.weldania.xmpp.XMPPManager.shared().userManager.loadUserFromJid(id));
        // The result goes to a TaggedDelegate built with this fragment and tag 14.
        RxUtils.subscribeWithLifecycle(chained, RxLifecycle.bindUntilEvent(this.lifecycleSubject, FragmentEvent.DESTROY), new TaggedDelegate(this, 14));
    }

    /**
     * Sets up the call for the current mode. In CALL mode it builds an outgoing P2P video call
     * from the EXTRA_ACCOUNT and EXTRA_CONTACT arguments. In RING mode it attaches to the call
     * whose id is in the "callid" argument. In every path where the call can't be used, the
     * activity is finished or an error is reported.
     */
    public final void startCallSession() {
        this.startedFlag.set(false);
        androidx.lifecycle.MutableLiveData a0_2 = this.callModeData;
        if (a0_2.getValue() == CallState.CALL) {
            String accountId = this.getArguments().getString("EXTRA_ACCOUNT");
            String clientId = this.getArguments().getString("EXTRA_CONTACT");
            // Both ids are required; if either is null or empty the activity is finished and no
            // call, listener or RTC client is created.
            if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(clientId)) {
                this.getActivity().finish();
                return;
            }
            this.peerId = clientId;
            this.loadUserProfile(clientId);
            // The root source from the hosting LiveActivity travels with the call; it is null when
            // the host is another activity.
            Call call = this.call = new Call(accountId, clientId, Call.CallType.P2P, Call.CallStreams.VIDEO, this.getRootSource());
            // Sent to the peer with the call: whether callback is enabled (read from the current
            // main info) and the XMPP resource name from the service config bundle.
            call.putTransmitParam("enable_call_back", String.valueOf(this.isCallbackEnabled()));
            this.call.putTransmitParam("resource_name", ServiceConfig.instance.bundle.getString("xmpp_resource"));
            this.call.setCallListener(this);
            this.call.setCallRole(Call.CallRole.P2P_CALLER);
            // Swap is set only for RingCallFragment.
            this.call.setSwap(this instanceof RingCallFragment);
            // The listener is attached before logging starts, so sid changes during setup are also
            // seen.
            this.call.setOnSidChangeListener(new SidChangeListener(this));
            // Logging runs only if the logger was created at construction and the current main
            // info still enables collection. The property is stored on the logger even when
            // collection is now disabled.
            WebRtcLogger logger = this.webrtcLogger;
            if (logger != null) {
                Call currentCall = this.call;
                VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().getMainInfoCopy();
                if (mainInfo != null) {
                    VCProto.WebrtcLogCollectionProperty wLCproperty = mainInfo.wLCproperty;
                    logger.collectionProperty = wLCproperty;
                    if (wLCproperty != null && wLCproperty.isEnable) {
                        logger.enabled = true;
                        // Each call gets its own log directory under the external cache
                        String loggerDirPath = App.instance.getExternalCacheDir() + "/LiveLogger";
                        File loggerDir = new File(loggerDirPath);
                        String logDirPath = new StringBuilder(loggerDirPath).append("/webrtc_log_")
                                .append(System.currentTimeMillis()).toString();
                        logger.logDir = new File(logDirPath);
                        logger.currentLogFile = new File(logDirPath + "/webrtc_log_0");
                        logger.archiveFile = new File(logDirPath + "/webrtc_stats_report");
                        // mkdirs reports failure by returning false instead of throwing, so only
                        // createNewFile can land in the catch; after a failure setup still goes
                        // on.
                        try {
                            loggerDir.mkdirs();
                            logger.logDir.mkdirs();
                            logger.currentLogFile.createNewFile();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                        // Records the call's sid, caller, callee and start time in the logger
                        // preferences, keyed by the absolute log directory path, so each directory
                        // can be matched to its call.
                        if (currentCall != null && logger.logDir != null) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("sid", currentCall.getSid());
                                object.put("caller", currentCall.getCaller());
                                object.put("callee", currentCall.getCallee());
                                object.put("time", System.currentTimeMillis());
                                WebRtcLogger.getLoggerPrefs().edit()
                                        .putString(logger.logDir.getAbsolutePath(), object.toString()).apply();
                            } catch (JSONException jSONException) {
                                jSONException.printStackTrace();
                            }
                        }
                        // Log work runs on its own HandlerThread. The first message, 17, is
                        // delayed by 1000 ms, and releaseCall later sends 19 to the same handler.
                        HandlerThread thread = new HandlerThread(WebRtcLogger.class.getSimpleName());
                        thread.start();
                        thread.getName();
                        thread.hashCode();
                        (logger.logHandler = new LiveLogHandler(logger, thread.getLooper(), thread))
                                .sendEmptyMessageDelayed(17, 1000L);
                    }
                }
            }
            // The controller's RTC client is initialised before the onCallStarted hook runs;
            // onCallStarted receives true only in a MatchSuccessWaitFragment.
            LiveCameraController.INSTANCE.initRtcClient();
            this.onCallStarted(this.isCallerSide());
        } else if (a0_2.getValue() == CallState.RING) {
            String callId = this.getArguments().getString("callid");
            Call callById = XMPPCallManager.shared().getCallById(callId);
            this.call = callById;
            if (callById == null) {
                this.getActivity().finish();
                return;
            }
            Objects.toString(callById.getCallState());
            this.peerId = this.call.getCaller();
            // A call that ended before the screen attached is reported through onCallError: reason
            // "canceled" if its state is CANCEL, otherwise "timeout", with connect time 0.
            // onCallError then posts the PendingTask only if this id equals the call's sid. Either
            // way no listener is attached.
            if (this.call.isCallEnded()) {
                String reason;
                if (this.call.getCallState() == Call.CallState.CANCEL) {
                    reason = "canceled";
                } else {
                    reason = "timeout";
                }
                this.onCallError(callId, reason, "", 0L, this.call.getCallStatus());
                return;
            }
            // Only a live incoming call gets this fragment as its listener, followed by the
            // caller's profile load and RTC client setup; this branch does not call onCallStarted.
            this.call.setCallListener(this);
            Objects.toString(this.call);
            this.loadUserProfile(this.call.getCaller());
            LiveCameraController.INSTANCE.initRtcClient();
        }
    }

    /**
     * False when no main info is available.
     */
    public boolean isCallbackEnabled() {
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().getMainInfoCopy();
        return mainInfo != null && mainInfo.enableCallback;
    }

    public abstract void showCallView();

    /**
     * Finishes the host only when the fragment is still attached and the activity is not already
     * finishing, so repeated calls are harmless.
     */
    public final void finishActivity() {
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by anything other than LiveActivity.
     */
    public String getRootSource() {
        if (this.getActivity() instanceof LiveActivity) {
            return ((LiveActivity)this.getActivity()).root;
        }
        return null;
    }

    public void onCallStarted(boolean bl) {
    }

    /**
     * Complements isCallerSide: only a MatchSuccessWaitFragment skips the automatic
     * startCallSession in onActivityCreated, and only it reports itself as the caller side.
     */
    public boolean shouldStartCall() {
        return true ^ (this instanceof MatchSuccessWaitFragment);
    }

    public boolean isCallerSide() {
        return this instanceof MatchSuccessWaitFragment;
    }

    /**
     * Copies the held call's callee, sid, current and previous state names, and call time into
     * eventParams. It does nothing without a call, and releaseCall runs it just before dropping
     * the call.
     */
    public final void fillCallParams() {
        if (this.call == null) {
            return;
        }
        ConcurrentHashMap concurrentHashMap = this.eventParams;
        concurrentHashMap.put("target_jid", this.call.getCallee());
        concurrentHashMap.put("call_sid", this.call.getSid());
        concurrentHashMap.put("new_state", this.call.getCallState().name());
        concurrentHashMap.put("old_state", this.call.getOldState().name());
        concurrentHashMap.put("duration", this.call.getCallTime());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Network is checked only for backgrounded or pending launches; without a network a short
        // toast (duration 0) is shown and the activity finishes. The receiver is then never
        // registered, and the try in onDestroy absorbs the failed unregister.
        if (this.isBackgrounded || this.isPendingLaunch) {
            if (!DeviceUtils.isNetworkAvailable(this.getActivity())) {
                Toast.makeText(this.getActivity(), this.getString(R.string.error_no_network_des), 0).show();
                this.getActivity().finish();
                return;
            }
        }
        if (this.getArguments() != null) {
            this.entrySource = this.getArguments().getString("source", "");
        }
        LiveCameraController liveCameraController = LiveCameraController.INSTANCE;
        // The controller takes this fragment's logger, which may be null, and the fragment joins
        // its pendingItems under the controller lock; onDestroy reverses both.
        liveCameraController.logger = this.webrtcLogger;
        synchronized (liveCameraController.lock) {
            liveCameraController.pendingItems.add(this);
        }
        liveCameraController.initCamera();
        if (this.shouldStartCall()) {
            this.startCallSession();
        }
        this.callInReceiver = new CallInReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.torletor.rtc_action_callin");
        // Priority 1000 puts this receiver early among the receivers of an ordered broadcast for
        // this action, so its abortBroadcast can keep later ones from getting the call.
        intentFilter.setPriority(1000);
        // From API 33, registration goes through ReceiverCompat; older versions use the plain
        // Context call. Either way the receiver is held by the application context, so it outlives
        // the fragment until onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver(App.instance, this.callInReceiver, intentFilter);
        } else {
            App.instance.registerReceiver(this.callInReceiver, intentFilter);
        }
    }

    @Override
    public final void onCallError(String callID, String errorReason, String errorDetail, long connectTime, VideoCallStatus videoCallStatus) {
        Objects.toString(videoCallStatus);
        Call call = this.call;
        if (call != null) {
            call.getSid();
        }

        // ConcurrentHashMap throws on null values, so a missing reason or detail is stored as an
        // empty string.
        this.eventParams.put("error_reason", errorReason == null ? "" : errorReason);
        this.eventParams.put("error_detail", errorDetail == null ? "" : errorDetail);
        String callSource = LiveHelper.getCallSource(this.call);
        String rootSource = this.getRootSource();
        String source = this.source;
        ArrayMap params = AnalyticsEvents.newParams();
        params.put("call_sid", callID);
        params.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        params.put("error_reason", errorReason);
        params.put("error_detail", errorDetail);
        params.put("connect_time", connectTime);
        params.put("call_source", callSource);
        params.put("root", rootSource);
        params.put("source", source);
        AnalyticsEvents.sendEvent("event_call_error", params);
        if (errorReason != null && (errorReason.equals("send_terminate") || errorReason.equals("self_reject") || errorReason.equals("self_cancel"))) {
            // The user ended it; the screen already closes itself, so only the call is released.
            this.mainHandler.post(this::releaseCall);
            return;
        }

        Call currentCall = this.call;
        // Errors for any other call id, or arriving after releaseCall has cleared the call, are
        // reported but change nothing on screen.
        if (currentCall == null || !TextUtils.equals(callID, currentCall.getSid())) return;

        this.mainHandler.post(new PendingTask(this, errorReason, videoCallStatus, 6));
    }

    @Override
    public final void onCallEstablished(String callId, long connectTime) {
        this.establishedTime = System.currentTimeMillis();
        this.isConnecting = false;
        boolean hasSticker = !TextUtils.isEmpty(ConfigurationPreferences.getInstance().readString("selected_sticker_path"));
        boolean hasFilter = !TextUtils.isEmpty(ConfigurationPreferences.getInstance().readString("selected_filter_path"));
        // Caller, callee and type come from the manager's lookup of callId rather than from the
        // held call; if the lookup fails, they are sent as null.
        Call call = XMPPCallManager.shared().getCallById(callId);
        String caller = call == null ? null : call.getCaller();
        String callee = call == null ? null : call.getCallee();
        String callType = call != null ? String.valueOf(call.getCallType()) : null;
        // Falls back to "star_video" only when the fragment has no arguments at all; a present
        // bundle without "source" yields null.
        String source = this.getArguments() == null ? "star_video" : this.getArguments().getString("source");
        long elapsedSeconds = LiveHelper.elapsedSeconds(this.connectStartTime);
        String callSource = LiveHelper.getCallSource(call);
        AnchorStatus anchorInfo = this.anchorInfo;
        String rootSource = this.getRootSource();

        ArrayMap params = AnalyticsEvents.params("call_sid", callId, "caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("call_type", callType);
        params.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        params.put("connect_time", connectTime);
        params.put("has_sticker", String.valueOf(hasSticker));
        params.put("has_filter", String.valueOf(hasFilter));
        params.put("source", source);
        params.put("has_permission_camera",
                String.valueOf(ContextCompat.checkSelfPermission(App.instance, "android.permission.CAMERA") == 0));
        params.put("has_permission_record",
                String.valueOf(ContextCompat.checkSelfPermission(App.instance, "android.permission.RECORD_AUDIO") == 0));
        params.put("blur_status", Boolean.FALSE);
        params.put("real_connecting_time", elapsedSeconds);
        params.put("call_source", callSource);
        params.put("anchor_status", AnalyticsEvents.anchorStatusText(anchorInfo));
        params.put("root", rootSource);
        AnalyticsEvents.sendEvent("event_video_connect_success", params);

        if (this.call != null) {
            XMPPCallManager.shared().sendRtcConnect(this.call.getSid());
        }
        this.mainHandler.post(this::showCallView);
        WebRtcLogger webRtcLogger = this.webrtcLogger;
        // When logging is active, the log thread gets message 18 once the call is established.
        if (webRtcLogger != null) {
            try {
                if (webRtcLogger.enabled) {
                    Handler logHandler = webRtcLogger.logHandler;
                    if (logHandler != null) {
                        logHandler.sendEmptyMessage(18);
                        return;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void onCallStateChange(String callId, Call.CallState oldState, Call.CallState newState) {
        String oldStateName = oldState.toString();
        String newStateName = newState.toString();
        String callSource = LiveHelper.getCallSource(this.call);
        String rootSource = this.getRootSource();
        String source = this.source;
        ArrayMap params = AnalyticsEvents.newParams();
        params.put("call_sid", callId);
        params.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        params.put("old_state", oldStateName);
        params.put("new_state", newStateName);
        params.put("call_source", callSource);
        params.put("source", source);
        params.put("root", rootSource);
        AnalyticsEvents.sendEvent("event_call_state_change", params);
    }

    @Override
    public final void onCallTerminate(String callId, long chatTime, String errorReason, String errorDetail, long connectTime, VideoCallStatus videoCallStatus) {
        Objects.toString(videoCallStatus);
        this.eventParams.put("error_reason", errorReason == null ? "" : errorReason);
        this.eventParams.put("error_detail", errorDetail == null ? "" : errorDetail);
        Call call = XMPPCallManager.shared().getCallById(callId);
        String caller = call == null ? null : call.getCaller();
        String callee = call == null ? null : call.getCallee();
        String callType = call != null ? String.valueOf(call.getCallType()) : null;
        long elapsedSeconds = LiveHelper.elapsedSeconds(this.connectStartTime);
        String callSource = LiveHelper.getCallSource(call);

        long vipChatTime = LiveHelper.elapsedSeconds(0L);
        String rootSource = this.getRootSource();
        String source = this.source;
        ArrayMap params = AnalyticsEvents.params("call_sid", callId, "caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("call_type", callType);
        params.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        params.put("chat_time", chatTime);
        params.put("error_reason", errorReason);
        params.put("error_detail", errorDetail);
        params.put("connect_time", connectTime);
        params.put("real_connecting_time", elapsedSeconds);
        params.put("call_source", callSource);
        params.put("vip_chat_mode", String.valueOf(false));
        params.put("vip_chat_time", String.valueOf(vipChatTime));
        params.put("root", rootSource);
        params.put("source", source);
        AnalyticsEvents.sendEvent("event_end_video", params);
        if (errorReason != null && (errorReason.equals("send_terminate") || errorReason.equals("self_reject") || errorReason.equals("self_cancel"))) {
            return;
        }
        // The local is reused: from here on it is the held call, not the manager's lookup used for
        // the event.
        call = this.call;
        if (call == null || !TextUtils.equals(call.getSid(), callId)) {
            return;
        }
        this.mainHandler.post(new PendingTask(this, errorReason, videoCallStatus, 6));
    }

    @Override
    public final void onCallToPublish(final String string2) {
        // The local stream goes out now, so the waiting tone stops.
        this.mainHandler.post(LiveHelper::flushUtility);
        final CallSession rtcService = LiveCameraController.INSTANCE.rtcClient;

        if (rtcService != null) {
            PeerConnectionClient client = rtcService.invitation;
            if (client != null) {
                // Wraps the session and is completed at the end; it has to be created before the
                // steps that may fail, since their failures are only printed.
                final AdapterHolder handler = new AdapterHolder(rtcService);
                try {
                    PeerConnection peerConnection = client.peerConnection;
                    // Track failures, such as a missing peer connection, are caught and printed,
                    // and the signaling message is still sent.
                    CallMediaManager media = CallMediaManager.instance;
                    peerConnection.addTrack(media.videoTrack);
                    client.peerConnection.addTrack(media.audioTrack);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                VideoTrack videoTrack = CallMediaManager.instance.videoTrack;
                try {
                    // Sends
                    // {"type":"stream-type","data":{"streamId":…,"type":"camera","attributes":null}}
                    // to the client's remote peer; streamId is the video track's toString, or ""
                    // when there is no track.
                    JSONObject object = new JSONObject();
                    object.put("streamId", videoTrack != null ? videoTrack.toString() : "");
                    object.put("type", "camera");
                    object.put("attributes", JSONObject.NULL);
                    JSONObject json = new JSONObject();
                    json.put("type", "stream-type");
                    json.put("data", object);
                    client.signalingChannel.sendMessage(json.toString(), client.remotePeerId, null);
                } catch (JSONException e22) {
                    e22.printStackTrace();
                }

                // The last step runs on the client's executor, after the tasks already queued
                // there: the publish is reported done (AdapterHolder's RtcCallback success).
                client.executor.execute(() -> handler.onSuccess(null));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (LiveHelper.isActivityAlive(this.getActivity()) && this.getActivity().getWindow() != null) {
            DeviceUtils.setSecureFlag(this.getActivity().getWindow());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveCameraController liveCameraController = LiveCameraController.INSTANCE;
        liveCameraController.logger = null;
        synchronized (liveCameraController.lock) {
            liveCameraController.pendingItems.remove(this);
        }

        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as after the no-network early return, so the failure is caught and printed.
        try {
            App app = App.instance;
            BroadcastReceiver broadcastReceiver = this.callInReceiver;
            app.unregisterReceiver(broadcastReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFaceRecognition(String string2, boolean bl) {
    }

    /**
     * Tears the call down in a fixed order: RTC session, remote renderer, log thread, then call
     * listeners. Each step checks for null and clears its reference afterwards, so calling this
     * again finds nothing left to release.
     */
    public final void releaseCall() {
        LiveCameraController liveCameraController = LiveCameraController.INSTANCE;

        CallSession callSession = liveCameraController.rtcClient;
        if (callSession != null) {
            // Calls startCall on the session before detaching its listener and dropping it from
            // the controller.
            callSession.startCall();
            liveCameraController.rtcClient.liveListener = null;
            liveCameraController.rtcClient = null;
        }

        // The renderer is taken out of its parent on the calling thread, while its release runs on
        // an IO scheduler through SourceEmitter.
        View rendererView = liveCameraController.remoteRenderer;
        if (rendererView != null) {
            if (rendererView.getParent() != null) {
                ((ViewGroup)liveCameraController.remoteRenderer.getParent()).removeView(liveCameraController.remoteRenderer);
            }
            SurfaceViewRenderer surfaceViewRenderer = liveCameraController.remoteRenderer;
            RxUtils.subscribeOnIo(new SourceEmitter(new RendererReleaser(surfaceViewRenderer, 0), 4));
            liveCameraController.remoteRenderer = null;
        }

        WebRtcLogger logger = this.webrtcLogger;
        // logHandler is only set after logDir in startCallSession, so logDir is non-null whenever
        // the message is built; the handler is cleared so the stop message is sent once.
        if (logger != null) {
            logger.enabled = false;
            try {
                if (logger.logHandler != null) {
                    // Ask the log thread to finish the log directory and stop
                    Message message = Message.obtain();
                    message.what = 19;
                    message.obj = logger.logDir.getAbsolutePath();
                    logger.logHandler.sendMessage(message);
                    logger.logHandler = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Listeners are detached first so the call stops calling back into this fragment;
        // fillCallParams must run before the call is set to null below.
        Call call = this.call;
        if (call != null) {
            call.setCallListener(null);
            this.call.setOnSidChangeListener(null);
            this.fillCallParams();
        }
        this.call = null;
    }

    @Override
    public final void onPublishResult(String string2, boolean bl, String string3) {
        Call call = XMPPCallManager.shared().getCallById(string2);
        String string5;
        String string7;
        String string6;
        if (call != null) {
            string5 = call.getCaller();
            string7 = call.getCallee();
            string6 = String.valueOf(call.getCallType());
        } else {
            string5 = null;
            string7 = null;
            string6 = null;
        }
        String string4 = LiveHelper.getCallSource(call);
        String string8 = this.getRootSource();
        ArrayMap params = AnalyticsEvents.params("call_sid", string2, "caller_jid", string5);
        params.put("callee_jid", string7);
        params.put("call_type", string6);
        params.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        params.put("result", String.valueOf(bl));
        params.put("error_detail", string3);
        params.put("call_source", string4);
        params.put("root", string8);
        AnalyticsEvents.sendEvent("event_publish_result", params);
    }

    @Override
    public final void onStreamAdded(String string2) {
        Call call = XMPPCallManager.shared().getCallById(string2);
        String string4;
        String string5;
        String string3;
        if (call != null) {
            string4 = call.getCaller();
            string5 = call.getCallee();
            string3 = String.valueOf(call.getCallType());
        } else {
            string4 = null;
            string5 = null;
            string3 = null;
        }
        String callSource = LiveHelper.getCallSource(call);
        String rootSource = this.getRootSource();
        ArrayMap params = AnalyticsEvents.params("call_sid", string2, "caller_jid", string4);
        params.put("callee_jid", string5);
        params.put("call_type", string3);
        params.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        params.put("call_source", callSource);
        params.put("root", rootSource);
        AnalyticsEvents.sendEvent("event_stream_add", params);
    }

    @Override
    public void onUpdateIce(String callId) {
        Call call = this.call;
        if (call != null) {
            if (TextUtils.equals(callId, call.getSid())) {
                String caller = this.call.getCaller();
                String callee = this.call.getCallee();
                String callType = String.valueOf(this.call.getCallType());
                String callSource = LiveHelper.getCallSource(this.call);
                String rootSource = this.getRootSource();

                ArrayMap params = AnalyticsEvents.params("caller_jid", caller, "callee_jid", callee);
                params.put("call_type", callType);
                params.put("call_sid", callId);
                params.put("call_source", callSource);
                params.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
                params.put("root", rootSource);
                AnalyticsEvents.sendEvent("event_rtc_get_ice", params);

                Call callById = XMPPCallManager.shared().getCallById(callId);
                // The held call is replaced by the manager's lookup; if that returns null, the
                // wiring below is skipped because currentCall is null.
                this.call = callById;
                if (callById != null) {
                    Objects.toString(callById.getCallRole());
                }

                if (this.getActivity() != null && !this.getActivity().isFinishing()) {
                    // Connecting starts with the ICE servers; onCallEstablished clears the flag.
                    this.mainHandler.post(() -> this.isConnecting = true);
                    LiveCameraController controller = LiveCameraController.INSTANCE;

                    Call currentCall = this.call;

                    CallSession session = controller.rtcClient;
                    if (session != null && currentCall != null) {
                        session.xmppChannel = currentCall.getXmppChannel();

                        // Replace the ICE servers with the ones provided by the call
                        CallMediaManager.instance.iceServers.clear();
                        for (Call.IceServer iceServer : currentCall.getIceServers()) {
                            PeerConnection.IceServer server = new PeerConnection.IceServer(iceServer.url, iceServer.user,
                                    iceServer.password);
                            CallMediaManager.instance.iceServers.add(server);
                        }

                        // The call gets the session only after the session has the call's XMPP
                        // channel and the ICE server list has been rebuilt.
                        currentCall.setRtcService(controller.rtcClient);

                        CallSession sessionData = controller.rtcClient;
                        String entityId = AppDataStore.getInstance().getCurrentUserEntityID();
                        XmppSignalingChannel channel = sessionData.xmppChannel;
                        // Create the peer connection client only once per session
                        if (channel != null && entityId != null && sessionData.invitation == null) {
                            PeerConnectionClient invitationClient = new PeerConnectionClient(sessionData.statsReporter, channel);
                            sessionData.invitation = invitationClient;
                            // Setup is queued on the new client's executor: ChatTask 6 with the
                            // session's app, then the session's candidate listeners copied into a
                            // new list, then ChatTask 7. After that, the session reference joins
                            // the client's pending messages.
                            invitationClient.executor.execute(new ChatTask(invitationClient, sessionData.app, 6));
                            PeerConnectionClient candidatesClient = sessionData.invitation;
                            ArrayList candidates = sessionData.candidates;
                            candidatesClient.listeners = new ArrayList<>(candidates);
                            candidatesClient.executor.execute(new ChatTask(candidatesClient, 7));

                            CallSessionRef sessionRef = sessionData.sessionRef;
                            sessionData.invitation.pendingMessages.add(sessionRef);
                            PeerConnectionClient restartClient = sessionData.invitation;

                            DispatchingCallback callback = new DispatchingCallback(sessionData, 12);
                            XmppSignalingChannel signalingChannel = restartClient.signalingChannel;
                            if (signalingChannel != null) {
                                // The signaling channel connects with the current entity id, and
                                // the result is passed through a DialogHelper to a
                                // DispatchingCallback built with tag 12 on the session.
                                signalingChannel.connect(entityId, new DialogHelper(8, restartClient, callback));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hook for the peer's profile once it has been loaded.
     */
    public abstract void onProfileLoaded(UserProfile userProfile);

    /**
     * Hook for the end of a call, given its id and final status.
     */
    public abstract void onCallEnded(String string2, VideoCallStatus videoCallStatus);

    /**
     * Keeps an explicit reference to the fragment, as a static class, instead of holding an
     * implicit outer instance.
     */
    static final class CallInReceiver extends BroadcastReceiver {
       public final BaseLiveFragment fragment;

       public CallInReceiver(BaseLiveFragment fragment) {
          this.fragment = fragment;
       }

        @Override
        public final void onReceive(Context context, Intent intent) {
           if (TextUtils.equals("com.torletor.rtc_action_callin", intent.getAction())) {
               String callSid = intent.getStringExtra("call_sid");

               boolean rejected = XMPPCallManager.shared().isNeedReject(callSid);
               if (rejected || LiveHelper.isActivityAlive(this.fragment.getActivity())) {
                   AnalyticsEvents.logCallIn(callSid, "web_rtc_fragment", LiveHelper.getCallSourceById(callSid), "anchor_connecting_with_other");
                   XMPPCallManager.shared().sendCallReject(callSid, "busy");
               }
               // Ends an ordered broadcast here, so lower-priority receivers for the same action
               // don't get this incoming call.
               this.abortBroadcast();
           }
       }
    }
}

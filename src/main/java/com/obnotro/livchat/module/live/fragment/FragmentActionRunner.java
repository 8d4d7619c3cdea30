/*
 * One Runnable type that performs one of six video chat fragment actions, chosen by actionType. 0
 * logs the paid-user free call recharge click and opens coin purchase. 1 logs a user hang-up and
 * ends the call. 2 opens coin purchase. 3 reports a failed connection, shows an offline or busy
 * toast and closes. 4 closes for lack of coins. Any other value shows the recharge dialog. Every
 * case reads the fragment's state when run, not when constructed.
 */
package com.obnotro.livchat.module.live.fragment;

import android.app.Activity;

import co.weldania.xmpp.webrtc.xmpp.Call;

import app.analytics2.AnalyticsEvents;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveHelper;
import androidx.collection.ArrayMap;
import model.AnchorStatus;
import android.widget.Toast;

public final class FragmentActionRunner implements Runnable {
   public final int actionType;
   public final VideoChatFragment fragment;

   public FragmentActionRunner(VideoChatFragment fragment, int actionType) {
      this.actionType = actionType;
      this.fragment = fragment;
   }

    @Override
   public final void run() {
       VideoChatFragment target;
       String primaryId;
       String secondaryValue;
       switch(this.actionType) {
           case 0:
               target = this.fragment;
               primaryId = target.getCallSid();
               // Without a call object, both the callee and caller jids are logged as empty
               // strings, not null.
               secondaryValue = target.call != null ? target.call.getCallee() : "";
               Call call = target.call;
               String callerJid;
               if (call != null) {
                   callerJid = call.getCaller();
               } else {
                   callerJid = "";
               }
               ArrayMap clickParams = AnalyticsEvents.params("call_sid", primaryId, "callee_jid", secondaryValue);
               clickParams.put("caller_jid", callerJid);
               AnalyticsEvents.sendEvent("event_paiduser_freecall_recharge_click", clickParams);
               target.showBuyCoinFragment("video_insufficient_recharge");
               return;
           case 1:
               target = this.fragment;
               primaryId = target.peerId;
               // Duration is the number of seconds since the presenter's callStartTime.
               long duration = LiveHelper.elapsedSeconds(target.presenter.callStartTime);
               AnchorStatus anchorStatus = target.anchorInfo;
               secondaryValue = target.getRootSource();
               ArrayMap hangupParams = AnalyticsEvents.params("star_jid", primaryId, "reason", "initiative");
               hangupParams.put("duration", duration);
               hangupParams.put("anchor_status", AnalyticsEvents.anchorStatusText(anchorStatus));
               hangupParams.put("root", secondaryValue);
               AnalyticsEvents.sendEvent("event_video_hangup", hangupParams);
               // initiative is recorded as the error reason in the fragment's event params before
               // endCallByUser runs.
               target.eventParams.put("error_reason", "initiative");
               target.endCallByUser();
               return;
           case 2:
               this.fragment.showBuyCoinFragment("video_insufficient_recharge");
               return;
           case 3:
               target = this.fragment;
               // If the activity is no longer alive, nothing in this case runs: no log, no toast,
               // no release.
               if (LiveHelper.isActivityAlive(target.getActivity())) {
                   // The source falls back to star_video when the fragment has no arguments.
                   // anchorInfo is passed both as text and as the status value.
                   AnalyticsEvents.logUserConnectFailed(target.peerId, String.valueOf(target.anchorInfo), LiveHelper.elapsedSeconds(target.startTime), target.getArguments() == null ? "star_video" : target.getArguments().getString("source"), LiveHelper.elapsedSeconds(target.connectStartTime), target.anchorInfo, target.getRootSource());
                   Activity activity = target.getActivity();
                   int messageRes;
                   // Only the offline status selects the offline message. Every other status, null
                   // included, shows the busy message.
                   if (target.anchorInfo == AnchorStatus.offline) {
                       messageRes = R.string.star_is_offline;
                   } else {
                       messageRes = R.string.host_is_busy;
                   }

                   // 0 is Toast.LENGTH_SHORT.
                   Toast.makeText(activity, messageRes, 0).show();
                   // The call is released and finished with code 2 first. The activity's liveness
                   // is then checked again before finish().
                   target.releaseCall();
                   target.finishCall(2);
                   if (LiveHelper.isActivityAlive(target.getActivity())) {
                       target.getActivity().finish();
                   }
               }

               return;
           case 4:
               target = this.fragment;
               if (LiveHelper.isActivityAlive(target.getActivity())) {
                   // no_enough_coins is recorded as the error reason before the activity finishes.
                   target.eventParams.put("error_reason", "no_enough_coins");
                   target.getActivity().finish();
               }

               return;
           // Covers 5 and every value outside 0 to 4.
           default:
               this.fragment.showRechargeDialog();
       }

   }
}

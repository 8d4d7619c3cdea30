package com.obnotro.livchat.module.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics2.AnalyticsEvents;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;
import com.obnotro.livchat.module.live.LiveHelper;

/**
 * Receives the call-in broadcast while this fragment is shown, so a second call can be turned away
 * as busy.
 */
class WebRtcFragment$5 extends BroadcastReceiver {
   public final BaseLiveFragment fragment;

   public WebRtcFragment$5(BaseLiveFragment fragment) {
      this.fragment = fragment;
   }

    @Override
    public final void onReceive(Context context, Intent intent) {
       if (TextUtils.equals("com.torletor.rtc_action_callin", intent.getAction())) {
           String callSid = intent.getStringExtra("call_sid");

           boolean rejected = XMPPCallManager.shared().isNeedReject(callSid);
           // The call is rejected as busy if it is flagged for rejection, or if this fragment's
           // activity is still alive.
           if (rejected || LiveHelper.isActivityAlive(this.fragment.getActivity())) {
               AnalyticsEvents.logCallIn(callSid, "web_rtc_fragment", LiveHelper.getCallSourceById(callSid), "anchor_connecting_with_other");
               XMPPCallManager.shared().sendCallReject(callSid, "busy");
           }
           // Runs for every call-in action, whether or not a reject was sent. It keeps
           // lower-priority receivers of the ordered broadcast from getting it.
           this.abortBroadcast();
       }
   }
}

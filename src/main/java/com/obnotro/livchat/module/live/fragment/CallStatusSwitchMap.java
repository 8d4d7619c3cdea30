/*
 * Maps each Call.VipCallStatus constant's ordinal to a fixed case number, so a switch can branch
 * on stable values: ACCEPT is 1, REJECT 2 and REQUEST 3. Every other ordinal stays 0.
 */
package com.obnotro.livchat.module.live.fragment;

import co.weldania.xmpp.webrtc.xmpp.Call;

public abstract class CallStatusSwitchMap {
   public static final int[] $SwitchMap$co$chatsdk$xmpp$webrtc$xmpp$Call$VipCallStatus = new int[Call.VipCallStatus.values().length];

   static {
      // Catching NoSuchFieldError lets the table still load when a constant is absent from the
      // runtime enum. That slot then stays 0.
      try {
         $SwitchMap$co$chatsdk$xmpp$webrtc$xmpp$Call$VipCallStatus[Call.VipCallStatus.ACCEPT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$co$chatsdk$xmpp$webrtc$xmpp$Call$VipCallStatus[Call.VipCallStatus.REJECT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$co$chatsdk$xmpp$webrtc$xmpp$Call$VipCallStatus[Call.VipCallStatus.REQUEST.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}

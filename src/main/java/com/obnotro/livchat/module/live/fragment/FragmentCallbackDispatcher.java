/*
 * Routes one result to a VideoCallFragment according to runnableType. 0 passes a Boolean to
 * respondVipChat. 1 stores an Integer as the ripple color. Any other value opens coin purchase if
 * it is visible, which requires the fragment to be a VideoChatFragment.
 */
package com.obnotro.livchat.module.live.fragment;

import com.obnotro.livchat.utility.ResultCallback;

public final class FragmentCallbackDispatcher implements ResultCallback {
   public final int runnableType;
   public final VideoCallFragment fragment;

   public FragmentCallbackDispatcher(VideoCallFragment fragment, int runnableType) {
      this.runnableType = runnableType;
      this.fragment = fragment;
   }

    @Override
   public final void onResult(Object result) {
       Boolean flag;
       Integer color;
       switch(this.runnableType) {
           case 0:
               flag = (Boolean)result;
               this.fragment.respondVipChat(flag);
               break;
           case 1:
               color = (Integer)result;
               // Both null and 0 keep the previous ripple color.
               if (color != null && color != 0) {
                   this.fragment.rippleColor = color;
               }
               break;
           // The cast to VideoChatFragment throws ClassCastException if the fragment is only a
           // VideoCallFragment.
           default:
               flag = (Boolean)result;
               ((VideoChatFragment)this.fragment).showBuyCoinIfVisible("gift_recharge");
       }

   }
}

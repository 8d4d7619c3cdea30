/*
 * Stores the paid-user free call response on the fragment's chat session and then applies it to
 * the fragment. A failure stores a new empty response instead, so applyFreeCallInfo runs on both
 * paths.
 */
package com.obnotro.livchat.module.live.fragment;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import freecall.PaidFreeCallState;

public final class FreeCallCallback implements ApiCallback {
   public final VideoChatFragment fragment;

   public FreeCallCallback(VideoChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onFail(String error) {
      VideoChatFragment owner = this.fragment;
      PaidFreeCallState state = owner.chatSession;
      // With no session, nothing is stored, but applyFreeCallInfo still runs.
      if (state != null) {
         state.freeCallResponse = new VCProto.PaidUserFreeCallResponse();
      }

      owner.applyFreeCallInfo();
   }

   @Override
   public final void onSuccess(Object result) {
      VCProto.PaidUserFreeCallResponse response = (VCProto.PaidUserFreeCallResponse)result;
      VideoChatFragment owner = this.fragment;
      PaidFreeCallState state = owner.chatSession;
      if (state != null) {
         state.freeCallResponse = response;
      }

      owner.applyFreeCallInfo();
   }
}

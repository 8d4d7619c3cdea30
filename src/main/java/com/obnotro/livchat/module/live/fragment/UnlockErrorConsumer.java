/*
 * Error handler for the emoji unlock request. Every error shows the unlock-failed toast on the
 * fragment's activity, without inspecting the throwable.
 */
package com.obnotro.livchat.module.live.fragment;

import app.functional.JsonConsumer;
import com.obnotro.livchat.R;
import android.widget.Toast;

public final class UnlockErrorConsumer implements JsonConsumer {
   public final EmojiUnlockClickListener fragment;

   public UnlockErrorConsumer(EmojiUnlockClickListener fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object item) {
      Throwable error = (Throwable)item;
      EmojiUnlockClickListener listener = this.fragment;
      // 0 is Toast.LENGTH_SHORT.
      Toast.makeText(listener.fragment.getActivity(), R.string.unlock_failed, 0).show();
   }
}

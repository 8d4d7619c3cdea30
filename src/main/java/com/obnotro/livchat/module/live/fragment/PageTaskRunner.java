/*
 * Runs steps of the video chat page chosen by runnableType, and as a JsonConsumer loads an image
 * task into the camera icon. Type 1 animates the progress view to 120dp over 200 ms, keeps the
 * animator in the fragment's list, and hands a type 2 runner to the animator's listener. Every
 * other type, 2 included, runs the default step: if the call has not started, it may show the
 * recharge dialog, records the connect start time, shows the ripple and bar, and hides the hint
 * and progress views.
 */
package com.obnotro.livchat.module.live.fragment;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.PageAnimatorUpdateListener;

import app.animation.listeners.TaggedAnimatorListener;
import app.databinding.CallRoomBinding;
import app.functional.JsonConsumer;
import app.functional.ThrowingRunnable;
import image.loader.ImageLoadTask;

import java.util.ArrayList;

public final class PageTaskRunner implements JsonConsumer, ThrowingRunnable {
   public final int runnableType;
   public final VideoChatFragment fragment;

   public PageTaskRunner(VideoChatFragment fragment, int runnableType) {
      this.runnableType = runnableType;
      this.fragment = fragment;
   }

    @Override
    public void accept(Object task) {
        ((ImageLoadTask)task).loadInto(this.fragment.binding.iconCamera);
    }

    @Override
   public void run() {
       ArrayList animators;
       CallRoomBinding binding;
       switch(this.runnableType) {
           default:
               if (!this.fragment.callStarted) {
                   // The recharge dialog appears only when VIP and balance do not cover the price,
                   // the price is known (not -1), and no free call times remain. Example: a price
                   // of -1 skips it.
                   if (!LiveHelper.isVipOrHasBalance(this.fragment.price) && this.fragment.price != -1 && !this.fragment.chatSession.hasFreeCallTimes()) {
                       this.fragment.showRechargeDialog();
                   }

                   // The start time is recorded even when the recharge dialog was shown.
                   this.fragment.connectStartTime2 = SystemClock.elapsedRealtime();
                   // 0 is View.VISIBLE and 8 is View.GONE.
                   this.fragment.binding.rippleView.setVisibility(0);
                   this.fragment.binding.includedBar.barContent.setVisibility(0);
                   this.fragment.binding.includedView.hintView.setVisibility(8);
                   this.fragment.binding.includedView.progressView.setVisibility(8);
               }
               break;
           case 1:
               animators = this.fragment.animators;
               binding = this.fragment.binding;
               PageTaskRunner next = new PageTaskRunner(this.fragment, 2);
               // The animation runs from the progress view's current Y to 120dp converted to
               // pixels.
               ValueAnimator animator = ValueAnimator.ofFloat(binding.includedView.progressView.getY(), DeviceUtils.dipToPixels(App.instance, 120));
               animator.addUpdateListener(new PageAnimatorUpdateListener(binding, 1));
               animator.addListener(new TaggedAnimatorListener(next, 21));
               animator.setDuration(200L);
               animator.start();
               // The fragment's animators list keeps a reference to the started animator.
               animators.add(animator);
       }

   }
}

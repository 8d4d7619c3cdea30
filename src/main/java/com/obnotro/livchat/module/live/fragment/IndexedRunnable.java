/*
 * Runs one of two VideoCallFragment actions chosen by index: 0 dismisses the gift guide, and any
 * other index finishes the activity.
 */
package com.obnotro.livchat.module.live.fragment;

public final class IndexedRunnable implements Runnable {
   public final int index;
   public final VideoCallFragment fragment;

    public IndexedRunnable(VideoCallFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
   public final void run() {
       switch(this.index) {
           case 0:
               this.fragment.dismissGiftGuide();
               return;
           default:
               this.fragment.finishActivity();
               return;
       }
   }
}

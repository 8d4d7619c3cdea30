/*
 * Moves a CircleIndicator's highlight when its ViewPager selects a page, and only for type 2; any
 * other type ignores selections, and scroll and scroll-state callbacks do nothing. On a selection,
 * type 2 stops both running dot animations, returns the previously highlighted dot to the
 * unselected background while playing mAnimatorIn on it, gives the new dot the selected background
 * while playing mAnimatorOut on it, and stores the position in mLastPosition for the next change.
 */
package com.obnotro.livchat.module.home;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Left out of the build (README): HomePageChangeListener's type 2, CircleIndicator's own page listener (the library's
 * private fields mViewpager, mAnimatorIn, ...), which R8 merged in and nothing in the app constructs; moved here verbatim.
 */
final class HomePageChangeListenerLibraryRoles implements ViewPager.OnPageChangeListener {
   public final int type;
   public final KeyEvent.Callback target;

   HomePageChangeListenerLibraryRoles(KeyEvent.Callback target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageSelected(int position) {
      switch (this.type) {
         case 2: {
            CircleIndicator indicator = (CircleIndicator) this.target;
            // A null adapter or one with no pages leaves every dot and mLastPosition as they are.
            if (indicator.mViewpager.getAdapter() != null && indicator.mViewpager.getAdapter().getCount() > 0) {
               // end() puts a running animator's current dot into its final state before the
               // animator is retargeted below, so no dot is left half-animated.
               if (indicator.mAnimatorIn.isRunning()) {
                  indicator.mAnimatorIn.end();
                  indicator.mAnimatorIn.cancel();
               }
               if (indicator.mAnimatorOut.isRunning()) {
                  indicator.mAnimatorOut.end();
                  indicator.mAnimatorOut.cancel();
               }
               // A negative mLastPosition means no earlier dot to reset, so only the new dot is
               // highlighted.
               if (indicator.mLastPosition >= 0) {
                  View lastChild = indicator.getChildAt(indicator.mLastPosition);
                  if (lastChild != null) {
                     lastChild.setBackgroundResource(indicator.mIndicatorUnselectedBackgroundResId);
                     indicator.mAnimatorIn.setTarget(lastChild);
                     indicator.mAnimatorIn.start();
                  }
               }
               // getChildAt gives null for a position with no dot; mLastPosition is still updated
               // to that position.
               View child = indicator.getChildAt(position);
               if (child != null) {
                  child.setBackgroundResource(indicator.mIndicatorBackgroundResId);
                  indicator.mAnimatorOut.setTarget(child);
                  indicator.mAnimatorOut.start();
               }
               indicator.mLastPosition = position;
            }
            return;
         }
         default:
            return;
      }
   }
}

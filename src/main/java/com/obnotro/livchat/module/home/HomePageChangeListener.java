/*
 * Page-change listener whose target and behaviour depend on type. Scroll-state changes and the
 * private helpers do nothing. Scroll progress is forwarded only for types other than 0 to 3. Page
 * selection runs the home-screen checks for type 0 and syncs an inner pager for types 1 and 3.
 */
package com.obnotro.livchat.module.home;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.module.live.view.GiftsView;
import com.obnotro.livchat.module.messages.MessagesFragment;
import com.obnotro.livchat.module.notify.NotifyPermission;
import com.obnotro.livchat.module.samecity.SameCityFragment;

import app.databinding.HomeBinding;
import app.databinding.TabPagerBinding2;
import app.databinding.TabPagerBinding4;

/**
 * `type` selects the target: 0 HomeActivity, 1 GiftsView, 3 MessageGiftsView, and any other value
 * ViewPagerIndicator.
 */
public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
   public final int type;
   /**
    * KeyEvent.Callback is a supertype shared by views and activities, so one field can hold each
    * kind of target; it is cast per type.
    */
   public final KeyEvent.Callback target;

   public HomePageChangeListener(KeyEvent.Callback target, int type) {
      this.type = type;
      this.target = target;
   }

   private final void homeScrollStateChanged(int state) {
   }

   private final void giftsScrollStateChanged(int state) {
   }

   private final void indicatorScrollStateChanged(int state) {
   }

   private final void messageGiftsScrollStateChanged(int state) {
   }

   private final void viewPagerIndicatorScrollStateChanged(int state) {
   }

   private final void homePageScrolled(float positionOffset, int position, int positionOffsetPixels) {
   }

   private final void giftsPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
   }

   private final void indicatorPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
   }

   private final void messageGiftsPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
   }

   private final void viewPagerIndicatorPageSelected(int position) {
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
      int type = this.type;
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Types 0 to 3 ignore scroll progress. Example: position 1 with offset 0.5 moves the
      // indicator halfway from tab 1 toward tab 2.
      switch (this.type) {
         case 0:
         case 1:
         case 2:
         case 3:
            break;
         default:
            ((ViewPagerIndicator) this.target).move(position, positionOffset);
            break;
      }
   }

   @Override
   public final void onPageSelected(int position) {
      switch (this.type) {
         case 0: {
            HomeActivity activity = (HomeActivity) this.target;
            // The permission check runs on every selection, before the fragment-specific work.
            activity.checkPermissionsRequest();
            Fragment currentFragment = ((HomeBinding) activity.binding).viewPager.getCurrentFragment();
            // Both instanceof checks run independently on the newly current fragment.
            if (currentFragment instanceof SameCityFragment) {
               ((SameCityFragment) currentFragment).refreshList();
            }
            if (currentFragment instanceof MessagesFragment) {
               NotifyPermission.getInstance().requestPermission(activity);
            }
            return;
         }
         // Mirrors the selected position into the view's own inner pager; type 2 and any other
         // value get no handling here.
         case 1:
            ((TabPagerBinding2) ((GiftsView) this.target).binding).viewPager.setCurrentItem(position);
            return;
         case 3:
            ((TabPagerBinding4) ((MessageGiftsView) this.target).binding).viewPager.setCurrentItem(position);
            return;
         default:
            return;
      }
   }
}

/*
 * Fragment lifecycle callbacks tied to HomeActivity. When a DiscoverFragment's view is created,
 * they observe its matchState with a type-0 HomeDataConsumer, so the activity's status-bar style
 * follows the match state. Every other callback here is empty.
 */
package com.obnotro.livchat.module.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.jalrito.DiscoverFragment;

public final class HomeFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
   public final HomeActivity activity;

   public HomeFragmentCallbacks(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
      if (fragment instanceof DiscoverFragment) {
         LiveData matchState = ((DiscoverFragment) fragment).matchState;
         // A null matchState means no observer is added. The view lifecycle owner removes the
         // observer when the view is destroyed, and a recreated view gets a fresh one.
         if (matchState != null) {
            matchState.observe(fragment.getViewLifecycleOwner(), new HomeDataConsumer(this, 0));
         }
      }
   }

   @Override
   public final void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
   }

   @Override
   public final void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
   }

   @Override
   public final void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
   }

   @Override
   public final void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
   }

   @Override
   public final void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
   }
}

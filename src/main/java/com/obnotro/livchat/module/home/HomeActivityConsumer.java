/*
 * Observes LiveData values and applies them in one of two ways chosen by type: 0 reacts to
 * match-state changes on HomeActivity, and any other value reacts to a result string in
 * MigrateDialogActivity.
 */
package com.obnotro.livchat.module.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.upgrade.MigrateDialogActivity;

import app.jalrito.MatchState;
import app.gift.GiftRegistryHolder;
import app.util.ResultChecks;
import app.type.EntryType;
import app.databinding.HomeBinding;
import app.databinding.ProgressItemBinding;
import ui.activity.ComponentHolder;
import ui.activity.ComponentRegistry;

public final class HomeActivityConsumer implements Observer {
   /**
    * Type 0 needs a HomeActivity and a ComponentHolder target; any other type needs a
    * MigrateDialogActivity and a ProgressItemBinding, or the casts below throw ClassCastException.
    */
   public final int type;
   public final AppCompatActivity activity;
   public final Object target;

   public HomeActivityConsumer(AppCompatActivity activity, Object target, int type) {
      this.type = type;
      this.activity = activity;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      Object target = this.target;
      AppCompatActivity activity = this.activity;
      switch (this.type) {
         case 0: {
            MatchState state = (MatchState) value;
            boolean permissionRequested = HomeActivity.permissionRequested;
            HomeActivity homeActivity = (HomeActivity) activity;
            boolean normal = state == MatchState.NORMAL;
            ((ComponentHolder) target).enabled = normal;
            // Off the first page, only the enabled flag changes.
            if (((HomeBinding) homeActivity.binding).viewPager.getCurrentItem() == 0) {
               HomeCallbackHolder callbackHolder = homeActivity.callbackHolder;
               ComponentHolder entry = null;
               // While callbackHolder.active is set, NORMAL hides a ready, attached main gift
               // entry, and every other state binds a ready entry that is not yet attached, so the
               // entry is never bound or hidden twice.
               if (state == MatchState.NORMAL) {
                  if (callbackHolder.active) {
                     ComponentRegistry registry = GiftRegistryHolder.instance;
                     if (registry != null) {
                        entry = registry.getEntry(EntryType.ENTRY_TYPE_MAIN);
                     }
                     if (entry != null && entry.isReady() && entry.attached) {
                        entry.onHide();
                     }
                  }
               } else if (callbackHolder.active) {
                  ComponentRegistry registry = GiftRegistryHolder.instance;
                  if (registry != null) {
                     entry = registry.getEntry(EntryType.ENTRY_TYPE_MAIN);
                  }
                  if (entry != null && entry.isReady() && !entry.attached) {
                     entry.bind();
                  }
               }
            }
            return;
         }
         default: {
            String result = (String) value;
            int noChannel = MigrateDialogActivity.NO_CHANNEL;
            MigrateDialogActivity migrateActivity = (MigrateDialogActivity) activity;
            boolean empty = TextUtils.isEmpty(result);
            ProgressItemBinding binding = (ProgressItemBinding) target;
            // A non-empty result with status true hides the progress bar and re-enables the retry
            // container with the red background; with status false it starts the download intent
            // built from downUrl.
            if (!empty) {
               LiveData status = migrateActivity.viewModel.statusLiveData;
               // statusLiveData has to be set up on the view model first; otherwise this throws
               // "Call init before".
               if (status == null) {
                  throw new RuntimeException("Call init before");
               }
               if ((Boolean) status.getValue()) {
                  binding.progressBar.setVisibility(View.GONE);
                  View retryContainer = binding.retryContainer;
                  retryContainer.setEnabled(true);
                  retryContainer.setBackgroundResource(R.drawable.btn_red_big9);
               } else {
                  migrateActivity.startActivity(ResultChecks.createDownloadIntent(migrateActivity.downUrl));
               }
            } else {
               // A null or empty result shows the load-failed toast, and it hides the download
               // progress only when status is false.
               Toast.makeText(migrateActivity, migrateActivity.getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
               LiveData status = migrateActivity.viewModel.statusLiveData;
               if (status == null) {
                  throw new RuntimeException("Call init before");
               }
               if (!(Boolean) status.getValue()) {
                  binding.downloadProgress.setVisibility(View.GONE);
               }
            }
            return;
         }
      }
   }
}

/*
 * Observes LiveData values and routes each one by type to a different screen. Type 0 sets the
 * status-bar style from the match state, 1 drives the match-success wait panel, 2 refreshes the
 * region dialog, 3 and 4 refill the permission lists, 5 handles the fill-user-info page, and any
 * other type refreshes the VIP plan list.
 */
package com.obnotro.livchat.module.home;

import android.view.View;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.userinfo.FillUserInfoActivity;
import com.obnotro.livchat.module.live.fragment.MatchSuccessWaitFragment;
import com.obnotro.livchat.module.samecity.RegionDialogFragment;
import com.obnotro.livchat.module.samecity.RegionSelection;
import com.obnotro.livchat.module.samecity.SameCityFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.PermissionUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.analytics2.AnalyticsEvents;
import app.jalrito.MatchState;
import app.config2.PermissionGroups;
import adapter.BaseListAdapter;
import app.call.timer.CallUiHandler;
import app.profile.dialog.PermissionSettingsDialog;
import app.databinding.ButtonListBinding;
import app.databinding.VideoBannerBindingBase;
import app.databinding.WebBinding;
import permission.PermissionDialog;
import vip.subscription.PlanItem;
import vip.subscription.VipSubscribeDialog;

public final class HomeDataConsumer implements Observer {
   /**
    * Each type expects its own target class and value type, so a mismatched pair throws
    * ClassCastException in onChanged.
    */
   public final int type;
   public final Object target;

   public HomeDataConsumer(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      Object target = this.target;
      switch (this.type) {
         case 0: {
            MatchState state = (MatchState) value;
            HomeFragmentCallbacks callbacks = (HomeFragmentCallbacks) target;
            boolean matchResult = state == MatchState.MATCH_RESULT;
            HomeActivity activity = callbacks.activity;
            // The light status style is on only in MATCH_RESULT; updateSystemBars then reapplies
            // the bars.
            activity.isLightStatus = matchResult;
            HomeActivity.updateSystemBars(activity);
            return;
         }
         case 1: {
            Integer status = (Integer) value;
            MatchSuccessWaitFragment fragment = (MatchSuccessWaitFragment) target;
            // A null status is ignored. 0 fills the head and the invite text with the nickname, 1
            // starts the connect animation, 4 completes the progress, and other values do nothing.
            if (status != null) {
               CallUiHandler panel = fragment.waitModeHelper;
               int intValue = status;
               VCProto.AnchorInfo anchorInfo = panel.anchorInfo;
               if (intValue != 0) {
                  if (intValue != 1) {
                     if (intValue == 4 && panel.callView != null) {
                        ValueAnimator animator = panel.animator;
                        if (animator != null) {
                           // end() pushes the final 0.8 frame; the listeners are then dropped so
                           // the forced 1.0 is not overwritten.
                           animator.end();
                           panel.animator.removeAllUpdateListeners();
                           panel.callView.progressView.setProgress(1.0F);
                        }
                     }
                  } else {
                     if (panel.animator == null) {
                        // The animator is created once, from 0 to 0.8 over 5000 ms, and reused on
                        // later status 1 values.
                        panel.animator = ValueAnimator.ofFloat(0.0F, 0.8F);
                        panel.animator.setDuration(5000L);
                        panel.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                     }
                     // Clearing first keeps repeated status 1 values from stacking extra listeners
                     // that all write the progress.
                     panel.animator.removeAllUpdateListeners();
                     panel.animator.addUpdateListener(animation -> panel.callView.progressView.setProgress((Float) animation.getAnimatedValue()));
                     panel.animator.start();
                     panel.callView.topLayout.setVisibility(View.GONE);
                     panel.callView.bottomLayout.setVisibility(View.VISIBLE);
                     // Message 2 is queued 6000 ms later, 1000 ms after the 5000 ms animation
                     // ends.
                     panel.handler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(6L));
                     AnalyticsEvents.logAnchorJidEvent("event_matching_success_connect_show", anchorInfo.jid);
                  }
               } else {
                  panel.callView.headView.setAnchorInfo(anchorInfo);
                  String text = panel.context.getResources().getString(R.string.call_inviting, anchorInfo.vcard.nickName);
                  panel.callView.textView.setText(text);
               }
            }
            return;
         }
         case 2: {
            RegionSelection selection = (RegionSelection) value;
            RegionDialogFragment regionDialog = ((SameCityFragment) target).regionDialog;
            // Nothing happens while the region dialog is not set; otherwise it stores the new
            // selection and redraws.
            if (regionDialog != null) {
               regionDialog.selection = selection;
               regionDialog.renderRegions();
            }
            return;
         }
         case 3: {
            List list = (List) value;
            PermissionDialog dialog = (PermissionDialog) target;
            dialog.permissionAdapter.setData(list);
            dialog.permissionAdapter.notifyDataSetChanged();
            // The button text is refreshed only while the dialog is attached; it reads complete
            // once the location permissions are held.
            if (dialog.getActivity() != null) {
               if (PermissionUtils.hasPermissions(dialog.getActivity(), PermissionGroups.locationPermissions)) {
                  ((ButtonListBinding) dialog.binding).rightButton.setText(R.string.request_complete);
               } else {
                  ((ButtonListBinding) dialog.binding).rightButton.setText(R.string.request_all_permission);
               }
            }
            return;
         }
         case 4: {
            List list = (List) value;
            PermissionSettingsDialog provider = (PermissionSettingsDialog) target;
            provider.adapter.setData(list);
            provider.adapter.notifyDataSetChanged();
            return;
         }
         case 5: {
            String url = (String) value;
            int resultCode = FillUserInfoActivity.DEFAULT_RESULT_CODE;
            FillUserInfoActivity activity = (FillUserInfoActivity) target;
            // A null url is ignored. An empty one ends the page, showing the error toast only when
            // the page config is mandatory. A non-empty one loads viewModel.buildPageUrl() rather
            // than the value itself, and a load exception is only printed.
            if (url != null) {
               ViewDataBinding binding = activity.binding;
               if (binding != null) {
                  ((WebBinding) binding).toolbar.getRoot().setVisibility(View.GONE);
               }
               if (TextUtils.isEmpty(url)) {
                  VCProto.FillUserInfoPageConfig pageConfig = activity.viewModel.pageConfig;
                  if (pageConfig != null && pageConfig.isMandatory) {
                     UIHelper.showToast(App.instance.getResources().getString(R.string.error_toast));
                  }
                  activity.finish();
               } else {
                  WebView webView = ((WebBinding) activity.binding).webView;
                  try {
                     webView.loadUrl(activity.viewModel.buildPageUrl());
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
            return;
         }
         default: {
            List list = (List) value;
            VipSubscribeDialog dialog = (VipSubscribeDialog) target;
            // A null or empty list leaves the loading view and the adapter unchanged.
            if (list != null && !list.isEmpty()) {
               ((VideoBannerBindingBase) dialog.binding).loadingView.changeVisibility(8);
               Objects.toString(dialog.selectedItem);
               // With an earlier selection, the item whose product id matches becomes the
               // selection and is marked selected only if it is subscribable, while every other
               // item is deselected; with no earlier selection the flags stay as delivered.
               for (int index = 0; index < list.size(); index++) {
                  PlanItem item = (PlanItem) list.get(index);
                  PlanItem selectedItem = dialog.selectedItem;
                  if (selectedItem != null) {
                     if (TextUtils.equals(selectedItem.sku.getProductId(), item.sku.getProductId())) {
                        dialog.selectedItem = item;
                        item.selected = item.subscribable;
                     } else {
                        item.selected = false;
                     }
                  }
               }
               // Example: with no earlier selection and items A (not selected) and B (selected), B
               // becomes the selection; if no item is flagged, it stays null.
               if (dialog.selectedItem == null) {
                  for (int index = 0; index < list.size(); index++) {
                     PlanItem item = (PlanItem) list.get(index);
                     if (item.selected) {
                        dialog.selectedItem = item;
                        break;
                     }
                  }
               }
               BaseListAdapter adapter = dialog.adapter;
               adapter.items = list;
               adapter.notifyDataSetChanged();
            }
            return;
         }
      }
   }
}

/*
 * Click handler shared by two ShowFragment views, with behaviour chosen by the action code given
 * at construction. Action 0, on the avatar, snapshots the panel windows and opens a report dialog
 * with the captured jids and bitmaps. Any other action is a spin. A spin is throttled and checked
 * for network and remaining count; it then clears paused, takes the wake lock, refreshes the panel
 * and requests four fruits whose images are applied and played.
 */
package app.show;

import app.account.AccountHelper;

import app.analytics2.AnalyticsEvents;
import app.billing.channel.DispatchingCallback;
import app.config.ConfigurationPreferences;
import com.obnotro.livchat.module.dialog.ReportDialog;

import windows.ImageHolder;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import vip.subscription.VipSubscribeDialog;

public final class ShowFragmentClickListener implements View.OnClickListener {
	public final int action;
	public final ShowFragment fragment;

	public ShowFragmentClickListener(ShowFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				ShowFragment fragment = this.fragment;
				// Stays disabled until the snapshot callback runs, so repeated taps cannot open
				// several report dialogs.
				fragment.binding.avatarView.setEnabled(false);
				// The windows' pictures go to the report dialog, as the discover card's report does.
				fragment.binding.windowsView.snapshot((jids, bitmaps) -> {
					fragment.binding.avatarView.setEnabled(true);
					ReportDialog reportDialog = ReportDialog.newInstance("", "show");
					reportDialog.setImages(jids, bitmaps);
					reportDialog.show(fragment.getChildFragmentManager(), "ReportFragment");
				});
				return;
			default:
				ShowFragment fragment1 = this.fragment;
				long now = System.currentTimeMillis();
				// abs also rejects clicks whose clock reading fell back by under a second. For
				// example, last 10,000 and now 10,600 differ by 600, which is under 1000, so the
				// click is ignored.
				if (Math.abs(now - fragment1.lastClickTime) < 1000L) {
					return;
				}
				fragment1.lastClickTime = now;

				if (!DeviceUtils.isNetworkAvailable(fragment1.getContext())) {
					AnalyticsEvents.logShowSpinClick("no network", false);
					Toast.makeText(App.instance, App.instance.getString(R.string.error_no_network_des), Toast.LENGTH_SHORT).show();
					return;
				}
				// Uses the count cached by the remain callbacks. A VIP may spin at zero; anyone
				// else is offered the VIP subscription dialog.
				int remain = ConfigurationPreferences.getInstance().readInt("show_fruit_remain");
				if (remain == 0 && !AccountHelper.isVip()) {
					AnalyticsEvents.logShowSpinClick("no times", false);
					Activity activity = UIHelper.getActivityFromView(fragment1.binding.getRoot());
					// The dialog needs a live AppCompatActivity's fragment manager; without one
					// the click simply ends.
					if (UIHelper.isActivityAlive(activity)
							&& activity instanceof AppCompatActivity) {
						LiveDialogFragment vipSubscribeDialog = VipSubscribeDialog.newInstance("show_vip_dialog", "show", null, null);
						vipSubscribeDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), vipSubscribeDialog.getClass().getSimpleName());
					}
					return;
				}
				AnalyticsEvents.logShowSpinClick(null, true);
				// Clearing paused is what lets setWakeLockHeld acquire the lock two lines below.
				fragment1.paused = false;
				fragment1.requesting = true;
				fragment1.setWakeLockHeld(true);
				fragment1.binding.windowsView.refresh();

				CompositeDisposable s = fragment1.disposables;
				// Clearing first disposes any in-flight request, so only the latest spin's result
				// updates the panel.
				s.clear();
				// Requests 4 holders; on success they replace the panel images and play with
				// source "click". Failures go to DispatchingCallback.
				s.add(ShowImageLoader.requestShowFruits(fragment1.getContext(), 4, "click", holders -> {
							fragment1.binding.windowsView.updateAll((ImageHolder[]) holders);
							fragment1.binding.windowsView.playAll("click");
						}
						, new DispatchingCallback(fragment1, 1)));
		}
	}
}

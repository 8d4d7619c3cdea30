/*
 * Fragment that hosts the show panel, starts video calls to a chosen anchor and keeps the screen
 * awake while the panel is active. On lazy load it wires the avatar and panel click listeners,
 * syncs the cached remaining count from the server and posts a background task on the content
 * layout. The wake lock is taken only after paused has been cleared, which the spin click does,
 * and it is dropped on stop, on view destruction and when the fragment is hidden. A call needs
 * camera permissions; when they are missing, the anchor is parked in a field until
 * onRequestPermissionsResult retries.
 */
package app.show;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.config2.PermissionGroups;
import app.databinding.WindowsPanelBinding;
import app.fragment.BaseFragment2;
import app.login.util.BackgroundTaskRunner;

import io.reactivex.disposables.CompositeDisposable;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.PermissionUtils;
import com.obnotro.livchat.utility.UIHelper;

public class ShowFragment extends BaseFragment2<WindowsPanelBinding> {

	public PowerManager.WakeLock wakeLock;
	/**
	 * Anchor waiting for a camera-permission result. While it is non-null, startCall asks for no
	 * second permission request.
	 */
	public VCProto.MatchAnchorItem anchor;
	/**
	 * Read by the click listener to ignore spins that come within one second of the previous one.
	 */
	public long lastClickTime;
	/**
	 * Starts as true, so no wake lock is taken until a spin click clears it.
	 */
	public boolean paused;
	public boolean requesting;
	public final CompositeDisposable disposables;

	public ShowFragment() {
		lastClickTime = 0L;
		paused = true;
		requesting = false;
		disposables = new CompositeDisposable();
	}

	@Override
	public final void tryLazyLoad() {
		UIHelper.applyTopSystemBarInsetHeight(binding.spacer);
		binding.avatarView.setOnClickListener(new ShowFragmentClickListener(this, 0));
		binding.windowsView.setShowClickListener(new ShowFragmentClickListener(this, 1));
		binding.windowsView.setListener(new ShowFragmentListener(this));
		ApiProvider.requestFruitsRemain(bindToLifecycle(), 1, new RemainFruitsSyncCallback());

		ViewDataBinding binding = this.binding;
		if (binding == null) {
			return;
		}
		int[] position = new int[2];
		WindowsPanelBinding panel = (WindowsPanelBinding) binding;
		BackgroundTaskRunner task = new BackgroundTaskRunner(5, this, position);
		// Posting queues the task on the content layout's UI thread instead of running it
		// immediately; it gets a fresh two-slot position array.
		panel.contentLayout.post(task);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_show;
	}

	public final void startCall(VCProto.MatchAnchorItem anchor) {
		// Does nothing unless an anchor is given, the view binding exists, the fragment is
		// user-visible and its activity is alive.
		if (anchor == null || binding == null || !getUserVisibleHint() || !UIHelper.isActivityAlive(getActivity())) {
			return;
		}
		FragmentActivity activity = getActivity();
		String[] permissions = PermissionGroups.cameraPermissions;
		if (PermissionUtils.hasPermissions(activity, permissions)) {
			// Any parked anchor is dropped because the call starts now. The tag "show" fills both
			// source arguments.
			this.anchor = null;
			String source = "show";
			LiveActivity.startCallActivity(getContext(), anchor.jid, source, null, source, false, anchor.videoChatPrice);
		} else if (this.anchor == null) {
			// remember the anchor until the permission result arrives
			this.anchor = anchor;
			requestPermissions(permissions, 7);
		}
	}

	/**
	 * Acquires or releases the single wake lock, and calling it twice in the same direction is
	 * harmless. Acquiring while a lock is held, or releasing when none is held, returns early.
	 * Acquiring also needs paused to be false and a context to be present. Exceptions are printed
	 * rather than thrown.
	 */
	public final void setWakeLockHeld(boolean held) {
		try {
			if (held) {
				if (paused || wakeLock != null || getContext() == null) {
					return;
				}
				PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
				if (pm == null) {
					return;
				}
				wakeLock = pm.newWakeLock(536870922, "ShowFragment:");
				// The timeout is 60 × 60 × 1000 = 3,600,000 ms, so the lock lapses after one hour
				// even if release is never reached.
				wakeLock.acquire(60L * 60L * 1000L);
			} else {
				PowerManager.WakeLock wakeLock = this.wakeLock;
				if (wakeLock == null) {
					return;
				}
				wakeLock.release();
				// Clearing the field lets a later acquire create a new lock.
				this.wakeLock = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onDestroy() {
		if (binding != null) {
			binding.windowsView.release();
			binding.contentLayout.removeAllViews();
		}
		// Disposing pending requests stops a fruits response from reaching the released panel.
		disposables.clear();
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		// Drops a parked anchor so that a late permission result cannot start a call for a
		// destroyed view.
		anchor = null;
		setWakeLockHeld(false);
		super.onDestroyView();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Handles only request code 7, the one startCall uses.
		if (requestCode != 7)
			return;
		VCProto.MatchAnchorItem anchor = this.anchor;
		if (anchor != null) {
			// Cleared before the checks, so the parked anchor is used at most once whatever
			// happens next.
			this.anchor = null;
			if (binding == null || !getUserVisibleHint() ||
					!UIHelper.isActivityAlive(getActivity())) {
				return;
			}
			// When the permissions are now granted, startCall runs again and, since the anchor
			// field is null, starts the call directly.
			if (PermissionUtils.hasPermissions(getActivity(), PermissionGroups.cameraPermissions)) {
				startCall(anchor);
			} else {
				// Otherwise the permissions that filterGranted picks from this result are
				// requested again through PermissionUtils.
				PermissionUtils.requestPermissions((AppCompatActivity) getActivity(),
						PermissionUtils.filterGranted(permissions, grantResults), null);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Only a user-visible fragment tries to take the wake lock, and setWakeLockHeld still
		// refuses while paused is set.
		if (getUserVisibleHint()) {
			setWakeLockHeld(true);
		}
	}

	@Override
	public final void onStop() {
		ViewDataBinding binding = this.binding;
		if (binding != null) {
			((WindowsPanelBinding) binding).windowsView.resetAll();
		}
		setWakeLockHeld(false);
		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Skipped until the fragment is added, because the dialog below needs the child
			// fragment manager.
			if (isAdded()) {
				AnalyticsEvents.sendEvent("event_show_show", AnalyticsEvents.newParams());
				// The notice dialog opens each time the fragment becomes visible while
				// has_show_show_notice reads false.
				if (!ConfigurationPreferences.getInstance().readBoolean("has_show_show_notice")) {
					ShowNoticeDialog dialog = new ShowNoticeDialog();
					dialog.setArguments(new Bundle());
					dialog.show(getChildFragmentManager(), "ShowNoticeDialog");
				}
				setWakeLockHeld(true);
			}
		} else {
			// Hiding mirrors onStop: the windows are reset and the wake lock is released.
			ViewDataBinding binding = this.binding;
			if (binding != null) {
				((WindowsPanelBinding) binding).windowsView.resetAll();
			}
			setWakeLockHeld(false);
		}
	}
}

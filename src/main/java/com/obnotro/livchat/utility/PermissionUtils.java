/*
 * Checks runtime permissions and, when some have no rationale to show, displays a custom dialog
 * that explains one of them. requestPermissions first keeps the permissions without a rationale.
 * With none left it does nothing. If a PermissionDialog is already visible, it opens the app's
 * settings page when the stored flag is set, or else sets that flag. Otherwise it inflates a
 * dialog for one PermissionRequest, whose buttons are handled by MultiActionClickListener with the
 * given callback. The visible-fragment and settings-page helpers serve that flow, while
 * hasPermissions, filterGranted and formatTime stand on their own.
 */
package com.obnotro.livchat.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;

import app.databinding.ButtonCardBinding3;
import app.analytics2.TaggedCallback;
import app.config.ConfigurationPreferences;
import app.chat.ui.MultiActionClickListener;
import permission.PermissionDialog;
import permission.PermissionRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtils {

	/**
	 * 判断是否被获准了某项权限
	 * 
	 * @param permission
	 *            需要检测的权限，如Manifest.permission.RECORD_AUDIO等
	 */
	public static boolean hasPermission(Context context, String permission) {
		// Any exception counts as not granted.
		try {
			if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}

	/** True only when every one of the permissions is granted. */
	public static boolean hasPermissions(Context context, String... permissions) {
		// An empty list of permissions gives true.
		for (String permission : permissions) {
			if (!hasPermission(context, permission)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 过滤出被拒绝了的权限
	 * 
	 * @param permissions
	 *            需要检测是否被拒绝了权限的列表
	 * @param grantResults
	 *            对应第一个参数检测结果的列表，结果为PackageManager中定义如PERMISSION_GRANTED的常量
	 */
	public static String[] filterGranted(String[] permissions, int[] grantResults) {
		List<String> ret = new ArrayList<String>();
		int resultIndex = 0;
		for (String permission : permissions) {
			// Keeps the permissions that were not granted, despite the method's name, and
			// grantResults must be at least as long as permissions. For example, CAMERA and
			// RECORD_AUDIO with results 0 and -1 give just RECORD_AUDIO.
			if (grantResults[resultIndex] != PackageManager.PERMISSION_GRANTED) {
				ret.add(permission);
			}
			++resultIndex;
		}

		return ret.toArray(new String[ret.size()]);
	}

    public static Fragment getVisibleFragment(AppCompatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Returns the first visible fragment in the manager's list order, or null when none is
        // visible.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    public static void openAppSettings(Activity activity) {
        final Intent intent = new Intent();
        // NEW_TASK starts the settings page in its own task, and a failure to launch it is
        // ignored.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", App.instance.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

	/**
	 * 权限请求
	 */
	public static boolean requestPermissions(
            final AppCompatActivity activity,
			String[] permissions,
			TaggedCallback callback) {
		List<String> waitingRequestPermissions = new ArrayList<>();
		for (String permission : permissions) {
			// The rationale check returns false for a permission never asked for, already granted,
			// or denied with don't ask again; only those permissions go on.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				waitingRequestPermissions.add(permission);
			}
		}

		// With nothing left, no dialog is shown and the method returns true.
		if (waitingRequestPermissions.isEmpty()) {
			/* do nothing */
		} else {
		    // 如果当前显示的 Fragment 是 PermissionDialog，则不再弹出新的对话框。
            if (getVisibleFragment(activity) != null && getVisibleFragment(activity) instanceof PermissionDialog) {
                // 如果已记录过该标记，则直接打开系统权限设置；
                // 否则，先记录该标记，并放弃本次操作。
                if (ConfigurationPreferences.getInstance().readBoolean("has_click_do_not_show_again")) {
                    openAppSettings(activity);

                    // callback.target must be a VideoChatFragment here, because it is cast without
                    // a check.
                    if (callback != null) {
                        ((VideoChatFragment) callback.target).onPermissionSettingsOpened();
                    }
                } else {
                    ConfigurationPreferences.getInstance().setBoolean(
                            "has_click_do_not_show_again", true);
                }

                // Both branches return true without showing a new dialog.
                return true;
            }

            PermissionRequest item = null;
            for (String permission : waitingRequestPermissions) {
                // Each matching permission replaces item, so the last match wins: CAMERA followed
                // by RECORD_AUDIO yields the microphone dialog. Unlisted permissions leave item as
                // it was.
                switch (permission) {
                    case Manifest.permission.CAMERA: {
                        item = new PermissionRequest(
                                R.string.camera_permission_request_des,
                                R.mipmap.dialog_permission_camera,
                                new String[]{Manifest.permission.CAMERA});
                        break;
                    }

                    case Manifest.permission.RECORD_AUDIO: {
                        item = new PermissionRequest(
                                R.string.record_permission_request_des,
                                R.mipmap.dialog_permission_mic,
                                new String[]{Manifest.permission.RECORD_AUDIO});
                        break;
                    }

                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE: {
                        // Either storage permission brings up a single dialog that asks for both.
                        item = new PermissionRequest(
                                R.string.storage_permission_request_des,
                                R.mipmap.dialog_permission_sd,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                        break;
                    }

                    case Manifest.permission.POST_NOTIFICATIONS: {
                        // Below Android 13, this case keeps the previous item.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            item = new PermissionRequest(
                                    R.string.notification_permission_request_des,
                                    R.mipmap.dialog_permission_notification,
                                    new String[]{Manifest.permission.POST_NOTIFICATIONS});
                        }
                        break;
                    }

                    case Manifest.permission.READ_SMS:
                    case Manifest.permission.RECEIVE_SMS:
                    case Manifest.permission.SEND_SMS: {
                        // Each SMS permission is asked for on its own.
                        item = new PermissionRequest(
                                R.string.sms_permission_request_des,
                                R.mipmap.dialog_permission_sms,
                                new String[]{permission});
                        break;
                    }
                }
            }

			// When no listed permission matched, no dialog is shown, yet false is still returned.
			if (item != null) {
			    // A weak reference, so holding it does not keep the activity alive.
			    final WeakReference<AppCompatActivity> activityRef = new WeakReference<>(activity);

                ButtonCardBinding3 binding =
                        (ButtonCardBinding3) DataBindingUtil.inflate(
                                LayoutInflater.from(activity), R.layout.dialog_permission_requirement, null, false);

                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setView(binding.getRoot()).create();

                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setCancelable(false);  // 设置不能取消。
                dialog.setCanceledOnTouchOutside(false);

                binding.setItem(item);
                binding.setListener(new MultiActionClickListener(callback, dialog, activityRef, 3));

                try {
                    // A BadTokenException, thrown when the activity's window is no longer valid,
                    // is caught and the dialog is dropped.
                    dialog.show();
                    try {
                        Window window = dialog.getWindow();
                        View decorView = window.getDecorView();
                        // After show, the window is widened to full width with 30 dp of padding on
                        // each side. Errors here are ignored, and the dialog stays as it was
                        // shown.
                        decorView.setPadding(
                                DeviceUtils.dipToPixels(App.instance, 30), 0,
                                DeviceUtils.dipToPixels(App.instance, 30), 0);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(attributes);
                    } catch (Exception e) {
                    }
                } catch (WindowManager.BadTokenException e) {
                }
            }

			// Returns false whenever some permission had no rationale and no PermissionDialog was
			// already visible.
			return false;
		}

		return true;
	}

    /**
     * Formats a duration in milliseconds with a clock pattern, e.g. 125,000 ms as "mm:ss" gives
     * "02:05" and 3,725,000 ms as "H:mm:ss" gives "1:02:05" (the call timer of LiveCallPresenter).
     */
    public static String formatTime(long duration, String pattern) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern);
        // GMT keeps the count from being shifted by a time-zone offset, as in DateUtils.
        sdf.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        // format takes the long as a Number and reads it as milliseconds since the epoch.
        return sdf.format(duration);
    }
}

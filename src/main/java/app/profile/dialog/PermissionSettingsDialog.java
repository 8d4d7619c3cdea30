/*
 * Shows a list of runtime permissions, built from a string list in the arguments, along with a
 * button that opens the system settings page for this app. initViews fills requestedPermissions,
 * turns it into PermissionRequest rows with buildPermissionItems, stores them in the
 * PermissionViewModel LiveData and gives the same list to the adapter. onResume rechecks the grant
 * states and, when one has changed, rebuilds the list into the LiveData, whose observer is
 * registered at the end of initViews. Outside taps and cancel do not close the dialog; the close
 * and request buttons dismiss it.
 */
package app.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.fragment.BaseDataBindingFragment;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.BillingItemDelegate;
import com.obnotro.livchat.module.home.BackKeyListener;
import com.obnotro.livchat.module.home.HomeDataConsumer;
import com.obnotro.livchat.utility.DeviceUtils;

import permission.PermissionRequest;
import permission.PermissionResultListener;
import permission.PermissionViewModel;

import adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AbstractDialogBinding;

/**
 * Acts as the click listener for the layout's buttons and as the PermissionResultListener handed
 * to the row delegate.
 */
public class PermissionSettingsDialog extends BaseDataBindingFragment<AbstractDialogBinding> implements PermissionResultListener, View.OnClickListener {
    public PermissionViewModel viewModel;
    public BaseListAdapter adapter;
    /**
     * Permission names from the arguments, in order; duplicates are kept here, and storage and
     * location are collapsed later in buildPermissionItems.
     */
    public final ArrayList<String> requestedPermissions = new ArrayList<>();
    /**
     * Guards that allow at most one storage row and one location row; both are reset at the start
     * of every build.
     */
    public boolean storageRequested = false;
    public boolean locationRequested = false;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_permission_settings_dialog;
    }

    @Override
    public void initViews() {
        this.viewModel = (PermissionViewModel) new androidx.lifecycle.ViewModelProvider(this).get(PermissionViewModel.class);

        if (getArguments() != null) {
            String source = getArguments().getString("source");
            // Missing arguments or a missing list leave requestedPermissions empty, which yields
            // an empty row list rather than null, so the dialog still opens.
            ArrayList<String> permissions = getArguments().getStringArrayList("EVENT_KEY_PERMISSION");

            if (permissions != null) {
                requestedPermissions.addAll(permissions);
            }
        }

        ArrayList<Object> items = new ArrayList<>();
        this.adapter = new BaseListAdapter(items);

        // Rows are PermissionRequest objects; BillingItemDelegate draws them and receives this
        // dialog as its result listener.
        adapter.register(PermissionRequest.class, new BillingItemDelegate(this));

        if (viewModel != null) {
            if (this.viewModel.permissionsLiveData != null) {
                // setValue is synchronous on the main thread, so getValue right below already
                // returns the new list.
                viewModel.permissionsLiveData.setValue(buildPermissionItems());
                if (this.viewModel.permissionsLiveData.getValue() == null) {
                    dismissAllowingStateLoss();
                } else {
                    // The adapter holds the very list stored in the LiveData, so both see the same
                    // PermissionRequest objects.
                    this.adapter.items = (List) this.viewModel.permissionsLiveData.getValue();
                    getContext();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
                    ((AbstractDialogBinding) this.binding).itemList.setLayoutManager(layoutManager);
                    ((AbstractDialogBinding) this.binding).itemList.setAdapter(adapter);
                }
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }

        ((AbstractDialogBinding) this.binding).setVariable(45, (View.OnClickListener) this);
        // The LiveData already holds a value at this point, so the observer receives it once it
        // becomes active.
        this.viewModel.permissionsLiveData.observe(this, new HomeDataConsumer(this, 4));
    }

    public final ArrayList<Object> buildPermissionItems() {
        ArrayList<Object> items = new ArrayList<>();
        // Storage and location rows appear at most once per built list.
        storageRequested = false;
        locationRequested = false;

        // Rows follow the order in which each permission first appears; names that match no case
        // are skipped.
        for (String permission : requestedPermissions) {
            switch (permission) {
                case android.Manifest.permission.RECORD_AUDIO:
                    items.add(new PermissionRequest(
                            R.string.record_permission_request_title,
                            2131232490,
                            new String[]{android.Manifest.permission.RECORD_AUDIO}));
                    break;

                case android.Manifest.permission.CAMERA:
                    items.add(new PermissionRequest(
                            R.string.camera_permission_request_title,
                            2131232485,
                            new String[]{android.Manifest.permission.CAMERA}));
                    break;

                case android.Manifest.permission.POST_NOTIFICATIONS:
                    // A notification row is added only on Android 13 and above; on older versions
                    // the name is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        items.add(new PermissionRequest(
                                R.string.notification_permission_request_title,
                                2131232488,
                                new String[]{android.Manifest.permission.POST_NOTIFICATIONS}));
                    }
                    break;

                case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                // Either storage permission produces a single row that requests both, so a list
                // holding both names still shows one storage row.
                case android.Manifest.permission.READ_EXTERNAL_STORAGE:
                    if (storageRequested) {
                        break;
                    }
                    storageRequested = true;
                    items.add(new PermissionRequest(
                            R.string.storage_permission_request_title,
                            2131232491,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}));
                    break;

                // Only coarse location is matched, and its row requests that single permission.
                case android.Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (locationRequested) {
                        break;
                    }
                    locationRequested = true;
                    items.add(new PermissionRequest(
                            R.string.location_permission_request_title,
                            2131232487,
                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}));
                    break;

                // Unlike storage and location, the audio, camera, notification and phone rows have
                // no guard, so a repeated name gives a repeated row.
                case android.Manifest.permission.READ_PHONE_STATE:
                    items.add(new PermissionRequest(
                            R.string.phone_permission_request_title,
                            2131232489,
                            new String[]{android.Manifest.permission.READ_PHONE_STATE}));
                    break;
            }
        }

        return items;
    }

    @Override
    public final void onPermissionsResult(PermissionRequest request) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_request) {
            Context context = getActivity();
            if (context != null) {
                // Targets this app's details page in system settings, addressed by its package
                // name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", "com.obnotro.livchat", null));
                try {
                    // If no activity can handle the details page, or starting it throws, the
                    // general settings screen is tried instead; failures there are ignored.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        try {
                            startActivity(new Intent("android.settings.SETTINGS"));
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    try {
                        startActivity(new Intent("android.settings.SETTINGS"));
                    } catch (Exception ignored) {
                    }
                } finally {
                    // Runs on every path once an activity context exists, so the dialog closes
                    // whether or not a settings screen opened.
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Transparent window background, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Neither cancel nor outside taps close the dialog; key events go to BackKeyListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(3));
        // The dialog is shown here so its window exists before the layout changes below; a
        // BadTokenException skips those changes and returns the dialog as it is.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
            return dialog;
        }
        try {
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            String hash = DeviceUtils.signatureHash;
            // 30 dp of horizontal padding on the decor view, with width -1 (match parent) and
            // height -2 (wrap content), gives a full-width card inset from both screen edges.
            decorView.setPadding(DeviceUtils.dipToPixels(App.instance, 30), 0, DeviceUtils.dipToPixels(App.instance, 30), 0);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = -1;
            attrs.height = -2;
            window.setAttributes(attrs);
            window.setWindowAnimations(R.style.dialogBottomAnim);
        } catch (Exception ignored) {
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only when a list exists, is non-empty and a grant state has changed since the
        // last check, for example after the user comes back from the settings page.
        if (viewModel != null && viewModel.permissionsLiveData.getValue() != null && !((List<Object>) viewModel.permissionsLiveData.getValue()).isEmpty() && updatePermissionsState()) {
            // setValue hands a fresh list of new rows to the observer from initViews; the
            // adapter's list set in initViews is not replaced here.
            viewModel.permissionsLiveData.setValue(buildPermissionItems());
        }
    }

    /** Stores the first changed grant state found; returns whether one changed. */
    private boolean updatePermissionsState() {
        // Stops at the first row whose stored state differs, so at most one row is updated per
        // call; a single mismatch is enough to trigger the rebuild in onResume.
        for (Object item : (List<Object>) viewModel.permissionsLiveData.getValue()) {
            if (item instanceof PermissionRequest) {
                PermissionRequest request = (PermissionRequest) item;
                boolean granted = request.arePermissionsGranted(App.instance);
                // Example: camera is granted in settings while its row still holds false; this
                // pass sets the row to true and returns true.
                if (request.granted != granted) {
                    request.granted = granted;
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Shows a non-cancelable bottom dialog listing permission requests and keeps their granted state
 * current. initViews loads a fresh list into the view model's LiveData and binds it to the list
 * through the adapter; rows call back through onPermissionsResult to request missing permissions.
 * The close and request buttons dismiss the dialog and notify the home activity, the request
 * button first asking for location permissions if any are missing. onResume rebuilds the list when
 * a grant state has changed while away.
 */
package permission;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config2.PermissionGroups;
import app.databinding.ButtonListBinding;
import app.fragment.BaseDataBindingFragment;

import com.obnotro.livchat.utility.PermissionUtils;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.ui.coin.BillingItemDelegate;
import com.obnotro.livchat.module.home.BackKeyListener;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeDataConsumer;
import com.obnotro.livchat.ui.widgets.ItemMarker;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;

public class PermissionDialog extends BaseDataBindingFragment<ButtonListBinding>
        implements PermissionResultListener, View.OnClickListener {
    public PermissionViewModel viewModel;
    public BaseListAdapter permissionAdapter;

    /**
     * Builds a new list on every call, so each request re-reads its grant state in its
     * constructor; callers use this to refresh the rows.
     */
    public static ArrayList getPermissionItems() {
        ArrayList items = new ArrayList();
        items.add(new PermissionRequest(R.string.phone_permission_request_title, 2131232489,
                new String[]{android.Manifest.permission.READ_PHONE_STATE}));
        items.add(new PermissionRequest(R.string.location_permission_request_title, 2131232487,
                new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}));
        return items;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_permission_dialog;
    }

    @Override
    public final void initViews() {
        viewModel = (PermissionViewModel) new androidx.lifecycle.ViewModelProvider(this).get(PermissionViewModel.class);
        List<Object> items = new ArrayList<>();
        permissionAdapter = new BaseListAdapter(items);
        // PermissionRequest rows are drawn by BillingItemDelegate, which receives this fragment.
        permissionAdapter.register(PermissionRequest.class, new BillingItemDelegate(this));

        // The list is bound only when the view model and its LiveData exist; otherwise the dialog
        // dismisses itself.
        if (viewModel != null && viewModel.permissionsLiveData != null) {
            // Replaces the view model's initial empty list with a fresh request list each time the
            // views are created.
            viewModel.permissionsLiveData.setValue(getPermissionItems());
            if (viewModel.permissionsLiveData.getValue() == null) {
                dismissAllowingStateLoss();
            } else {
                permissionAdapter.items = (List) viewModel.permissionsLiveData.getValue();
                binding.listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                binding.listView.setAdapter(permissionAdapter);
            }
        } else {
            dismissAllowingStateLoss();
        }

        binding.setVariable(45, this);
        binding.titleText.setText(getString(R.string.permission_dialog_desc));

        // Observed with this fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.permissionsLiveData.observe(this, new HomeDataConsumer(this, 3));
    }

    @Override
    public final void onPermissionsResult(PermissionRequest request) {
        // Requests only when some permission of the row is missing; request code 256 is the same
        // one the request button uses.
        if (!request.arePermissionsGranted(getContext()) && getActivity() != null) {
            ActivityCompat.requestPermissions(getActivity(), request.permissions, 256);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismissAllowingStateLoss();
                // Notification goes through HomeActivity, so an activity implementing ItemMarker
                // must also be a HomeActivity or the cast throws.
                if (getActivity() instanceof ItemMarker) {
                    ((HomeActivity) ((ItemMarker) getActivity())).notifyPermissionFragment(this);
                }
                break;
            case R.id.btn_request:
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Checks the location permissions from PermissionGroups, not the rows' list;
                    // when any is missing, the dialog stays open after asking.
                    if (!PermissionUtils.hasPermissions(getActivity(), PermissionGroups.locationPermissions)) {
                        ActivityCompat.requestPermissions(activity, PermissionGroups.locationPermissions, 256);
                        return;
                    }
                    dismissAllowingStateLoss();
                    if (getActivity() instanceof ItemMarker) {
                        ((HomeActivity) ((ItemMarker) getActivity())).notifyPermissionFragment(this);
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither cancel nor outside taps close it; key events go to BackKeyListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(2));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException unused) {
            return dialog;
        }
        try {
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            App app = App.instance;
            // 30 dp of horizontal padding on each side, then MATCH_PARENT width (-1) and
            // WRAP_CONTENT height (-2), so the dialog spans the screen width and is as tall as its
            // content.
            int dipToPixels = DeviceUtils.dipToPixels(app, 30);
            decorView.setPadding(dipToPixels, 0, DeviceUtils.dipToPixels(App.instance, 30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.dialogBottomAnim);
            return dialog;
        } catch (Exception unused2) {
            return dialog;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finds the first request whose saved grant differs from the live one; location granted in
        // settings, for example, turns its row's false into true.
        if (viewModel != null && viewModel.permissionsLiveData.getValue() != null && !((List) viewModel.permissionsLiveData.getValue()).isEmpty()) {
            for (Object item : (List) viewModel.permissionsLiveData.getValue()) {
                if (item instanceof PermissionRequest) {
                    PermissionRequest request = (PermissionRequest) item;
                    boolean granted = request.arePermissionsGranted(App.instance);
                    if (request.granted != granted) {
                        request.granted = granted;
                        // Publishes a freshly built list, which re-reads every grant, and stops,
                        // so LiveData is set at most once per resume.
                        viewModel.permissionsLiveData.setValue(getPermissionItems());
                        return;
                    }
                }
            }
        }
    }
}

/*
 * Handles the photo source rows built by BottomSelectDialog. It checks the Android version and the
 * runtime permissions, then either asks the fragment to request the missing ones or starts the
 * album or camera flow through UIHelper. The camera branch stores the file returned by takePhoto
 * on the fragment via setAvatarFile.
 */
package app.profile.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.obnotro.livchat.utility.PermissionUtils;

import app.config2.PermissionGroups;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

import java.util.Arrays;

/**
 * Click handler for the photo source rows: option 0 picks from the album, option 1 takes a photo,
 * asking for the needed permissions first; any other option finishes the host activity.
 */
public final class OptionClickListener implements View.OnClickListener {
    private final int option;
    private final FillAgeFragment viewModel;

    public OptionClickListener(FillAgeFragment viewModel, int option) {
        this.option = option;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (option) {
            case 0:
                // From Android 13 on, the photo selector is opened and no storage permission is
                // checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    UIHelper.openPhotoSelector(viewModel.getActivity());
                } else if (!PermissionUtils.hasPermissions(viewModel.requireActivity(), Arrays.copyOf(PermissionGroups.storagePermissions, 2))) {
                    viewModel.requestPermissions(Arrays.copyOf(PermissionGroups.storagePermissions, 2), 5);
                } else if (UIHelper.isActivityAlive(viewModel.getActivity())) {
                    UIHelper.getPhotoFromAlbum(viewModel.getActivity());
                }
                break;
            case 1:
                if (!PermissionUtils.hasPermissions(viewModel.requireActivity(), "android.permission.CAMERA")) {
                    // The storage and camera requests share request code 5.
                    viewModel.requestPermissions(new String[]{"android.permission.CAMERA"}, 5);
                } else if (UIHelper.isActivityAlive(viewModel.getActivity())) {
                    FillAgeFragment fillAgeFragment = viewModel;
                    fillAgeFragment.setAvatarFile(UIHelper.takePhoto(fillAgeFragment.getActivity()));
                }
                break;
            // BottomSelectDialog builds only options 0 and 1; any other value closes the host
            // activity.
            default:
                Activity activity = viewModel.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
        }
    }
}

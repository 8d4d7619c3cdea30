package app.databinding;

import android.view.View;

import androidx.fragment.app.Fragment;

import android.Manifest;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.BottomListDialog;

import app.user.edit.UserEditFragment;

import profile.FragmentHost;

import java.util.Arrays;
import java.util.List;

public final class PhotoSelectClickListener implements android.view.View.OnClickListener{
    public FragmentHost host;


    @Override
    public void onClick(View view) {
        // host must be a UserEditFragment. Any other FragmentHost throws ClassCastException here.
        Fragment fragment = (UserEditFragment) this.host;
        // Resources and activity are read here, so the fragment must be attached. The same list
        // goes to the dialog and the callback, so a position names one entry in both.
        List list = Arrays.asList(fragment.getResources().getStringArray(R.array.photo_selections));
        // Take a photo (0) or choose from the album: UserEditFragment.onRequestPermissionsResult
        // opens the camera or the album once its permission is granted.
        new BottomListDialog(fragment.getActivity(), list, index -> fragment.requestPermissions(new String[]{
                index == 0 ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE}, index)).showDialog();
    }
}

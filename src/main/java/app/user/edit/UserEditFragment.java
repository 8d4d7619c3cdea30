/*
 * Drives the profile edit screen: it loads the user, shows it through the data binding and saves
 * one field at a time. It keeps two copies of the profile: the User in currentUser and the
 * UserProfile in profile. saveField writes the new value into currentUser and sends an update
 * request; UpdateUserCallback then copies the value into profile or rolls currentUser back.
 * onActivityResult sends returned text or a country to saveField and runs the photo crop and
 * avatar upload. onSaveInstanceState writes the same keys that onInitData reads from its
 * arguments.
 */
package app.user.edit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import co.weldania.core.dao.User;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.utility.AppUtils;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.account.AccountManager;
import app.billing.channel.DispatchingCallback;
import app.fragment.BaseFragment2;
import app.databinding.ProfileBinding4;
import com.trello.rxlifecycle2.LifecycleTransformer;
import profile.FragmentHost;

/**
 * 类描述：编辑个人资料
 *
 */
public class UserEditFragment extends BaseFragment2<ProfileBinding4> implements FragmentHost {

    /**
     * Edits land here before the server answers: applyFieldUpdate writes into it ahead of each
     * update, and a failed update writes the old value back.
     */
    public User currentUser;

    /**
     * Changes only after a save succeeds, so it keeps the last accepted values.
     */
    public UserProfile profile;
    /**
     * The file the camera writes to or the crop writes into; the crop reads and writes the same
     * file, and this file is uploaded.
     */
    public File photoFile;

    public long serverTime;

    /**
     * Read from a camera photo before cropping and reset to 0 for a picked image; the cropped
     * bitmap is rotated by it before upload.
     */
    public int photoDegree;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_user_edit;
    }

    @Override
    public final void onInitData() {
        binding.toolbar.setConfirmVisible(false);
        binding.toolbar.setOnBackClickListener(new FinishActivityClickListener(this));
        Bundle bundle = getArguments();

        // With arguments the screen is rebuilt from them without a network call; without them the
        // user is requested from the server.
        if (bundle != null) {
            String photoFilePath = bundle.getString("mPhotoFile");
            if (photoFilePath != null) {
                photoFile = new File(photoFilePath);
            }
            this.photoDegree = bundle.getInt("mDegree");
            profile = bundle.getParcelable("mUserProfile");

            if (profile != null) {
                // currentUser is rebuilt from profile so that saveField has a User to edit.
                currentUser = profile.reverseCurrentUer();
            }

            bindProfile();
        } else {
            showLoading(true);
            LifecycleTransformer lifecycle = bindToLifecycle();
            // Mode 0 sets currentUser and profile and calls bindProfile when the user arrives.
            ProfileRequestCallback callback = new ProfileRequestCallback(this, 0);
            addCallback(callback);
            ApiHelper.requestCurrentUser(lifecycle, callback);
            AccountManager.getInstance().fetchMainInfo(new ServerTimeCallback(this));
        }
    }

    /**
     * Requires profile to be set. An empty country code, about text or welcome text gets a default
     * (the device locale's country or a string resource) in profile only, not in currentUser or on
     * the server.
     */
    public final void bindProfile() {
        if (TextUtils.isEmpty(this.profile.getCountryCode())) {
            String tag = DeviceUtils.TAG;
            this.profile.setCountryCode(App.instance.getResources().getConfiguration().locale.getCountry());
        }
        if (TextUtils.isEmpty(this.profile.getAbout())) {
            this.profile.setAbout(this.getString(R.string.default_about));
        }
        if (TextUtils.isEmpty(this.profile.getWelcome())) {
            this.profile.setWelcome(this.getString(R.string.default_welcome));
        }

        binding.setProfile(this.profile);
        binding.executePendingBindings();
        binding.setPresenter(this);
        AppUtils.loadImage(binding.avatarView, this.profile.getAvatarUrl());
        updateGenderView();
    }

    /**
     * applyFieldUpdate must run before the request so that it can return the value profile still
     * holds, which the callback needs to undo the change. For example, saveField(5, "hello") with
     * about "hi" writes "hello" into currentUser and passes "hi" as previousValue.
     */
    public final void saveField(int field, Object value) {
        showLoading(false);
        Object previousValue = applyFieldUpdate(field, value);
        LifecycleTransformer lifecycle = bindToLifecycle();
		UpdateUserCallback callback = new UpdateUserCallback(this, value, field, previousValue);
        addCallback(callback);
        ApiHelper.updateUser(lifecycle, callback);
    }

    /**
     * Gender 0 leaves the row enabled with empty right text. Any other value sets the male string
     * for 1 or the female string otherwise, then hides that text and disables the row.
     */
    public final void updateGenderView() {
        int gender = profile.getGender();

        TextView right = binding.secondItem.getRightTextView();

        if (gender == 0) {
            right.setText("");
            binding.secondItem.setRightTextVisible(true);
            binding.secondItem.setEnabled(true);

        } else {
            right.setText(gender == 1 ? R.string.male : R.string.female);
            binding.secondItem.setRightTextVisible(false);
            binding.secondItem.setEnabled(false);
        }
    }

    /**
     * Field numbers: 1 avatar URL, 2 name, 3 gender, 4 birthday, 5 about, 6 talent, 7 country
     * code, 8 welcome. Returns the value profile holds for the field and writes the new value into
     * currentUser only; an unknown field returns null and changes nothing.
     */
    public final Object applyFieldUpdate(int field, Object value) {
		Object result;
		switch (field) {
            case 1:
                result = profile.getAvatarUrl();
                currentUser.setAvatarURL((String) value);
                break;
            case 2:
                result = profile.getName();
                currentUser.setName((String) value);
                break;
            case 3:
                result = profile.getGender();
                currentUser.setGender((Integer) value);
                break;
            case 4:
                result = profile.getBirthday();
                UserProfile.Birthday birthday = (UserProfile.Birthday) value;
                // A null birthday leaves the stored date of birth alone but still returns the old
                // birthday.
                if (birthday != null) {
                    currentUser.setDateOfBirth(birthday.toFormatedString());
                }
                break;
            case 5:
                result = profile.getAbout();
                currentUser.setAboutMe((String) value);
                break;
            case 6:
                result = profile.getTalent();
                currentUser.setTalent((String) value);
                break;
            case 7:
                result = profile.getCountryCode();
                currentUser.setCountryCode((String) value);
                break;
            case 8:
                result = profile.getWelcome();
                currentUser.setWelCome((String) value);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result code is dropped.
        if (resultCode != -1) {
            return;
        }
        // 17: photoFile already holds the camera photo. Its rotation is read first, and then the
        // photo is cropped onto itself.
        if (requestCode == 17) {
            if (photoFile != null) {
                photoDegree = UIHelper.getPhotoDegree(photoFile.getAbsolutePath());
                UIHelper.cropPhoto(Uri.fromFile(photoFile), Uri.fromFile(photoFile), 3, 3, getActivity());
            }
            return;
        } else if (requestCode == 6709) {
            if (photoFile != null) {
                String photoFileAbsolutePath = photoFile.getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(photoFileAbsolutePath);
                Bitmap upright = UIHelper.rotateBitmap(photoDegree, bitmap);
                // A turned photo replaces the file that is uploaded.
                if (upright != bitmap) {
                    try (FileOutputStream out = new FileOutputStream(photoFile)) {
                        upright.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                showLoading(false);
                if ((getActivity() != null) && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(() -> loadingDialog.showProgress(0));
                }
                LifecycleTransformer lifecycle = bindToLifecycle();
                ProfileRequestCallback callback = new ProfileRequestCallback(this, 1);
                addCallback(callback);

                ApiHelper.uploadFile(new File(photoFileAbsolutePath), lifecycle, callback, new DispatchingCallback(this, 20));
            }
            return;
        } else if (requestCode == 16) {
            if (data != null) {
                photoDegree = 0;
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File cameraPhotoFile;
                try {
                    File cacheDir = getActivity().getExternalCacheDir();
                    cameraPhotoFile = File.createTempFile(new StringBuilder().append("JPEG_")
                            .append(timeStamp).append("_").toString(), ".jpg", cacheDir);
                } catch (IOException e) {
                    cameraPhotoFile = null;
                    e.printStackTrace();
                }
                this.photoFile = cameraPhotoFile;
                if (photoFile != null) {
                    UIHelper.cropPhoto(data.getData(), Uri.fromFile(photoFile), 3, 3, getActivity());
                }
            }
            return;
        } else {
            // Codes 19, 18 and 6 are ignored. The rest map a returned extra onto a field: 2 name,
            // 3 about, 5 talent and 4 welcome take "text", and 1 takes "country".
            if ((requestCode != 19) && (requestCode != 18) && (requestCode != 6)) {
                if ((data != null) && profile != null) {
                    if (requestCode == 2) {
                        saveField(2, data.getStringExtra("text"));
                    } else if (requestCode == 3) {
                        saveField(5, data.getStringExtra("text"));
                    } else if (requestCode == 5) {
                        saveField(6, data.getStringExtra("text"));
                    } else if (requestCode == 4) {
                        saveField(8, data.getStringExtra("text"));
                    } else if (requestCode == 1) {
                        // Only the part before the first "|" is kept, so "US|United States" saves
                        // "US".
                        saveField(7, data.getStringExtra("country").split("\\|")[0]);
                    }
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission result is checked; an empty or denied result does nothing.
        if ((grantResults.length == 0) || (permissions.length == 0)) {
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Manifest.permission.CAMERA.equals(permissions[0])) {
                // The returned file is kept so that result 17 can read the photo from it.
                photoFile = UIHelper.takePhoto(getActivity());
                return;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                UIHelper.getPhotoFromAlbum(getActivity());
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The profile is rebuilt from currentUser, which may hold an edit that is still waiting
        // for its request.
        if (photoFile != null) {
            bundle.putString("mPhotoFile", photoFile.getAbsolutePath());
        }
        bundle.putInt("mDegree", photoDegree);
        bundle.putParcelable("mUserProfile", UserProfile.convert(currentUser));
    }
}

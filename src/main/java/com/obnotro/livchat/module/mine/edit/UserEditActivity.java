/*
 * Hosts UserEditFragment in BaseFragmentActivity and passes it the launch extras. The activity
 * relays permission results and instance-state saving to currentFragment when one is set. On a
 * user-info update, it builds the fragment again only if none is shown.
 */
package com.obnotro.livchat.module.mine.edit;

import android.os.Bundle;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.mine.BaseFragmentActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.PermissionUtils;
import com.obnotro.livchat.utility.UIHelper;

import app.user.edit.UserEditFragment;

public class UserEditActivity extends BaseFragmentActivity {

    @Override
    public final void initViews() {
        UIHelper.applyBottomSystemBarInsetPadding(binding.getRoot());

        UserEditFragment fragment = new UserEditFragment();
        // The fragment gets the same arguments the activity holds (its intent's extras).
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment);
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        SystemBarStyle onBackPressedDispatcher = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, onBackPressedDispatcher, onBackPressedDispatcher);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment gets the result first. Afterwards, the permissions that
        // PermissionUtils.filterGranted returns for this result go to
        // PermissionUtils.requestPermissions with a null third argument.
        if (currentFragment != null) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        PermissionUtils.requestPermissions(UserEditActivity.this, PermissionUtils.filterGranted(permissions, grantResults), null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The fragment writes its state into the same bundle, after the activity's own state.
        super.onSaveInstanceState(outState);
        if (currentFragment != null) {
            currentFragment.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onUserInfoUpdated(VCProto.UserInfo userInfo) {
        // A user-info update builds and shows an edit fragment only when none is shown yet.
        if (currentFragment == null) {
            initViews();
        }
    }
}

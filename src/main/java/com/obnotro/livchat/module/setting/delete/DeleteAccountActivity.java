/*
 * Hosts the account deletion flow: when the view is set up, it places a DeleteAccountFragment into
 * the parent container. Leaving the screen plays the same slide-out transition as the other
 * settings screens.
 */
package com.obnotro.livchat.module.setting.delete;

import android.os.Bundle;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;

import app.account.delete.DeleteAccountFragment;

import app.databinding.BaseBinding;

public class DeleteAccountActivity extends VideoChatActivity<BaseBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public final void setupEdgeToEdge() {
        super.setupEdgeToEdge();
        // one system bar style for both status and navigation bars
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void initView() {
        Bundle bundle = new Bundle();
        Fragment fragment = new DeleteAccountFragment();
        // The fragment gets an empty bundle, so getArguments() inside it is non-null but holds no
        // keys.
        fragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // With replace, any fragment already in the parent container is swapped out, so this
        // tag-less fragment is the only one hosted there.
        transaction.replace(R.id.parent, fragment, null);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the cost that this transaction can be lost if the state is restored
        // later.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

}

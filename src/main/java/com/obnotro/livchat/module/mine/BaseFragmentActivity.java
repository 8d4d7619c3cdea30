/*
 * Base activity that hosts one fragment at a time in R.id.content. showFragment swaps the fragment
 * in and remembers it as currentFragment, and onActivityResult later forwards results to it.
 * Subclasses decide which fragment to show.
 */
package com.obnotro.livchat.module.mine;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.databinding.ImagePairBinding;
import app.fragment.BaseFragment2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;

public abstract class BaseFragmentActivity extends VideoChatActivity<ImagePairBinding> {


    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    /**
     * The last fragment passed to showFragment; null until the first call.
     */
    public BaseFragment2 currentFragment;

    public final void showFragment(BaseFragment2 fragment) {
        currentFragment = fragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The tag is the fragment's class name, so findFragmentByTag with that name can find it.
        transaction.replace(R.id.content, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached by the time showFragment returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results registered through the result registry go to their callbacks. Other results go
        // to currentFragment. Before any fragment is shown they are dropped.
        if (getActivityResultRegistry().dispatchResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

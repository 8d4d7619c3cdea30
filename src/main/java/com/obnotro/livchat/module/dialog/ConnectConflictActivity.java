package com.obnotro.livchat.module.dialog;

import app.databinding.TitleContentBinding;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;

public class ConnectConflictActivity extends VideoChatActivity<TitleContentBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_connection_conflict;
    }

    @Override
    public final void initListeners() {
        mBinding.container.setOnClickListener(new ConflictDismissListener());
        // Tied to this activity's lifecycle, so the back callback is dropped when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 0));
    }

    @Override
    public final void setupBackCallback() {
        super.setupBackCallback();
        androidx.activity.t0_2 barStyle = androidx.activity.t0_2.a();
        androidx.activity.t_2.a(this, barStyle, barStyle);
    }
}

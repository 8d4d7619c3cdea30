/*
 * Screen for a connection conflict. It inflates dialog_connection_conflict, attaches a
 * ConflictDismissListener to the container and registers a back-press callback tied to this
 * activity's lifecycle.
 */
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
        binding.container.setOnClickListener(new ConflictDismissListener());
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true, 0));
    }

    @Override
    public final void setupBackCallback() {
        super.setupBackCallback();
        // Transparent scrims in both light and dark themes let the layout draw behind the status
        // and navigation bars.
        androidx.activity.SystemBarStyle barStyle = androidx.activity.SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        androidx.activity.EdgeToEdge.enable(this, barStyle, barStyle);
    }
}

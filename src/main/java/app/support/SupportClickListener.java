/*
 * On click, logs an analytics event, opens support from the clicked view's context with the
 * "recharge_support" tag, then calls animScreenShotView(false) on the view it holds.
 */
package app.support;

import android.view.View;

import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import support.SupportHelper;

public final class SupportClickListener implements View.OnClickListener {

    public final ShowSupportView supportView;

    public SupportClickListener(ShowSupportView supportView) {
        this.supportView = supportView;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.getSender().logEvent("event_screenshot_dialog_support_click");
        SupportHelper.openSupport(v.getContext(), "", "recharge_support");
        supportView.animScreenShotView(false);
    }
}

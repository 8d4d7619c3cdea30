/*
 * Settings screen whose layout gets this activity through setActivity, so each public method
 * taking a View serves as a button action. Those actions open the block list, contact, about and
 * delete-account screens or external pages, some of them logging an analytics event first, and
 * each is followed by a slide transition. Logout first asks for confirmation in a custom dialog
 * and only then starts the server logout chain. One text row is hidden while the account role is
 * 3; initView checks this once, and onUserInfoChanged checks it again on each update.
 */
package com.obnotro.livchat.module.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.DialogActionClickListener;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.notify.SwitchingApiCallback;
import com.obnotro.livchat.module.setting.about.AboutUsActivity;
import com.obnotro.livchat.module.setting.contact.ContactUsActivity;
import com.obnotro.livchat.module.setting.delete.DeleteAccountActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;

import app.databinding.SettingActivityBinding;

public class SettingActivity extends VideoChatActivity<SettingActivityBinding> {

    @Override
    public final boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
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
        // Gives the layout binding its activity reference, which its click bindings use to reach
        // the View-taking methods below.
        binding.setActivity(this);
        UIHelper.applyBottomSystemBarInsetPadding(binding.getRoot());
        AnalyticsEvents.logSimpleEvent("event_settings_show");
        // getUserInfoCopy may return null, and then the row keeps its layout default until
        // onUserInfoChanged delivers non-null info.
        VCProto.UserInfo userInfo = AccountManager.getInstance().getUserInfoCopy();
        if (userInfo != null && userInfo.role == 3) {
            binding.textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The slide_left_in / slide_right_out pair mirrors the slide_right_in / slide_left_out
        // pair that the launcher methods play when they open a screen.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    public void back(View view) {
        finish();
    }

    public void toBlockList(View view) {
        // The transition call has to follow startActivity to replace the default opening
        // animation; the block list's own finish() plays the reverse pair.
        startActivity(new Intent(this, BlackListActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toFeedback(View view) {
        AnalyticsEvents.logSimpleEvent("event_setting_click_feedback");
        startActivity(new Intent(this, ContactUsActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toService(View view) {
        AnalyticsEvents.logSourceEvent("event_terms_of_service_click", "settings");
        // The link comes from the service_url string resource, so it can vary by locale or build
        // without changing this code.
        UIHelper.openUrl(this, getResources().getString(R.string.service_url));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toSafety(View view) {
        AnalyticsEvents.logSourceEvent("event_child_safety_click", "settings");
        UIHelper.openUrl(this, getResources().getString(R.string.child_safety_policy_url));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toAbout(View view) {
        startActivity(new Intent(this, AboutUsActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void toRateUs(View view) {
        AnalyticsEvents.logSimpleEvent("event_setting_click_rate");
        // Passes a market: URI for this app's package id; how a device without a store app is
        // handled is up to UIHelper.goToGpPlayStore.
        UIHelper.goToGpPlayStore(this, Uri.parse("market://details?id=com.obnotro.livchat"));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void logOut(View view) {
        // "yes" signs out on the server, then from XMPP (SwitchingApiCallback kind 3), then
        // SwitchApiCallback kind 5 clears the session and opens login; "no" only closes.
        Runnable confirmAction = () -> {
            showLoading();
            ApiProvider.requestLogout(bindToLifecycle(),
                    (com.obnotro.livchat.module.api.ApiCallback) new SwitchingApiCallback(bindToLifecycle(), new SwitchApiCallback(this, 5), 3, false));
        };
        Runnable cancelAction = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The layout is inflated with a null parent, so the attributes on its root are not applied
        // as layout params; the dialog frame sizes the view instead.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_logout_reminder, null);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        contentView.findViewById(R.id.no).setOnClickListener(new DialogActionClickListener(dialog, cancelAction));
        contentView.findViewById(R.id.yes).setOnClickListener(new DialogActionClickListener(dialog, confirmAction));
        // Because the dialog is not cancelable, neither a back press nor a tap outside dismisses
        // it, so only the yes and no buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        // The window background is set after show() and only when a window exists; a transparent
        // background leaves only the inflated layout's own drawing visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void toDeleteAccount(View view) {
        startActivity(new Intent(this, DeleteAccountActivity.class));
        // Unlike most of the other launchers, this one logs no analytics event before opening the
        // screen.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.role == 3) {
                binding.textView.setVisibility(View.GONE);
            } else {
                binding.textView.setVisibility(View.VISIBLE);
            }
        }
    }
}

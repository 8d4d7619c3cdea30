/*
 * Shows the video call history screen: a header titled with the video_history string above a
 * VideoHistoryFragment placed in R.id.fragment_container. setupViews styles the header and commits
 * the fragment. registerBackCallback also turns on edge-to-edge drawing with transparent system
 * bars, which is why setupViews pads the header and content frame by the system bar insets.
 * Closing the screen plays a slide transition instead of the default one.
 */
package com.obnotro.livchat.module.messages.videohistory;

import android.graphics.Typeface;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.AbstractChatHeaderBinding;
import app.videohistory.VideoHistoryFragment;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

public class VideoHistoryActivity extends VideoChatActivity<AbstractChatHeaderBinding> {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public final String getAnalyticsName() {
        return "video_history";
    }

    @Override
    public final void setupViews() {
        // Edge-to-edge
        UIHelper.applyTopSystemBarInsets(binding.chatHeader);
        // Padding the content frame keeps the list clear of the navigation bar, since edge-to-edge
        // drawing lets content run underneath it.
        UIHelper.applyBottomSystemBarInsetPadding(binding.contentFrame);

        binding.chatHeader.hideAvatar();
        binding.chatHeader.setTargetName(getResources().getString(R.string.video_history));
        Typeface textBoldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        binding.chatHeader.setTitleTextStyle(24, textBoldTypeface);
        // Caps the title at 280 dp, converted to pixels for this device, so a long title cannot
        // stretch across the whole header.
        binding.chatHeader.setTitleMaxWidth(DeviceUtils.dipToPixels(App.instance, 280));
        VideoHistoryFragment fragment = new VideoHistoryFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        // commitAllowingStateLoss lets the commit go through even after the activity state was
        // saved, at the cost that the fragment may be missing on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so that this slide pair replaces the default closing transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}

/*
 * Full-screen video host. setupViews shows a close button and a report button over a VideoFragment
 * built from the intent's videoInfo, EXTRA_CONTACT and source extras plus the inherited root
 * value. Both buttons are pushed below the status bar because registerBackCallback turns on
 * edge-to-edge drawing. startWithVideoInfo builds that intent and turns down a null videoInfo.
 */
package com.obnotro.livchat.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import co.weldania.core.types.AnchorVideoInfo;

import com.obnotro.livchat.module.live.fragment.VideoFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

/**
 * Shows VideoFragment with close and report buttons laid over it.
 */
public class VideoActivity extends BaseFragmentActivity {

    @Override
    public final void setupViews() {
        UIHelper.applyTopSystemBarInsetMargin(binding.leftImage);
        UIHelper.applyTopSystemBarInsetMargin(binding.rightImage);

        binding.leftImage.setVisibility(View.VISIBLE);
        binding.leftImage.setOnClickListener(new CloseClickListener(this));

        AnchorVideoInfo videoInfo = getIntent().getParcelableExtra("videoInfo");

        showFragment(VideoFragment.newInstance(videoInfo, getIntent().getStringExtra("EXTRA_CONTACT"), getIntent().getStringExtra("source"), root));

        binding.rightImage.setVisibility(View.VISIBLE);
        binding.rightImage.setOnClickListener(new ReportClickListener(this));
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo userInfo) {
        // Runs setupViews again, which replaces VideoFragment and sets new listeners on both
        // buttons.
        setupViews();
    }

    /** The chat screen's name for startWithVideoInfo. */
    public static void start(Context context, AnchorVideoInfo videoInfo, String contact, String source) {
        startWithVideoInfo(context, videoInfo, contact, source);
    }

    public static void startWithVideoInfo(Context context, AnchorVideoInfo videoInfo, String contact, String source) {
        // A null videoInfo returns without a word, so no screen opens and the caller is not told.
        if (videoInfo == null) return;
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoInfo", videoInfo);
        intent.putExtra("EXTRA_CONTACT", contact);
        intent.putExtra("source", source);
        // Unlike UserDetailActivity's starters, this applies no transition override.
        context.startActivity(intent);
    }

}

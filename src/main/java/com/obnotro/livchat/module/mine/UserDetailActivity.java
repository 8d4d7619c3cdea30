/*
 * Reads jid, source, user, fromCard and price from the launching intent and hands them as
 * arguments to the profile fragment it shows through showFragment. A user info change rebuilds the
 * fragment from the same intent. The static starters open the screen with a slide-up transition,
 * and finish slides it back down.
 */
package com.obnotro.livchat.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import app.account.AccountManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * Profile screen. It shows UserDetailAnchorFragment or UserDetailFragment depending on whether the jid
 * belongs to an anchor.
 */
public class UserDetailActivity extends BaseFragmentActivity {

    /**
     * Holds either fragment type. UserDetailAnchorFragment is stored here too, so it must be a
     * UserDetailFragment.
     */
    public UserDetailFragment fragment;

    @Override
    public final void setupViews() {
        String jid = getIntent().getStringExtra("jid");
        String source = getIntent().getStringExtra("source");
        UserProfile cardUser = getIntent().getParcelableExtra("user");
        boolean fromCard = getIntent().getBooleanExtra("fromCard", false);
        if (cardUser != null) {
            // When a user was passed in, its jid takes priority over any jid extra.
            jid = cardUser.getJId();
        }

        // Price defaults to -1 when the extra is missing and is passed on as it is.
        int price = getIntent().getIntExtra("price", -1);

        fragment = null;
        boolean isAnchor = AccountManager.isAnchor(jid);

        if(isAnchor) {
            Bundle data = new Bundle();
            data.putString("jid", jid);
            data.putString("source", source);
            data.putParcelable("user", cardUser);
            // Only the anchor fragment receives fromCard. Neither starter below sets it, so it is
            // false unless another caller adds it.
            data.putBoolean("fromCard", fromCard);
            data.putInt("price", price);
            UserDetailAnchorFragment anchorFragment = new UserDetailAnchorFragment();
            anchorFragment.setArguments(data);
            fragment = anchorFragment;
        } else {
            Bundle data = new Bundle();
            data.putString("jid", jid);
            data.putString("source", source);
            data.putParcelable("user", cardUser);
            data.putInt("price", price);
            UserDetailFragment userFragment = new UserDetailFragment();
            userFragment.setArguments(data);
            fragment = userFragment;
        }
        showFragment(fragment);
    }

    @Override
    public final void registerBackCallback() {
        super.registerBackCallback();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void onUserInfoChanged(VCProto.UserInfo userInfo) {
        // Rebuilds and replaces the fragment so that it reflects the new info.
        setupViews();
    }

    @Override
    public final void finish() {
        super.finish();
        // Paired with the slide_in_bottom opening, this slides the screen back down.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
    }

    public static void startWithProfile(Context context, UserProfile user, String source, String root, int price) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("source", source);
        intent.putExtra("root", root);
        intent.putExtra("price", price);
        context.startActivity(intent);
        // The transition is applied only when started from an activity; any other context gets the
        // default transition.
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }
    /**
     * Same as startWithProfile, but identifies the user by jid alone, so setupViews has no card
     * user to read.
     */
    public static void startWithJid(Context context, String jid, String source, String root, int price) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("source", source);
        intent.putExtra("root", root);
        intent.putExtra("price", price);
        context.startActivity(intent);
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }
}

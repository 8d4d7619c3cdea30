/*
 * Hosts a video call screen. Two static starters check that the app is authenticated and then
 * launch this activity, one for a real call and one for a fake ring. setupViews picks the first
 * fragment from the extras: a match-success wait or online screen, a ring fragment in the connect
 * container, or a video chat fragment. When none applies, it finishes the activity. The window
 * turns the screen on and shows over the lock screen, and back presses go to the shown fragment
 * first.
 */
package com.obnotro.livchat.module.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.activity.OnBackPressedCallback;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.live.fragment.BaseRingFragment;
import com.obnotro.livchat.module.live.fragment.CallBackFragment;
import com.obnotro.livchat.module.live.fragment.MatchSuccessOnlineFragment;
import com.obnotro.livchat.module.live.fragment.MatchSuccessWaitFragment;
import com.obnotro.livchat.module.live.fragment.StoryRingFragment;
import com.obnotro.livchat.module.live.fragment.VideoChatFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.account.FreeCallConfigConsumer;
import app.analytics.AppDataStore;
import app.databinding.BaseBinding;
import account.login.AccountLoginHelper;
import com.obnotro.livchat.ui.widgets.BackPressHandler;
import io.reactivex.Observable;
import taskcallbacks.Preconditions;

public class LiveActivity extends VideoChatActivity<BaseBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set to the support fragment manager in setupViews. showInitialFragment looks up an existing
     * video chat fragment through it, so setupViews must run first.
     */
    public FragmentManager fragmentNavigator;
    /**
     * The fragment last shown in the main container, and the one back presses are offered to
     * first. It stays null after a fake ring.
     */
    public Fragment currentFragment;
    /**
     * The ring fragment placed in the connect container for a fake ring. It is not added to the
     * back stack.
     */
    public BaseRingFragment connectFragment;

    /**
     * Starts a real video call. A given fragment manager is moved to the end of the cloud-anchor
     * activity stack by a remove then add, so it appears once. This happens before the auth check,
     * so it happens even when the call does not start. Without authentication, only a toast is
     * shown. FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
     */
    public static void startCallActivity(Context context, String contact, String from, FragmentManager fragmentManager, String root, boolean cloudAnchors, int price) {
        LinkedList stack = CloudAnchorManager.getInstance().activityStack;
        if (fragmentManager != null) {
            stack.remove(fragmentManager);
            stack.add(fragmentManager);
        }
        stack.size();
        VCProto.UserInfo userInfo = AccountManager.getInstance().getUserInfoCopy();
        // With no cached user info, the account extra is an empty string and the call is still
        // launched.
        String account = userInfo == null ? "" : userInfo.jid;
        if (!AppDataStore.getInstance().isAuthenticated()) {
            Toast.makeText(context, context.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("EXTRA_ACCOUNT", account);
        intent.putExtra("EXTRA_CONTACT", contact);
        intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
        intent.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
        intent.putExtra("source", from);
        intent.putExtra("root", root);
        intent.putExtra("price", price);
        intent.putExtra("extra_cloud_anchors", cloudAnchors);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts a fake ring with the same call extras, plus the ring type, story id, step and
     * resource name that showInitialFragment reads back. The account is the current jid, and the
     * free-call response is added only when present.
     */
    public static void startFakeCallActivity(App app, String contact, String from, String root, String storyId, int step, String resourceName, int type, int price, VCProto.PaidUserFreeCallResponse resp) {
        if (!AppDataStore.getInstance().isAuthenticated()) {
            Toast.makeText(app, app.getResources().getString(R.string.bad_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(app, LiveActivity.class);
        intent.putExtra("EXTRA_ACCOUNT", AccountManager.getCurrentJid());
        intent.putExtra("EXTRA_CONTACT", contact);
        intent.putExtra("resource_name", resourceName);
        intent.putExtra("EXTRA_CALL_STREAMS", "VIDEO");
        intent.putExtra("EXTRA_CONVER_STATE", CallState.CALL);
        intent.putExtra("source", from);
        intent.putExtra("extra_fake_ring", true);
        intent.putExtra("root", root);
        intent.putExtra("story_id", storyId);
        intent.putExtra("step", step);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        if (resp != null) {
            intent.putExtra("paid_user_free", resp);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public final void setupViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.fragmentNavigator = supportFragmentManager;
        // Match calls bypass showInitialFragment. Wait mode shows MatchSuccessWaitFragment, and
        // otherwise MatchSuccessOnlineFragment gets the raw extras.
        if (getIntent().getBooleanExtra("is_match_call", false)) {
            boolean isWaitMode = getIntent().getBooleanExtra("is_wait_mode", false);
            String jid = getIntent().getStringExtra("EXTRA_CONTACT");
            // Attribution is tracked only for anchor contacts, and only when sight is not enabled.
            if (AccountManager.isAnchor(jid) && !AccountManager.isSightEnabled()) {
                LiveHelper.trackAttribution(jid, this.root, getIntent().getStringExtra("source"));
            }
            if (isWaitMode) {
                Bundle intentExtras = getIntent().getExtras();
                String contact = intentExtras.getString("EXTRA_CONTACT");
                String from = intentExtras.getString("source");
                // The copy keeps every intent extra and overrides the state and account. Contact
                // and source are written back with the values just read.
                Bundle bundle = new Bundle(intentExtras);
                bundle.putSerializable("EXTRA_CONVER_STATE", CallState.CALL);
                bundle.putString("EXTRA_ACCOUNT", AccountManager.getCurrentJid());
                bundle.putString("EXTRA_CONTACT", contact);
                bundle.putString("source", from);
                Fragment fragment = new MatchSuccessWaitFragment();
                fragment.setArguments(bundle);
                this.currentFragment = fragment;
                showFragment(fragment);
            } else {
                Bundle intentExtras2 = getIntent().getExtras();
                MatchSuccessOnlineFragment onlineFragment = new MatchSuccessOnlineFragment();
                onlineFragment.setArguments(intentExtras2);
                // The online fragment gets a direct reference back to this activity.
                onlineFragment.liveActivityHolder = this;
                this.currentFragment = onlineFragment;
                showFragment(onlineFragment);
            }
        } else {
            showInitialFragment();
        }
        // Back goes to the shown call fragment first; when it has nothing to close, the usual back
        // handling runs.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (currentFragment instanceof BackPressHandler && ((BackPressHandler) currentFragment).onBackPressed()) {
                    return;
                }
                // Disabling the callback before re-dispatching keeps it from catching the same
                // press again, so the next handler runs. It stays disabled, so later presses skip
                // the fragment.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    @Override
    public final void registerBackCallback() {
        // Runs the grow-from-bottom enter transition and sets the turn-screen-on, show-when-locked
        // and keep-screen-on flags, so the call can appear over a locked, sleeping device.
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
        overridePendingTransition(R.anim.grow_from_bottom, R.anim.fade_out);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(params);
    }

    /**
     * Replaces the main container with the fragment, tagged by its simple class name, with fade
     * animations and a back stack entry. commitAllowingStateLoss lets this run after state is
     * saved, but the change is lost if the activity is then recreated.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction cacheFragment = fm.beginTransaction();
        cacheFragment.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        cacheFragment.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        // add to the back stack without a name; throws when this transaction may not be added
        cacheFragment.addToBackStack(null);
        cacheFragment.commitAllowingStateLoss();
    }

    /**
     * Picks the first screen. A fake ring goes into the connect container. Otherwise a CALL or an
     * incoming RING state yields a video chat fragment. Anything else finishes the activity.
     */
    public final void showInitialFragment() {
        Intent it = getIntent();
        // For a fake ring, type 1 gives a story ring and type 2 a callback fragment. Any other
        // type, including the -1 default when the extra is absent, finishes the activity.
        if (it != null && it.getBooleanExtra("extra_fake_ring", false)) {
            int source = it.getIntExtra("type", -1);
            String contact = it.getStringExtra("EXTRA_CONTACT");
            String source2 = it.getStringExtra("source");
            String resourceName = it.getStringExtra("resource_name");
            String storyId = it.getStringExtra("story_id");
            int price = it.getIntExtra("price", -1);
            int step = it.getIntExtra("step", 0);
            Bundle bundle = it.getBundleExtra("extra_bundle");
            BaseRingFragment fragment;
            switch (source) {
                case 1:
                    fragment = new StoryRingFragment();
                    break;
                case 2:
                    fragment = new CallBackFragment();
                    break;
                default:
                    fragment = null;
                    break;
            }
            if (fragment == null) {
                finish();
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("EXTRA_CONVER_STATE", CallState.CALL);
            bundle2.putString("EXTRA_ACCOUNT", AccountManager.getCurrentJid());
            bundle2.putString("EXTRA_CONTACT", contact);
            bundle2.putString("source", source2);
            bundle2.putString("story_id", storyId);
            bundle2.putInt("step", step);
            bundle2.putString("resource_name", resourceName);
            bundle2.putInt("price", price);
            // The optional nested bundle is passed through as is and may be null.
            bundle2.putParcelable("extra_bundle", bundle);
            fragment.setArguments(bundle2);
            this.connectFragment = fragment;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction cacheFragment = fm.beginTransaction();
            cacheFragment.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
            // The ring goes into its own container with no tag and no back stack entry, and
            // currentFragment stays unset.
            cacheFragment.replace(R.id.fragment_connect, fragment, null);
            cacheFragment.commitAllowingStateLoss();
            return;
        }
        Fragment fragment2 = null;
        FragmentManager navigator = this.fragmentNavigator;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // A missing state, or any state other than RING or CALL, leaves fragment2 null, and
            // the activity finishes.
            CallState state = (CallState) extras.getSerializable("EXTRA_CONVER_STATE");
            if (state != null) {
                switch (state) {
                    case RING:
                    case CALL: {
                        String simpleName = VideoChatFragment.class.getSimpleName();
                        // An existing video chat fragment with this tag is reused rather than
                        // rebuilt.
                        fragment2 = navigator.findFragmentByTag(simpleName);
                        if (fragment2 == null) {
                            String contact = extras.getString("EXTRA_CONTACT");
                            String from = extras.getString("source");
                            boolean cloudAnchors = extras.getBoolean("extra_cloud_anchors");
                            int price = extras.getInt("price", -1);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("EXTRA_CONVER_STATE", CallState.CALL);
                            bundle.putString("EXTRA_ACCOUNT", AccountManager.getCurrentJid());
                            bundle.putString("EXTRA_CONTACT", contact);
                            bundle.putString("source", from);
                            bundle.putBoolean("extra_cloud_anchors", cloudAnchors);
                            bundle.putInt("price", price);
                            fragment2 = new VideoChatFragment();
                            fragment2.setArguments(bundle);
                        }
                        break;
                    }
                    default:
                        break;
                }
                if (fragment2 != null) {
                    // The fragment's final arguments are the raw intent extras, which replace the
                    // bundle set above.
                    fragment2.setArguments(extras);
                }
            }
        }
        this.currentFragment = fragment2;
        if (fragment2 == null) {
            finish();
        } else {
            showFragment(fragment2);
        }
    }

    @Override
    public final void finish() {
        // overridePendingTransition comes after super.finish so the shrink-to-bottom animation
        // applies to this exit.
        super.finish();
        LiveHelper.flushUtility();
        overridePendingTransition(R.anim.fade_in, R.anim.shrink_from_bottom);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only when the activity is actually leaving, a FreeCallConfigConsumer for the account
        // manager runs two seconds later on RxJava's computation scheduler.
        if (isFinishing()) {
            AccountManager accountManager = AccountManager.getInstance();
            Observable.just("").delay(2L, TimeUnit.SECONDS).subscribe(new FreeCallConfigConsumer(accountManager, 0), Preconditions.defaultCallback, Preconditions.objectCallback);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When state is restored without an authenticated session, the stored user is logged in
        // again.
        if (!AppDataStore.getInstance().isAuthenticated()) {
            AccountLoginHelper.reloginStoredUser(null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // flushUtility runs here as well as in finish, so one exit can call it twice.
        LiveHelper.flushUtility();
    }
}

/*
 * Full-screen limited-time first-recharge offer that counts down, plays a looping background video
 * and sells one SKU. A launch method starts it with a result receiver, and initView wires the
 * billing listeners, a PaymentManager and the open animation. BillingManager callbacks then fill
 * in the SKU text (onResult) and tick the timer (onTime). A recharge broadcast, the timer reaching
 * zero, or the back animation closes it, and onDestroy undoes the registrations made in initView.
 * Launchers learn of a completed purchase through the ResultReceiver, which then shows a
 * first-recharge tip.
 */
package com.obnotro.livchat.module.dialog;

import com.android.billingclient.api.Purchase;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.util.BillingManager;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.billing.util.CountDownListener;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.UIHelper;

import app.analytics2.AnalyticsEvents;
import app.billing.channel.DispatchingCallback;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import app.payment.PaymentCallback;
import app.payment.PaymentManager;
import app.player.OnCompletionListener;
import app.player.OnPreparedListener;
import app.player.IMediaPlayer;
import sku.SkuPlacement;
import sku.SkuType;
import com.obnotro.livchat.ui.widgets.LBEToast;
import androidx.collection.ArrayMap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.databinding.VideoPlayerBinding2;

public class CountDownActivity extends VideoChatActivity<VideoPlayerBinding2> implements PaymentCallback, CountDownListener, OnPreparedListener, OnCompletionListener {
    /**
     * Any broadcast delivered through BillingManager2's recharge receiver closes the screen;
     * billing state is released only when the intent reports a successful recharge.
     */
    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (BillingManager2.getInstance().isRechargeSuccess(intent)) {
                BillingManager.getInstance().release();
            }

            finish();
        }
    };
    public PaymentManager presenter;
    public SkuItem firstRechargeSku;
    /**
     * Read from the "resultReceiver" extra, which both launch methods supply.
     */
    public ResultReceiver resultReceiver;

    /**
     * Together with offsetY, this is the translation between the offer's resting place and the
     * origin point that the open and close animations grow from and shrink toward.
     */
    public int pointX;

    public int offsetY;

    /**
     * Set from the "auto" extra: when true, the entry animation is skipped and the impression is
     * logged as passive instead of initiative.
     */
    public boolean autoTriggered = false;
    /**
     * Guards trackShow so the show event is sent at most once per screen instance, however many
     * SKU results arrive.
     */
    public boolean impressionTracked = false;
    public final int clickInterval = 1000;
    public long lastClickTime = 0L;
    public boolean clickLocked = false;

    public static void launch(Activity activity, String root, boolean auto) {
        Intent intent = new Intent(activity, CountDownActivity.class);
        // The activity is held through a SoftReference, so a launcher kept only by this receiver
        // can still be collected; SoftResultReceive reads it back when a result arrives.
        SoftResultReceive receiver = new SoftResultReceive(new Handler());
        receiver.activityRef = new SoftReference<>(activity);
        intent.putExtra("resultReceiver", receiver);
        intent.putExtra("auto", auto);
        intent.putExtra("root", root);
        activity.startActivity(intent);
        // Zero transition animations leave animateIn as the only visible opening effect.
        activity.overridePendingTransition(0, 0);
    }

    public static void launchWithStory(FragmentActivity activity, String root, String story, String step) {
        Intent intent = new Intent(activity, CountDownActivity.class);
        // Unlike launch, this receiver captures the activity directly rather than through a soft
        // reference.
        intent.putExtra("resultReceiver", new ResultReceiver(new Handler()) {
            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) {
                if (UIHelper.isActivityAlive(activity) && resultCode == Activity.RESULT_OK) {
                    CreateAccountTipHelper.showFirstRushTip(activity);
                }
            }
        });

        // Story launches are always auto, so they open without the entry animation; story_id and
        // step are copied into the payment attribution built in initView.
        intent.putExtra("auto", true);
        intent.putExtra("root", root);
        intent.putExtra("step", step);
        intent.putExtra("story_id", story);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_count_down;
    }

    @Override
    public final void initView() {
        BillingManager2.getInstance().registerRechargeReceiver(closeReceiver);
        ArrayList listeners = (ArrayList) BillingManager.getInstance().listeners;
        // The contains check stops a second initView from registering twice; onDestroy removes the
        // same entry.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        String story = getIntent().getStringExtra("story_id");
        String step = getIntent().getStringExtra("step");

        // Attribution data handed to the PaymentManager through DispatchingCallback: a fixed
        // source, the launch extras and this class's name.
        DispatchingCallback.BundleSource builder = DispatchingCallback.createBundleSource();
        builder.source = "limited_time_offer";
        builder.root = root;
        builder.storyId = story;
        builder.step = step;
        builder.activityName = getClass().getSimpleName();

        DispatchingCallback callback = new DispatchingCallback(builder);

        presenter = new PaymentManager(this, this, getSupportFragmentManager(), callback);
        presenter.pauseAll();

        binding.avatarView.setOnClickListener(new BackPressClickListener(this));
        binding.descView.setOnClickListener(new FirstRechargeClickListener(this));

        // The cached point is the origin of the open and close animation.
        BillingManager billingManager = BillingManager.getInstance();
        // Computed once and cached on the singleton, so later openings reuse the same point.
        if (billingManager.cachedPoint == null) {
            billingManager.cachedPoint = BillingManager.computePoint();
        }
        Point point = (Point) billingManager.cachedPoint;
        pointX = point.x;
        // Shifts the point's y by half the gap between screen height and width and adds 41dp.
        // Example: y 1600, height 2000, width 1000 and 41dp = 82px give 1600 - 500 + 82 = 1182;
        // the halving is integer division.
        offsetY = point.y - (UIHelper.getScreenHeight() - UIHelper.getScreenWidth(this)) / 2 + DeviceUtils.dipToPixels(App.instance, 41);

        resultReceiver = getIntent().getParcelableExtra("resultReceiver");

        autoTriggered = getIntent().getBooleanExtra("auto", false);
        // Auto launches skip the grow-in animation and show the offer in place at once.
        if (!autoTriggered) {
            animateIn(false);
        }

        try {
            // The raw video is opened through RawResourceDataSource only to get a playable URI
            // string, then closed before the player uses it.
            DataSpec mediaItem = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.vip_store_bg));

            RawResourceDataSource resourceDataSource = new RawResourceDataSource(this);
            resourceDataSource.open(mediaItem);
            Uri resourceUri = resourceDataSource.getUri();
            resourceDataSource.close();

            binding.videoView.initPlayer();
            binding.videoView.setOnPreparedListener(this);
            binding.videoView.setOnCompletionListener(this);
            binding.videoView.setLooping(true);
            binding.videoView.prepare(resourceUri.toString());
            binding.videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.bumptech.glide.Glide.with(binding.closeView).load(2131231034).into(binding.closeView);

        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back (and the close icon, which sends back) shrinks the offer toward its origin
                // point; the animation's end finishes the screen.
                animateIn(true);
            }
        });
    }

    @Override
    public final void setupBackPress() {
        super.setupBackPress();
        // Both system bars get a transparent scrim in light and dark modes, so the layout draws
        // edge to edge behind them.
        androidx.activity.SystemBarStyle style = androidx.activity.SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        androidx.activity.EdgeToEdge.enable(this, style, style);
    }

    /**
     * The show event carries the SKU id, or "empty" when no first-recharge SKU came back, and
     * whether the screen was opened automatically.
     */
    public final void trackShow(String id) {
        if (!impressionTracked) {
            impressionTracked = true;
            boolean passive = autoTriggered;
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("sku", id);
            params.put("type", passive ? "passive" : "initiative");
            AnalyticsEvents.sendEvent("event_limited_time_offer_show", params);
        }
    }

    /**
     * With reverse false, the root grows from nothing at (pointX, offsetY) to full size at its own
     * place; with reverse true, it runs the same path backwards. The four-argument ScaleAnimation
     * pivots at the view's top-left corner, so the translation alone sets where the view appears
     * to come from.
     */
    public final void animateIn(boolean reverse) {
        float startAlpha = reverse ? 1f : 0f;
        float endAlpha = reverse ? 0f : 1f;
        float startScale = reverse ? 1f : 0f;
        float endScale = reverse ? 0f : 1f;

        AlphaAnimation alpha = new AlphaAnimation(startAlpha, endAlpha);
        ScaleAnimation scale = new ScaleAnimation(startScale, endScale, startScale, endScale);
        float startX = reverse ? 0f : pointX;
        float endX = reverse ? pointX : 0f;
        float startY = reverse ? 0f : offsetY;
        float endY = reverse ? offsetY : 0f;
        TranslateAnimation trans = new TranslateAnimation(startX, endX, startY, endY);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(trans);
        // Fill-after holds the end state, so after a reverse run the view stays invisible until
        // the screen closes.
        animationSet.setFillAfter(true);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new FinishOnAnimationEndListener(this, reverse));
        binding.rootLayout.startAnimation(animationSet);
    }

    @Override
    public final void onStartTime(int totalTime) {
    }

    @Override
    public final void onMove(int margin, int toRight) {
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public final void onResult(HashMap items) {
        // Only the first SKU of the first-recharge placement is shown; a missing or empty list
        // still logs an impression, as "empty", and leaves the texts unchanged.
        List firstRecharge = (List) items.get(SkuPlacement.FIRST_RECHARGE.getKey());
        if (firstRecharge != null && !firstRecharge.isEmpty()) {
            firstRechargeSku = (SkuItem) firstRecharge.get(0);
            trackShow(firstRechargeSku.getProductId());

            binding.subtitleView.setText(String.valueOf(firstRechargeSku.getCounts()));
            binding.nameView.setText(String.valueOf(firstRechargeSku.getPrice()));

            // The discount is a fraction shown as a whole percent, so 0.25 becomes 25. At zero or
            // below, the count view keeps the layout's visibility.
            float discount = firstRechargeSku.getDiscount();
            if (discount > 0) {
                binding.countView.setVisibility(View.VISIBLE);
                binding.countView.setText(getString(R.string.count_down_off, (int) (discount * 100)));
            }
        } else {
            trackShow("empty");
        }
    }

    @Override
    public final void onVerifyResponse(VCProto.IABVerifyResponse response, boolean success, SkuType type, Purchase billingResult) {
        // The loading indicator is hidden on every verify response, successful or not.
        hideLoading();
        if (!success) {
            if (response != null && response.status == 1) {
                BillingManager.getInstance().release();
                LBEToast.makeText(this, R.string.purchase_success, Toast.LENGTH_SHORT).show();
                resultReceiver.send(Activity.RESULT_OK, null);
                finish();
            } else {
                LBEToast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onTime(int time) {
        // time is in seconds; reaching 0 closes the offer without a final redraw.
        if (time == 0) {
            finish();
            return;
        }

        Locale locale = LocaleManager.getInstance().appLocale;
        // Example: 3725 seconds gives 01, 02 and 05 and uses the three-part format; 125 seconds
        // has no whole hour, so only 02 and 05 go into the minutes-and-seconds format.
        String hours = String.format(locale, "%02d", time / 3600);
        String minutes = String.format(LocaleManager.getInstance().appLocale, "%02d", time / 60 % 60);
        String seconds = String.format(LocaleManager.getInstance().appLocale, "%02d", time % 60);

        String timeText;
        if (time / 3600 > 0) {
            timeText = binding.titleView.getResources().getString(R.string.first_recharge_count_down, hours, minutes, seconds);
        } else {
            timeText = binding.titleView.getResources().getString(R.string.first_recharge_count_down_in_hours, minutes, seconds);
        }

        binding.titleView.setText(timeText);
    }

    @Override
    public final void onStopTime(boolean stopTrack) {

    }

    @Override
    public final void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    public final void onDestroy() {
        // The video is released first, while the binding still exists; then the presenter, the
        // listener entry and the recharge receiver from initView are undone before the superclass
        // runs.
        if (binding != null) {
            binding.videoView.release();
        }

        AnalyticsEvents.logSimpleEvent("event_billing_page_close");

        if (presenter != null) {
            presenter.release();
        }

        ArrayList listeners = (ArrayList) BillingManager.getInstance().listeners;
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
        BillingManager2.getInstance().unregisterRechargeReceiver(closeReceiver);

        UIHelper.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    @Override
    public final void onPrepared(IMediaPlayer player) {

    }

    @Override
    public final void onCompletion(IMediaPlayer player) {

    }

    /**
     * Result receiver for launch that reaches the launching activity through a soft reference, and
     * shows the first-recharge tip only for RESULT_OK while that activity is alive.
     */
    public static class SoftResultReceive extends ResultReceiver {

        public SoftReference activityRef;

        public SoftResultReceive(Handler handler) {
            super(handler);
        }

        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            if (UIHelper.isActivityAlive((Activity) activityRef.get()) && resultCode == Activity.RESULT_OK) {
                CreateAccountTipHelper.showFirstRushTip((Context) activityRef.get());
            }
        }
    }
}

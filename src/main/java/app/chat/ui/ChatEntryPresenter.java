/*
 * Controls the chat entry icon on an activity page. isReady accepts only an enabled config that
 * has an icon. onShow preloads the icon. attachViews loads it through LoadCallback.load with a
 * ChatEntryLoadCallback, whose onData calls bindEntry. bindEntry sets the translation listener,
 * loads the icon with Glide, applies the image ratio, adds the view to the container, fades in the
 * title and badge, and after five seconds runs a TaskDispatcher. hideEntry later fades the title
 * and badge out again. The shown flag connects the two: the load callback sets it, and hideEntry
 * clears it.
 */
package app.chat.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import anim.FadeOutListener;
import callback.TextCallback;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.view.ChatEntryView;
import com.obnotro.livchat.utility.UIHelper;

import app.databinding.AbstractChatEntryBinding;
import app.databinding.ChatEntryBinding2;
import ui.activity.ActivityConfig;
import ui.activity.ComponentHolder;
import entry.EntryConfig;
import entry.ChatEntryConfig;
import app.gift.GiftData;
import handlers.ErrorHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class ChatEntryPresenter extends ComponentHolder {
    /**
     * It is written by ChatEntryLoadCallback.onData and read and cleared by hideEntry. Being
     * volatile makes each write visible to other threads.
     */
    public volatile boolean shown;

    public ChatEntryPresenter(EntryConfig config, ActivityConfig activityConfig) {
        super(config, activityConfig);
    }

    public static void bindEntry(ChatEntryPresenter presenter, ChatEntryView entryView, FrameLayout badgeFrame, View rootView,
            ConstraintLayout rootLayout, Activity activity, TextCallback callback, ViewDataBinding binding, ViewGroup container,
            GiftData data, String iconUrl) {
        // In right-to-left layouts the entry view gets a DeferredMessageTask as its translation
        // listener. Otherwise it gets a ChatEntryPositionListener, which also receives the entry
        // view.
        if (UIHelper.isRTL(activity)) {
            entryView.setTranslationListener(new DeferredMessageTask(presenter, callback, binding, badgeFrame, activity));
        } else {
            entryView.setTranslationListener(new ChatEntryPositionListener(presenter, callback, binding, badgeFrame, entryView, activity));
        }
        // The icon is fitted inside the view with FitCenter. When it is ready,
        // EntryIconLoadListener scales the view in.
        Glide.get(activity).getRequestManagerRetriever().get(activity).load(iconUrl).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.FitCenter()))
                .listener(new EntryIconLoadListener(presenter, entryView, rootView)).into(entryView);
        // The ratio is set before the root joins the container. It is applied to the view with id
        // chat_entry if it is found in rootLayout, else to entryView.
        applyImageRatio(data, rootLayout, R.id.chat_entry, callback, entryView);
        container.addView(rootView);
        // This cast relies on attachViews, which starts a load only for an RxAppCompatActivity.
        RxAppCompatActivity lifecycleActivity = (RxAppCompatActivity) activity;
        String title = presenter.source.chatEntry.entryTip;
        View badge;
        TextView titleView;
        // The two binding types keep the badge and the title in different fields. Any other
        // binding gets neither, so the fade-in and the delayed task are skipped.
        if (binding instanceof ChatEntryBinding2) {
            ChatEntryBinding2 messageBinding = (ChatEntryBinding2) binding;
            badge = messageBinding.badgeFrame;
            titleView = messageBinding.countView;
        } else if (binding instanceof AbstractChatEntryBinding) {
            AbstractChatEntryBinding videoBinding = (AbstractChatEntryBinding) binding;
            badge = videoBinding.container;
            titleView = videoBinding.titleView;
        } else {
            badge = null;
            titleView = null;
        }
        if (titleView != null && badge != null) {
            titleView.setText(title);
            badge.setVisibility(View.VISIBLE);
            // Title and badge fade together from alpha 0 to 1 over 600 ms, beginning 500 ms after
            // start and slowing toward the end.
            AnimatorSet set = new AnimatorSet();
            Property property = View.ALPHA;
            set.playTogether(ObjectAnimator.ofFloat(titleView, property, new float[]{0.0F, 1.0F}),
                    ObjectAnimator.ofFloat(badge, property, new float[]{0.0F, 1.0F}));
            set.setInterpolator(new DecelerateInterpolator());
            set.setStartDelay(500L);
            set.setDuration(600L).start();
            // Delayed callback, bound to the activity's lifecycle
            Observable observable = Observable.just("").delay(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // When the activity is destroyed the subscription is disposed, so TaskDispatcher code
            // 0 never runs afterwards. Errors go to ErrorHandler(25).
            ActivityEvent event = ActivityEvent.DESTROY;
            observable.compose(RxLifecycle.bindUntilEvent(lifecycleActivity.lifecycle(), event))
                    .subscribe(new TaskDispatcher(presenter, callback, binding, 0), new ErrorHandler(25), Functions.EMPTY_ACTION);
        }
    }

    /**
     * The entry image's shape (data.value, its width over its height, from LoadCallback.load) goes
     * to the entry view: the view with the given id in layout, else the given view, takes it as its
     * dimension ratio when layout lays it out, so the entry shows the whole image undistorted. A
     * missing or flat image changes nothing. The callback is not read here.
     */
    public static void applyImageRatio(GiftData data, ConstraintLayout layout, int id, TextCallback callback, View view) {
        // Writing the test as !(value > 0) also rejects NaN, zero and negatives. For a 300×200
        // image the value is 1.5, and the view's dimensionRatio becomes "1.5".
        if (data == null || !(data.value > 0f) || layout == null) {
            return;
        }
        View target = layout.findViewById(id);
        if (target == null) {
            target = view;
        }
        // Only ConstraintLayout params have a dimensionRatio, so a target with other params is
        // left unchanged.
        if (target != null && target.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) target.getLayoutParams();
            params.dimensionRatio = String.valueOf(data.value);
            target.setLayoutParams(params);
        }
    }

    @Override
    public final boolean isReady() {
        EntryConfig config = source;
        // The entry is ready only when the config exists, hasChatEntry is true, status is 0,
        // chatEntry is present and its icon URL is not empty.
        if (config != null && config.hasChatEntry && config.status == 0) {
            ChatEntryConfig icon = config.chatEntry;
            if (icon != null) {
                return !TextUtils.isEmpty(icon.entryIcon);
            }
        }
        return false;
    }

    @Override
    public final void bind() {
    }

    @Override
    public final void onShow() {
        EntryConfig config = source;
        // The icon is only preloaded here; it is shown later by attachViews.
        if (config != null && config.hasChatEntry && !TextUtils.isEmpty(config.chatEntry.entryIcon)) {
            ComponentHolder.loadImage(config.chatEntry.entryIcon);
        }
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void attachViews(ViewGroup container, ViewGroup parent, TextCallback callback) {
        // A callback code of 0 loads the video layout (action 0), and a code of 1 loads the
        // message layout (action 1). Any other code, a missing config or an activity that is not
        // an RxAppCompatActivity does nothing. cancelled is set to true before the load;
        // ChatEntryLoadCallback.onError sets it back.
        int code = callback.getCode();
        EntryConfig config = source;
        if (code != 0) {
            if (code == 1 && config != null) {
                Activity activityFromView = UIHelper.getActivityFromView(container);
                if (activityFromView != null && activityFromView instanceof RxAppCompatActivity) {
                    Activity activityFromView1 = UIHelper.getActivityFromView(container);
                    if (activityFromView1 != null) {
                        cancelled = true;
                        String iconUrl = config.chatEntry.entryIcon;
                        ui.activity.LoadCallback.load((RxAppCompatActivity) activityFromView1, iconUrl,
                                new ChatEntryLoadCallback(this, container, activityFromView1, callback, iconUrl, 1));
                        return;
                    }
                }
            }
        } else if (config != null) {
            Activity activityFromView = UIHelper.getActivityFromView(container);
            if (activityFromView != null && activityFromView instanceof RxAppCompatActivity) {
                Activity activityFromView1 = UIHelper.getActivityFromView(container);
                if (activityFromView1 != null) {
                    cancelled = true;
                    String iconUrl = config.chatEntry.entryIcon;
                    ui.activity.LoadCallback.load((RxAppCompatActivity) activityFromView1, iconUrl,
                            new ChatEntryLoadCallback(this, container, activityFromView1, callback, iconUrl, 0));
                }
            }
        }
    }

    /**
     * shown is cleared first, so a second call does nothing until onData binds an entry again.
     * Bindings of any other type only clear the flag.
     */
    public final void hideEntry(TextCallback callback, ViewDataBinding binding) {
        if (shown) {
            shown = false;
            FrameLayout badge;
            TextView titleView;
            if (binding instanceof ChatEntryBinding2) {
                ChatEntryBinding2 messageBinding = (ChatEntryBinding2) binding;
                badge = messageBinding.badgeFrame;
                titleView = messageBinding.countView;
            } else if (binding instanceof AbstractChatEntryBinding) {
                AbstractChatEntryBinding videoBinding = (AbstractChatEntryBinding) binding;
                badge = videoBinding.container;
                titleView = videoBinding.titleView;
            } else {
                badge = null;
                titleView = null;
            }
            if (titleView != null && badge != null) {
                AnimatorSet set = new AnimatorSet();
                Property property = View.ALPHA;
                // The reverse of the fade-in: alpha goes from 1 to 0 over 800 ms after a 300 ms
                // delay. FadeOutListener is given the set and the badge.
                set.playTogether(ObjectAnimator.ofFloat(titleView, property, new float[]{1.0F, 0.0F}),
                        ObjectAnimator.ofFloat(badge, property, new float[]{1.0F, 0.0F}));
                set.setInterpolator(new DecelerateInterpolator());
                set.setStartDelay(300L);
                set.addListener(new FadeOutListener(set, badge, 1, false));
                set.setDuration(800L).start();
            }
        }
    }
}

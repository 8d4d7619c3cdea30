/*
 * Coalesces ongoing chat and task refresh notifications on the player-level topic into a single
 * help-center home refetch, which fires DEBOUNCE_MS after the last accepted message and only while
 * the help center is marked visible. Visibility is not observed: the UI must call
 * notifyHelpCenterDidAppear and notifyHelpCenterDidDisappear. The single homeDebounceRunnable
 * instance is cancelled and rescheduled on each message, so every new message pushes the deadline
 * back. When it fires, it checks visibility again, then cancels and restarts the request through
 * the weakly held fetcher. Disappearing and SDK reset cancel both the pending run and the
 * in-flight request, and reset also unbinds the fetcher.
 */
package net.garrimex.data.logic.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import net.garrimex.core.net.mqtt.config.MqttTopicConfig;

import org.json.JSONObject;

/**
 * 处理 {@code ongoingChatRefresh} / {@code ongoingTaskRefresh} 通知
 * 按 topic · type · visible 校验后去抖 2s 触发一次 home 请求
 */
public final class HomeNotifyCoordinator {

    private static final String TYPE_ONGOING_CHAT_REFRESH = "ongoingChatRefresh";
    private static final String TYPE_ONGOING_TASK_REFRESH = "ongoingTaskRefresh";

    /** 可控去抖 调度器 测试时注入手动 flush. */
    public interface DebounceScheduler {
        void schedule(Runnable action, long delayMs);
        void cancel(Runnable action);
    }

    /** 真实 Handler 去抖. */
    public static final class HandlerDebounceScheduler implements DebounceScheduler {
        /**
         * Bound to the main looper, so debounced fetches run on the main thread whichever thread
         * scheduled them.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        private HandlerDebounceScheduler() {
        }

        @Override
        public void schedule(Runnable action, long delayMs) {
            // Posting the same Runnable twice would queue two runs; scheduleHomeDebounce cancels
            // first to keep at most one.
            handler.postDelayed(action, delayMs);
        }

        @Override
        public void cancel(Runnable action) {
            handler.removeCallbacks(action);
        }
    }

    /** 测试用：挂起去抖任务 由测试显式触发. */
    public static final class TestDebounceScheduler implements DebounceScheduler {
        /**
         * Holds only the latest action; schedule overwrites it and ignores the delay.
         */
        private Runnable pending;

        @Override
        public void schedule(Runnable action, long delayMs) {
            pending = action;
        }

        @Override
        public void cancel(Runnable action) {
            // Identity comparison, so cancelling a different Runnable leaves the pending one in
            // place.
            if (pending == action) {
                pending = null;
            }
        }

        public void flushPending() {
            Runnable task = pending;
            if (task != null) {
                // Cleared before running, so an action that reschedules itself is not wiped out
                // afterwards.
                pending = null;
                task.run();
            }
        }
    }

    /** 协作者：拉取、取消 home 请求. */
    public interface HelpCenterHomeFetcher {
        void fetchHelpCenterHome();
        void cancelHelpCenterHome();
    }

    /**
     * Example: messages at t=0 and t=1.5s cancel and reschedule, giving one fetch at t=3.5s.
     */
    static final long DEBOUNCE_MS = 2_000L;

    public static final class Holder {
        private static final HomeNotifyCoordinator INSTANCE =
                new HomeNotifyCoordinator(null, new HandlerDebounceScheduler());

        private Holder() {
        }
    }

    private final String fixedPlayerLevelNotifyTopic;
    private final DebounceScheduler debounceScheduler;
    /**
     * One shared instance is required because both schedulers cancel by identity; a new Runnable
     * per message would never be cancelled.
     */
    private final Runnable homeDebounceRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again at fire time in case visibility changed after scheduling.
            if (!helpCenterVisible) {
                return;
            }
            HelpCenterHomeFetcher fetcher = homeFetcherRef.get();
            if (fetcher != null) {
                // Cancelling first means a slower earlier request cannot be left running alongside
                // the new one.
                fetcher.cancelHelpCenterHome();
                fetcher.fetchHelpCenterHome();
            }
        }
    };

    /** 可见状态由 notifyHelpCenterDidAppear / notifyHelpCenterDidDisappear 显式维护. */
    private WeakReference<HelpCenterHomeFetcher> homeFetcherRef = new WeakReference<>(null);
    /**
     * Starts false, so messages that arrive before the first appear call are dropped, not queued.
     */
    private boolean helpCenterVisible;

    private HomeNotifyCoordinator(String fixedPlayerLevelNotifyTopic,
                                  DebounceScheduler debounceScheduler) {
        this.fixedPlayerLevelNotifyTopic = fixedPlayerLevelNotifyTopic;
        this.debounceScheduler = debounceScheduler;
    }

    public static HomeNotifyCoordinator getInstance() {
        return Holder.INSTANCE;
    }

    /** 单测构造：显式注入 topic 与 scheduler. */
    public static HomeNotifyCoordinator createForTest(String fixedPlayerLevelNotifyTopic) {
        return new HomeNotifyCoordinator(fixedPlayerLevelNotifyTopic, new TestDebounceScheduler());
    }

    /**
     * 绑定 home 请求协作者（弱引用持有）.
     */
    public void bindHelpCenterHomeFetcher(HelpCenterHomeFetcher fetcher) {
        // A weak reference keeps the singleton from holding the fetcher alive; once it is
        // collected, runs and cancels do nothing.
        homeFetcherRef = new WeakReference<>(fetcher);
    }

    /**
     * 门禁 + 去抖后刷新 home（ongoingChat/Task refresh 路径）.
     */
    public void handleNotifyMessage(String topic, JSONObject msgObj) {
        if (msgObj == null || TextUtils.isEmpty(topic)) {
            return;
        }
        String type = msgObj.optString("type", "");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (!topic.equals(resolvePlayerLevelNotifyTopic())) {
            return;
        }
        if (!TYPE_ONGOING_CHAT_REFRESH.equals(type) && !TYPE_ONGOING_TASK_REFRESH.equals(type)) {
            return;
        }
        scheduleHomeDebounce();
    }

    public void notifyHelpCenterDidAppear() {
        helpCenterVisible = true;
        // A pending run is cancelled rather than fired, and appearing starts no fetch by itself.
        debounceScheduler.cancel(homeDebounceRunnable);
    }

    public void notifyHelpCenterDidDisappear() {
        helpCenterVisible = false;
        cancelHomeDebounceAndInFlight();
    }

    /** SDK 关闭：取消去抖、取消在途请求、解绑 fetcher. */
    public void resetForSDKDismiss() {
        helpCenterVisible = false;
        cancelHomeDebounceAndInFlight();
        // Replacing the reference with an empty one unbinds the fetcher until
        // bindHelpCenterHomeFetcher is called again.
        homeFetcherRef = new WeakReference<>(null);
    }

    /** 单测：flush TestDebounceScheduler 挂起任务；其他 scheduler 为 no-op. */
    public void flushDebounceForTest() {
        // Does nothing with the Handler scheduler, so the singleton is unaffected.
        if (debounceScheduler instanceof TestDebounceScheduler) {
            ((TestDebounceScheduler) debounceScheduler).flushPending();
        }
    }

    private void scheduleHomeDebounce() {
        // While hidden, messages are dropped rather than deferred until the next appear.
        if (!helpCenterVisible) {
            return;
        }
        debounceScheduler.cancel(homeDebounceRunnable);
        debounceScheduler.schedule(homeDebounceRunnable, DEBOUNCE_MS);
    }

    private void cancelHomeDebounceAndInFlight() {
        debounceScheduler.cancel(homeDebounceRunnable);
        HelpCenterHomeFetcher fetcher = homeFetcherRef.get();
        if (fetcher != null) {
            fetcher.cancelHelpCenterHome();
        }
    }

    private String resolvePlayerLevelNotifyTopic() {
        return fixedPlayerLevelNotifyTopic != null ? fixedPlayerLevelNotifyTopic
                : MqttTopicConfig.getInstance().getPlayerLevelNotifyTopic();
    }
}

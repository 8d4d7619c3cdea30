/*
 * Turns a notify message into an announcement dialog, acting only on the bulletin-refresh type
 * arriving on the app-level notify topic. The checks run in a fixed order: null or empty input,
 * type, topic, whether an announcement dialog is already showing, the global bulletin switch, and
 * then the show step. Each collaborator (topic, showing check, activity, show action) falls back
 * to the live app component when it is null; the singleton passes all nulls, and createForTest
 * injects all four. The coordinator keeps no state between calls, so a message that fails any
 * check is simply lost. A separate reset cancels the bulletin fetch request and the data helper's
 * in-flight fetch.
 */
package net.garrimex.data.logic.common;

import android.app.Activity;
import android.text.TextUtils;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.mqtt.config.MqttTopicConfig;
import net.garrimex.data.localize.data.BulletinDataHelper;
import net.garrimex.ui.HostActivity;
import net.garrimex.ui.helper.AnnouncementDialogHelper;
import net.garrimex.ui.helper.AnnouncementPagerDialogHelper;

import org.json.JSONObject;

/**
 * 处理 {@code clientBulletinRefresh} 通知
 * 只负责匹配 topic · 弹窗状态 gate · 展示公告弹窗，无 debounce
 *
 * @see AnnouncementDialogHelper#showAnnouncementDialog
 * @see net.garrimex.data.localize.data.BulletinDataHelper#cancelInFlightFetch
 */
public final class BulletinNotifyCoordinator {

    /**
     * Compared with equals against the message's "type" field, so the match is exact and
     * case-sensitive.
     */
    private static final String TYPE_CLIENT_BULLETIN_REFRESH = "clientBulletinRefresh";

    /** 可注入的协作者 单测传入，main 传 null 回退到真实 HostActivity / AnnouncementPagerDialogHelper。 */
    public interface ActivitySupplier {
        Activity getActivity();
    }

    public interface IsShowingSupplier {
        boolean isShowing();
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call through JVM class
     * initialisation, and its all-null arguments send every lookup to the live components.
     */
    public static final class Holder {
        private static final BulletinNotifyCoordinator INSTANCE =
                new BulletinNotifyCoordinator(null, null, null, null);

        private Holder() {
        }
    }

    /**
     * When null, the topic is read from MqttTopicConfig on every message rather than cached, so a
     * later topic change is picked up.
     */
    private final String fixedAppLevelNotifyTopic;
    private final IsShowingSupplier isShowingSupplier;
    private final ActivitySupplier activitySupplier;
    /**
     * 单测注入的展示动作；非 null 时直接执行，不调用 {@link AnnouncementDialogHelper#showAnnouncementDialog}
     */
    private final Runnable showAction;

    private BulletinNotifyCoordinator(String fixedAppLevelNotifyTopic,
                                      IsShowingSupplier isShowingSupplier,
                                      ActivitySupplier activitySupplier,
                                      Runnable showAction) {
        this.fixedAppLevelNotifyTopic = fixedAppLevelNotifyTopic;
        this.isShowingSupplier = isShowingSupplier;
        this.activitySupplier = activitySupplier;
        this.showAction = showAction;
    }

    public static BulletinNotifyCoordinator getInstance() {
        return Holder.INSTANCE;
    }

    /** 单测构造 topic · gate · 展示回调均由调用方注入 */
    public static BulletinNotifyCoordinator createForTest(String fixedAppLevelNotifyTopic,
                                                          IsShowingSupplier isShowingSupplier,
                                                          ActivitySupplier activitySupplier,
                                                          Runnable showAction) {
        return new BulletinNotifyCoordinator(fixedAppLevelNotifyTopic,
                isShowingSupplier, activitySupplier, showAction);
    }

    /** 通知派发入口 无 debounce 直接触发 */
    public void handleNotifyMessage(String topic, JSONObject msgObj) {
        if (msgObj == null || TextUtils.isEmpty(topic)) {
            return;
        }
        String type = msgObj.optString("type", "");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (!TYPE_CLIENT_BULLETIN_REFRESH.equals(type)) {
            return;
        }
        // If the resolved topic is null, equals returns false and the message is dropped.
        if (!topic.equals(resolveAppLevelNotifyTopic())) {
            return;
        }
        // 弹窗已显示 丢弃 不做 pending 持久化
        if (isPopupShowing()) {
            return;
        }
        // 开关关闭时不展示
        if (!AppIdentity.bulletinEnabled) {
            return;
        }
        // An injected action runs before the activity lookup, which skips the null and finishing
        // checks so tests need no Activity.
        Runnable action = showAction;
        if (action != null) {
            action.run();
            return;
        }
        Activity activity = resolveActivity();
        // A finishing activity is skipped because a dialog attached to it would not survive.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AnnouncementDialogHelper.showAnnouncementDialog(activity);
    }

    /**
     * Cancels both the HTTP request tagged with the bulletin endpoint and the helper's in-flight
     * fetch; a dialog that is already showing is left as it is.
     */
    public void resetForSDKDismiss() {
        GarriMexRequest.getInstance().cancelRequest(ApiEndpoints.BULLETIN_FETCH);
        BulletinDataHelper.INSTANCE.cancelInFlightFetch();
    }

    private boolean isPopupShowing() {
        IsShowingSupplier supplier = isShowingSupplier;
        if (supplier != null) {
            return supplier.isShowing();
        }
        return AnnouncementPagerDialogHelper.isAnyShowing();
    }

    private Activity resolveActivity() {
        ActivitySupplier supplier = activitySupplier;
        return supplier != null ? supplier.getActivity() : HostActivity.getHostActivity();
    }

    private String resolveAppLevelNotifyTopic() {
        return fixedAppLevelNotifyTopic != null ? fixedAppLevelNotifyTopic
                : MqttTopicConfig.getInstance().getAppLevelNotifyTopic();
    }
}

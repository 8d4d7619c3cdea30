/*
 * Handles broadcasts from tapped notifications. It reads notify_action from the intent extras and
 * starts the matching activity, or sends a local rank-change broadcast and opens the rank tab, or
 * opens GarriMex through PaymentListener. openMessageChat is shared by the message and missed-call
 * branches. When AccountManager reports the account blocked, only the GarriMex action has any
 * effect. Activities are started from the application context with FLAG_ACTIVITY_NEW_TASK, because
 * there is no activity to start them from.
 */
package com.obnotro.livchat.module.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.chat.MessageChatActivity;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.module.live.LiveActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;
import com.obnotro.livchat.module.notify.NotifyAction;
import com.obnotro.livchat.module.splash.SplashActivity;

import app.account.AccountManager;

import support.PaymentListener;

import app.chat.ConnectionFinder;

public class NotifyActionReceiver extends BroadcastReceiver {

    /**
     * Opens the chat with the jid in notify_caller; a missing key passes null as TARGET_JID. Both
     * the source and root extras are tagged "notification".
     */
    public static void openMessageChat(Bundle bundle) {
        final Context context = App.instance;
        final String caller = bundle.getString("notify_caller");
        final Intent intent = new Intent(context, MessageChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TARGET_JID", caller);
        intent.putExtra("SOURCE", "notification");
        intent.putExtra("root", "notification");
        context.startActivity(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents without an action or extras are ignored, and so are those with an empty
        // notify_action.
        if (intent == null || intent.getAction() == null || intent.getExtras() == null) return;
        final Bundle extras = intent.getExtras();
        final String notifyAction = extras.getString("notify_action");
        if (TextUtils.isEmpty(notifyAction)) return;
        // A blocked account may only open GarriMex; every other action is ignored.
        if (AccountManager.isBlocked()) {
            if (TextUtils.equals(notifyAction, NotifyAction.ACTION_GARRIMEX.toString())) {
                PaymentListener.openGarriMex(extras.getString("uid"), "notification");
            }
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString())) {   // 消息
            openMessageChat(extras);
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_ANCHOR_ONLINE.toString())) {   // 主播上线通知
            final Context appContext = App.instance;
            final String caller = extras.getString("notify_caller");
            final Intent detailIntent = new Intent(appContext, UserDetailActivity.class);
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP finishes any activities above an existing UserDetailActivity in its task,
            // so the detail screen comes to the front.
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("jid", caller);
            detailIntent.putExtra("source", "notification");
            detailIntent.putExtra("root", "notification");
            appContext.startActivity(detailIntent);
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_CHARMING.toString())) {   // 主播魅力榜变化广播
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.obnotro.livchat.ACTION_CHARMING_RANK_CHANGED"));

            // third_tab_index must be a decimal string, otherwise Integer.valueOf throws
            // NumberFormatException out of onReceive. The middle argument picks the sub-list: 0
            // for the charm rank here, and 1 for the top-giver rank below.
            final int index = Integer.valueOf(extras.getString("third_tab_index"));
            HomeActivity.startWithTabs(context, HomeViewPager.INDEX_RANK, 0, index);
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_TOP_GIVER.toString())) {   // 大佬榜变化广播
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.obnotro.livchat.ACTION_RICH_RANK_CHANGED"));

            final int index = Integer.valueOf(extras.getString("third_tab_index"));
            HomeActivity.startWithTabs(context, HomeViewPager.INDEX_RANK, 1, index);
        } else if (TextUtils.equals(notifyAction, NotifyAction.VIDEO_CHAT_CONTINUE.toString())) {   // 视频通话继续
            // A non-null routeSelector makes the tap return to the live call screen. Without one,
            // the app restarts from the splash screen.
            if (ConnectionFinder.getInstance().routeSelector != null) {
                final Intent liveIntent = new Intent(App.instance, LiveActivity.class);
                liveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.instance.startActivity(liveIntent);
            } else {
                final Context appContext = App.instance;
                final Intent splashIntent = new Intent(appContext, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(splashIntent);
            }
        } else if (TextUtils.equals(notifyAction, NotifyAction.ACTION_CALL.toString())) {
        } else if (TextUtils.equals(notifyAction, NotifyAction.ACTION_GARRIMEX.toString())) {   // garrimex
            PaymentListener.openGarriMex(extras.getString("uid"), "notification");
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_ANCHOR_MISSED_CALL.toString())) {   // 主播通话未接提醒通知
            // A missed-call tap opens the chat only when no routeSelector is present; otherwise
            // nothing happens.
            if (ConnectionFinder.getInstance().routeSelector == null) {
                openMessageChat(extras);
            }
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_ANCHOR_LIKE_ME.toString())) {   // 主播like通知
            // A like notification opens the message tab on sub-page 2, inner index 0.
            HomeActivity.startWithTabs(context, HomeViewPager.INDEX_MESSAGE, 2, 0);
        } else {
            // Any unrecognized action falls back to starting the splash screen.
            final Context appContext = App.instance;
            final Intent splashIntent = new Intent(appContext, SplashActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(splashIntent);
        }
    }
}

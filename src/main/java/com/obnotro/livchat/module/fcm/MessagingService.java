/*
 * Receives Firebase push messages and routes their data payloads either to PaymentListener or to
 * NotifyManager. When a new registration token arrives, it stores the token in
 * ConfigurationPreferences. It then subscribes the device to a topic named after the device's
 * whole-hour GMT offset.
 */
package com.obnotro.livchat.module.fcm;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obnotro.livchat.module.notify.NotifyManager;
import com.obnotro.livchat.module.notify.NotifyAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.garrimex.init.GarriMexSupport;

import org.json.JSONObject;

import support.PaymentListener;

import app.config.ConfigurationPreferences;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            new StringBuilder("getCollapseKey\t").append(remoteMessage.getCollapseKey());
            new StringBuilder("getFrom\t").append(remoteMessage.getFrom());
            new StringBuilder("getMessageId\t").append(remoteMessage.getMessageId());
            new StringBuilder("getMessageType\t").append(remoteMessage.getMessageType());
            new StringBuilder("getTo\t").append(remoteMessage.getTo());

            new StringBuilder("getData\t").append(new JSONObject(remoteMessage.getData()));
            if (remoteMessage.getNotification() != null) {
                new StringBuilder("getNotification:getBody\t").append(remoteMessage.getNotification().getBody());
                new StringBuilder("getNotification:getBodyLocalizationKey\t").append(remoteMessage.getNotification().getBodyLocalizationKey());
                new StringBuilder("getNotification:getClickAction\t").append(remoteMessage.getNotification().getClickAction());
                new StringBuilder("getNotification:getColor\t").append(remoteMessage.getNotification().getColor());
                new StringBuilder("getNotification:getIcon\t").append(remoteMessage.getNotification().getIcon());
                new StringBuilder("getNotification:getSound\t").append(remoteMessage.getNotification().getSound());
                new StringBuilder("getNotification:getTag\t").append(remoteMessage.getNotification().getTag());
                new StringBuilder("getNotification:getTitle\t").append(remoteMessage.getNotification().getTitle());
                new StringBuilder("getNotification:getTitleLocalizationKey\t").append(remoteMessage.getNotification().getTitleLocalizationKey());
                new StringBuilder("getNotification:getTitleLocalizationKey\t").append(remoteMessage.getNotification().getTitleLocalizationKey());
                new StringBuilder("getNotification:getTitleLocalizationArgs\t").append((Object) remoteMessage.getNotification().getTitleLocalizationArgs());
            }
            new StringBuilder("getSentTime\t").append(remoteMessage.getSentTime());
            new StringBuilder("getTtl\t").append(remoteMessage.getTtl());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        NotifyManager instance = NotifyManager.getInstance();
        // Routing runs under the NotifyManager instance's lock. It therefore cannot interleave
        // with other code that synchronizes on the same object.
        synchronized (instance) {
            // Messages with a null or empty data map are not routed at all, even if they carry a
            // notification part.
            if (remoteMessage.getData() != null && !remoteMessage.getData().isEmpty()) {
                final Map data = remoteMessage.getData();
                // GarriMex pushes are handled separately unless GarriMex is already on screen
                if (data != null && TextUtils.equals((CharSequence) data.getOrDefault("elva", null), "yes")
                        && !GarriMexSupport.isGarriMexShowing()) {
                    PaymentListener.handleElvaMessage(data);
                } else {
                    // A null or empty notify_action drops the message. ACTION_CALL is matched
                    // case-insensitively and goes to handleFcmNotify; every other non-empty action
                    // goes to showWithCallerAvatar.
                    Object action = data.getOrDefault("notify_action", null);
                    if (!TextUtils.isEmpty((CharSequence) action)) {
                        if (NotifyAction.ACTION_CALL.toString().equalsIgnoreCase((String) action)) {
                            instance.handleFcmNotify(data);
                        } else {
                            instance.showWithCallerAvatar(data);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        // A null or empty token is ignored, so nothing is stored and no topic is subscribed.
        if (!TextUtils.isEmpty(token)) {
            final ConfigurationPreferences preferences = ConfigurationPreferences.getInstance();
            preferences.setString("fcm_push_token", token);

            final String timezoneCode;
            final StringBuilder builder = new StringBuilder("GMT");
            // The calendar's zone does not affect the result: Date is an instant, and the
            // formatter below prints its offset in the device's default zone.
            final TimeZone tz = TimeZone.getTimeZone("GMT");
            final Calendar cal = Calendar.getInstance(tz, Locale.getDefault());
            final Date currenttime = cal.getTime();
            @SuppressLint("SimpleDateFormat") final SimpleDateFormat dateFormat = new SimpleDateFormat("Z");
            // The "Z" pattern yields an RFC 822 offset such as "+0530" or "-0300".
            final String timezone = dateFormat.format(currenttime);
            // 当存在+时, 表示比gmt早   example +02:00表示东二区-早gmt2个小时
            if (timezone.contains("+")) {
                builder.append("1");
            } else if (timezone.contains("-")) {
                builder.append("0");
            } else {
                builder.append("2");
            }
            // Only the two hour digits are kept and minutes are dropped. "+0530" gives GMT105,
            // "+0500" also gives GMT105, and "-0300" gives GMT003.
            builder.append(timezone.replace("-", "").replace("+", "").substring(0, 2));

            // 如果是测试版的话, 直接增加标记
            timezoneCode = TextUtils.equals("B1", "B0") ? "GMTTEST" : builder.toString();

            FirebaseMessaging.getInstance().subscribeToTopic(timezoneCode);
        }
    }
}

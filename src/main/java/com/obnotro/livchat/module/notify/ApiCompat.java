/*
 * Gathers small static wrappers around platform and java.time calls: building a notification
 * channel, enabling StrictMode unbuffered-I/O detection, ISO date formatting, UTC conversion,
 * getting the sRGB color space and clearing color-space fields on BitmapFactory.Options.
 */
package com.obnotro.livchat.module.notify;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class ApiCompat {

    /**
     * Takes importance first. The NotificationChannel constructor receives id, name, then
     * importance.
     */
    public static NotificationChannel createNotificationChannel(int importance, String channelId, String name) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static String formatIsoDate(LocalDateTime obj) {
        return obj.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Clears the color space that decoding reports back into the options.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
}

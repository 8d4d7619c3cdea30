/*
 * Keeps one process-wide offset between the device clock and the time in a response's HTTP Date
 * header, so later calls can produce server-aligned milliseconds for signing.
 */
package net.garrimex.core.net.http.util.interceptor.signing;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Response;

public abstract class ServerTimeOffset {
    private static long serverTimeOffset;

    public static void syncServerTimeOffset(Response response) {
        String httpDate = response.header("Date", "");
        if (!TextUtils.isEmpty(httpDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date serverDate = sdf.parse(httpDate);
                if (serverDate != null) {
                    // Device minus server: a device 3,000 ms ahead stores 3,000, which
                    // getServerTimeMillis subtracts back. A missing or unparseable header leaves
                    // the previous offset, which starts at 0, so before any sync the result is
                    // plain device time.
                    serverTimeOffset = System.currentTimeMillis() - serverDate.getTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static long getServerTimeMillis() {
        return (System.currentTimeMillis() - serverTimeOffset);
    }
}

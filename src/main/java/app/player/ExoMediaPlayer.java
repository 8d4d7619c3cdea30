/*
 * Holds one ExoPlayer together with its video URL, listeners, looping flag and volume. It also
 * holds a data source factory shared by all instances and built once when the class loads. The
 * static block builds the user agent from the app name, the installed version name and the Android
 * release. If the package lookup fails, the version falls back to "?". The two static helpers
 * return at once on null input.
 */
package app.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

public final class ExoMediaPlayer implements IMediaPlayer {
    /**
     * Built once in the static block with the app context and the user agent below.
     */
    public static final DefaultDataSourceFactory DEFAULT_CALLBACK;
    public com.google.android.exoplayer2.ExoPlayer exoPlayer;
    public String videoUrl;
    public OnCompletionListener completionListener;
    public OnPreparedListener preparedListener;
    public boolean looping;
    public float volume;
    public PlayerListener playerListener;
    public EmptyVideoListener videoListener;
    public PlayerRef playerRef;
    /** Set by VideoFragment once the player is prepared. */
    public boolean released;

    static {
        // App.context must already be set when this class first loads, since the static block
        // reads it.
        Context context = App.context;
        String appName = context.getString(R.string.app_name);
        int sdkInt = Util.SDK_INT;
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays "?"
        }
        String release = Build.VERSION.RELEASE;
        // 38 is the length of the fixed text: "/" is 1, " (Linux;Android " is 16 and ")
        // ExoPlayerLib/2.15.0" is 21. For app "Chat", version "1.2" and release "12", this gives
        // 38 + 4 + 3 + 2 = 47 characters, exactly the user agent's length.
        int capacity = 38 + appName.length() + versionName.length() + release.length();
        // "<app>/<version> (Linux;Android <release>) ExoPlayerLib/2.15.0"
        String userAgent = new StringBuilder(capacity).append(appName)
                .append("/").append(versionName).append(" (Linux;Android ").append(release).append(") ExoPlayerLib/2.15.0").toString();
        DEFAULT_CALLBACK = new DefaultDataSourceFactory(context, userAgent);
    }

    /**
     * The player argument is not read; only the load event's data spec is used.
     */
    public static void logSourceError(ExoMediaPlayer player, LoadEventInfo loadEventInfo) {
        if (loadEventInfo == null) {
            return;
        }
        // the text is built but not used further
        loadEventInfo.dataSpec.toString();
    }

    /**
     * A missing media load data or a missing track format ends the method without doing anything.
     */
    public static void logFormat(ExoMediaPlayer player, MediaLoadData mediaLoadData) {
        if (mediaLoadData == null) {
            return;
        }
        Format format = mediaLoadData.trackFormat;
        if (format != null) {
            // the text is built but not used further
            format.toString();
        }
    }
}

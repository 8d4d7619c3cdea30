package app.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.i;

import callbacks.PhotoSelectCallback;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.o1_2;
import com.google.android.exoplayer2.util.a0_2;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import app.tasks2.l_2;
import app.tasks2.t_2;

public final class ExoMediaPlayer implements IMediaPlayer {
    public static final PhotoSelectCallback DEFAULT_CALLBACK;
    public o1_2 exoPlayer;
    public String videoUrl;
    public OnCompletionListener completionListener;
    public OnPreparedListener preparedListener;
    public boolean looping;
    public float volume;
    public PlayerListener playerListener;
    public EmptyVideoListener videoListener;
    public PlayerRef playerRef;

    static {
        // Runs when this class is first loaded, so App.context must already be set by then.
        Context context = App.context;
        String appName = context.getString(R.string.app_name);
        int sdkInt = a0_2.a;
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            // If the package is not found, the user agent carries "?" as its version.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays "?"
        }
        String release = Build.VERSION.RELEASE;
        // Only the builder's starting size depends on this value; the finished text does not.
        int capacity = i.c(i.c(i.c(38, appName), versionName), release);
        // "<app>/<version> (Linux;Android <release>) ExoPlayerLib/2.15.0"
        String userAgent = com.google.android.gms.measurement.internal.a_2.k(new StringBuilder(capacity).append(appName)
                .append("/").append(versionName).append(" (Linux;Android "), release, ") ExoPlayerLib/2.15.0");
        DEFAULT_CALLBACK = new PhotoSelectCallback(context, userAgent);
    }

    /**
     * Both helpers return at once on null input.
     */
    public static void logSourceError(ExoMediaPlayer player, l_2 loadEventInfo) {
        if (loadEventInfo == null) {
            return;
        }
        // the text is built but not used further
        loadEventInfo.a.toString();
    }

    public static void logFormat(ExoMediaPlayer player, t_2 mediaLoadData) {
        if (mediaLoadData == null) {
            return;
        }
        Format format = mediaLoadData.c;
        if (format != null) {
            // the text is built but not used further
            format.toString();
        }
    }
}

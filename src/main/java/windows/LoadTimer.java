package windows;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obnotro.livchat.module.show.view.WindowsView;

import app.show.ShowImageLoader;

import java.lang.ref.WeakReference;

/**
 * Counts, per show window (message what = window index), the seconds its video has played, while
 * the WindowsView is alive, and ends the show when its span is up.
 */
public final class LoadTimer extends Handler {
    public WeakReference<WindowsView> owner;
    public int[] durations;
    public final int[] counts = new int[4];

    public LoadTimer() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner == null || owner.get() == null) {
            return;
        }
        int index = msg.what;
        durations[index]++;
        counts[index]++;
        // A show plays for the span the server gave with it (ShowImageLoader.defaultSpan seconds),
        // then its window is done, as when the video ends.
        if (counts[index] >= ShowImageLoader.defaultSpan) {
            owner.get().onPlayFinish(index, "time_out");
            return;
        }
        sendEmptyMessageDelayed(index, 1000L);
    }
}

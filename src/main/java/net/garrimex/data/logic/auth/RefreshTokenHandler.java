package net.garrimex.data.logic.auth;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks for a fresh login every half hour while started, so the help-centre token is renewed
 * before it runs out.
 */
public final class RefreshTokenHandler {
    static final long REFRESH_INTERVAL_MS = 30 * 60 * 1000L;
    private static RefreshTokenHandler sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IOnRefreshTokenListener listener;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRefreshToken();
            }
        }
    };

    public interface IOnRefreshTokenListener {
        void onRefreshToken();
    }

    public static synchronized RefreshTokenHandler getInstance() {
        if (sInstance == null) {
            sInstance = new RefreshTokenHandler();
        }
        return sInstance;
    }

    public void setOnTokenRefreshHandler(IOnRefreshTokenListener listener) {
        this.listener = listener;
    }

    /** (Re)starts the countdown; the listener's login starts it again. */
    public void start() {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(refresh);
    }
}

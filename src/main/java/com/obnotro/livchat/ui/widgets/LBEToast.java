package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short message over the screen (purchase results on the call screen); duration 0 is short, any
 * other value long. Its window hides itself through a DeferredTask when the time is up.
 */
public final class LBEToast {
    public final ToastWindow window;

    private LBEToast(ToastWindow window) {
        this.window = window;
    }

    public static LBEToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    public static LBEToast makeText(Context context, CharSequence text, int duration) {
        return new LBEToast(new ToastWindow(Toast.makeText(context.getApplicationContext(), text,
                duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG), duration == 0 ? 2000 : 3500));
    }

    public void show() {
        window.show();
    }

    public static final class ToastWindow {
        public final Toast toast;
        public final long durationMillis;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public ToastWindow(Toast toast, long durationMillis) {
            this.toast = toast;
            this.durationMillis = durationMillis;
        }

        public void show() {
            toast.show();
            handler.postDelayed(new DeferredTask(this, 0), durationMillis);
        }

        public void hide() {
            toast.cancel();
        }
    }
}

package app.support;

import android.view.View;

import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;

/**
 * Slides the screenshot hint in from the right edge of its ShowSupportView, or out again; once out,
 * TransitionEndListener puts it back at its place (initXPoint) and hides it.
 */
public final class ScreenShotSlide implements Runnable {
    public final ShowSupportView host;
    public final View view;
    public final boolean show;

    public ScreenShotSlide(ShowSupportView host, View view, boolean show) {
        this.host = host;
        this.view = view;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.setX(host.getWidth());
            view.animate().x(host.initXPoint).setDuration(300).setListener(null).start();
        } else {
            view.animate().x(host.getWidth()).setDuration(300).setListener(new TransitionEndListener(this, 0)).start();
        }
    }
}

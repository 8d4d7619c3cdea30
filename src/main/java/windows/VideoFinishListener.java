package windows;

import com.obnotro.livchat.module.show.view.WindowsView;

import media.PlayerCallback;

/**
 * The show window a player plays for; the player reports prepared and finished to it.
 */
public final class VideoFinishListener implements PlayerCallback {
    public final WindowsView windowsView;
    public final int index;

    public VideoFinishListener(WindowsView windowsView, int index) {
        this.windowsView = windowsView;
        this.index = index;
    }
}

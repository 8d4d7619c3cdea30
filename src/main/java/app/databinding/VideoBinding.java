/*
 * Abstract base for a video item made of a cover image, an ExoVideoView, a frame and a progress
 * bar. Each view is a final field set once in the constructor, and zero observable fields are
 * passed to the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obnotro.livchat.ui.widgets.video.ExoVideoView;

public abstract class VideoBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView cover;
    public final FrameLayout frame;
    public final ProgressBar progressBar;
    public final ExoVideoView videoView;

    public VideoBinding(androidx.databinding.DataBindingComponent bc, View root, ImageView cover,
            FrameLayout frame, ProgressBar progressBar,
            ExoVideoView videoView) {
        super(bc, root, 0);
        this.cover = cover;
        this.frame = frame;
        this.progressBar = progressBar;
        this.videoView = videoView;
    }
}

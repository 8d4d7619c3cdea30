package image.loader;

import android.support.rastermill.FrameSequence;
import android.widget.ImageView;

import app.dialog.DialogCallback;

import android.support.rastermill.FrameSequenceDrawable;

import handles.DrawableHandle;

import java.io.File;
import java.io.FileInputStream;

/**
 * Shows an image source in an {@link ImageView}: mode 0 decodes an animated frame
 * sequence file, any other mode shows a cached drawable entry (that SVGAPlayer role stands in
 * ImageLoadTaskLibraryRoles, left out with the SVGAPlayer internals).
 */
public final class ImageLoadTask {

    /**
     * The callback is used without a null check in both modes, so it must be set before loadInto.
     */
    public DialogCallback callback;
    public Object src;
    public final int mode;

    public ImageLoadTask(int mode) {
        this.mode = mode;
    }

    /**
     * src must be a File for mode 0 and an SvgaCacheEntry, or null, for any other mode.
     */
    public final void loadInto(ImageView view) {
        switch (mode) {
            case 0:
                {
                    DialogCallback cb = this.callback;
                    try {
                        // A missing file, a bad cast or a decode failure all end in onDismissed
                        // instead of propagating.
                        FrameSequence sequence;
                        try (FileInputStream in = new FileInputStream((File) src)) {
                            sequence = FrameSequence.decodeStream(in);
                        }
                        FrameSequenceDrawable drawable = new FrameSequenceDrawable(sequence);
                        view.setImageDrawable(drawable);
                        DrawableHandle handle = new DrawableHandle(19);
                        handle.drawable = drawable;
                        handle.sequence = sequence;
                        drawable.setOnFinishedListener(handle);
                        // The handle holds both the drawable and its sequence, and it is also the
                        // drawable's listener. The receiver therefore gets the same object that
                        // hears drawable events.
                        cb.onAction(handle);
                    } catch (Exception e) {
                        cb.onDismissed();
                    }
                    return;
                }
        }
    }
}

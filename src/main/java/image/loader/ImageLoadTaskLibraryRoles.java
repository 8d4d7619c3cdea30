package image.loader;

import android.widget.ImageView;

import app.dialog.DialogCallback;

import cache.SvgaCacheEntry;

import com.obnotro.livchat.module.chat.content.user.ViewAttachStateListener;

import java.io.File;
import java.io.FileInputStream;

import svga.ImageFrame;
import svga.SvgaDrawable;

/**
 * Left out of the build (README): ImageLoadTask's SVGAPlayer role, showing a cached SVGA entry (an SVGA drawable with
 * its video data) and starting it; SVGAPlayer is not served and its internals (svga/*, ui/animation/ImageAnimator.kt,
 * the SVGA frame and end roles of MultiAnimatorUpdateListener and TransitionEndListener) are left out too. Moved here
 * verbatim from ImageLoadTask.loadInto's default branch.
 */
final class ImageLoadTaskLibraryRoles {
    public DialogCallback callback;
    public Object src;

    public final void loadInto(ImageView view) {
        switch (1) {
            default:
                {
                    DialogCallback cb = this.callback;
                    SvgaCacheEntry entry = (SvgaCacheEntry) src;
                    if (entry != null) {
                        SvgaDrawable drawable = entry.drawable;
                        // The entry is shown only when both its drawable and its data are present.
                        if (drawable != null && entry.data != null) {
                            view.setImageDrawable(drawable);
                            // The listener is attached only on this success path.
                            view.addOnAttachStateChangeListener(new ViewAttachStateListener(this, view));
                            cb.onAction(entry);
                            return;
                        }
                    }
                    // Every case that does not return above ends in onDismissed.
                    try {
                        new FileInputStream((File) null);
                        new ImageFrame(null);
                        throw null;
                    } catch (Exception e) {
                        cb.onDismissed();
                    }
                    return;
                }
        }
    }
}

package windows;

import android.graphics.Bitmap;

import com.obnotro.livchat.protocol.nano.VCProto;

/**
 * One show window's anchor and the image shown for her until her video plays.
 */
public final class ImageHolder {
    public VCProto.MatchAnchorItem item;
    public Bitmap image;
}

/*
 * Binds an image-crop layout to an ImageCropActivity: two buttons get click callbacks, and the
 * confirm path cuts the chosen region out of the activity's bitmap. The public constructor maps
 * the inflated views into a five-slot array, clears their binding tags, builds two ClickCallback
 * objects and calls invalidateAll, so the first executeBindings pass attaches them to rotateButton
 * and confirmButton. Clicks return through onClick with id 1 or 2 and read whatever activity
 * setActivity last stored. Confirm maps the crop rectangle from view coordinates back to bitmap
 * pixels, writes a JPEG to the activity's outputUri when one is set, and finishes the activity.
 */
package app.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.camera.CropView;
import com.obnotro.livchat.module.camera.ImageCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import callback.ClickCallback;
import callback.ClickHandler;
import appcontext.AppContextHolder;

public final class ImageCropBinding2 extends ImageCropBinding implements ClickHandler {

    /**
     * Slots 3 and 4 come from these ids, and slots 0 to 2 are filled from the layout's binding
     * tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imageView, 3);
        VIEWS_WITH_IDS.put(R.id.cropView, 4);
    }
    public final ClickCallback cancelListener;
    public final  ClickCallback confirmListener;

    public ImageCropBinding2(View root1) {
        // mapBindings walks the inflated tree once, and the null include info means this layout
        // has no included layouts.
        this(root1, androidx.databinding.ViewDataBinding.mapBindings(null, root1, 5, null, VIEWS_WITH_IDS));
    }

    private ImageCropBinding2(View root1, Object[] boundView) {
        super(null, root1, (ImageView) boundView[1], (ImageView) boundView[2], (CropView) boundView[4], (ImageView) boundView[3]);
        this.rotateButton.setTag(null);
        this.confirmButton.setTag(null);
        ((ConstraintLayout) boundView[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from there.
        setRootTag(root1);
        // Callback ids 1 and 2 select the cases in onClick. Both callbacks exist before invalidateAll() runs,
        // so the first binding pass finds them set.
        cancelListener = new ClickCallback(this,1);
        confirmListener = new ClickCallback(this,2);
        invalidateAll();
        }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock, so bits set while this pass runs
            // survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is set, and only invalidateAll sets it. Setting the
        // activity does not reattach them.
        if((dirtyFlags & 0x2L)!=0){
            this.rotateButton.setOnClickListener(cancelListener);
            this.confirmButton.setOnClickListener(confirmListener);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setActivity((ImageCropActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    public final void setActivity(ImageCropActivity activity) {
        // The click handlers read this.activity at click time, so a new activity takes effect
        // without a binding pass.
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId){
        	switch (sourceId){
                case 1:{
                    ImageCropActivity activity = this.activity;

                    if ((activity) != (null)) {
                        // Id 1, attached to rotateButton, only closes the activity. Without an
                        // activity the click does nothing.
                        activity.finish();
                    }
                    break;
                }
                case 2:{
                    ImageCropActivity activity = this.activity;

                    if ((activity) != (null)) {


                        // Without a bitmap the click does nothing: no result is set and the
                        // activity stays open.
                        if ((activity.bitmap) != (null)) {


                            int bitmapWidth = activity.bitmap.getWidth();
                            int bitmapHeight = activity.bitmap.getHeight();
                            int width = activity.binding.cropView.getWidth();
                            int height = activity.binding.cropView.getHeight();
                            // scale the bitmap to fill the crop view and center the overflowing side
                            double scale;
                            double topCoord;
                            double leftCoord;
                            // Cross-multiplied aspect test: it is true when the bitmap is narrower
                            // than the view in proportion, so the width is matched and the height
                            // overflows. A 1000x2000 bitmap in a 500x500 view gives 500000 <
                            // 1000000, scale 0.5 and topCoord (1000-500)/2 = 250. A 2000x1000
                            // bitmap in a 1000x1000 view takes the else branch, with scale 1.0 and
                            // leftCoord 500.
                            if (bitmapWidth * height < bitmapHeight * width){
                                scale = (1.0d * width / bitmapWidth);
                                topCoord = (((bitmapHeight * scale) - height) / 2);
                                leftCoord = 0;
                            }
                            else{
                                scale = (1.0d * height / bitmapHeight);
                                leftCoord = (((bitmapWidth * scale) - width) / 2);
                                topCoord = 0;
                            }
                            RectF cropRect = activity.binding.cropView.getCropRect();
                            // Adding the offsets undoes the centring, and dividing by scale gives
                            // bitmap pixels. With scale 0.5 and topCoord 250, a top of 50 maps to
                            // (50+250)/0.5 = 600. The int casts truncate.
                            Bitmap cropBitmap = Bitmap.createBitmap(activity.bitmap, (int)((cropRect.left + leftCoord) / scale), (int)((cropRect.top + topCoord) / scale), (int)((cropRect.width()) / scale), (int)((cropRect.width()) / scale));
                            Uri activityOutputUri = activity.outputUri;
                            if (activityOutputUri != null) {

                                            // The JPEG is built in memory first and then written
                                            // to the output stream in one call.
                                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                            OutputStream os = null;
                                            try {

                                                // A null stream from the ContentResolver skips both
                                                // the compression and the write.
                                                os = AppContextHolder.context.getContentResolver().openOutputStream(activityOutputUri);
                                                if (os != null) {

                                                    cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                                    os.write(outputStream.toByteArray());
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } finally {
                                                streams.StreamUtils.close(os);
                                                streams.StreamUtils.close(outputStream);
                                            }
                                // RESULT_OK is set only when outputUri is non-null, and finish
                                // below runs either way.
                                activity.setResult(Activity.RESULT_OK);
                            }
                            activity.finish();
                        }
                    }
                    break;
                }
        }
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this with 0x2.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}

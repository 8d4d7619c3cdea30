package app.glide.transformations;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rounded crop of the show tab's images. */
@RunWith(RobolectricTestRunner.class)
public class CropTransformationTest {

    @Test
    public void zeroSizeCropsEachImageToItsOwnSize() {
        CropTransformation crop = new CropTransformation();
        crop.cropType = CropPosition.CENTER;
        crop.cornerRadius = 4;
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        crop.transform(pool, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 40, 30);
        Bitmap second = crop.transform(pool, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), 20, 10);
        assertEquals(20, second.getWidth());
        assertEquals(10, second.getHeight());
    }
}

/*
 * Checks a CropTransformation that the crop helper sets up with only a centre crop position and a
 * corner radius. One test runs two bitmaps of different sizes through the same instance and checks
 * that the second result keeps its own 20x10 size. The other checks that radius 4 and radius 8
 * crops are unequal and write different disk cache keys.
 */
package app.glide.transformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;

/** The rounded crop of the show tab's images. */
@RunWith(RobolectricTestRunner.class)
public class CropTransformationTest {

    @Test
    public void zeroSizeCropsEachImageToItsOwnSize() {
        CropTransformation crop = crop(4);
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        // The 40x30 image goes first, so any size kept from this call would show in the second
        // result.
        crop.transform(pool, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 40, 30);
        Bitmap second = crop.transform(pool, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), 20, 10);
        assertEquals(20, second.getWidth());
        assertEquals(10, second.getHeight());
    }

    @Test
    public void cropsOfAnotherCornerRadiusAreCachedApart() throws Exception {
        MessageDigest small = MessageDigest.getInstance("SHA-256");
        MessageDigest large = MessageDigest.getInstance("SHA-256");
        crop(4).updateDiskCacheKey(small);
        crop(8).updateDiskCacheKey(large);
        // Glide reuses cached results by key and equality, so equal keys would let a radius-4 crop
        // stand in for radius 8.
        assertNotEquals(crop(4), crop(8));
        assertFalse(Arrays.equals(small.digest(), large.digest()));
    }

    private static CropTransformation crop(int cornerRadius) {
        CropTransformation crop = new CropTransformation();
        crop.cropType = CropPosition.CENTER;
        crop.cornerRadius = cornerRadius;
        return crop;
    }
}

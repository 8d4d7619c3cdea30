/*
 * Parcelable creator that delegates to one of two library creators chosen by kind. A kind of 0
 * selects ExoPlayer's UrlLinkFrame, and any other value selects GraphRequest's
 * ParcelableResourceWithMimeType.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.GraphRequest
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame

class ParcelableCreator(
    val kind: Int
) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcelable: Parcel?): Any {
        return if (kind == 0) UrlLinkFrame.CREATOR.createFromParcel(parcelable)!! else GraphRequest.ParcelableResourceWithMimeType.CREATOR.createFromParcel(
            parcelable!!
        )!!
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(i: Int): Array<Any?> {
        // The array's element type follows the chosen class, then the array is cast to
        // Array<Any?>.
        return if (kind == 0) arrayOfNulls<UrlLinkFrame>(i) as Array<Any?> else arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(i) as Array<Any?>
    }
}

/*
 * Holds a shared photo's bitmap, URI, caption and user-generated flag, copied from a SharePhoto
 * together with its parameters.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import app.task.BaseParams
import com.facebook.share.model.SharePhoto

class PhotoParams(type: Int) : BaseParams(type) {
    var image: Bitmap? = null
    var imageUri: Uri? = null
    var editable: Boolean = false
    var caption: String? = null

    fun applyPhoto(photo: SharePhoto?) {
        if (photo == null) {
            return
        }
        (this.bundle as Bundle).putAll(photo.parameters)
        this.image = photo.bitmap
        this.imageUri = photo.imageUrl
        this.editable = photo.userGenerated
        this.caption = photo.caption
    }
}

/*
 * RequestManager subclass that makes Glide requests use GlideRequestBuilder and
 * GlideRequestOptions. Its a(Class) is the factory for builders and h reuses it for Drawable
 * loads. The other builder methods delegate to the superclass and cast the result; the casts throw
 * ClassCastException if the superclass returns any other builder type. q makes sure only
 * GlideRequestOptions reach the superclass.
 */
package glide.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide,Lifecycle lifecycle,RequestManagerTreeNode treeNode,Context context) {
        super(glide,lifecycle,treeNode,context);
    }

    @Override
    public final RequestBuilder a(Class cls) {
        // Hands the manager's inherited a and b fields and itself to each new builder, so every
        // builder made here is tied to this manager.
        return new GlideRequestBuilder(a,this,cls,b);
    }

    @Override
    public final RequestBuilder h() {
        return a(Drawable.class);
    }

    @Override
    public final RequestBuilder c() {
        return (GlideRequestBuilder)super.c();
    }

    @Override
    public final RequestBuilder j() {
        return (GlideRequestBuilder)super.j();
    }

    @Override
    public final RequestBuilder n(String string) {
        return (GlideRequestBuilder)super.n(string);
    }

    @Override
    public final RequestBuilder m(Object object) {
        return (GlideRequestBuilder)super.m(object);
    }

    @Override
    public final RequestBuilder l(Uri uri) {
        return (GlideRequestBuilder)super.l(uri);
    }

    @Override
    public final RequestBuilder k(Bitmap bitmap) {
        return (GlideRequestBuilder)super.k(bitmap);
    }

    @Override
    public final void q(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.q(options);
        } else {
            // Other options are copied into a fresh GlideRequestOptions through withOptions, so
            // the superclass receives a GlideRequestOptions on this path as well.
            super.q(new GlideRequestOptions().withOptions(options));
        }
    }

}

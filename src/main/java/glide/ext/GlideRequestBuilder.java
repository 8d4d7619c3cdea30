/*
 * RequestBuilder subclass that overrides the builder and option methods so each chained call
 * returns this subtype. Most overrides delegate to the superclass and cast the result to
 * GlideRequestBuilder. A few reroute to a different superclass method instead of the one with the
 * same name. GlideRequestManager.a creates the instances, so builders obtained from that manager
 * go through these overrides.
 */
package glide.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.transform.Key;
import app.transform.Option;
import app.transform.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder extends RequestBuilder {

    /**
     * Arguments pass straight to RequestBuilder; GlideRequestManager.a supplies its own inherited
     * a and b fields here.
     */
    public GlideRequestBuilder(Glide glide,RequestManager requestManager,Class cls,Context context) {
        super(glide,requestManager,cls,context);
    }

    @Override
    public final RequestBuilder M(Object model) {
        // M, N and K all pass their argument to the superclass O, so an object, a string and a Uri
        // are handled alike.
        return (GlideRequestBuilder)super.O(model);
    }

    @Override
    public final RequestBuilder N(String string) {
        return (GlideRequestBuilder)super.O(string);
    }

    @Override
    public final RequestBuilder K(Uri uri) {
        return (GlideRequestBuilder)super.O(uri);
    }

    @Override
    public final RequestBuilder L(Integer integer) {
        // Each cast assumes the superclass returns this builder or another GlideRequestBuilder;
        // any other returned type throws ClassCastException.
        return (GlideRequestBuilder)super.L(integer);
    }

    @Override
    public final RequestBuilder D_2(BaseRequestOptions options) {
        return (GlideRequestBuilder)super.D_2(options);
    }

    @Override
    public final RequestBuilder I(RequestListener listener) {
        return (GlideRequestBuilder)super.I(listener);
    }

    @Override
    public final RequestBuilder C(RequestListener listener) {
        return (GlideRequestBuilder)super.C(listener);
    }

    @Override
    public final RequestBuilder J(Bitmap bitmap) {
        return (GlideRequestBuilder)super.J(bitmap);
    }

    @Override
    public final RequestBuilder F_2() {
        return (GlideRequestBuilder)super.F_2();
    }

    @Override
    public final BaseRequestOptions x(Transformation transformation) {
        // Calls y with true directly instead of a superclass x of the same name.
        return (GlideRequestBuilder)y(transformation,true);
    }

    @Override
    public final BaseRequestOptions d(Class cls) {
        return (GlideRequestBuilder)super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder)super.e(strategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy strategy) {
        return (GlideRequestBuilder)super.f(strategy);
    }

    @Override
    public final BaseRequestOptions g(int value) {
        return (GlideRequestBuilder)super.g(value);
    }

    @Override
    public final BaseRequestOptions j() {
        // Sets the inherited flag t and returns this without calling the superclass j.
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideRequestBuilder)super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideRequestBuilder)super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideRequestBuilder)super.m();
    }

    @Override
    public final BaseRequestOptions o(int width,int height) {
        return (GlideRequestBuilder)super.o(width,height);
    }

    @Override
    public final BaseRequestOptions p(int value) {
        return (GlideRequestBuilder)super.p(value);
    }

    @Override
    public final BaseRequestOptions q(Drawable drawable) {
        return (GlideRequestBuilder)super.q(drawable);
    }

    @Override
    public final BaseRequestOptions r(Priority priority) {
        return (GlideRequestBuilder)super.r(priority);
    }

    @Override
    public final BaseRequestOptions u(Option option,Object value) {
        return (GlideRequestBuilder)super.u(option,value);
    }

    @Override
    public final BaseRequestOptions v(Key key) {
        return (GlideRequestBuilder)super.v(key);
    }

    @Override
    public final BaseRequestOptions w() {
        return (GlideRequestBuilder)super.w();
    }

    @Override
    public final BaseRequestOptions B() {
        return (GlideRequestBuilder)super.B();
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions options) {
        // a is routed to D_2, the same superclass method that D_2 here uses, so both give the same
        // result for the same options.
        return (GlideRequestBuilder)super.D_2(options);
    }

    @Override
    public final BaseRequestOptions c_4() {
        return (GlideRequestBuilder)super.F_2();
    }

    @Override
    public final Object clone() {
        // clone and c_4 both return the result of F_2 rather than Object.clone, matching what F_2
        // here returns.
        return (GlideRequestBuilder)super.F_2();
    }
}

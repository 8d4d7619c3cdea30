/*
 * RequestOptions subclass whose overrides return GlideRequestOptions, so option chains started
 * from it keep the subtype. Most overrides delegate to the superclass method of the same name and
 * cast the result. A builds one MultiTransformation from an array, j sets a flag directly and
 * clone returns c_4. withOptions passes other options to the superclass a for
 * GlideRequestManager.q.
 */
package glide.ext;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import app.transform.Key;
import app.transform.MultiTransformation;
import app.transform.Option;
import app.transform.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    @Override
    public final BaseRequestOptions A(Transformation[] transformations) {
        // Wrapping the array in a MultiTransformation lets several transformations go through one
        // y call with true, the same call GlideRequestBuilder.x makes for a single one.
        return (GlideRequestOptions) y(new MultiTransformation(transformations), true);
    }

    @Override
    public final BaseRequestOptions B() {
        return (GlideRequestOptions) super.B();
    }

    public final GlideRequestOptions withOptions(RequestOptions options) {
        // Same call as a below, but typed to take RequestOptions and return GlideRequestOptions,
        // so GlideRequestManager.q can pass the result on without another cast.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final BaseRequestOptions c_4() {
        return (GlideRequestOptions) super.c_4();
    }

    @Override
    public final Object clone() {
        // clone returns the result of c_4 rather than Object.clone, so both give the same kind of
        // object.
        return (GlideRequestOptions) super.c_4();
    }

    @Override
    public final BaseRequestOptions d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override
    public final BaseRequestOptions e(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public final BaseRequestOptions f(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public final BaseRequestOptions g(int value) {
        return (GlideRequestOptions) super.g(value);
    }

    @Override
    public final BaseRequestOptions h(DecodeFormat format) {
        return (GlideRequestOptions) super.h(format);
    }

    @Override
    public final BaseRequestOptions j() {
        // Sets the inherited flag t and returns this without calling the superclass j;
        // GlideRequestBuilder.j does the same.
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public final BaseRequestOptions o(int width, int height) {
        // Each cast holds only while the superclass returns this object or another
        // GlideRequestOptions; any other type throws ClassCastException.
        return (GlideRequestOptions) super.o(width, height);
    }

    @Override
    public final BaseRequestOptions p(int value) {
        return (GlideRequestOptions) super.p(value);
    }

    @Override
    public final BaseRequestOptions q(Drawable drawable) {
        return (GlideRequestOptions) super.q(drawable);
    }

    @Override
    public final BaseRequestOptions r(Priority priority) {
        return (GlideRequestOptions) super.r(priority);
    }

    @Override
    public final BaseRequestOptions u(Option option, Object value) {
        return (GlideRequestOptions) super.u(option, value);
    }

    @Override
    public final BaseRequestOptions v(Key key) {
        return (GlideRequestOptions) super.v(key);
    }

    @Override
    public final BaseRequestOptions w() {
        return (GlideRequestOptions) super.w();
    }

    @Override
    public final BaseRequestOptions x(Transformation transformation) {
        throw null;
    }
}

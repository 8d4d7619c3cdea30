/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see GlFilter. */
package app.nortarex;

import java.util.ArrayList;
import java.util.Arrays;

import gl.framebuffer.FramebufferCache;
import gl.framebuffer.Surface;
import gl.framebuffer.TextureFramebuffer;
import gl.framebuffer.TextureSource;

/** The filters a session runs, in order; ready once they are attached. */
public class FilterChain extends GlFilter {
    public final ArrayList<GlFilter> filters = new ArrayList<>();
    public boolean ready;

    public void attachFilters(GlFilter... chain) {
        filters.addAll(Arrays.asList(chain));
    }

    // ---- Members the camera renderer calls (camera.preview.CameraRenderer) ----

    /** Replaces the chain with these filters, run in this order. */
    public void setFilters(GlFilter... chain) {
        filters.clear();
        attachFilters(chain);
    }

    public void addFilter(GlFilter filter) {
        filters.add(filter);
    }

    /** Every filter of the chain draws at this size. */
    public void resize(int width, int height) {
        setOutputSize(width, height);
        for (GlFilter filter : filters) {
            filter.setOutputSize(width, height);
        }
    }

    @Override
    public void init() {
        super.init();
        for (GlFilter filter : filters) {
            filter.init();
        }
    }

    /** True while at least one filter of the chain is active. */
    public boolean isEnabled() {
        for (GlFilter filter : filters) {
            if (filter.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return enabled && isEnabled();
    }

    /**
     * Runs the active filters in order: each draws into a framebuffer of the calling thread's cache that
     * the next one reads; the last draws on the surface.
     */
    @Override
    public void draw(Surface surface) {
        ArrayList<GlFilter> active = new ArrayList<>();
        for (GlFilter filter : filters) {
            if (filter.isActive()) {
                active.add(filter);
            }
        }
        TextureSource input = inputTextures.get(0);
        for (int i = 0; i < active.size(); i++) {
            GlFilter filter = active.get(i);
            filter.setInputTexture(0, input);
            if (i == active.size() - 1) {
                filter.draw(surface);
            } else {
                TextureFramebuffer target = FramebufferCache.getInstance().obtainFramebuffer(outputWidth, outputHeight);
                filter.setOutputFramebuffer(target);
                filter.draw(target);
                input = target;
            }
        }
    }

    @Override
    public void release() {
        super.release();
        for (GlFilter filter : filters) {
            filter.release();
        }
    }
}

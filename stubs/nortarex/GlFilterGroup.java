/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package nortarex;

import java.util.ArrayList;

import app.nortarex.GlFilter;

/** A filter made of passes (the call's two-pass blur): the first and second pass and the filters added in order. */
public class GlFilterGroup extends GlFilter {
    public GlFilter firstFilter;
    public GlFilter secondFilter;
    public final ArrayList<GlFilter> filters = new ArrayList<>();
    public float blurSize;
    public boolean enabled = true;

    public void addFilter(GlFilter filter) {
        filters.add(filter);
    }
}

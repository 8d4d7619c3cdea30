/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package filter;

import app.nortarex.GlFilter;

/** A filter made of just its two shaders (the camera's dark-corner and circle masks). */
public class ShaderFilter extends GlFilter {
    public ShaderFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

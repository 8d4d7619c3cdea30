/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package glsl;

/** A filter uniform: its location in the program, its type and its value. */
public class GlUniform {
    public int location = -1;
    public final GlDataType type;
    public Object value;

    public GlUniform(GlDataType type) {
        this.type = type;
    }
}

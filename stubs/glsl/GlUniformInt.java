/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package glsl;

/** A uniform given by its type's index (GlDataType order; 2 is MATRIX4, as TextureMatrixFilter uses it). */
public class GlUniformInt extends GlUniform {
    public GlUniformInt(int typeIndex) {
        super(GlDataType.values()[typeIndex]);
    }
}

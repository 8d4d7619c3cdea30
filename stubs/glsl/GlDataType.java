/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package glsl;

/** The GLSL type of a filter uniform. */
public enum GlDataType {
    FLOAT1, FLOAT4, MATRIX4, FLOAT_BUFFER, FLOAT2
}

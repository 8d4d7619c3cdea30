/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package app.nortarex;

import android.graphics.PointF;

import glsl.GlDataType;

/** Blurs what lies away from the centre, by blurStrength, at a fixed resolution. */
public class RadialBlurFilter extends GlFilter {
    public PointF resolution;
    public float blurStrength;

    public RadialBlurFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        addUniformValue("resolution", GlDataType.FLOAT2, resolution == null ? null : new float[]{resolution.x, resolution.y});
        addUniformValue("blur_strength", GlDataType.FLOAT1, blurStrength);
    }
}

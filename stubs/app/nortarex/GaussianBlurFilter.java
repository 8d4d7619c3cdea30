/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package app.nortarex;

import glsl.GlDataType;

/** One pass of a separable blur: it samples along (offsetX, offsetY), given in texels. */
public class GaussianBlurFilter extends GlFilter {
    public float offsetX;
    public float offsetY;

    @Override
    public void onInit() {
        super.onInit();
        addUniform("texelWidthOffset", GlDataType.FLOAT1);
        addUniform("texelHeightOffset", GlDataType.FLOAT1);
        update();
    }

    /** Hands the offsets to the shader as fractions of the output size. */
    public void update() {
        updateValue(outputWidth > 0 ? offsetX / outputWidth : 0f, "texelWidthOffset");
        updateValue(outputHeight > 0 ? offsetY / outputHeight : 0f, "texelHeightOffset");
    }

    @Override
    public void setOutputSize(int width, int height) {
        super.setOutputSize(width, height);
        update();
    }
}

/*
 * Shader filter passing three skin adjustments, pinking, whitening and redden, as float uniforms.
 * init registers each uniform and sets it to the field's value at that time. It reports active
 * only when enabled and at least one of the three amounts is positive.
 */
package app.nortarex;

import glsl.GlDataType;

public final class SkinBeautyFilter extends GlFilter
{
    public float pinking;
    public float redden;
    public float whitening;

    @Override
    public final void init() {
        super.init();
        this.addUniform("pinking", GlDataType.FLOAT1);
        this.updateValue(this.pinking, "pinking");
        this.addUniform("whitening", GlDataType.FLOAT1);
        this.updateValue(this.whitening, "whitening");
        this.addUniform("redden", GlDataType.FLOAT1);
        this.updateValue(this.redden, "redden");
    }

    @Override
    public final boolean isActive() {
        return this.enabled && (this.whitening > 0.0f || this.redden > 0.0f || this.pinking > 0.0f);
    }

    public SkinBeautyFilter(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}

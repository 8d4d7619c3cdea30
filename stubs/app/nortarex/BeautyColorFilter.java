/* Plain stand-in for the app's GL filter renderer (absent from the first commit): see app.nortarex.GlFilter. */
package app.nortarex;

import gl.framebuffer.Surface;
import gl.framebuffer.TextureFramebuffer;
import gl.framebuffer.TextureHandle;

/**
 * The camera's skin colour stage: skinFilter (whitening, redden, pinking) turns an identity lookup table
 * (lutInput) into lutOutput whenever the skin amounts change (dirty), and colorFilter maps the image through it.
 */
public class BeautyColorFilter extends FilterChain {
    public SkinBeautyFilter skinFilter;
    public LutFilter colorFilter;
    /** Set when a skin amount changed, so the table is made again before the next draw. */
    public boolean dirty;
    public TextureHandle lutInput;
    public TextureFramebuffer lutOutput;

    @Override
    public boolean isActive() {
        return enabled && skinFilter != null && skinFilter.isActive();
    }

    @Override
    public void draw(Surface surface) {
        if (dirty) {
            dirty = false;
            if (lutOutput == null) {
                lutOutput = new TextureFramebuffer(64, 64);
            }
            skinFilter.setInputTexture(0, lutInput);
            skinFilter.draw(lutOutput);
            colorFilter.setInputTexture(1, lutOutput);
        }
        colorFilter.setInputTexture(0, inputTextures.get(0));
        colorFilter.draw(surface);
    }

    @Override
    public void release() {
        super.release();
        skinFilter.release();
        if (lutOutput != null) {
            lutOutput.delete();
            lutOutput = null;
        }
    }
}

/*
 * GL beauty filter that feeds its own shader a blurred, curve-adjusted copy of the input. Each
 * draw runs curveFilter into a half-size framebuffer, blurs horizontally into a second one, then
 * vertically back into the first, and binds that result to texture unit 6. Units 1 to 5 hold
 * one-row lookup textures built from CurveTables at init. The half-size buffers are reallocated
 * lazily when the output size changes. The filter counts as active only when enabled and
 * beautyLevel exceeds 0.5.
 */
package app.nortarex;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import gl.framebuffer.Surface;
import gl.framebuffer.TextureFramebuffer;
import gl.framebuffer.TextureHandle;
import gl.framebuffer.TextureSource;
import glsl.GlDataType;

public final class CurveBeautyFilter extends GlFilter
{
    /**
     * curveFilter and both blur filters must be assigned before init, which calls init on each
     * unconditionally.
     */
    public GlFilter curveFilter;
    public float beautyLevel;
    public TextureFramebuffer bufferA;
    public TextureFramebuffer bufferB;
    public GaussianBlurFilter horizontalBlur;
    public GaussianBlurFilter verticalBlur;

    @Override
    public final void init() {
        super.init();
        // The uniform takes beautyLevel's value as it stands at init time.
        this.addUniformValue("mBeautyLevel", GlDataType.FLOAT1, this.beautyLevel);
        this.setInputTexture(1, createTexture(512, CurveTables.unit1Data));
        this.setInputTexture(2, createTexture(256, CurveTables.unit2Data));
        this.setInputTexture(3, createTexture(256, CurveTables.unit3Data));
        this.setInputTexture(4, createTexture(256, CurveTables.unit4Data));
        this.setInputTexture(5, createTexture(256, CurveTables.unit5Data));
        this.curveFilter.init();
        this.horizontalBlur.init();
        this.verticalBlur.init();
    }

    @Override
    public final void setOutputSize(final int n, final int n2) {
        super.setOutputSize(n, n2);
        // The blur filters get half the output size, matching the half-size framebuffers they draw
        // into.
        this.horizontalBlur.setOutputSize(n / 2, n2 / 2);
        this.verticalBlur.setOutputSize(n / 2, n2 / 2);
    }

    @Override
    public final void draw(final Surface surface) {
        final int n = this.outputWidth / 2;
        final int f = this.outputHeight / 2;
        final TextureFramebuffer bufferA = this.bufferA;
        // Recreates a buffer when missing or when its size differs from half the output, e.g.
        // 720x1280 output needs 360x640, deleting the old one first.
        if (bufferA == null || bufferA.width != n || bufferA.height != f) {
            if (bufferA != null) {
                bufferA.delete();
            }
            this.bufferA = new TextureFramebuffer(n, f);
        }
        final TextureFramebuffer bufferB = this.bufferB;
        if (bufferB == null || bufferB.width != n || bufferB.height != f) {
            if (bufferB != null) {
                bufferB.delete();
            }
            this.bufferB = new TextureFramebuffer(n, f);
        }
        // Runs the curve pass and two blur passes at half resolution, then feeds the result to texture unit 6.
        final GlFilter curveFilter = this.curveFilter;
        curveFilter.setInputTexture(0, (TextureSource)this.inputTextures.get(0));
        curveFilter.draw(this.bufferA);
        final TextureFramebuffer bufferA2 = this.bufferA;
        final GlFilter horizontalBlur = this.horizontalBlur;
        horizontalBlur.setInputTexture(0, bufferA2);
        horizontalBlur.draw(this.bufferB);
        final TextureFramebuffer bufferB2 = this.bufferB;
        final GlFilter verticalBlur = this.verticalBlur;
        verticalBlur.setInputTexture(0, bufferB2);
        // bufferA can be overwritten here because the horizontal pass has already consumed its
        // contents, leaving the final blur in bufferA.
        verticalBlur.draw(this.bufferA);
        this.setInputTexture(6, this.bufferA);
        super.draw(surface);
    }

    @Override
    public final int getTextureCount() {
        // Input unit 0, the five curve tables in units 1 to 5, and the blurred image in unit 6.
        return 7;
    }

    @Override
    public final boolean isActive() {
        return this.enabled && this.beautyLevel > 0.5f;
    }

    public CurveBeautyFilter(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Uploads an n-by-1 GL_LUMINANCE texture of unsigned bytes, one byte per texel, so array needs
     * at least n bytes. It uses GL_LINEAR filtering and CLAMP_TO_EDGE wrapping, then unbinds the
     * texture.
     */
    public static TextureHandle createTexture(final int n, final byte[] array) {
        final int[] array2 = new int[1];
        GLES20.glGenTextures(1, array2, 0);
        GLES20.glBindTexture(3553, array2[0]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        GLES20.glBindTexture(3553, array2[0]);
        GLES20.glTexImage2D(3553, 0, 6409, n, 1, 0, 6409, 5121, ByteBuffer.wrap(array));
        GLES20.glBindTexture(3553, 0);
        return new TextureHandle(array2[0]);
    }
}

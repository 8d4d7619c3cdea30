/*
 * GL filter that recolors its input through a lookup-table image. The shader scales each pixel's
 * blue value to a fractional slice index and finds the two nearest slices in a grid-packed LUT. It
 * samples both at red/green coordinates, interpolates between them, and mixes the result with the
 * original by strength. reloadLut reads the image at lutPath, sizes the grid from its width and
 * puts the texture in unit 1. Setting lutPending makes the next draw reload it. The filter starts
 * disabled and draw initializes it lazily.
 */
package app.nortarex;

import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.text.TextUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.web.TaggedLogger;
import gl.framebuffer.Surface;
import gl.framebuffer.TextureHandle;
import glsl.GlDataType;
import gl.GlMatrixUtil;

public final class LutFilter extends GlFilter
{
    public String lutPath;
    /**
     * Fixed at 1.0, so the shader outputs the full LUT color.
     */
    public final float strength;

    /**
     * [0] slices per grid row, [1] total slices, i.e. levels per channel, [2] image width in
     * pixels, [3] fraction of the width one slice spans. The defaults {4, 16, 64, 0.25} describe a
     * 4x4 grid of 16 slices 16 pixels wide.
     */
    public final float[] lutInfo;
    public TextureHandle lutTexture;

    /**
     * When true, the next draw calls reloadLut before drawing.
     */
    public boolean lutPending;

    public LutFilter()
    {
        // With the default lutInfo, blue 0.5 gives 0.5 * 15 = 7.5. Slice 7 (row 1, column 3) and
        // slice 8 (row 2, column 0) are sampled and mixed 50/50. The half-texel offset
        // 0.5/lutInfo.z keeps samples from bleeding into neighboring slices.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}", "precision mediump float;\nuniform sampler2D inputImageTexture;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture2;\nuniform lowp vec4 lutInfo;\nuniform lowp float strength;\n\nlowp vec4 lut3d(vec4 textureColor) {\n    mediump float blueColor = textureColor.b * (lutInfo.y - 1.0);\n    mediump vec2 quad1;\n    quad1.y = max(min(lutInfo.x,floor(floor(blueColor) / lutInfo.x)),0.0);    quad1.x = max(min(lutInfo.x,floor(blueColor) - (quad1.y * lutInfo.x)),0.0);\n    mediump vec2 quad2;\n    quad2.y = max(min(floor(ceil(blueColor) / lutInfo.x),lutInfo.x),0.0);\n    quad2.x = max(min(ceil(blueColor) - (quad2.y * lutInfo.x),lutInfo.x),0.0);\n    highp vec2 texPos1;\n    texPos1.x = (quad1.x * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.r);\n    texPos1.y = (quad1.y * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.g);\n    highp vec2 texPos2;\n    texPos2.x = (quad2.x * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.r);\n    texPos2.y = (quad2.y * lutInfo.w) + 0.5/lutInfo.z + ((lutInfo.w - 1.0/lutInfo.z) * textureColor.g);\n    lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);\n    lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);\n    mediump vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n    return newColor;\n}\n\nvoid main(void) {\n    vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n    textureColor = clamp(textureColor,vec4(0.0, 0.0, 0.0, 0.0), vec4(1.0, 1.0, 1.0, 1.0));    vec4 lutColor = clamp(lut3d(textureColor),vec4(0.0, 0.0, 0.0, 0.0), vec4(1.0, 1.0, 1.0, 1.0));    gl_FragColor = mix(textureColor, lutColor, strength);\n}");
        // The LUT coordinate attribute reuses the main texture coordinate buffer.
        this.attributeBuffers.put(1, this.textureCoordBuffer);
        this.lutPath = null;
        this.strength = 1.0f;
        this.lutInfo = new float[] { 4.0f, 16.0f, 64.0f, 0.25f };
        this.lutTexture = null;
        this.lutPending = false;
        final ByteBuffer position = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
        final FloatBuffer asFloatBuffer = position.asFloatBuffer();
        final float[] textureCoords = GlMatrixUtil.textureCoords;
        asFloatBuffer.put(textureCoords);
        // The filter stays inactive until something enables it.
        this.enabled = false;
    }

    @Override
    public final void bindVertexBuffer(final FloatBuffer floatBuffer) {
        throw null;
    }

    @Override
    public final void draw(final Surface surface) {
        // Lazy init creates the program and loads the LUT, so a pending flag set before the first
        // draw is handled there.
        if (!this.initialized) {
            this.init();
        }
        if (this.lutPending) {
            this.reloadLut();
        }
        super.draw(surface);
    }

    @Override
    public final int getTextureCount() {
        // Input image in unit 0 and the LUT in unit 1.
        return 2;
    }

    @Override
    public final void init() {
        super.init();
        // The shader linker may drop an attribute it doesn't use, giving -1, so the attribute is
        // registered only when found.
        final int glGetAttribLocation = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate2");
        if (glGetAttribLocation >= 0) {
            this.addAttribute("inputTextureCoordinate2", GlDataType.FLOAT_BUFFER);
            this.updateValue(this.attributeBuffers.get(1), "inputTextureCoordinate2");
        }
        this.updateValue(this.attributeBuffers.get(1), "inputTextureCoordinate2");
        this.addUniformValue("lutInfo", GlDataType.FLOAT4, this.lutInfo);
        this.addUniformValue("strength", GlDataType.FLOAT1, this.strength);
        // Loads the LUT as soon as the program exists.
        this.reloadLut();
    }

    @Override
    public final boolean hasInput() {
        // Only the input image is required; a missing LUT does not stop drawing.
        return this.inputTextures.get(0) != null;
    }

    @Override
    public final void release() {
        super.release();
        final TextureHandle lutTexture = this.lutTexture;
        if (lutTexture != null) {
            // Frees the GL texture for the LUT that this filter created.
            lutTexture.delete();
        }
    }

    public final void reloadLut() {
        // Clearing the flag first means a failed load is not retried on every draw.
        this.lutPending = false;
        final String lutPath = this.lutPath;
        int textureId = -1;
        if (lutPath != null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            // Decodes only the image bounds to learn the width without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(lutPath, options);
            // A 512-pixel-wide LUT image is laid out as an 8x8 grid of slices, anything else as 4x4.
            int n;
            // A decode failure leaves outWidth at -1, which also falls to the 4x4 layout.
            if (options.outWidth == 512) {
                n = 8;
            }
            else {
                n = 4;
            }
            // For n = 8: {8, 64, 512, 0.125}. For n = 4: {4, 16, 64, 0.25}.
            final float n2 = (float)n;
            this.lutInfo[0] = n2;
            final float[] lutInfo = this.lutInfo;
            final int n3 = n * n;
            lutInfo[1] = n3;
            lutInfo[2] = n3 * n;
            lutInfo[3] = 1.0f / n2;
            this.updateValue(lutInfo, "lutInfo");
            final String lutPath2 = this.lutPath;
            final TaggedLogger logger = GlMatrixUtil.logger;
            // The uniform is already updated at this point. If the path is empty or not a file, no
            // texture is loaded and any previous LUT texture stays bound.
            if (!TextUtils.isEmpty((CharSequence)lutPath2) && new File(lutPath2).isFile()) {
                textureId = GlMatrixUtil.loadTexture(BitmapFactory.decodeFile(lutPath2));
            }
            else {
                textureId = -1;
            }
        }
        if (textureId != -1) {
            // The old handle is deleted before the new one replaces it, so only one LUT texture is
            // held at a time.
            final TextureHandle lutTexture = this.lutTexture;
            if (lutTexture != null) {
                lutTexture.delete();
            }
            final TextureHandle lutTexture2 = new TextureHandle(textureId);
            this.lutTexture = lutTexture2;
            this.setInputTexture(1, lutTexture2);
        }
    }
}

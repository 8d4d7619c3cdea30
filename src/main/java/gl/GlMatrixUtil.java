package gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.web.TaggedLogger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers of the camera and video filters: texture coordinates for a full-screen quad (turned
 * by the camera's orientation and mirrored as asked), texture upload and delete, and reading
 * pixels back into a bitmap.
 */
public final class GlMatrixUtil {
    public static final TaggedLogger logger = new TaggedLogger("GlMatrixUtil");

    /** Texture coordinates of the quad's four corners: bottom-left, bottom-right, top-left, top-right. */
    public static final float[] textureCoords = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /** The quad's coordinates turned by rotation degrees (0, 90, 180 or 270) and flipped as asked. */
    public static float[] getTextureCoordinates(int rotation, boolean flipHorizontal, boolean flipVertical) {
        int steps = ((rotation % 360) + 360) % 360 / 90;
        float[] coords = textureCoords.clone();
        for (int i = 0; i < steps; i++) {
            // A quarter turn moves each corner to the next one clockwise.
            coords = new float[]{coords[4], coords[5], coords[0], coords[1], coords[6], coords[7], coords[2], coords[3]};
        }
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1f - coords[i + 1];
            }
        }
        return coords;
    }

    public static float[] getCoords(int rotation, boolean flipHorizontal, boolean flipVertical) {
        return getTextureCoordinates(rotation, flipHorizontal, flipVertical);
    }

    public static float[] createTextureCoords(int rotation, boolean flipHorizontal, boolean flipVertical) {
        return getTextureCoordinates(rotation, flipHorizontal, flipVertical);
    }

    /** Moves an edge coordinate inward by distance: 0 becomes distance, 1 becomes 1 - distance. */
    public static float cropCoord(float coordinate, float distance) {
        return coordinate == 0f ? distance : 1f - distance;
    }

    public static int loadTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }

    public static void deleteTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    /**
     * Reads width x height pixels of the texture (or, for a negative id, of the bound framebuffer)
     * into a bitmap; buffer is reused when it is large enough.
     */
    public static Bitmap captureBitmap(int textureId, int width, int height, ByteBuffer buffer) {
        int[] framebuffer = null;
        if (textureId >= 0) {
            framebuffer = new int[1];
            GLES20.glGenFramebuffers(1, framebuffer, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        }
        if (buffer == null || buffer.capacity() < width * height * 4) {
            buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        }
        buffer.rewind();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        if (framebuffer != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        }
        buffer.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    /**
     * The same for the camera's capture, which hands the preview's unflipped texture coordinates
     * (CameraRenderer.pixelBuffer): the texture is read back as it is stored, so they are not needed here.
     */
    public static Bitmap captureBitmap(int textureId, int width, int height, FloatBuffer buffer) {
        return captureBitmap(textureId, width, height, (ByteBuffer) null);
    }

    public static Bitmap readBitmap(int textureId, int width, int height, ByteBuffer buffer) {
        return captureBitmap(textureId, width, height, buffer);
    }
}

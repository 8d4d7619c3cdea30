/*
 * Video frame filter that passes every frame on unchanged. When a snapshot target is set, it first
 * renders that frame's texture into an offscreen framebuffer and reads it back as a bitmap. It
 * then hands the bitmap and target to a task on the computation scheduler and clears the target,
 * so each request captures one frame. The optional frame listener is notified after every frame.
 */
package com.obnotro.livchat.module.live;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import com.obnotro.livchat.utility.MediaPlayerHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.webrtc.FilterCallback;
import org.webrtc.RendererCommon;
import org.webrtc.VideoFrame;
import org.webrtc.VideoFrameFilterInterface;

import chat.conversation.ConfirmCallback;
import app.executor.Schedulers;
import io.reactivex.Observable;
import gl.framebuffer.FramebufferCache;
import gl.framebuffer.TextureHandle;
import gl.GlMatrixUtil;
import taskcallbacks.Preconditions;
import app.web.TaggedLogger;

public final class SnapshotVideoFilter implements VideoFrameFilterInterface {
    public TaggedLogger renderer;
    /**
     * Set to request a snapshot. The next filtered frame consumes it and resets it to null.
     */
    public MediaPlayerHelper snapshotTarget;
    public boolean mirrored;
    /**
     * Rotation and mirroring shape only the snapshot's texture coordinates, not the frame passed
     * on.
     */
    public int rotation;
    public ListenerNotifier frameListener;

    @Override
    public final void filterTextureFrame(VideoFrame videoFrame, FilterCallback filterCallback) {
        int width = videoFrame.getRotatedWidth();
        int height = videoFrame.getRotatedHeight();
        // The buffer must be a texture buffer, or this cast throws ClassCastException.
        int textureId = ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTextureId();
        // 36197 = GL_TEXTURE_EXTERNAL_OES
        TextureHandle textureHandle = new TextureHandle(textureId, 36197);
        float[] transformMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTransformMatrix());
        if (this.snapshotTarget != null) {
            // A new filter and shader program is built for each snapshot. The vertex shader
            // multiplies each texture coordinate by textureMatrix, and the fragment shader samples
            // inputImageTexture.
            TextureMatrixFilter filter = new TextureMatrixFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 textureMatrix;\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n}\n", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}", 1);
            filter.textureMatrix = new float[16];
            // The matrix starts as the identity and is replaced below by the frame's own transform
            // matrix.
            Matrix.setIdentityM(filter.textureMatrix, 0);
            filter.init();
            // Coordinates follow the stored rotation, and the flag passed is the inverse of
            // mirrored.
            float[] convertedTextureMatrix = GlMatrixUtil.getTextureCoordinates(this.rotation, false, !this.mirrored);
            // Uses a direct buffer in native byte order at 4 bytes per float, as OpenGL needs. The
            // position is reset to 0 so GL reads from the start.
            FloatBuffer textureBuffer = ByteBuffer.allocateDirect(convertedTextureMatrix.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            textureBuffer.put(convertedTextureMatrix);
            ((Buffer) textureBuffer).position(0);
            filter.setTextureCoordinates(textureBuffer);
            filter.setInputTexture(0, textureHandle);
            filter.textureMatrix = transformMatrix;
            filter.setUniformMatrix(transformMatrix, "textureMatrix");
            // The framebuffer is obtained with height before width, and the readback below uses
            // the same order.
            filter.setOutputFramebuffer(FramebufferCache.getInstance().obtainFramebuffer(height, width));
            filter.render();
            Bitmap dst = GlMatrixUtil.readBitmap(-1, height, width, null);
            MediaPlayerHelper target = this.snapshotTarget;
            ConfirmCallback snapshotTask = new ConfirmCallback(7, target, dst);
            // The bitmap work runs off the GL thread, and its result and errors go to the
            // subscribers from Preconditions.
            Observable.fromCallable(snapshotTask).subscribeOn(Schedulers.computationScheduler).subscribe(Preconditions.dispatcher, Preconditions.defaultCallback, Preconditions.objectCallback);
            this.snapshotTarget = null;
        }
        // The original frame goes downstream whether or not a snapshot was taken.
        filterCallback.onComplete(videoFrame);
        ListenerNotifier listenerNotifier = this.frameListener;
        if (listenerNotifier != null) {
            listenerNotifier.onFinish();
        }
    }

    @Override
    public final void startCapture() {
        // Acts only as a null check on renderer, so it throws NullPointerException when renderer
        // is unset.
        this.renderer.getClass();
    }

    @Override
    public final void stopCapture() {
        // Same null check as startCapture.
        this.renderer.getClass();
    }
}

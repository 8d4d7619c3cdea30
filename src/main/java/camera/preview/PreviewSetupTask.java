/*
 * Queued by CameraTask through the renderer's queueEvent. Action 0 recomputes the layout after the
 * preview size changed, and any other action rebuilds texture-coordinate buffers from the camera's
 * orientation and facing.
 */
package camera.preview;

import gl.GlMatrixUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class PreviewSetupTask implements Runnable {

    public final int action;
    public final CameraTask task;

    public PreviewSetupTask(CameraTask cameraTask, int action) {
        this.action = action;
        this.task = cameraTask;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.task.controller.updateLayout();
                return;
            default:
                CameraRenderer controller = this.task.controller;
                // facing 1 is Camera.CameraInfo.CAMERA_FACING_FRONT. Each float takes 4 bytes, and
                // the direct buffer uses native byte order, as OpenGL expects.
                float[] coords = GlMatrixUtil.createTextureCoords(controller.cameraConfig.orientation, controller.cameraConfig.facing == 1, true);
                FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                asFloatBuffer.put(coords);
                controller.toScreenFilter.setTextureBuffer(asFloatBuffer);
                coords = GlMatrixUtil.createTextureCoords(controller.cameraConfig.orientation, controller.cameraConfig.facing == 1, false);
                // pixelBuffer keeps the coordinates built with the last argument false, while the
                // screen filter and pendingDownload both get the buffer built with true.
                controller.pixelBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                controller.pixelBuffer.put(coords);
                controller.videoPipeline.pendingDownload.setTextureBuffer(asFloatBuffer);
                return;
        }
    }
}

/*
 * A single callback for when the first video frame has been rendered.
 */
package app.rtc.call;

/**
 * 视频首帧渲染回调。
 */
public interface FirstFrameListener {
    void onFirstFrameRendered();
}

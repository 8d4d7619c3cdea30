/*
 * Frame range of one audio entry; a null startFrame or endFrame becomes 0, and startOverride and
 * endOverride start as null.
 */
package svga.model;

import com.opensource.svgaplayer.proto.AudioEntity;

public final class AudioFrameRange {

    public final int startFrame;
    public final int endFrame;

    public AudioFrameRange(AudioEntity audioEntity) {
        this.startFrame = audioEntity.startFrame != null ? audioEntity.startFrame : 0;
        this.endFrame = audioEntity.endFrame != null ? audioEntity.endFrame : 0;
    }

    public Integer startOverride;
    public Integer endOverride;
}

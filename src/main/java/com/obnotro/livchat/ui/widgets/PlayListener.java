package com.obnotro.livchat.ui.widgets;

/**
 * Listener a ChatVideoView holds for its playback.
 */
public interface PlayListener {
}

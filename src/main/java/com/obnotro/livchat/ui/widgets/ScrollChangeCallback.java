package com.obnotro.livchat.ui.widgets;

/**
 * Listener an ObservableScrollView holds for its scroll changes.
 */
public interface ScrollChangeCallback {
}

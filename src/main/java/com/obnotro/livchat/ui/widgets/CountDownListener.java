package com.obnotro.livchat.ui.widgets;

/**
 * Listener of a CircleCountDownView; the view's animator casts it back to the concrete type it
 * serves (LikeDialogCountDownListener).
 */
public interface CountDownListener {
}

/*
 * CountDownListener that holds its LikeDialog but declares no methods, so it adds no behavior.
 */
package com.obnotro.livchat.ui.widgets;

/**
 * class LikeDialogCountDownListener
 */

public final class LikeDialogCountDownListener implements CountDownListener {
    public final LikeDialog owner;

    public LikeDialogCountDownListener(LikeDialog owner) {
        this.owner = owner;
    }
}

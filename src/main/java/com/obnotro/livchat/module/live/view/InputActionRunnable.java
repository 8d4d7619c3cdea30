/*
 * Posted task that acts on a VideoChatInputView by action code. Code 0 opens the soft keyboard;
 * any other value lifts the bar above the emoji panel and hides the keyboard.
 */
package com.obnotro.livchat.module.live.view;

public final class InputActionRunnable implements Runnable {
    public final int action;
    public final VideoChatInputView inputView;

    public InputActionRunnable(VideoChatInputView inputView, int action) {
        this.action = action;
        this.inputView = inputView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VideoChatInputView.showKeyBoardFor(this.inputView);
                return;
            default:
                VideoChatInputView.clickEmojiFor(this.inputView);
                return;
        }
    }
}

package app.chat.audio;

/**
 * The chat page that owns the text input: focusInput() hides the bottom panel and raises the
 * keyboard on the input (VoiceRecorder.page; the footer calls it when the input gets focus).
 */
public interface KeyboardListener {
    void focusInput();
}

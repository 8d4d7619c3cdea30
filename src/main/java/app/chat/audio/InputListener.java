package app.chat.audio;

/**
 * The chat input that a voice recording reports to (VoiceRecorder.target: its ticks, amplitude
 * and time-out reach the chat screen's record views through it).
 */
public interface InputListener {
}

package app.chat.message2;

/**
 * The stage a message's translation has reached, as set by updateTranslateState.
 */
public enum TranslateState {
    NoTranslate,
    Translating,
    TranslateSuccess,
    TranslateFailed
}

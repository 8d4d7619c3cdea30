/*
 * The base for chat messages that can be translated, holding text, title, translated text,
 * translation state and target language. updateTranslateState records a new state and, on success,
 * copies the translated text into the underlying message. It then calls every listener of the
 * current conversations with this message, and runs a TranslateFallback on the computation
 * scheduler with errors sent to ErrorNotifier.
 */
package app.chat.message2;

import java.util.ArrayList;

import app.chat.ConnectionFinder;
import app.chat.MessageListener;
import app.chat.message.ChatMessage;
import app.executor.Schedulers;
import io.reactivex.Completable;
import app.translate.TranslateFallback;
import com.obnotro.livchat.module.notify.ErrorNotifier;

public abstract class TranslatableMessageBase extends ChatMessage {
    public String text = null;
    public String title = null;
    public String translatedText = null;
    public TranslateState translateState = TranslateState.NoTranslate;
    /** The language a translation is asked in (the peer's, set before a translation); text stays the shown text. */
    public String targetLanguage = null;

    /**
     * Stores into targetLanguage, not text; subclasses may override this with a no-op.
     */
    public void setText(final String text) {
        this.targetLanguage = text;
    }

    public String getTitle() {
        return title;
    }

    public abstract String getFormattedText();

    public final void updateTranslateState(TranslateState state) {
        // The translated text is written only on TranslateSuccess and only when an underlying
        // message exists.
        if (state == TranslateState.TranslateSuccess && getMessage() != null) {
            getMessage().setTranslateText_sns(translatedText);
        }

        translateState = state;
        ArrayList<MessageListener> listeners =
                ConnectionFinder.getInstance().getConversations().listeners;

        // Listeners are called on the caller's thread, before the fallback task is subscribed.
        for (MessageListener listener : listeners) {
            listener.onMessageReceived(this);
        }

        // A new fallback task is created on every state change, including Translating and
        // TranslateFailed.
        Completable.create(new TranslateFallback(this))
                .subscribeOn(Schedulers.computationScheduler)
                .observeOn(Schedulers.computationScheduler)
                .subscribe(new ErrorNotifier(25));
    }
}

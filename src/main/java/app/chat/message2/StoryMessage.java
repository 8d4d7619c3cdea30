/*
 * A translatable message whose getFormattedText always returns null and whose setText ignores its
 * argument, so targetLanguage is never set through it. sendStoryAnswer sends a question and an
 * answer with the QuestionMessage's msgId and step through ApiProvider. The request is subscribed
 * on the computation scheduler and observed on the main thread, and results go to the
 * MultiAdapter, ErrorHandler and Preconditions callbacks.
 */
package app.chat.message2;

import com.obnotro.livchat.module.api.ApiProvider;

import app.executor.Schedulers;
import app.playlist.MultiAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import answer.AnswerHandler;
import chat.answer.QuestionMessage;
import handlers.ErrorHandler;
import taskcallbacks.Preconditions;

public final class StoryMessage extends TranslatableMessageBase
        implements AnswerHandler
{
    @Override
    public String getFormattedText() {
        return null;
    }

    @Override
    public void setText(final String text) {
    }

    public static void sendStoryAnswer(final StoryMessage storyMessage,
                                       final String question, final String answer,
                                       final QuestionMessage msg) {
        ApiProvider.requestStoryAnswer(
                question, answer, msg.msgId, msg.step)
                .subscribeOn(Schedulers.computationScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiAdapter(2), new ErrorHandler(25),
                        Preconditions.objectCallback);
    }
}

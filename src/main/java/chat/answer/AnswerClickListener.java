/*
 * Handles a tap on one of two answer buttons of a story question: it picks the tapped answer,
 * closes the dialog and, for a question message, records the choice in memory and in storage on a
 * background thread. Once storing finishes, the main thread runs the Runnable from sendAnswer,
 * which adds the answer to the chat through QuestionSender and reports it to the server.
 * storeChoice writes the same use_choice key that QuestionMessage reads back.
 */
package chat.answer;

import android.text.TextUtils;
import android.view.View;

import chat.answer.StoryLineTip;
import chat.answer.StoryLineHolder;

import app.chat.ConnectionFinder;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.R;

import app.analytics2.AnalyticsEvents;
import app.chat.message.ChatMessage;
import app.chat.message2.StoryMessage;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;

import listener.MessageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AnswerClickListener implements View.OnClickListener {

    public final String answer1Text;
    public final String answer2Text;
    public final StoryLineHolder fragmentHolder;
    public final QuestionMessage question;
    public final String messageId;
    public final StoryLineTip dialog;
    public final ChatMessage message;

    public AnswerClickListener(String answer1Text, String answer2Text, StoryLineTip dialog, ChatMessage message, String messageId,
                               QuestionMessage question, StoryLineHolder fragmentHolder) {
        this.answer1Text = answer1Text;
        this.answer2Text = answer2Text;
        this.dialog = dialog;
        this.message = message;
        this.messageId = messageId;
        this.question = question;
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public final void onClick(View view) {
        // Stays null for any other view id, which still closes the dialog but sends nothing.
        String answer = null;

        switch (view.getId()) {
            case R.id.answer_1:
                answer = answer1Text;
                break;
            case R.id.answer_2:
                answer = answer2Text;
                break;
        }

        dialog.dismiss();

        if (!TextUtils.isEmpty(answer)) {
            // Built before the category check, but only invoked once the choice is stored below.
            Runnable callback =
                    sendAnswer(messageId, answer, question, fragmentHolder);
            // The cast requires a StoryMessage; any other ChatMessage throws here.
            ChatMessage holder = (StoryMessage) message;
            // Only a message whose categoryId is 1 and whose categoryContent is a QuestionMessage gets the
            // reply.
            if (holder.categoryId == 1) {
                MessageListener object = holder.categoryContent;
                if (object instanceof QuestionMessage) {
                    QuestionMessage getter = (QuestionMessage) object;
                    String identifyName = getter.identifyName;
                    AnalyticsEvents.logFalseStoryReply(getter.step, messageId, identifyName, "question");
                    ((QuestionMessage) holder.categoryContent).useChoice = answer;
                    // Storage runs on the computation scheduler and the send Runnable runs on the
                    // main thread only after it completes; a storage failure skips the send and
                    // goes to ErrorHandler(25).
                    Completable.fromAction(storeChoice(holder, answer))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(callback::run, new handlers.ErrorHandler(25));
                }
            }
        }
    }

    /** Stores the chosen answer on the question's stored message, so the question is not asked again. */
    public static io.reactivex.functions.Action storeChoice(ChatMessage holder, String answer) {
        return () -> {
            // A holder without a stored message makes the action a no-op, yet the send still runs
            // after it.
            co.weldania.core.dao.Message stored = holder.getMessage();
            if (stored != null) {
                stored.setValueForKey(answer, "use_choice");
                co.weldania.core.dao.DaoCore.updateEntity(stored);
            }
        };
    }

    /**
     * Once the choice is stored: the answer shows in the chat as the user's own message (QuestionSender,
     * on the chat's thread with targetJid) and is reported to the server with the question's id and step.
     */
    public static Runnable sendAnswer(String targetJid, String answer, QuestionMessage question, StoryLineHolder holder) {
        return () -> {
            // The map runs after observeOn, so QuestionSender touches the thread and the fragment
            // on the main thread.
            ConnectionFinder.getInstance().getMessageLoader().loadMessages(targetJid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new QuestionSender(answer, question.step, question.identifyName, holder))
                    .subscribe(thread -> { }, new handlers.ErrorHandler(25));
            // Independent of the local insert above: both start together, neither waits for the
            // other, and responses are ignored.
            ApiProvider.requestStoryAnswer(targetJid, answer, question.msgId, question.step)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> { }, new handlers.ErrorHandler(25));
        };
    }
}

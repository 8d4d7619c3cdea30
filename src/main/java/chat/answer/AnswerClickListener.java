package chat.answer;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.y0_2;
import androidx.constraintlayout.widget.z_2;

import com.facebook.login.q_2;
import com.google.firebase.messaging.o_2;
import com.obnotro.livchat.R;

import app.analytics2.AnalyticsEvents;
import app.chat.message.ChatMessage;
import app.chat.message2.StoryMessage;
import app.executor.Schedulers;
import io.reactivex.Completable;

import listener.MessageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Handles a tap on one of the two answer buttons of a question.
 */
public final class AnswerClickListener implements View.OnClickListener {

    public final String answer1Text;
    public final String answer2Text;
    public final z_2 fragmentHolder;
    public final QuestionMessage question;
    public final String messageId;
    public final y0_2 dialog;
    public final MessageHolder message;

    public AnswerClickListener(String answer1Text, String answer2Text, y0_2 dialog, MessageHolder message, String messageId,
                               QuestionMessage question, z_2 fragmentHolder) {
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
        // Stays null for any other view id; nothing is recorded then.
        String answer = null;

        switch (view.getId()) {
            case R.id.answer_1:
                answer = answer1Text;
                break;
            case R.id.answer_2:
                answer = answer2Text;
                break;
        }

        dialog.w();

        if (!TextUtils.isEmpty(answer)) {
            androidx.credentials.playservices.b_2 callback =
                    new androidx.credentials.playservices.b_2(messageId, answer, question, fragmentHolder);
            // The message must be a StoryMessage here, or the cast throws.
            ChatMessage holder = (StoryMessage) message;
            // Only a message whose sentTime is 1 and whose sender is a QuestionMessage gets the
            // reply.
            if (holder.sentTime == 1) {
                MessageListener object = holder.sender;
                if (object instanceof QuestionMessage) {
                    QuestionMessage getter = (QuestionMessage) object;
                    String identifyName = getter.identifyName;
                    AnalyticsEvents.logFalseStoryReply(getter.step, messageId, identifyName, "question");
                    ((QuestionMessage) holder.sender).useChoice = answer;
                    // The work runs on the computation scheduler and its result is handled on the
                    // main thread.
                    Completable.create(new q_2(15, holder, answer))
                            .subscribeOn(Schedulers.computationScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new o_2(14, messageId, holder, callback, answer));
                }
            }
        }
    }
}

/*
 * Fills a story question's fields from a stored message's key-value data.
 */
package chat.answer;

import co.weldania.core.dao.Message;

import listener.MessageListener;

import java.util.ArrayList;

public final class QuestionMessage implements MessageListener {

    public int step;
    public String useChoice;
    public String msgId;
    public String identifyName;
    public ArrayList answers;

    @Override
    public final void onMessageReceived(Message message) {
        // Each key is read in its own try, so one missing or malformed value leaves only that
        // field at its previous value; a null step makes Integer.valueOf throw and step stays as
        // it was.
        try {
            step = Integer.valueOf((String) message.valueForKey("step"));
        } catch (Exception unused) {
        }
        try {
            useChoice = (String) message.valueForKey("use_choice");
        } catch (Exception unused) {
        }
        try {
            msgId = (String) message.valueForKey("msg-id");
        } catch (Exception unused) {
        }
        try {
            identifyName = (String) message.valueForKey("identify_name");
        } catch (Exception unused) {
        }

        try {
            // Holds two entries, which may be null; the field is replaced only if both reads
            // succeed.
            ArrayList answers = new ArrayList();
            answers.add((String) message.valueForKey("answer1"));
            answers.add((String) message.valueForKey("answer2"));
            this.answers = answers;
        } catch (Exception unused) {
        }
    }
}

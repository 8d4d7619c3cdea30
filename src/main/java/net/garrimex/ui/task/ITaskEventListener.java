/*
 * Callback contract for task events: resolution choice, urge outcome with status code, submitted
 * rating, and a user reply message.
 */
package net.garrimex.ui.task;

import net.garrimex.data.model.rpa.msg.base.Message;

public interface ITaskEventListener {
    void onResolutionSelected(boolean resolved);

    void onUrged(boolean isSuccess, int statusCode);

    void onEvaluated(int star, String ratingChoose, String ratingChooseInfo, String ratingMsg);

    void onUserReply(Message message);
}

package chat.answer;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.ActionListBinding2;

/**
 * A story-line question shown over the chat's bottom panel (its card is the binding's leftLayout).
 * Once laid out it becomes the screen's current question (MessageUserFragment.storyLineTip) and
 * the list makes room for it; dismissing it (an answer, the next question, or the screen going)
 * takes it out of the panel and gives the list its room back.
 */
public final class StoryLineTip {
    public final ActionListBinding2 question;
    public final ViewGroup container;
    public final StoryLineHolder holder;
    public boolean dismissed;

    public StoryLineTip(ActionListBinding2 question, ViewGroup container, StoryLineHolder holder) {
        this.question = question;
        this.container = container;
        this.holder = holder;
    }

    /** Run once the card is laid out, so its height is known. */
    public void show() {
        if (dismissed) {
            return;
        }
        holder.fragment.storyLineTip = this;
        holder.makeRoom(question.leftLayout.getHeight());
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        View root = question.getRoot();
        root.animate().cancel();
        container.removeView(root);
        if (holder.fragment.storyLineTip == this) {
            holder.fragment.storyLineTip = null;
        }
        holder.run();
    }
}

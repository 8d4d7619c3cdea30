package net.garrimex.data.model.rpa.msg;

import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.msg.bot.TaskTip;
import net.garrimex.data.model.rpa.step.RPAStep;

/**
 * A message of the help centre's bot (source 3). It may carry the step the user answers next
 * (options for the bottom select view) and a tip pointing at a task.
 */
public class BotMessage extends Message {
    private RPAStep step;
    private TaskTip taskTip;

    public BotMessage(int msgType) {
        super(msgType);
        setSource(3);
    }

    public RPAStep getStep() {
        return step;
    }

    public void setStep(RPAStep step) {
        this.step = step;
    }

    public TaskTip getTaskTip() {
        return taskTip;
    }

    public void setTaskTip(TaskTip taskTip) {
        this.taskTip = taskTip;
    }
}

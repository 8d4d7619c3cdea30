package net.garrimex.data.model.rpa.msg;

import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.msg.bot.TaskTip;

/** A message an agent wrote in a live chat (source 1); it may point at one of the user's tasks. */
public class AgentMessage extends Message {
    private String agentName = "";
    private TaskTip taskTip;

    public AgentMessage(int msgType) {
        super(msgType);
        setSource(1);
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName == null ? "" : agentName;
    }

    public TaskTip getTaskTip() {
        return taskTip;
    }

    public void setTaskTip(TaskTip taskTip) {
        this.taskTip = taskTip;
    }
}

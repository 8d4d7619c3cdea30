package net.garrimex.data.model.rpa.msg.bot;

import org.json.JSONObject;

/** A pointer, inside an agent's or the bot's message, at one of the user's tasks ("taskTip": {"taskId"}). */
public class TaskTip {
    private final String taskId;

    public TaskTip(String taskId) {
        this.taskId = taskId;
    }

    /** The tip a message's JSON carries, or null when it names no task. */
    public static TaskTip from(JSONObject tip) {
        String taskId = tip == null ? "" : tip.optString("taskId", "");
        return taskId.isEmpty() ? null : new TaskTip(taskId);
    }

    public String getTaskId() {
        return taskId;
    }
}

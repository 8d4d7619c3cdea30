/*
 * Turns the help-center home JSON payload into one entity holding an ongoing-task count, an
 * optional ongoing chat and an optional ongoing task. parseDataJson is the only builder: it reads
 * the root object, creates each child object only when its JSON block carries at least one
 * expected key, and works out the chat unread flag from the count that UnreadFetchHelper returns.
 */
package net.garrimex.data.model.helpcenter;

import net.garrimex.data.logic.cs.UnreadFetchHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpCenterHomeEntity {

    private int ongoingTaskCount;

    private HelpCenterOngoingChat ongoingChat;

    private HelpCenterOngoingTask ongoingTask;

    /**
     * Returns null for null or empty input and for text that is not a valid JSON object. Otherwise
     * it returns an entity whose chat and task may each stay null.
     */
    public static HelpCenterHomeEntity parseDataJson(String dataJson) {
        if (dataJson == null || dataJson.isEmpty()) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(dataJson);
            HelpCenterHomeEntity entity = new HelpCenterHomeEntity();
            // optInt yields 0 when the key is missing or not numeric, so a payload without a count
            // reads as zero tasks.
            entity.setOngoingTaskCount(root.optInt("ongoingTaskCount"));
            JSONObject chatObj = root.optJSONObject("ongoingChat");
            // A chat block with neither ticketId nor lastMessage is treated as absent, and
            // getOngoingChat then returns null.
            if (chatObj != null && (chatObj.has("ticketId") || chatObj.has("lastMessage"))) {
                HelpCenterOngoingChat chat = new HelpCenterOngoingChat();
                chat.setTicketId(chatObj.optString("ticketId"));
                chat.setLastMessage(chatObj.optString("lastMessage"));
                int customerType = chatObj.optInt("customerType", 0);
                // Only customerType 2 keeps the value 2; 0, 1, 3 or a missing key all map to 1.
                chat.setSenderType(customerType == 2 ? 2 : 1);
                chat.setMessageTime(chatObj.optLong("time", 0L));
                int csMessageCount = chatObj.optInt("csMessageCount", 0);
                int localRead = UnreadFetchHelper.getLocalReadMessageCount();
                // The server count of 5 against a local read count of 3 gives unread; equal counts
                // such as 3 and 3 give no unread.
                chat.setHasUnread(resolveChatHasUnread(csMessageCount, localRead));
                entity.setOngoingChat(chat);
            }
            JSONObject taskObj = root.optJSONObject("ongoingTask");
            // Any one of these six keys is enough to build the task; keys that are missing become
            // "" strings or 0 numbers.
            if (taskObj != null && (taskObj.has("taskCode") || taskObj.has("title")
                    || taskObj.has("status") || taskObj.has("currentStatus") || taskObj.has("time")
                    || taskObj.has("unReadCount"))) {
                HelpCenterOngoingTask task = new HelpCenterOngoingTask();
                task.setTaskCode(taskObj.optString("taskCode"));
                task.setTitle(taskObj.optString("title"));
                task.setCurrentStatus(taskObj.optString("currentStatus"));
                task.setStatus(taskObj.optString("status"));
                task.setStatusListViewMode(taskObj.optInt("statusListViewMode"));
                task.setTime(taskObj.optLong("time", 0L));
                // A missing or zero unReadCount leaves the task read; only a positive count marks
                // it unread.
                task.setHasUnread(taskObj.optInt("unReadCount", 0) > 0);
                entity.setOngoingTask(task);
            }
            return entity;
        } catch (JSONException e) {
            return null;
        }
    }

    public HelpCenterOngoingChat getOngoingChat() {
        return ongoingChat;
    }

    public HelpCenterOngoingTask getOngoingTask() {
        return ongoingTask;
    }

    public int getOngoingTaskCount() {
        return ongoingTaskCount;
    }

    public void setOngoingChat(HelpCenterOngoingChat ongoingChat) {
        this.ongoingChat = ongoingChat;
    }

    public void setOngoingTask(HelpCenterOngoingTask ongoingTask) {
        this.ongoingTask = ongoingTask;
    }

    public void setOngoingTaskCount(int ongoingTaskCount) {
        this.ongoingTaskCount = ongoingTaskCount;
    }

    /**
     * 与服务端有效消息总数 {@code csMessageCount} 与本地已保存已读数比较，大于即有未读聊天。
     */
    public static boolean resolveChatHasUnread(int csMessageCount, int localReadMessageCount) {
        // Strictly greater is required, so a local count at or above the server count never shows
        // unread.
        return csMessageCount > localReadMessageCount;
    }
}

/*
 * Decides whether a task detail shows the reply button. applyPlayerReply records from the JSON
 * whether isPlayerReply was sent and what its value is. The entity overload passes those flags to
 * the explicit check, where a finished task hides the button and a missing field counts as true.
 */
package net.garrimex.ui.task;

import net.garrimex.data.model.task.TaskDetailEntity;

import org.json.JSONObject;

/**
 * 集中处理任务详情中 {@code isPlayerReply} 字段的读取与回复按钮的展示判断。
 */
public final class TaskDetailReplyVisibility {

    private TaskDetailReplyVisibility() {
    }

    /**
     * 解析 task 详情返回后回填的 {@code isPlayerReply} 字段。字段存在且非 null 时才写入其值，
     * 同时记录字段是否存在。
     */
    public static void applyPlayerReply(TaskDetailEntity detailEntity, JSONObject jsonObject) {
        if (detailEntity == null || jsonObject == null) {
            return;
        }
        // An explicit JSON null counts as absent, so the field then falls back to the default of
        // true rather than reading as false.
        final boolean has = jsonObject.has("isPlayerReply") && !jsonObject.isNull("isPlayerReply");
        detailEntity.setPlayerReplyPresent(has);
        if (has) {
            detailEntity.setPlayerReply(jsonObject.optBoolean("isPlayerReply"));
        }
    }

    /** 显式版：调用方已经掌握完结与回复字段，直接使用默认值语义。 */
    public static boolean shouldShowReplyButton(boolean taskFinished,
                                                boolean playerReplyPresent,
                                                boolean playerReply) {
        // A finished task hides the button whatever the reply field says.
        if (taskFinished) {
            return false;
        }
        return effectiveIsPlayerReply(playerReplyPresent, playerReply);
    }

    /** 便捷重载：直接复用实体字段，避免调用方写字段内联。 */
    public static boolean shouldShowReplyButton(TaskDetailEntity detailEntity) {
        // A null entity hides the button.
        if (detailEntity == null) {
            return false;
        }
        return shouldShowReplyButton(detailEntity.isTaskFinished(),
                detailEntity.isPlayerReplyPresent(),
                detailEntity.isPlayerReply());
    }

    /**
     * 在需要使用 {@code isPlayerReply} 作为独立值时调用，字段缺失时默认为 true。
     */
    public static boolean effectiveIsPlayerReply(boolean playerReplyPresent,
                                                 boolean playerReply) {
        //如果存在 isReply 字段，则走 replyButton 控制逻辑。
        //否则返回true，展示 reply 按钮。
        return !playerReplyPresent || playerReply;
    }
}

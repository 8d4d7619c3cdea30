package net.garrimex.data.logic.cs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.garrimex.data.model.rpa.msg.base.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客服页等待卡片 / 转人工提示的构造与合并工具
 * 通过 {@link Message#getEstimatedWaitMessage} 构造等待占位 {@link Message}
 *
 * @see Message#getEstimatedWaitMessage
 */
public final class EstimatedWaitHints {

    /** 通知 JSON 中的文案字段名. */
    public static final String FIELD_MESSAGE = "message";
    /** 通知类型字段 · 1=转人工 4=指定坐席. */
    public static final String FIELD_MESSAGE_TYPE = "messageType";
    /** 通知时间字段 · 生效值必须 > 0. */
    public static final String FIELD_MESSAGE_TIME = "messageTime";

    private EstimatedWaitHints() {
    }

    /**
     * 命中 shouldAcceptEstimatedWait 时剥离旧等待占位并追加 {@link Message#getEstimatedWaitMessage(String)}
     *
     * @param messages 当前消息列表 · 命中时原地修改 · 不 new 新列表
     * @param message  最新等待文案（仅 trim 判空不改写）
     * @return {@code true} 表示列表已追加新占位 / {@code false} 表示未处理
     */
    public static boolean replaceWaitInPlace(List<Message> messages, String message) {
        // A null list or blank text is a no-op, and nothing is stripped.
        if (messages == null || isBlank(message)) {
            return false;
        }
        // The ticket-state guard runs before stripping, so a rejected text leaves existing
        // placeholders in place.
        if (!shouldAcceptEstimatedWait()) {
            return false;
        }
        stripWait(messages);
        Message item = Message.getEstimatedWaitMessage(message);
        if (item == null) {
            return false;
        }
        messages.add(item);
        return true;
    }

    /**
     * 原地剥离列表里所有等待占位项（含多条）
     *
     * @param messages 目标列表 · 原地修改
     */
    public static void stripWait(List<Message> messages) {
        // msgType 6 is the wait placeholder. Every such entry is removed, not only the last.
        removeTypes(messages, 6);
    }

    /**
     * 判断当前 ticket 状态是否允许展示等待卡片
     *
     * <p>仅当 ticket 处于人工服务中、未进入收尾且尚未指定坐席时允许展示
     *
     * @return {@code true} 表示 guard 通过 允许展示
     */
    public static boolean shouldAcceptEstimatedWait() {
        // Wrapping up or an earlier agent assignment blocks the card even while an agent is
        // serving.
        if (TicketStatusTracker.isTicketWrappingUp() || shouldIgnoreWaitAfterAssigned()) {
            return false;
        }
        return TicketStatusTracker.isTicketServingByAgent();
    }

    /**
     * 指定坐席后忽略等待文案
     *
     * @return {@code true} 已指定坐席 忽略后续等待
     */
    public static boolean shouldIgnoreWaitAfterAssigned() {
        return TicketStatusTracker.hasAssignedToSpecificAgent;
    }

    /**
     * 原地移除 messages 中所有指定 msgType 的项
     */
    private static void removeTypes(List<Message> messages, int type) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Iterator<Message> it = messages.iterator();
        while (it.hasNext()) {
            Message item = it.next();
            // Null entries are skipped and stay in the list.
            if (item != null && item.getMsgType() == type) {
                it.remove();
            }
        }
    }

    /**
     * trim 后 message 非空时 剥离旧等待占位与旧指定坐席卡片 追加指定坐席文案并标记 tracker 为 assigned
     *
     * @param messages 当前消息列表 · 命中时原地追加
     * @param message  指定坐席文案
     * @return {@code true} 表示已处理 · 调用方需 notify UI · {@code false} 表示不处理
     */
    public static boolean applyAssignedInPlace(List<Message> messages, String message) {
        // Unlike replaceWaitInPlace, no ticket-state guard applies here.
        if (messages == null || isBlank(message)) {
            return false;
        }
        stripWait(messages);
        // 移除旧的指定坐席卡片
        removeTypes(messages, 7);
        Message item = Message.getAssignedToSpecificAgentMessage(message);
        if (item == null) {
            return false;
        }
        messages.add(item);
        // Set only after the card is added. From then on shouldAcceptEstimatedWait rejects wait
        // texts.
        TicketStatusTracker.hasAssignedToSpecificAgent = true;
        return true;
    }

    /**
     * 列表是否已含指定 msgType 的占位（无条目时返回 {@code false}）
     */
    public static boolean containsType(List<Message> msgList, int msgType) {
        if (msgList == null || msgList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < msgList.size(); i++) {
            Message message = msgList.get(i);
            if (message != null && message.getMsgType() == msgType) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按 {@link Message#getTimestamp()} 升序插入单条占位
     *
     * @param messages 目标列表 · 原地插入
     * @param message  待插入占位
     */
    private static void insertByTimestamp(List<Message> messages, Message message) {
        // Inserts before the first strictly later entry, so equal timestamps land after existing
        // ones. Times 1,3,3,5 plus a 3 put it at index 3. With nothing later, it appends.
        int index = messages.size();
        long timestamp = message.getTimestamp();
        for (int i = 0; i < messages.size(); i++) {
            Message cached = messages.get(i);
            if (cached != null && cached.getTimestamp() > timestamp) {
                index = i;
                break;
            }
        }
        messages.add(index, message);
    }

    /**
     * 空白串判定
     *
     * @param value 待判定文本
     * @return {@code true} 仅由空格 / 制表 / 换行等空白符组成或为 null
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * 合并轮询通知到列表 · 按 msgType 独立 dedup
     * 同类 msgType 已在列表中时跳过 · 不同 msgType 均按时间插入
     * 含指定坐席消息时标记 {@link TicketStatusTracker#hasAssignedToSpecificAgent}
     *
     * @param messages 当前消息列表 · 原地追加（不 new 新列表）
     * @param snaps    过滤后的快照列表
     * @return {@code true} 列表有新增 · caller 应 invalidate UI
     * @see Snapshot
     * @see #selectNotifications
     */
    public static boolean mergePollNotifications(List<Message> messages, List<Snapshot> snaps) {
        if (messages == null || snaps == null || snaps.isEmpty()) {
            return false;
        }
        boolean changed = false;
        boolean assigned = false;
        for (int i = 0; i < snaps.size(); i++) {
            // Only the first snapshot of each msgType is added. Later ones of that type, in this
            // batch or already listed, are skipped, so the order of snaps matters.
            Message message = toMessage(snaps.get(i));
            if (message == null) {
                continue;
            }
            // msgType 7 is the assigned-agent card. It sets the flag even when such a card is
            // already listed and nothing is inserted.
            if (message.getMsgType() == 7) {
                assigned = true;
            }
            if (containsType(messages, message.getMsgType())) {
                continue;
            }
            insertByTimestamp(messages, message);
            changed = true;
        }
        if (assigned) {
            TicketStatusTracker.hasAssignedToSpecificAgent = true;
        }
        return changed;
    }

    /**
     * 解析 message 字段 · 缺失 / null / 空白返回空串
     *
     * @param json 含 {@code message} 字段的 JSON
     * @return trim 后的 message · 否则 {@code ""}
     */
    public static String parseMqttMessage(JSONObject json) {
        // has and isNull are checked first, so a JSON null is never read back through optString as
        // text.
        if (json == null || !json.has(FIELD_MESSAGE) || json.isNull(FIELD_MESSAGE)) {
            return "";
        }
        String message = json.optString(FIELD_MESSAGE, "");
        if (isBlank(message)) {
            return "";
        }
        return message.trim();
    }

    /**
     * 解析转人工通知 · {@code message} 与 {@code messageTime} 均可缺失
     *
     * @param payload 通知 JSON
     * @return 转人工 {@link Message} · message 为空时使用默认文案构造
     */
    public static Message mqttSwitchToAgent(JSONObject payload) {
        String message = parseMqttMessage(payload);
        // A missing or non-positive time passes through as 0.
        long messageTime = parsePositiveLong(payload, FIELD_MESSAGE_TIME);
        if (!isBlank(message)) {
            return Message.getAssignMessage(message, messageTime);
        }
        return Message.getAssignMessage(messageTime);
    }

    /** 单条通知快照 */
    public static final class Snapshot {
        public final int type;
        public final String message;
        public final long messageTime;

        public Snapshot(int type, String message, long messageTime) {
            this.type = type;
            this.message = message == null ? "" : message;
            this.messageTime = messageTime;
        }
    }

    /**
     * 归一化 messageTime · Long / 数值字符串
     *
     * @param json 含 messageTime 字段的 JSON
     * @param key  字段名
     * @return 解析成功且 > 0 返回该值 · 否则 0
     */
    private static long parsePositiveLong(JSONObject json, String key) {
        if (json == null) {
            return 0L;
        }
        // optLong covers numeric values. The string path parses trimmed text, so " 42 " gives 42,
        // while "-5", "abc" or blank give 0.
        long value = json.optLong(key, 0L);
        if (value > 0L) {
            return value;
        }
        String text = json.optString(key, "");
        if (isBlank(text)) {
            return 0L;
        }
        try {
            value = Long.parseLong(text.trim());
            return value > 0L ? value : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 把 JSON 数组解析为 {@link Snapshot} 列表 · 只保留 type ∈ {1, 4}
     * 且 messageTime &gt; 0 且 trim(message) 非空的项
     *
     * @param arr 通知数组
     * @return snapshot 列表 · 空数组 null 返回空 list
     * @see #mergePollNotifications
     */
    public static List<Snapshot> selectNotifications(JSONArray arr) {
        if (arr == null || arr.length() == 0) {
            // An empty immutable list here, a new ArrayList otherwise, so callers should not add
            // to the result.
            return Collections.emptyList();
        }
        ArrayList<Snapshot> out = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            // optJSONObject yields null for non-object entries, which are then dropped.
            Snapshot snap = parseNotification(arr.optJSONObject(i));
            if (snap != null) {
                out.add(snap);
            }
        }
        return out;
    }

    /**
     * 单条 JSONObject 解析为 {@link Snapshot} · 非白名单 type / 无效时间 / message 缺失或空白返回 null
     *
     * @param item 通知数组项
     * @return snapshot · 丢弃项返回 null
     * @see #selectNotifications
     */
    public static Snapshot parseNotification(JSONObject item) {
        if (item == null) {
            return null;
        }
        int type = item.optInt(FIELD_MESSAGE_TYPE, -1);
        // Whitelist of types 1 and 4. A missing field reads as -1 and is dropped.
        if (type != 1 && type != 4) {
            return null;
        }
        long messageTime = parsePositiveLong(item, FIELD_MESSAGE_TIME);
        if (messageTime <= 0L) {
            return null;
        }
        if (!item.has(FIELD_MESSAGE) || item.isNull(FIELD_MESSAGE)) {
            return null;
        }
        String message = item.optString(FIELD_MESSAGE, "");
        if (isBlank(message)) {
            return null;
        }
        return new Snapshot(type, message.trim(), messageTime);
    }

    /**
     * 把 {@link Snapshot} 转成 {@link Message}
     *
     * @return type=1 {@link Message#getAssignMessage}
     * / type=4 {@link Message#getAssignedToSpecificAgentMessage} · message 空白或其他 type 返回 null
     */
    public static Message toMessage(Snapshot snapshot) {
        // Snapshot already maps a null message to "", so the blank check covers both.
        if (snapshot == null || isBlank(snapshot.message)) {
            return null;
        }
        if (snapshot.type == 1) {
            return Message.getAssignMessage(snapshot.message, snapshot.messageTime);
        }
        if (snapshot.type == 4) {
            return Message.getAssignedToSpecificAgentMessage(snapshot.message, snapshot.messageTime);
        }
        return null;
    }
}

/*
 * Resolves the request id and retry count sent with chat requests, and keeps the matching eventId
 * and retryCount in JSON bodies. A generated id is a UUID's 32 lowercase hex digits without
 * dashes, an underscore, then the current epoch milliseconds. bindNext stores a per-thread pending
 * identity that takePending reads once and clears. merge ranks the sources as header, then
 * pending, then body, then a fresh id.
 */
package net.garrimex.data.logic.cs;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 客服聊天请求幂等身份（requestId + retryCount）：
 * <ul>
 *     <li>{@link #ensureFirstSend(JSONObject)} 在 body 中补齐 eventId / retryCount</li>
 *     <li>{@link #incrementRetry} 重试时累加 body 中的 retryCount</li>
 *     <li>{@link #bindNext} 为当前线程下一次请求绑定身份，{@link #takePending()} 取出后清空</li>
 * </ul>
 */
public final class ChatRequestIdentity {
    public static final String HEADER_REQUEST_ID = "requestId";
    public static final String HEADER_RETRY_COUNT = "retryCount";
    public static final String BODY_EVENT_ID = "eventId";
    public static final String BODY_RETRY_COUNT = "retryCount";

    public final String requestId;
    public final int retryCount;

    public ChatRequestIdentity(String requestId, int retryCount) {
        this.requestId = requestId;
        // A negative retry count is clamped to 0, so retryCount is never negative.
        this.retryCount = Math.max(0, retryCount);
    }

    private static boolean isBlank(String s) {
        // Unlike a trim-based check, whitespace-only text counts as present here.
        return s == null || s.length() == 0;
    }

    public static boolean isValidId(String id) {
        // Anchored match: a newId result passes, but uppercase hex, fewer than 32 digits or a
        // missing "_millis" suffix fails.
        return id != null && ID_PATTERN.matcher(id).matches();
    }

    public static HeaderValues merge(String headerRequestId,
                                     String headerRetryCount,
                                     String bodyRequestId,
                                     Integer bodyRetryCount,
                                     ChatRequestIdentity pending) {
        String resolvedRequestId;
        // Example: a blank header with a pending identity "a_1" and a body id "b_2" resolves to
        // "a_1".
        if (!isBlank(headerRequestId)) {
            resolvedRequestId = headerRequestId;
        } else if (pending != null && !isBlank(pending.requestId)) {
            resolvedRequestId = pending.requestId;
        } else if (!isBlank(bodyRequestId)) {
            resolvedRequestId = bodyRequestId;
        } else {
            resolvedRequestId = newId();
        }

        String resolvedRetry;
        if (!isBlank(headerRetryCount)) {
            resolvedRetry = headerRetryCount;
        } else {
            // A non-null pending identity supplies the count even when its id was blank. Example:
            // a blank header, null pending and body -2 give "0".
            int retry = pending != null
                    ? pending.retryCount
                    : bodyRetryCount != null ? Math.max(0, bodyRetryCount) : 0;
            resolvedRetry = String.valueOf(retry);
        }
        return new HeaderValues(resolvedRequestId, resolvedRetry);
    }

    public static String newId() {
        // Locale.US keeps the lowercasing independent of the device locale.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.US) + "_"
                + System.currentTimeMillis();
    }

    public static void bindNext(String requestId, int retryCount) {
        // Overwrites any earlier binding on this thread that was never taken.
        PENDING.set(new ChatRequestIdentity(requestId, retryCount));
    }

    public static void ensureFirstSend(JSONObject body) {
        if (body == null) {
            return;
        }
        try {
            String eventId = body.optString(BODY_EVENT_ID, "");
            if (eventId == null || eventId.length() == 0) {
                body.put(BODY_EVENT_ID, newId());
            }
            // An existing retryCount is kept whatever its value; only a missing key is filled with
            // 0.
            if (!body.has(BODY_RETRY_COUNT)) {
                body.put(BODY_RETRY_COUNT, 0);
            }
        } catch (Exception e) {
            // JSON body best-effort
        }
    }

    public static void incrementRetry(JSONObject body) {
        if (body == null) {
            return;
        }
        try {
            ensureFirstSend(body);
            // Example: an empty body gets a new eventId, retryCount 0, and then 1; a stored -3
            // becomes 0 + 1 = 1.
            body.put(BODY_RETRY_COUNT, Math.max(0, body.optInt(BODY_RETRY_COUNT, 0)) + 1);
        } catch (Exception e) {
            // JSON body best-effort
        }
    }

    public static ChatRequestIdentity takePending() {
        ChatRequestIdentity value = PENDING.get();
        // Removed after reading so the next request on the same thread, for example a pooled
        // thread, does not reuse this identity.
        PENDING.remove();
        return value;
    }

    public static final class HeaderValues {
        public final String requestId;
        public final String retryCount;

        public HeaderValues(String requestId, String retryCount) {
            this.requestId = requestId;
            this.retryCount = retryCount;
        }
    }

    private static final Pattern ID_PATTERN = Pattern.compile("^[a-f0-9]{32}_\\d+$");
    private static final ThreadLocal<ChatRequestIdentity> PENDING = new ThreadLocal<>();
}

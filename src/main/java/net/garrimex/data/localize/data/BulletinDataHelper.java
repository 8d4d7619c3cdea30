/*
 * Loads bulletins from the list endpoint and keeps only those inside their effective time window
 * that have a title or content. It tracks which ids have been shown in shared preferences, per app
 * and account. fetchValidBulletins queues callers in pendingCallbacks under fetchLock so one list
 * request serves them all, and parseValidBulletinsFromResponse turns the body into entities that
 * every queued callback receives. fetchUnreadBulletinsForPopup adds takeUnreadBulletinsForPopup,
 * which records ids as shown as soon as it returns them. markBulletinsAsRead reports ids to the
 * view endpoint and records them only after that call succeeds.
 */
package net.garrimex.data.localize.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.common.SdkConfig;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.http.util.interceptor.signing.ServerTimeOffset;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.init.AnnouncementEntity;
import net.garrimex.utils.GarriMexLog;
import net.garrimex.utils.ListUtil;
import net.garrimex.utils.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bulletins: list fetch, entity parsing, effective-time filter, and read receipt.
 */
public enum BulletinDataHelper {
    INSTANCE;

    /**
     * Prefix of the preferences key for shown ids; readIdsStorageKey appends the app id and
     * account id, so each account keeps its own set.
     */
    private static final String READ_IDS_STORAGE_PREFIX = "announcement_shown_";

    /**
     * Callbacks waiting on the current list request; guarded by fetchLock together with
     * fetchInFlight, and emptied each time a result is drained or the fetch is cancelled.
     */
    private final ArrayList<BulletinDataCallback> pendingCallbacks = new ArrayList<>();
    private final Object fetchLock = new Object();
    /**
     * True from the moment a request is sent until its result is drained or cancelInFlightFetch
     * runs; callers arriving meanwhile only join the queue.
     */
    private boolean fetchInFlight;

    /**
     * True only when the bulletin module is disabled and preview mode is off; preview mode fetches
     * even with the module disabled.
     */
    public static boolean avoidFetchingBulletinList() {
        return !SdkConfig.Modules.bulletinEnabled && !SdkConfig.Mode.isPreview;
    }

    public interface BulletinDataCallback {
        void onSuccess(List<AnnouncementEntity> bulletins);

        void onFailure(String errorMessage, int errorCode, String errorDetails);
    }

    /**
     * Fetches bulletins from the list API; concurrent callers share a single in-flight request.
     */
    public void fetchValidBulletins(BulletinDataCallback callback) {
        if (callback == null) {
            return;
        }
        // A skipped fetch answers at once with an empty list rather than a failure.
        if (avoidFetchingBulletinList()) {
            callback.onSuccess(new ArrayList<AnnouncementEntity>());
            return;
        }

        // Enqueue before checking the flag: a caller arriving while a request is pending is
        // answered by that request's drain, and only the caller that flips the flag sends the HTTP
        // request.
        synchronized (fetchLock) {
            pendingCallbacks.add(callback);
            if (fetchInFlight) {
                return;
            }
            fetchInFlight = true;
        }

        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.BULLETIN_LIST, new JSONObject(), new ReqCallback<String>() {
            @Override
            public void onAsyncFailure(String errorMessage, int errorCode, String errorDetails) {
                GarriMexLog.e("Bulletin list request failed: " + errorDetails);
                drainCallbacksWithFailure(errorMessage, errorCode, errorDetails);
            }

            @Override
            public void onAsyncReqSuccess(String response) {
                List<AnnouncementEntity> bulletins;
                // A parse error becomes a failure with code -1 so queued callbacks are still
                // drained and fetchInFlight is reset; otherwise the flag would stay true and later
                // calls would only queue.
                try {
                    bulletins = parseValidBulletinsFromResponse(response);
                } catch (Exception e) {
                    GarriMexLog.e("Failed to parse bulletin list: " + e.getMessage());
                    drainCallbacksWithFailure("Failed to parse bulletin list", -1, e.getMessage());
                    return;
                }
                drainCallbacksWithSuccess(bulletins);
            }
        });
    }

    /**
     * Snapshot and clear the queue under the lock, then notify outside it, so a callback can call
     * fetchValidBulletins again and start a fresh request without holding fetchLock.
     */
    private void drainCallbacksWithFailure(String errorMessage, int errorCode, String errorDetails) {
        ArrayList<BulletinDataCallback> toNotify;
        synchronized (fetchLock) {
            toNotify = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            fetchInFlight = false;
        }
        for (BulletinDataCallback cb : toNotify) {
            if (cb != null) {
                cb.onFailure(errorMessage, errorCode, errorDetails);
            }
        }
    }

    private void drainCallbacksWithSuccess(List<AnnouncementEntity> bulletins) {
        ArrayList<BulletinDataCallback> toNotify;
        synchronized (fetchLock) {
            toNotify = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            fetchInFlight = false;
        }
        // Every callback receives the same list instance, so one caller changing it is seen by the
        // others.
        if (bulletins == null) {
            bulletins = new ArrayList<>();
        }
        for (BulletinDataCallback cb : toNotify) {
            if (cb != null) {
                cb.onSuccess(bulletins);
            }
        }
    }

    /**
     * Drops queued callbacks without notifying them and lets the next call send a new request; a
     * request already sent still completes and drains whatever callbacks are queued at that
     * moment.
     */
    public void cancelInFlightFetch() {
        synchronized (fetchLock) {
            pendingCallbacks.clear();
            fetchInFlight = false;
        }
    }

    public void fetchUnreadBulletinsForPopup(BulletinDataCallback callback) {
        if (callback == null) {
            return;
        }
        // Each popup caller filters separately and the filter records what it returns, so when two
        // popup callers share one request the first records the unread ids and the second then
        // finds them already shown.
        fetchValidBulletins(new BulletinDataCallback() {
            @Override
            public void onSuccess(List<AnnouncementEntity> bulletins) {
                callback.onSuccess(takeUnreadBulletinsForPopup(bulletins));
            }

            @Override
            public void onFailure(String errorMessage, int errorCode, String errorDetails) {
                callback.onFailure(errorMessage, errorCode, errorDetails);
            }
        });
    }

    public List<AnnouncementEntity> parseValidBulletinsFromResponse(String response) {
        ArrayList<AnnouncementEntity> validLocalBulletins = new ArrayList<>();
        JSONArray array = parseResponseArray(response);
        if (array == null || array.length() == 0) {
            return validLocalBulletins;
        }

        long now = ServerTimeOffset.getServerTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemObj = JsonHelper.getJsonObject(array, i);
            if (itemObj == null) {
                continue;
            }

            // Each bound takes the first listed key holding a numeric value; a missing bound
            // defaults to 0, which isInEffectiveRange treats as open.
            long startMillis = firstLong(itemObj, 0L, "effectiveStartTime", "startTime", "startAt");
            long endMillis = firstLong(itemObj, 0L, "effectiveEndTime", "endTime", "endAt", "expireAt");
            if (!isInEffectiveRange(now, startMillis, endMillis)) {
                continue;
            }

            AnnouncementEntity en = new AnnouncementEntity();
            en.setId(firstString(itemObj, "id", "announcementId"));
            en.setTitle(firstString(itemObj, "title", "name"));
            en.setContent(firstString(itemObj, "content", "description", "text"));
            // An item needs a title or content to be kept; an empty id still passes here, though
            // takeUnreadBulletinsForPopup and markBulletinsAsRead skip such items.
            if (TextUtils.isEmpty(en.getContent()) && TextUtils.isEmpty(en.getTitle())) {
                continue;
            }
            validLocalBulletins.add(en);
        }
        return validLocalBulletins;
    }

    /**
     * Filters out bulletins whose ids were already recorded as shown, then records the new ids in prefs.
     */
    public List<AnnouncementEntity> takeUnreadBulletinsForPopup(List<AnnouncementEntity> bulletins) {
        if (ListUtil.isListEmpty(bulletins)) {
            return new ArrayList<>();
        }
        // Membership is checked against the set as loaded, not against merged, so an id appearing
        // twice in one list is returned twice.
        Set<String> shownIds = getPersistedShownBulletinIds();
        ArrayList<AnnouncementEntity> unread = new ArrayList<>();
        HashSet<String> merged = new HashSet<>(shownIds);
        for (AnnouncementEntity b : bulletins) {
            if (b == null || TextUtils.isEmpty(b.getId())) {
                continue;
            }
            if (shownIds.contains(b.getId())) {
                continue;
            }
            unread.add(b);
            merged.add(b.getId());
        }
        // Preferences are written only when something new was returned: with stored {a} and input
        // [a, b], only b is returned and {a, b} is saved.
        if (!unread.isEmpty()) {
            persistShownBulletinIds(merged);
        }
        return unread;
    }

    public void markBulletinsAsRead(List<AnnouncementEntity> localBulletins) {
        // Preview mode neither calls the view endpoint nor records ids.
        if (SdkConfig.Mode.isPreview) {
            return;
        }
        if (ListUtil.isListEmpty(localBulletins)) {
            return;
        }

        // Only ids not yet recorded as shown are sent; if every id is already recorded, no request
        // is made.
        final Set<String> shownIds = getPersistedShownBulletinIds();
        final List<String> bulletinIds = new ArrayList<>();
        for (AnnouncementEntity localBulletin : localBulletins) {
            if (localBulletin == null || TextUtils.isEmpty(localBulletin.getId())) {
                continue;
            }
            if (!shownIds.contains(localBulletin.getId())) {
                bulletinIds.add(localBulletin.getId());
            }
        }
        if (bulletinIds.isEmpty()) {
            return;
        }

        JSONObject requestBody = new JSONObject();
        JsonHelper.put(requestBody, "bulletinIds", JsonHelper.wrap(bulletinIds));

        GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.BULLETIN_VIEW, requestBody, new ReqCallback<String>() {
            @Override
            public void onAsyncFailure(String errorMessage, int errorCode, String errorDetails) {
                GarriMexLog.e("Bulletin view request failed: " + errorDetails);
            }

            @Override
            public void onAsyncReqSuccess(String response) {
                // Re-reads the stored set when the response arrives, so ids written meanwhile are
                // merged rather than overwritten. On failure nothing is recorded, so the same ids
                // are sent again on the next call.
                Set<String> merged = new HashSet<>(getPersistedShownBulletinIds());
                merged.addAll(bulletinIds);
                persistShownBulletinIds(merged);
            }
        });
    }

    /**
     * Parses JSON array body from list API (supports wrapped {@code data.list} shapes).
     */
    private JSONArray parseResponseArray(String response) {
        // Shapes are tried in order: a bare array, a non-empty data array, data.list, data.items,
        // root list, and finally root items even if empty; any parse error or unmatched shape
        // gives an empty array. For example {"data":{"list":[]},"items":[x]} returns [x].
        try {
            if (TextUtils.isEmpty(response)) {
                return new JSONArray();
            }
            String trimmed = response.trim();
            if (trimmed.startsWith("[")) {
                return new JSONArray(response);
            }
            JSONObject root = new JSONObject(response);
            JSONArray top = JsonHelper.getJsonArray(root, "data");
            if (top != null && top.length() > 0) {
                return top;
            }
            JSONObject dataObj = JsonHelper.getJsonObject(root, "data");
            if (dataObj != null) {
                JSONArray nested = JsonHelper.getJsonArray(dataObj, "list");
                if (nested != null && nested.length() > 0) {
                    return nested;
                }
                nested = JsonHelper.getJsonArray(dataObj, "items");
                if (nested != null && nested.length() > 0) {
                    return nested;
                }
            }
            JSONArray list = JsonHelper.getJsonArray(root, "list");
            if (list != null && list.length() > 0) {
                return list;
            }
            list = JsonHelper.getJsonArray(root, "items");
            if (list != null) {
                return list;
            }
            return new JSONArray();
        } catch (Exception ignored) {
            return new JSONArray();
        }
    }

    /**
     * Zero marks an open bound and both ends are inclusive: with start 0 and end 1000, now 1000 is
     * in range and now 1001 is not; with both at 0 every time is in range.
     */
    private boolean isInEffectiveRange(long now, long startMillis, long endMillis) {
        if (startMillis == 0 && endMillis == 0) {
            return true;
        }
        if (startMillis == 0) {
            return now <= endMillis;
        }
        if (endMillis == 0) {
            return startMillis <= now;
        }
        return startMillis <= now && now <= endMillis;
    }

    private long firstLong(JSONObject obj, long defaultValue, String... keys) {
        for (String key : keys) {
            // Long.MIN_VALUE is the not-found sentinel, so a key that is missing or not readable
            // as a number falls through to the next key; a stored value of exactly Long.MIN_VALUE
            // is treated the same way.
            long value = obj.optLong(key, Long.MIN_VALUE);
            if (value != Long.MIN_VALUE) {
                return value;
            }
        }
        return defaultValue;
    }

    private String firstString(JSONObject obj, String... keys) {
        for (String key : keys) {
            // Empty strings count as absent, so title "" with name "Hi" yields "Hi"; when no key
            // matches the result is an empty string, not null.
            String value = JsonHelper.optString(obj, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    private String readIdsStorageKey() {
        // The account id is part of the key, so switching accounts reads a different shown-id set.
        return READ_IDS_STORAGE_PREFIX + AppIdentity.appId + "_" + AuthSession.accountId;
    }

    private Set<String> getPersistedShownBulletinIds() {
        SpUtil sp = SpUtil.getInstance();
        String raw = sp.getString(readIdsStorageKey(), "");
        HashSet<String> result = new HashSet<>();
        if (TextUtils.isEmpty(raw)) {
            return result;
        }
        // Stored values are a JSON array; if that fails to parse, the raw text is read as a
        // comma-separated list, so "a, b,,c" gives {a, b, c}.
        try {
            result.addAll(JsonHelper.toJavaList(raw, String.class));
        } catch (Exception parseException) {
            GarriMexLog.e("Failed to parse shown bulletin IDs: " + parseException.getMessage());
            for (String id : raw.split(",")) {
                if (!TextUtils.isEmpty(id.trim())) {
                    result.add(id.trim());
                }
            }
        }
        return result;
    }

    private void persistShownBulletinIds(Set<String> shownIds) {
        // Overwrites the whole stored set with the given one; errors while writing are only
        // logged.
        try {
            JSONArray array = JsonHelper.wrap(shownIds);
            SpUtil sp = SpUtil.getInstance();
            String key = readIdsStorageKey();
            sp.put(key, array.toString());
        } catch (Exception e) {
            GarriMexLog.e("Failed to save shown bulletin IDs: " + e.getMessage());
        }
    }
}

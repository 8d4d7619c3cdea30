/*
 * Holds the state of a reply being composed for a task: the typed text, a list of attachment
 * drafts and a submitting flag. Attachments enter through tryAdd, which enforces the limit and
 * refuses while submitting, and each carries its own upload status and cancellable OkHttp call.
 * canSend allows sending only when there is text or a successful attachment, and no upload is
 * pending or failed. toRequestParams then builds the request from the trimmed text and the
 * successful attachments only. After sending, clearSubmitted resets the draft, while clearUnsent
 * also cancels in-flight uploads.
 */
package net.garrimex.ui.task.detail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.rpa.msg.UserMessage;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskReplyDraft {

    public static final int DEFAULT_ATTACHMENT_LIMIT = 10;

    public enum DraftKind {
        IMAGE,
        VIDEO,
        FILE
    }

    public enum DraftStatus {
        UPLOADING,
        SUCCESS,
        FAILED;
    }

    /**
     * One attachment in the draft. uploadCall is the in-flight upload that remove and clearUnsent
     * cancel, and url, filename, size, type, width and height are what toRequestParams sends once
     * status is SUCCESS.
     */
    public static class DraftItem {
        public DraftKind kind;
        public DraftStatus status;
        public String url;
        public String filename;
        public String type;
        public int msgType;
        public long size;
        public int width;
        public int height;
        public File localFile;
        public Call uploadCall;
    }

    private final List<DraftItem> items = new ArrayList<>();
    private String text = "";
    private boolean submitting;

    /**
     * Returns the live list, so callers that change it bypass the limit and submitting checks in
     * tryAdd.
     */
    public List<DraftItem> getItems() {
        return items;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public void beginSubmit() {
        submitting = true;
    }

    public void endSubmit() {
        submitting = false;
    }

    /**
     * Rejects null items, items with no kind, and any add while a submit is in progress or once
     * the limit is reached; with a limit of 10 and 10 items held, the eleventh add returns false.
     */
    public boolean tryAdd(DraftItem item) {
        if (submitting || item == null || item.kind == null || isAtLimit()) {
            return false;
        }
        items.add(item);
        return true;
    }

    /**
     * Cancels the item's upload call, if any, before dropping it from the list.
     */
    public void remove(DraftItem item) {
        if (item != null && item.uploadCall != null) {
            item.uploadCall.cancel();
        }
        items.remove(item);
    }

    public boolean isAtLimit() {
        return items.size() >= getAttachmentLimit();
    }

    /**
     * A configured value of zero or below falls back to DEFAULT_ATTACHMENT_LIMIT.
     */
    public int getAttachmentLimit() {
        int limit = ThemeColors.AttachmentFlags.attachmentLimit;
        return limit > 0 ? limit : DEFAULT_ATTACHMENT_LIMIT;
    }

    public int mediaCount() {
        return countKind(false);
    }

    public int fileCount() {
        return countKind(true);
    }

    /**
     * True for an empty list; any item still uploading or failed blocks sending until it is
     * removed or succeeds.
     */
    public boolean isDraftReady() {
        return !hasStatus(DraftStatus.UPLOADING) && !hasStatus(DraftStatus.FAILED);
    }

    public boolean hasSuccessfulAttachment() {
        return hasStatus(DraftStatus.SUCCESS);
    }

    /**
     * For example, a reply of "  " with one SUCCESS attachment and nothing uploading or failed can
     * be sent, while the same text with no attachments cannot.
     */
    public boolean canSend(String reply) {
        if (submitting) {
            return false;
        }
        String trimmed = reply == null ? "" : reply.trim();
        return (!trimmed.isEmpty() || hasSuccessfulAttachment()) && isDraftReady();
    }

    public JSONObject toRequestParams(String reply) {
        String trimmed = reply == null ? "" : reply.trim();
        JSONArray attachments = new JSONArray();
        for (DraftItem item : items) {
            // FAILED and UPLOADING items are skipped here, so only completed uploads reach the
            // request.
            if (item.status != DraftStatus.SUCCESS) {
                continue;
            }
            JSONObject json = new JSONObject();
            JsonHelper.put(json, "url", item.url);
            JsonHelper.put(json, "filename", item.filename);
            JsonHelper.put(json, "size", item.size);
            JsonHelper.put(json, "type", item.type);
            JsonHelper.put(json, "width", item.width);
            JsonHelper.put(json, "height", item.height);
            attachments.put(json);
        }
        // Attachments with empty text give msgType 4; text alone, or text with attachments, gives
        // 1.
        int msgType = attachments.length() > 0 && trimmed.isEmpty() ? 4 : 1;
        JSONObject params = UserMessage.getRequestParams(trimmed, msgType, 1);
        // The attachments key is added only when at least one upload succeeded.
        if (attachments.length() > 0) {
            JsonHelper.put(params, "attachments", attachments);
        }
        return params;
    }

    /**
     * Builds {"content":{"reply":…,"attachments":[…]}} from the trimmed reply, using an empty
     * array when attachments is null.
     */
    public static String toDisplayContent(String reply, JSONArray attachments) {
        String trimmed = reply == null ? "" : reply.trim();
        JSONObject root = JsonHelper.getJsonObject();
        JSONObject content = JsonHelper.getJsonObject();
        JsonHelper.put(content, "reply", trimmed);
        JsonHelper.put(content, "attachments", attachments == null ? new JSONArray() : attachments);
        JsonHelper.put(root, "content", content);
        return root.toString();
    }

    /**
     * Unlike clearUnsent, leaves upload calls untouched.
     */
    public void clearSubmitted() {
        items.clear();
        text = "";
        submitting = false;
    }

    public void clearUnsent() {
        cancelUploads();
        items.clear();
        text = "";
        submitting = false;
    }

    private void cancelUploads() {
        for (DraftItem item : items) {
            if (item.uploadCall != null) {
                item.uploadCall.cancel();
            }
        }
    }

    /**
     * Counts FILE items when file is true, otherwise IMAGE and VIDEO items; an item with a null
     * kind would count as non-file, though tryAdd keeps such items out.
     */
    private int countKind(boolean file) {
        int count = 0;
        for (DraftItem item : items) {
            boolean matches = file == (item.kind == DraftKind.FILE);
            if (matches) {
                count++;
            }
        }
        return count;
    }

    private boolean hasStatus(DraftStatus status) {
        for (DraftItem item : items) {
            if (item.status == status) {
                return true;
            }
        }
        return false;
    }
}

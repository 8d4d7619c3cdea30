/*
 * Builds the metadata JSON objects attached to help-center tracking events and derives numbered
 * aggregation dimensions from them (aggDim1 to aggDimN plus aggDimCount). The build methods write
 * their fields through TrackHelper.addTrackData, then call appendAggDims with the values they just
 * wrote. enrichAggDimsForStatsType fills the same dimensions later for metadata that lacks them,
 * choosing the source keys by stats type number. Both paths stop once aggDimCount is present, so
 * the first call that finds a non-empty value decides the dimensions. Small helpers turn ints and
 * entry sources into the string codes used in those fields.
 */
package net.garrimex.data.track.statistic;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.garrimex.ui.adapter.faq.home.SelfServiceModuleItem;

import org.json.JSONObject;

/**
 * Static-only holder; the private constructor blocks instantiation.
 */
public final class HelpCenterAnalytics {
    private HelpCenterAnalytics() {
    }

    /**
     * Values for the sourcePage and sourceModule fields, mostly passed through homeSourceMetadata
     * and sourceMetadata.
     */
    public static final String SOURCE_PAGE_HELP_CENTER_HOME = "helpCenterHome";

    public static final String SOURCE_MODULE_SEARCH_BAR = "searchBar";
    public static final String SOURCE_MODULE_SEARCH_CARD = "searchCard";
    public static final String SOURCE_MODULE_FAQ_MODULE = "faqModule";
    public static final String SOURCE_MODULE_SELF_SERVICE = "selfService";
    public static final String SOURCE_MODULE_NOTICE_BAR = "noticeBar";
    public static final String SOURCE_MODULE_CONTACT_US = "contactUs";
    public static final String SOURCE_MODULE_BULLETIN = "bulletin";
    public static final String SOURCE_MODULE_IN_TICKET = "inTicket";
    public static final String SOURCE_MODULE_IN_TASK_CENTER = "inTaskCenter";
    public static final String SOURCE_MODULE_HOT_TOPICS = "hotTopics";

    public static final String SOURCE_PAGE_FAQ_LIST = "faqList";
    public static final String SOURCE_PAGE_FAQ_DETAIL = "faqDetail";

    /**
     * listType values, chosen from an entry source by resolveListType.
     */
    public static final String LIST_TYPE_MY_TASK = "myTask";
    public static final String LIST_TYPE_ONGOING_TASK = "ongoingTask";
    public static final String LIST_TYPE_HISTORY_TASK = "historyTask";
    public static final String LIST_TYPE_HISTORY_CONVERSATION = "historyConversation";

    /**
     * Any type other than the RPA, form and web constants, including unknown ones, maps to "faq".
     */
    public static String actionTypeToString(int type) {
        if (type == SelfServiceModuleItem.ACTION_RPA) {
            return "rpa";
        }
        if (type == SelfServiceModuleItem.ACTION_FORM) {
            return "form";
        }
        if (type == SelfServiceModuleItem.ACTION_WEB) {
            return "web";
        }
        return "faq";
    }

    /**
     * Numbers only the non-empty values, counting from 1, so gaps are squeezed out: values (null,
     * "t7", "", "m1") give aggDim1 = "t7", aggDim2 = "m1" and aggDimCount = 2. When no value is
     * non-empty, no aggDimCount is written, and a later call can still add dimensions. Null
     * metadata or values, or an existing aggDimCount, leave the object untouched.
     */
    public static void appendAggDims(JSONObject metadata, String... values) {
        if (metadata == null || values == null || metadata.has("aggDimCount")) {
            return;
        }
        int num = 0;
        for (String value : values) {
            if (!isEmpty(value)) {
                num += 1;
                TrackHelper.addTrackData(metadata, "aggDim" + num, value);
            }
        }
        if (num > 0) {
            TrackHelper.addTrackData(metadata, "aggDimCount", num);
        }
    }

    /**
     * Reads dimension values back out of fields already in metadata; stats types without a case
     * get no dimensions. Values pass through dimString, so numeric fields such as index become
     * text.
     */
    public static void enrichAggDimsForStatsType(JSONObject metadata, int statsType) {
        if (metadata == null || metadata.has("aggDimCount")) {
            return;
        }
        switch (statsType) {
            case 101:
                appendAggDims(metadata,
                        dimString(metadata, "sourceModule"));
                break;
            case 102:
            case 103:
            case 105:
                appendFaqContentAggDims(metadata);
                break;
            case 104:
                appendAggDims(metadata,
                        dimString(metadata, "sectionId"));
                break;
            case 106:
                appendAggDims(metadata,
                        dimString(metadata, "sourcePage"),
                        dimString(metadata, "sourceModule"));
                break;
            case 108:
            case 110:
            case 112:
                appendListPageAggDims(metadata);
                break;
            case 109:
                appendHistoryDetailAggDims(metadata);
                break;
            case 111:
                appendTaskDetailAggDims(metadata);
                break;
            case 114:
                appendAggDims(metadata,
                        dimString(metadata, "searchRecordId"),
                        dimString(metadata, "operateType"));
                break;
            case 115:
                appendAggDims(metadata,
                        dimString(metadata, "searchRecordId"),
                        dimString(metadata, "suggestion"));
                break;
            // The third dimension, sectionId, is passed only for faq actions; for the others it is
            // null, which appendAggDims skips.
            case 116:
                appendAggDims(metadata,
                        dimString(metadata, "itemId"),
                        selfServiceAggDim2(metadata),
                        "faq".equals(metadata.optString("actionType")) ? dimString(metadata, "sectionId") : null);
                break;
            case 117:
                appendAggDims(metadata,
                        dimString(metadata, "announcementId"),
                        dimString(metadata, "index"));
                break;
            case 118:
                appendAggDims(metadata,
                        dimString(metadata, "ticketId"));
                break;
            // Uses taskCode when present and destination otherwise, the same choice
            // buildInTaskCenterClickData makes.
            case 119:
                appendAggDims(metadata,
                        firstNonEmpty(dimString(metadata, "taskCode"), dimString(metadata, "destination")));
                break;
            case 120:
                appendListPageAggDims(metadata);
                break;
            case 151:
            case 152:
            case 153:
            case 154:
                appendAggDims(metadata,
                        dimString(metadata, "contentId"),
                        dimString(metadata, "mainId"));
                break;
            case 156:
            case 157:
            case 158:
                appendAggDims(metadata,
                        dimString(metadata, "content"));
                break;
            case 201:
                appendAggDims(metadata,
                        dimString(metadata, "intentId"),
                        dimString(metadata, "ticketId"));
                break;
            case 202:
            case 204:
                appendAggDims(metadata,
                        dimString(metadata, "ticketId"));
                break;
            // All three form stats types use the same formId and stepId dimensions.
            case 252:
            case 253:
                appendFormAggDims(metadata);
                break;
            case 254:
                appendFormAggDims(metadata);
                break;
            case 313:
            case 314:
                appendAggDims(metadata,
                        dimString(metadata, "contentId"),
                        dimString(metadata, "mainId"),
                        dimString(metadata, "ticketId"));
                break;
            default:
                break;
        }
    }

    private static void appendFaqContentAggDims(JSONObject metadata) {
        appendAggDims(metadata,
                dimString(metadata, "contentId"),
                dimString(metadata, "mainId"),
                dimString(metadata, "sourceModule"));
    }

    private static void appendListPageAggDims(JSONObject metadata) {
        appendAggDims(metadata,
                dimString(metadata, "listType"),
                dimString(metadata, "entrySource"));
    }

    private static void appendTaskDetailAggDims(JSONObject metadata) {
        appendAggDims(metadata,
                dimString(metadata, "taskCode"),
                dimString(metadata, "listType"),
                dimString(metadata, "entrySource"));
    }

    private static void appendHistoryDetailAggDims(JSONObject metadata) {
        appendAggDims(metadata,
                dimString(metadata, "ticketId"),
                dimString(metadata, "listType"),
                dimString(metadata, "entrySource"));
    }

    private static void appendFormAggDims(JSONObject metadata) {
        appendAggDims(metadata,
                dimString(metadata, "formId"),
                dimString(metadata, "stepId"));
    }

    /**
     * Picks the second self-service dimension by actionType; for any other action type, such as
     * "rpa" or a missing one, it falls back to the first non-empty value of faqId, formId and url.
     */
    private static String selfServiceAggDim2(JSONObject metadata) {
        String actionType = metadata.optString("actionType");
        if ("faq".equals(actionType)) {
            return dimString(metadata, "faqId");
        }
        if ("form".equals(actionType)) {
            return dimString(metadata, "formId");
        }
        if ("web".equals(actionType)) {
            return dimString(metadata, "url");
        }
        return firstNonEmpty(dimString(metadata, "faqId"), dimString(metadata, "formId"), dimString(metadata, "url"));
    }

    /**
     * Returns null for a missing key or an explicit JSON null, so appendAggDims drops those
     * values; other values are stringified, e.g. the int 3 becomes "3".
     */
    private static String dimString(JSONObject metadata, String key) {
        if (metadata == null || !metadata.has(key) || metadata.isNull(key)) {
            return null;
        }
        Object value = metadata.opt(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * A null array, or one with no non-empty entry, gives null.
     */
    private static String firstNonEmpty(String... values) {
        if (values == null) {
            return null;
        }
        for (String value : values) {
            if (!isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns the text after the first "formId=" up to the next '&' or the end of the string:
     * "page?formId=abc&lang=en" gives "abc". A null or empty url, or one without "formId=", gives
     * "".
     */
    public static String formIdFromUrl(String url) {
        if (isEmpty(url)) {
            return "";
        }
        // The lookbehind keeps "formId=" out of the match, and the negative lookahead stops the
        // match at '&'; the pattern is compiled on every call.
        Pattern p = Pattern.compile("(?<=(formId=))((?!&).)*");
        Matcher m = p.matcher(url);
        if (m.find()) {
            return m.group();
        }
        return "";
    }

    /**
     * sourcePage is always written; sourceModule only when it is non-empty.
     */
    public static JSONObject sourceMetadata(String sourcePage, String sourceModule) {
        JSONObject metadata = new JSONObject();
        TrackHelper.addTrackData(metadata, "sourcePage", sourcePage);
        if (!isEmpty(sourceModule)) {
            TrackHelper.addTrackData(metadata, "sourceModule", sourceModule);
        }
        return metadata;
    }

    public static JSONObject homeSourceMetadata(String sourceModule) {
        return sourceMetadata(SOURCE_PAGE_HELP_CENTER_HOME, sourceModule);
    }

    /**
     * Copies every key of extra into metadata, overwriting keys that already exist, and returns
     * metadata itself; a new object is made only when metadata is null. A key whose put throws is
     * skipped, and the remaining keys are still copied.
     */
    public static JSONObject mergeMetadata(JSONObject metadata, JSONObject extra) {
        if (metadata == null) {
            metadata = new JSONObject();
        }
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    metadata.put(key, extra.opt(key));
                } catch (Exception ignored) {
                }
            }
        }
        return metadata;
    }

    /**
     * Null, empty or "task_center_entrance" map to myTask; any other unrecognised source gives
     * null, so callers then write no listType field.
     */
    public static String resolveListType(String entrySource) {
        if ("faq_home_profile_history_ticket".equals(entrySource)) {
            return LIST_TYPE_HISTORY_CONVERSATION;
        }
        if ("faq_home_profile_history_task".equals(entrySource)) {
            return LIST_TYPE_HISTORY_TASK;
        }
        if ("faq_home_ongoing_task".equals(entrySource)) {
            return LIST_TYPE_ONGOING_TASK;
        }
        if (isEmpty(entrySource) || "task_center_entrance".equals(entrySource)) {
            return LIST_TYPE_MY_TASK;
        }
        return null;
    }

    /**
     * Writes only non-empty fields and passes the same three values to appendAggDims; taskCode
     * "T1" with entrySource "task_center_entrance" gives aggDim1 "T1", aggDim2 "myTask", aggDim3
     * "task_center_entrance".
     */
    public static JSONObject buildTaskDetailMetadata(String taskCode, String entrySource) {
        JSONObject metadata = new JSONObject();
        if (!isEmpty(taskCode)) {
            TrackHelper.addTrackData(metadata, "taskCode", taskCode);
        }
        String listType = resolveListType(entrySource);
        if (!isEmpty(listType)) {
            TrackHelper.addTrackData(metadata, "listType", listType);
        }
        if (!isEmpty(entrySource)) {
            TrackHelper.addTrackData(metadata, "entrySource", entrySource);
        }
        appendAggDims(metadata, taskCode, listType, entrySource);
        return metadata;
    }

    /**
     * Same layout as buildTaskDetailMetadata, with ticketId in place of taskCode.
     */
    public static JSONObject buildHistoryDetailMetadata(String ticketId, String entrySource) {
        JSONObject metadata = new JSONObject();
        if (!isEmpty(ticketId)) {
            TrackHelper.addTrackData(metadata, "ticketId", ticketId);
        }
        String listType = resolveListType(entrySource);
        if (!isEmpty(listType)) {
            TrackHelper.addTrackData(metadata, "listType", listType);
        }
        if (!isEmpty(entrySource)) {
            TrackHelper.addTrackData(metadata, "entrySource", entrySource);
        }
        appendAggDims(metadata, ticketId, listType, entrySource);
        return metadata;
    }

    /**
     * A null entry source still yields listType myTask, so the dimension count is then 1.
     */
    public static JSONObject buildListPageMetadata(String entrySource) {
        JSONObject metadata = new JSONObject();
        String listType = resolveListType(entrySource);
        if (!isEmpty(listType)) {
            TrackHelper.addTrackData(metadata, "listType", listType);
        }
        if (!isEmpty(entrySource)) {
            TrackHelper.addTrackData(metadata, "entrySource", entrySource);
        }
        appendAggDims(metadata, listType, entrySource);
        return metadata;
    }

    /**
     * A null item yields only the source fields, with no dimensions.
     */
    public static JSONObject buildSelfServiceClickData(SelfServiceModuleItem item) {
        JSONObject metadata = homeSourceMetadata(SOURCE_MODULE_SELF_SERVICE);
        if (item == null) {
            return metadata;
        }
        TrackHelper.addTrackData(metadata, "itemId", item.id);
        TrackHelper.addTrackData(metadata, "itemName", item.title);
        TrackHelper.addTrackData(metadata, "actionType", actionTypeToString(item.actionType));
        // Each branch picks the second dimension, and for faq also the third; RPA items write no
        // extra field but use message as the second dimension.
        String actionDim2 = null;
        String actionDim3 = null;
        // action types: 1 faq, 2 rpa, 3 form, 4 web
        if (item.actionType == SelfServiceModuleItem.ACTION_FAQ) {
            actionDim2 = item.faqDisplayId;
            actionDim3 = item.sectionId;
            TrackHelper.addTrackData(metadata, "faqId", item.faqDisplayId);
            TrackHelper.addTrackData(metadata, "sectionId", item.sectionId);
        } else if (item.actionType == SelfServiceModuleItem.ACTION_FORM) {
            actionDim2 = formIdFromUrl(item.url);
            TrackHelper.addTrackData(metadata, "formId", actionDim2);
        } else if (item.actionType == SelfServiceModuleItem.ACTION_WEB) {
            actionDim2 = item.url;
            TrackHelper.addTrackData(metadata, "url", item.url);
        } else if (item.actionType == SelfServiceModuleItem.ACTION_RPA) {
            actionDim2 = item.message;
        }
        // Dimensions are set here, so a later enrichAggDimsForStatsType call leaves them as they
        // are.
        appendAggDims(metadata, item.id, actionDim2, actionDim3);
        return metadata;
    }

    public static JSONObject buildInTicketClickData(String ticketId, boolean hasUnread, int visitorType) {
        JSONObject metadata = homeSourceMetadata(SOURCE_MODULE_IN_TICKET);
        TrackHelper.addTrackData(metadata, "ticketId", ticketId);
        TrackHelper.addTrackData(metadata, "hasUnread", hasUnread);
        // customerType is written only for positive visitor types.
        if (visitorType > 0) {
            TrackHelper.addTrackData(metadata, "customerType", visitorType);
        }
        appendAggDims(metadata, ticketId);
        return metadata;
    }

    public static JSONObject buildInTaskCenterClickData(String taskCode, int taskCount, String module, boolean taskCenterUnread) {
        JSONObject metadata = homeSourceMetadata(SOURCE_MODULE_IN_TASK_CENTER);
        TrackHelper.addTrackData(metadata, "taskCode", taskCode);
        TrackHelper.addTrackData(metadata, "ongoingTaskCount", taskCount);
        TrackHelper.addTrackData(metadata, "destination", module);
        TrackHelper.addTrackData(metadata, "hasUnread", taskCenterUnread);
        // Prefers taskCode; when it is empty, the destination module becomes the only dimension.
        appendAggDims(metadata, !isEmpty(taskCode) ? taskCode : module);
        return metadata;
    }

    public static JSONObject buildBulletinClickData(String announcementId, int index) {
        JSONObject metadata = homeSourceMetadata(SOURCE_MODULE_BULLETIN);
        TrackHelper.addTrackData(metadata, "announcementId", announcementId);
        TrackHelper.addTrackData(metadata, "index", index);
        TrackHelper.addTrackData(metadata, "action", "open");
        // The index is always stringified, so aggDim2 is always present, even for index 0.
        appendAggDims(metadata, announcementId, String.valueOf(index));
        return metadata;
    }

    /**
     * Joins the stats type with whichever of contentId and mainId are present: (151, "c1", "m2")
     * gives "151-c1-m2" and (151, "c1", null) gives "151-c1". An empty contentId yields just
     * "151", even when mainId is set.
     */
    public static String entranceDedupeKey(int statsType, String contentId, String mainId) {
        if (isEmpty(contentId)) {
            return String.valueOf(statsType);
        }
        if (isEmpty(mainId)) {
            return statsType + "-" + contentId;
        }
        return statsType + "-" + contentId + "-" + mainId;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

/*
 * Prepares a rating submission. joinCsv turns selected option ids into a comma-separated string,
 * and buildParams puts that string, the star count, the label string and the remark into one JSON
 * object. labelsForIds maps each id back to its display text in the available options array. Null
 * csv and remark strings are sent as empty strings instead of null, and unmatched ids give empty
 * labels.
 */
package net.garrimex.ui.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * evaluate 参数拼装与 choiceId → label 反查的工具类。
 */
public final class TaskEvaluateChooseInfo {

    private TaskEvaluateChooseInfo() {
    }

    /**
     * 构建 evaluate 接口需要的参数对象，null 字符串以空串代替。
     *
     * @param taskCode 必传
     * @param starCount 评分
     * @param chooseCsv 已拼接的 ratingChoose 字符串
     * @param chooseInfoCsv 已拼接的 ratingChooseInfo 字符串
     * @param ratingMsg 用户备注文本
     */
    public static JSONObject buildParams(String taskCode,
                                         int starCount,
                                         String chooseCsv,
                                         String chooseInfoCsv,
                                         String ratingMsg) {
        final JSONObject jsonObject = JsonHelper.getJsonObject();
        JsonHelper.put(jsonObject, "taskCode", taskCode);
        JsonHelper.put(jsonObject, "star", starCount);
        JsonHelper.put(jsonObject, "ratingChoose", chooseCsv == null ? "" : chooseCsv);
        JsonHelper.put(jsonObject, "ratingChooseInfo", chooseInfoCsv == null ? "" : chooseInfoCsv);
        JsonHelper.put(jsonObject, "ratingMsg", ratingMsg == null ? "" : ratingMsg);
        return jsonObject;
    }

    /**
     * 把选中项 id 列表用英文逗号拼成 csv；列表为空时返回空串。
     */
    public static String joinCsv(List<String> selectedIds) {
        if (selectedIds == null || selectedIds.isEmpty()) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        // Using the iterator lets the separator go only between items, so [a, b, c] becomes a,b,c
        // with no trailing comma.
        for (Iterator<String> iterator = selectedIds.iterator(); iterator.hasNext(); ) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 把每个 id 在 {@code available} 数组中对应的 label 反查出来，找不到时为空串。
     * label 取 {@code value} 优先，否则退到 {@code msg}。
     */
    public static List<String> labelsForIds(List<String> ids, JSONArray available) {
        // For a non-null id list, the result has exactly one entry per id in the same order, so
        // positions stay aligned with the ids.
        ArrayList<String> labels = new ArrayList<>();
        if (ids == null) {
            return labels;
        }
        for (int i = 0; i < ids.size(); i++) {
            labels.add(lookupLabel(ids.get(i), available));
        }
        return labels;
    }

    private static String lookupLabel(String targetId, JSONArray available) {
        // A null id or a null options array gives an empty label rather than failing.
        if (targetId == null || available == null) {
            return "";
        }
        for (int i = 0; i < available.length(); i++) {
            JSONObject jsonObject = JsonHelper.getJsonObject(available, i);
            final String current = JsonHelper.optString(jsonObject, "id");
            // Only the first entry whose id matches is used, and later duplicates are ignored.
            if (targetId.equals(current)) {
                String value = JsonHelper.optString(jsonObject, "value");
                // An empty or missing value falls back to msg, so {id:"7", value:"", msg:"Slow"}
                // yields Slow.
                if (value == null || value.length() == 0) {
                    value = JsonHelper.optString(jsonObject, "msg");
                }
                return value == null ? "" : value;
            }
        }
        return "";
    }
}

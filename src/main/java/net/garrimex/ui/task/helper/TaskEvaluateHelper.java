/*
 * Holds, process-wide, a default star value and a map from 1-based position to each source entry's
 * satisfyList, filled by prepareDataSource and read through the getters.
 */
package net.garrimex.ui.task.helper;

import android.util.SparseArray;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public enum TaskEvaluateHelper {
    INSTANCE;

    /**
     * Keys start at 1: the entry at index 0 of the source array is stored under key 1.
     */
    private SparseArray<JSONArray> opinionArray = new SparseArray<>();

    private int defaultStar = 0;

    public int getDefaultStar() {
        return defaultStar;
    }

    public SparseArray<JSONArray> getOpinionArray() {
        return opinionArray;
    }

    /**
     * defaultStar is stored even when dataArray is null, in which case the map keeps its previous
     * content.
     */
    public void prepareDataSource(JSONArray dataArray, int defaultStar) {
        this.defaultStar = defaultStar;
        if (dataArray != null) {
            // The map is cleared first, so only keys this call reaches are present. One bad
            // entry stops the loop and keeps what was stored before it.
            opinionArray.clear();
            try {
                for (int pos = 0; pos < dataArray.length(); pos++) {
                    JSONObject object = JsonHelper.getJsonObject(dataArray, pos);
                    JSONArray satisfyList = JsonHelper.getJsonArray(object, "satisfyList");
                    for (int subPos = 0; subPos < satisfyList.length(); subPos++) {
                        JSONObject obj = JsonHelper.getJsonObject(satisfyList, subPos);
                        // Copies each option's msg into a value field on the same object before
                        // the list is stored.
                        String msg = JsonHelper.optString(obj, "msg");
                        JsonHelper.put(obj, "value", msg);
                    }
                    opinionArray.put(pos + 1, satisfyList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

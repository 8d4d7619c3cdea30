package net.garrimex.data.model.rpa.step;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One step of a bot procedure: its id and options; for a rating step, the opinions offered per star
 * (keyed from 1), whether one must be chosen, how many may be, and the star set at first.
 */
public class RPAStep {
    private String stepId = "";
    private final List<Option> optionList = new ArrayList<>();
    private SparseArray<JSONArray> opinionArray;
    private boolean optionRequired;
    private int maxOptionCount;
    private int defaultStar;

    public static class Option {
        private String id;
        private String content;
        private boolean inputOption;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        /** Whether choosing this option also asks the user to type text. */
        public boolean isInputOption() {
            return inputOption;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Reads a rating step's settings: "stepId", "defaultStar", "maxOptionCount", "optionRequired"
     * and "satisfyConfig", one entry per star with its "satisfyList" of {id, msg}.
     */
    public void applyEvaluateConfig(JSONObject config) {
        stepId = JsonHelper.optString(config, "stepId");
        defaultStar = config.optInt("defaultStar");
        maxOptionCount = config.optInt("maxOptionCount");
        optionRequired = config.optBoolean("optionRequired");
        opinionArray = new SparseArray<>();
        JSONArray perStar = config.optJSONArray("satisfyConfig");
        for (int star = 1; perStar != null && star <= perStar.length(); star++) {
            JSONArray options = JsonHelper.getJsonArray(perStar.optJSONObject(star - 1), "satisfyList");
            for (int i = 0; options != null && i < options.length(); i++) {
                JSONObject option = options.optJSONObject(i);
                JsonHelper.put(option, "value", JsonHelper.optString(option, "msg"));
            }
            opinionArray.put(star, options == null ? new JSONArray() : options);
        }
    }

    public String getStepId() {
        return stepId;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public SparseArray<JSONArray> getOpinionArray() {
        return opinionArray;
    }

    public boolean isOptionRequired() {
        return optionRequired;
    }

    public int getMaxOptionCount() {
        return maxOptionCount;
    }

    public int getDefaultStar() {
        return defaultStar;
    }
}

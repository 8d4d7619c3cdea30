package net.garrimex.data.model.rpa.step;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One step of a bot procedure: its id and options; for a rating step, the opinions offered per star
 * (keyed from 1), whether one must be chosen, how many may be, and the star set at first; for a
 * select step, whether several options may be chosen (up to maxOptionCount, 0: no limit), and the
 * format and length of text typed with an input option.
 */
public class RPAStep {
    private String stepId = "";
    private final List<Option> optionList = new ArrayList<>();
    private SparseArray<JSONArray> opinionArray;
    private boolean optionRequired;
    private int maxOptionCount;
    private int defaultStar;
    private boolean multipleSelect;
    private String inputFormat = "";
    private int inputTextMaxLength;

    public static class Option {
        private String id;
        private String content;
        private boolean inputOption;
        private boolean selected;
        private boolean inputOptionRequired;
        private JSONObject metadata;
        private String inputContent = "";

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

        /** Whether the text typed with this option must not be empty. */
        public boolean isInputOptionRequired() {
            return inputOptionRequired;
        }

        /** What the server wants back with this choice (sent as it came). */
        public JSONObject getMetadata() {
            return metadata;
        }

        public String getInputContent() {
            return inputContent;
        }

        public void setInputContent(String inputContent) {
            this.inputContent = inputContent == null ? "" : inputContent;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A select step as the bot sends it: "stepId", "multiple", "maxOptionCount", "inputFormat",
     * "inputTextMaxLength" and "options" of {id, content, input, inputRequired, metadata}.
     */
    public static RPAStep fromSelectStep(JSONObject json) {
        RPAStep step = new RPAStep();
        step.stepId = JsonHelper.optString(json, "stepId");
        step.multipleSelect = json.optBoolean("multiple");
        step.maxOptionCount = json.optInt("maxOptionCount");
        step.inputFormat = JsonHelper.optString(json, "inputFormat");
        step.inputTextMaxLength = json.optInt("inputTextMaxLength");
        JSONArray options = json.optJSONArray("options");
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject item = options.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Option option = new Option();
            option.id = JsonHelper.optString(item, "id");
            option.content = JsonHelper.optString(item, "content");
            option.inputOption = item.optBoolean("input");
            option.inputOptionRequired = item.optBoolean("inputRequired");
            option.metadata = item.optJSONObject("metadata");
            step.optionList.add(option);
        }
        return step;
    }

    public boolean isMultipleSelect() {
        return multipleSelect;
    }

    public String getInputFormat() {
        return inputFormat;
    }

    /** The most characters an input option takes (0: no limit). */
    public int getInputTextMaxLength() {
        return inputTextMaxLength;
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

/*
 * Wraps a RatingCollectionCard in a chat message and connects it to step configuration, history
 * and request parameters. The factories build live cards from RPAStep objects, or rebuild
 * read-only cards from stored action JSON, trying camelCase keys before snake_case ones. An
 * evaluate step supplies per-star option lists, keyed by star value, which are used to resolve
 * selected option ids into labels, to check required options and to build the evaluate request.
 * Some history paths have no step, so they keep their parsed labels in historicOptionLabels as a
 * fallback. Setters store null as "".
 */
package net.garrimex.data.model.rpa.msg;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.AuthSession;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.logic.cs.rpa.factory.MessageFactory;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.step.RPAStep;
import net.garrimex.utils.DeviceUuidFactory;
import net.garrimex.utils.ListUtil;
import net.garrimex.utils.ResResolver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评价收集卡消息：解决确认卡与满意度星评卡。
 */
public class RatingCollectionCardMessage extends Message {

    /**
     * Final and set from the constructor argument, yet methods still check it for null because a
     * caller could pass null.
     */
    private final RatingCollectionCard card;

    /**
     * 星评步骤，提供选项配置与默认星级。
     */
    private RPAStep evaluateStep;

    /**
     * 历史待补评价的 ticketId；为空表示非「待补评价」消息。
     */
    private String evaluateTicketId;

    /**
     * 解决段的「是」「否」文案。
     */
    private String resolveYesLabel;

    private String resolveNoLabel;

    /**
     * Holds the id of the step bound by applyResolveLabels or bindEvaluateStep; it stays "" when
     * neither got a step.
     */
    private String stepId = "";

    /**
     * Holds option ids as strings. The getter returns this list itself, not a copy.
     */
    private final List<String> selectedOptionIds = new ArrayList<>();
    /** 历史「用户选择满意度评价」动作解析出的标签，配置缺失时展示用 */
    private final List<String> historicOptionLabels = new ArrayList<>();

    private String inputFeedback = "";

    public RatingCollectionCardMessage(RatingCollectionCard card) {
        super(5);
        this.card = card;
        setQuotable(false);
        setDuringRPAProcedure(false);
    }

    /**
     * 从「用户选择满意度评价」动作的 {@code payloadContent} 还原只读回显（星级 / 选项 / 反馈语）。
     *
     * @param actionTimestamp 消息时间戳
     */
    public static RatingCollectionCardMessage fromHistoricUserEvaluation(String actionMessageJson, long actionTimestamp) {
        JSONObject actionObj = JsonHelper.getJsonObject(actionMessageJson);
        JSONObject content = MessageFactory.getContentObject(actionObj);
        if (content == null || content.length() == 0) {
            // A missing or empty content object means the fields are read from the outer action
            // object.
            content = actionObj;
        }
        // A value of 0 or below under starIndex falls back to star_index, and 0 from both keys
        // leaves the card without a star.
        int starIndex = content.optInt("starIndex", 0);
        if (starIndex <= 0) {
            starIndex = content.optInt("star_index", 0);
        }
        String elseMsg = JsonHelper.optString(content, "elseMsg");
        List<String> optionIds = new ArrayList<>();
        List<String> optionLabels = new ArrayList<>();
        JSONArray chooseList = content.optJSONArray("chooseList");
        if (chooseList == null) {
            chooseList = content.optJSONArray("choose_list");
        }
        if (chooseList != null) {
            for (int i = 0; i < chooseList.length(); i++) {
                JSONObject item = JsonHelper.getJsonObject(chooseList, i);
                // Ids and labels are collected separately, so an item without an id can still add
                // a label and the two lists can end up with different lengths.
                String id = historicOptionId(item);
                String msg = JsonHelper.optString(item, "msg");
                if (isEmpty(msg)) {
                    msg = JsonHelper.optString(item, "value");
                }
                if (!isEmpty(id)) {
                    optionIds.add(id);
                }
                if (!isEmpty(msg)) {
                    optionLabels.add(msg);
                }
            }
        }
        String chooseInfo = JsonHelper.optString(content, "choose_info");
        if (isEmpty(chooseInfo)) {
            chooseInfo = JsonHelper.optString(content, "evaluateContent");
        }
        // Labels come from choose_info only when chooseList gave none. For "Fast,Polite\nThanks"
        // with no elseMsg, the labels are Fast and Polite and the feedback is "Thanks".
        if (optionLabels.isEmpty()) {
            elseMsg = parseChooseInfo(chooseInfo, optionLabels, elseMsg);
        } else if (isEmpty(elseMsg)) {
            elseMsg = trailingChooseInfoText(chooseInfo);
        }
        // No evaluate step is bound here, so getSubmittedOptionLabels falls back to
        // historicOptionLabels.
        RatingCollectionCardMessage message = new RatingCollectionCardMessage(RatingCollectionCard.fromStarsStep());
        if (starIndex > 0) {
            // The star is set before markSubmitted, because setStar is ignored after submission.
            message.getCard().setStar(starIndex);
        }
        message.selectedOptionIds.addAll(optionIds);
        message.historicOptionLabels.addAll(optionLabels);
        message.setInputFeedback(elseMsg);
        message.getCard().markSubmitted();
        message.setTimestamp(actionTimestamp);
        message.setNormalMessage(true);
        // MessageFactory.appendMessageId is given the raw JSON and its result is cast back to this
        // type.
        return (RatingCollectionCardMessage) MessageFactory.appendMessageId(actionMessageJson, message);
    }

    public static RatingCollectionCardMessage fromHistoryResolve(boolean resolved, String resolvedLabel) {
        RatingCollectionCardMessage message = new RatingCollectionCardMessage(RatingCollectionCard.fromResolveStep());
        // No resolve labels or step id are applied, so getResolveYesLabel and getResolveNoLabel
        // return null on this message.
        message.getCard().selectResolved(resolved, resolvedLabel == null ? "" : resolvedLabel);
        return message;
    }

    /**
     * 从历史的待评价消息重建星评卡；ticketId 优先取内容对象，其次取外层对象。
     */
    public static RatingCollectionCardMessage fromPendingEvaluateHistory(final String actionMessageJson,
            long evaluateCreateTime) {
        JSONObject rawOuter = JsonHelper.getJsonObject(actionMessageJson);
        JSONObject evaluateContent = MessageFactory.getContentObject(rawOuter);
        if (evaluateContent == null || evaluateContent.length() == 0) {
            evaluateContent = rawOuter;
        }

        RPAStep step = new RPAStep();
        // The step built from the stored content gives this card its option lists and default
        // star, just like a live evaluate step.
        step.applyEvaluateConfig(evaluateContent);

        RatingCollectionCardMessage message = fromStarsStep(step);
        String ticketId = JsonHelper.optString(evaluateContent, "ticketId");
        if (isEmpty(ticketId)) {
            ticketId = JsonHelper.optString(rawOuter, "ticketId");
        }
        message.setEvaluateTicketId(isEmpty(ticketId) ? "" : ticketId);

        String speech = MessageFactory.getPeeledContent(actionMessageJson);
        // The phase is STARS_ONLY at this point, so the spoken text becomes the stars guide.
        message.absorbGuideFromSpeech(speech);

        message.setTimestamp(evaluateCreateTime);
        message.setNormalMessage(true);

        return (RatingCollectionCardMessage) MessageFactory.appendMessageId(actionMessageJson, message);
    }

    public static RatingCollectionCardMessage fromResolveStep(RPAStep resolveConfirmStep) {
        RatingCollectionCard card = RatingCollectionCard.fromResolveStep();
        RatingCollectionCardMessage message = new RatingCollectionCardMessage(card);
        message.applyResolveLabels(resolveConfirmStep);
        return message;
    }

    public static RatingCollectionCardMessage fromStarsStep(RPAStep evaluateStep) {
        RatingCollectionCard card = RatingCollectionCard.fromStarsStep();
        RatingCollectionCardMessage message = new RatingCollectionCardMessage(card);
        message.bindEvaluateStep(evaluateStep);
        return message;
    }

    private static String historicOptionId(JSONObject item) {
        // A missing key, a JSON null and the literal text "null" all give "", and a numeric id 3
        // gives "3".
        if (item == null || !item.has("id") || item.isNull("id")) {
            return "";
        }
        Object raw = item.opt("id");
        if (raw == null) {
            return "";
        }
        String id = String.valueOf(raw).trim();
        return "null".equals(id) ? "" : id;
    }

    /**
     * Unlike RatingCollectionCard.isEmpty this does not trim, so " " counts as non-empty here.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 根据历史解决回显文案判断是否为「未解决」。
     */
    public static boolean looksUnresolved(String resolvedLabel) {
        if (resolvedLabel == null) {
            return false;
        }
        String t = resolvedLabel.trim();
        // Matching is by substring or case-insensitive equality: "Unresolved " matches after
        // trimming, while "Solved" and null do not.
        return t.contains("未解决")
                || t.equalsIgnoreCase("Unsolved")
                || t.equalsIgnoreCase("Unresolved")
                || t.contains("未解決");
    }

    /**
     * 解析 {@code choose_info}：第一个换行前为选项标签（逗号分隔）；换行后为用户补充说明。
     */
    private static String parseChooseInfo(String chooseInfo, List<String> optionLabels, String elseMsg) {
        if (isEmpty(chooseInfo)) {
            return elseMsg;
        }
        // With no newline the whole text counts as the option line. "A,B" gives two labels and "A"
        // gives one trimmed label.
        int newline = chooseInfo.indexOf('\n');
        if (newline < 0) {
            if (chooseInfo.contains(",")) {
                splitOptionLine(chooseInfo, optionLabels);
            } else {
                optionLabels.add(chooseInfo.trim());
            }
            return elseMsg;
        }
        splitOptionLine(chooseInfo.substring(0, newline), optionLabels);
        String detail = chooseInfo.substring(newline + 1).trim();
        // An elseMsg passed in takes priority over the text after the newline, which is then
        // discarded.
        if (!isEmpty(elseMsg)) {
            return elseMsg;
        }
        return detail;
    }

    private static void splitOptionLine(String line, List<String> optionLabels) {
        if (isEmpty(line)) {
            return;
        }
        // Empty pieces are dropped, so "A,,B" gives A and B.
        String[] parts = line.split(",");
        for (String part : parts) {
            String label = part == null ? "" : part.trim();
            if (!isEmpty(label)) {
                optionLabels.add(label);
            }
        }
    }

    private static String trailingChooseInfoText(String chooseInfo) {
        if (isEmpty(chooseInfo)) {
            return "";
        }
        int newline = chooseInfo.indexOf('\n');
        if (newline < 0) {
            return "";
        }
        // Only the text after the first newline is returned; the option line before it is not
        // used.
        return chooseInfo.substring(newline + 1).trim();
    }

    public void absorbGuideFromSpeech(String speech) {
        if (card != null) {
            card.absorbGuide(speech);
        }
    }

    /**
     * 将历史「用户选择满意度评价」动作回显写入当前流程中的待评卡；不改写 {@link #setNormalMessage(boolean)}。
     *
     * @return {@code true} 表示已吸收（并已 {@link RatingCollectionCard#markSubmitted()}）
     */
    public boolean absorbHistoryEvaluationFrom(RatingCollectionCardMessage historyEvaluation) {
        if (historyEvaluation == null || historyEvaluation.getCard() == null) {
            return false;
        }
        RatingCollectionCard target = this.card;
        if (target == null) {
            return false;
        }
        // Only a stars card that is still unsubmitted qualifies; resolve cards and submitted cards
        // return false and stay unchanged.
        if (target.getPhase() != RatingCollectionCard.Phase.STARS_ONLY) {
            return false;
        }
        int historyStar = historyEvaluation.getCard().getStar();
        // A history with no star keeps the star this card already has, such as a default star from
        // its step.
        if (historyStar > 0) {
            target.setStar(historyStar);
        }
        selectedOptionIds.clear();
        selectedOptionIds.addAll(historyEvaluation.getSelectedOptionIds());
        historicOptionLabels.clear();
        // The history's labels come from its own step and star, or from its historic labels,
        // before they are copied.
        historicOptionLabels.addAll(historyEvaluation.getSubmittedOptionLabels());
        if (!isEmpty(historyEvaluation.getInputFeedback())) {
            setInputFeedback(historyEvaluation.getInputFeedback());
        }
        // Called last so that the setStar above still takes effect.
        target.markSubmitted();
        return true;
    }

    /**
     * 卡片仍可交互且尚未选择时，按文案写入已解决/未解决。
     *
     * @return {@code true} 表示已写入
     */
    public boolean absorbHistoryResolveLabel(String resolvedLabel) {
        RatingCollectionCard target = this.card;
        // A card that is submitted, display-only or already answered is left as it is.
        if (target == null || !target.isInteractive() || target.getResolved() != null) {
            return false;
        }
        // A null label does not look unresolved, so it is recorded as resolved with an empty
        // label.
        boolean resolved = !looksUnresolved(resolvedLabel);
        target.selectResolved(resolved, resolvedLabel == null ? "" : resolvedLabel);
        return true;
    }

    public void applyResolveLabels(RPAStep resolveConfirmStep) {
        resolveYesLabel = ResResolver.getString("garrimex_resolution_yes");
        resolveNoLabel = ResResolver.getString("garrimex_resolution_no");
        if (resolveConfirmStep != null) {
            setStepId(resolveConfirmStep.getStepId());
        }
        // Step options override the resource defaults only when there are at least two; the first
        // option fills yes and the second fills no, and an empty content keeps the default.
        if (resolveConfirmStep != null && !ListUtil.isListEmpty(resolveConfirmStep.getOptionList())
                && resolveConfirmStep.getOptionList().size() >= 2) {
            RPAStep.Option first = resolveConfirmStep.getOptionList().get(0);
            RPAStep.Option second = resolveConfirmStep.getOptionList().get(1);
            if (first != null && !isEmpty(first.getContent())) {
                resolveYesLabel = first.getContent();
            }
            if (second != null && !isEmpty(second.getContent())) {
                resolveNoLabel = second.getContent();
            }
        }
    }

    public void bindEvaluateStep(RPAStep evaluateStep) {
        this.evaluateStep = evaluateStep;
        if (evaluateStep != null) {
            setStepId(evaluateStep.getStepId());
        }
        if (evaluateStep != null) {
            int defaultStar = evaluateStep.getDefaultStar();
            // The default star applies only to an interactive card with no star yet, so a restored
            // or submitted star is never replaced.
            if (defaultStar > 0 && card.getStar() == 0 && card.isInteractive()) {
                card.setStar(defaultStar);
            }
        }
    }

    public void copyGuidesFrom(RatingCollectionCard source) {
        if (card == null || source == null) {
            return;
        }
        // The guide setters only write once, so guides this card already has are kept and only
        // missing ones are filled.
        card.setResolveGuide(source.getResolveGuide());
        card.setStarsGuide(source.getStarsGuide());
    }

    public RatingCollectionCard getCard() {
        return card;
    }

    public RPAStep getEvaluateStep() {
        return evaluateStep;
    }

    public String getEvaluateTicketId() {
        return evaluateTicketId == null ? "" : evaluateTicketId;
    }

    public void setEvaluateTicketId(String evaluateTicketId) {
        this.evaluateTicketId = evaluateTicketId == null ? "" : evaluateTicketId;
    }

    public String getInputFeedback() {
        return inputFeedback == null ? "" : inputFeedback;
    }

    public void setInputFeedback(String inputFeedback) {
        this.inputFeedback = inputFeedback == null ? "" : inputFeedback;
    }

    public int getMaxOptionCount() {
        return evaluateStep == null ? 0 : evaluateStep.getMaxOptionCount();
    }

    public JSONArray getOptionsForCurrentStar() {
        if (evaluateStep == null || evaluateStep.getOpinionArray() == null || card.getStar() <= 0) {
            return null;
        }
        // The opinion array is keyed by the star value itself, so star 4 reads entry 4, and a
        // missing entry returns null.
        return evaluateStep.getOpinionArray().get(card.getStar());
    }

    public String getResolveNoLabel() {
        return resolveNoLabel;
    }

    public String getResolveYesLabel() {
        return resolveYesLabel;
    }

    public List<String> getSelectedOptionIds() {
        return selectedOptionIds;
    }

    public String getStepId() {
        return stepId == null ? "" : stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId == null ? "" : stepId;
    }

    /**
     * 只读评价回显：优先按当前配置取选项文案；取不到时用历史动作中的标签。
     */
    public List<String> getSubmittedOptionLabels() {
        List<String> labels = new ArrayList<>();
        JSONArray options = getOptionsForCurrentStar();
        // Each selected id is looked up in the current star's options. Ids with no match, and
        // matches with an empty value, add nothing.
        if (options != null && !selectedOptionIds.isEmpty()) {
            for (int i = 0; i < selectedOptionIds.size(); i++) {
                String id = selectedOptionIds.get(i);
                for (int j = 0; j < options.length(); j++) {
                    JSONObject option = JsonHelper.getJsonObject(options, j);
                    if (id.equals(JsonHelper.optString(option, "id"))) {
                        String value = JsonHelper.optString(option, "value");
                        if (!isEmpty(value)) {
                            labels.add(value);
                        }
                        break;
                    }
                }
            }
            // If no id resolved to a label, the result is the historic labels, so a read-only
            // history card without a step still shows its labels.
            if (!labels.isEmpty()) {
                return labels;
            }
        }
        labels.addAll(historicOptionLabels);
        return labels;
    }

    /**
     * 当前星级对应选项是否为必填，且尚未选择。
     */
    public boolean hasRequiredOptionsMissing() {
        if (evaluateStep == null || !evaluateStep.isOptionRequired() || card.getStar() <= 0) {
            return false;
        }
        SparseArray<JSONArray> opinionArray = evaluateStep.getOpinionArray();
        if (opinionArray == null) {
            return false;
        }
        JSONArray options = opinionArray.get(card.getStar());
        // True only when the step requires options, a star is chosen, that star has at least one
        // option and no id is selected.
        return options != null
                && options.length() > 0
                && selectedOptionIds.isEmpty();
    }

    /**
     * 是否带有待补评价的 ticketId。
     */
    public boolean isHistoricalPendingEvaluate() {
        return !isEmpty(evaluateTicketId);
    }

    public JSONObject toEvaluateParams() {
        JSONArray chooseList = new JSONArray();
        SparseArray<JSONArray> opinionArray = evaluateStep == null ? null : evaluateStep.getOpinionArray();
        // With no step, no opinion array or no star, chooseList is sent empty.
        if (opinionArray != null && card.getStar() > 0) {
            JSONArray options = opinionArray.get(card.getStar());
            if (options != null) {
                for (int i = 0; i < selectedOptionIds.size(); i++) {
                    String id = selectedOptionIds.get(i);
                    for (int j = 0; j < options.length(); j++) {
                        JSONObject option = JsonHelper.getJsonObject(options, j);
                        if (id.equals(JsonHelper.optString(option, "id"))) {
                            String value = JsonHelper.optString(option, "value");
                            JSONObject item = JsonHelper.getJsonObject();
                            // Integer.parseInt needs each matched id to be a decimal integer
                            // string, or NumberFormatException is thrown. There is no break after
                            // a match, so every option sharing the id is sent.
                            JsonHelper.put(item, "id", Integer.parseInt(id));
                            JsonHelper.put(item, "msg", value);
                            chooseList.put(item);
                        }
                    }
                }
            }
        }
        JSONObject params = JsonHelper.getJsonObject();
        JsonHelper.put(params, "starIndex", card.getStar());
        JsonHelper.put(params, "elseMsg", getInputFeedback());
        JsonHelper.put(params, "chooseList", chooseList);
        JsonHelper.put(params, "userId", AuthSession.userId);
        // ticketId is sent only for cards rebuilt from a pending evaluation.
        if (!isEmpty(evaluateTicketId)) {
            JsonHelper.put(params, "ticketId", evaluateTicketId);
        }
        return params;
    }

    public JSONObject toResolveParams(Context context, boolean resolved, String label) {
        JSONObject params = JsonHelper.getJsonObject();
        JsonHelper.put(params, "userId", AuthSession.userId);
        JsonHelper.put(params, "deviceId", DeviceUuidFactory.id(context));
        // A resolved answer is sent as 1 and an unresolved answer as 2.
        JsonHelper.put(params, "resolveType", resolved ? 1 : 2);
        JsonHelper.put(params, "resolveMsg", label);
        return params;
    }
}

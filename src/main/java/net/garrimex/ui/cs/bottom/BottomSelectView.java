/*
 * Bottom bar that shows a step's options in a SelectView with a submit button and turns the
 * selection into a user text message. setBottomViewEventListener must run before a submit: it sets
 * single or multiple selection, input-option support, the option limit and input length from the
 * bundle and step, then fills the view. On submit the chosen option contents are joined in
 * multiple mode, or taken with any typed input in single mode. Non-empty option metadata is
 * collected, and the request params carry the text, the step's input format, that metadata and the
 * selected option ids.
 */
package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;


import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.model.rpa.msg.UserMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.data.model.rpa.step.RPAStep;
import net.garrimex.ui.cs.IServiceEventListener;
import net.garrimex.ui.cs.widget.SelectView;
import net.garrimex.ui.widget.GarriMexButton;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.ListUtil;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.SoftInputUtil;
import net.garrimex.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class BottomSelectView extends BottomBaseView implements View.OnClickListener {

    private final SelectView selectView;

    public BottomSelectView(Context context) {
        this(context, null);
    }

    public BottomSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, ResResolver.getLayoutId("garrimex_bottom_select"), this);
        selectView = this.findViewById(ResResolver.getViewId("garrimex_select_view"));
        GarriMexButton btnConfirm = this.findViewById(ResResolver.getViewId("garrimex_btn_confirm"));
        btnConfirm.setFullWidth();
        btnConfirm.setText(ResResolver.getString("garrimex_submit"));
        btnConfirm.setOnClickListener(this);
    }

    /**
     * A positive step limit is used as is; 0 or a negative value means no limit
     * (Integer.MAX_VALUE), e.g. 3 gives 3 and 0 gives MAX_VALUE. Without a step the theme default
     * applies.
     */
    public int getMaxOptionCount() {
        if (null != mStep) {
            int maxCount = mStep.getMaxOptionCount();
            return maxCount > 0 ? maxCount : Integer.MAX_VALUE;
        }
        return ThemeColors.FeatureFlags.defaultMaxOptionCount;
    }

    @Override
    public void onClick(View view) {
        // Base-class handling runs first, before the network check and the submit logic.
        super.onClick(view);
        if (!AppInfoUtil.validateNetwork(getContext())) {

        } else if (view.getId() == ResResolver.getViewId("garrimex_btn_confirm")) {
            List<RPAStep.Option> selectedList = selectView.getSelectedOptions();
            boolean isMultipleType = selectView.isMultipleSelect();
            // An empty selection only shows a toast and sends nothing.
            if (ListUtil.isListEmpty(selectedList)) {
                ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_select_option"));
                return;
            }

            // Ids are put in selection order and later stored under "selectOptions".
            JSONArray optionIds = JsonHelper.getJsonArray();
            for (RPAStep.Option option : selectedList) {
                optionIds.put(option.getId());
            }

            String sentContent;
            JSONArray optionMetadataArray = new JSONArray();
            StringBuilder builder;
            if (isMultipleType) {
                builder = new StringBuilder();
                // The separator goes only before items after the first, e.g. options "A" and "B"
                // give "A | B".
                for (int i = 0; i < selectedList.size(); i++) {
                    RPAStep.Option option = selectedList.get(i);
                    if (i > 0) {
                        builder.append(" | ");
                    }
                    builder.append(option.getContent());
                    JSONObject optionMetadata = option.getMetadata();
                    // Null or empty metadata is skipped, so the array holds only non-empty
                    // objects.
                    if ((null == optionMetadata) || optionMetadata.length() <= 0) {
                    } else {
                        optionMetadataArray.put(optionMetadata);
                    }

                }
                sentContent = builder.toString();
            } else {
                // Single mode uses only the first selected option.
                RPAStep.Option option = selectedList.get(0);
                sentContent = option.getContent();
                if (option.isInputOption()) {
                    String inputContent = option.getInputContent();
                    // A required input left empty stops the submit with a toast; otherwise any
                    // typed text follows the content after a space, e.g. "Other" and "blue" give
                    // "Other blue".
                    if (option.isInputOptionRequired() && TextUtils.isEmpty(inputContent)) {
                        ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_enter_content"));
                        return;
                    } else if (!TextUtils.isEmpty(inputContent)) {
                        sentContent = sentContent + " " + inputContent;
                    }
                }
                JSONObject optionMetadata = option.getMetadata();
                if ((null == optionMetadata) || optionMetadata.length() <= 0) {
                } else {
                    optionMetadataArray.put(optionMetadata);
                }
            }

            Message curMsg = Message.getUserTextMsg(sentContent);
            // Reads mStep, so the step must already be set; metadata is passed as null when
            // nothing was collected.
            JSONObject requestParams = UserMessage.getRequestParams(sentContent, "",
                    false, mStep.getInputFormat(), "", 2, optionMetadataArray.length() <= 0 ? null : optionMetadataArray);
            JsonHelper.put(requestParams, "selectOptions", optionIds);
            curMsg.setRequestParams(requestParams);
            // The keyboard is hidden before the message is handed to the listener.
            SoftInputUtil.hideSoftInput(getContext(), selectView);
            mListener.onUserAction(curMsg);
        }
    }

    @Override
    public void setBottomViewEventListener(Bundle bundle, RPAStep step, IServiceEventListener listener) {
        super.setBottomViewEventListener(bundle, step, listener);
        // A bundle without the key gives single selection.
        boolean isMultipleType = bundle.getBoolean("bottom_multiple_select", false);
        selectView.setMultipleSelect(isMultipleType);
        List<RPAStep.Option> optionList = step.getOptionList();
        boolean hasInputOption = false;
        // The loop stops at the first input option; the flag tells SelectView whether any option
        // takes typed text.
        for (RPAStep.Option option : optionList) {
            if (option.isInputOption()) {
                hasInputOption = true;
                break;
            }
        }
        selectView.setHasInputOption(hasInputOption);
        selectView.setMaxOptionCount(getMaxOptionCount());
        selectView.setInputMaxLength(step.getInputTextMaxLength());
        // Options are loaded last, after all the settings above are applied to the view.
        selectView.update(optionList);
    }
}

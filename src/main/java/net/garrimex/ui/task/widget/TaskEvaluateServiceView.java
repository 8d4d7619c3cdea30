/*
 * Shows the task rating panel and sends a confirmed rating to a task listener. The constructor
 * sets the title from the configured evaluateTitle, or from a string resource when that is empty,
 * loads the opinion options and the default star from TaskEvaluateHelper, and hides the skip
 * action. On confirm, after validation, the selected option ids and their labels are each joined
 * as CSV and passed on together with the stars and the suggestion text.
 */
package net.garrimex.ui.task.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.ui.cs.bottom.BottomEvaluateServiceView;
import net.garrimex.ui.task.ITaskEventListener;
import net.garrimex.ui.task.TaskEvaluateChooseInfo;
import net.garrimex.ui.task.helper.TaskEvaluateHelper;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

public class TaskEvaluateServiceView extends BottomEvaluateServiceView {

    private ITaskEventListener taskEventListener;

    public TaskEvaluateServiceView(Context context) {
        super(context);
        TextView heading = findViewById(ResResolver.getViewId("garrimex_tv_title"));
        String configured = ThemeColors.FeatureFlags.evaluateTitle;
        if (TextUtils.isEmpty(configured)) {
            configured = ResResolver.getString("garrimex_rate_request");
        }
        Styles.reRenderTextView(heading, configured);
        heading.setTextSize(16);
        opinionArray = TaskEvaluateHelper.INSTANCE.getOpinionArray();
        applyDefaultRating(TaskEvaluateHelper.INSTANCE.getDefaultStar());
        if (tvSkipEvaluation != null) {
            tvSkipEvaluation.setVisibility(View.GONE);
        }
    }

    public void setTaskEventListener(ITaskEventListener listener) {
        this.taskEventListener = listener;
    }

    @Override
    public int getMaxOptionCount() {
        return super.getMaxOptionCount();
    }

    @Override
    public void onEvaluationConfirmed(int stars, String suggestionBody) {
        // If validation fails, nothing is sent.
        if (!validateBeforeSubmit(stars)) {
            return;
        }
        if (taskEventListener != null) {
            // The ids and the labels are built from the same selection, so the two CSV strings
            // list the options in matching order.
            String optionIds = TaskEvaluateChooseInfo.joinCsv(selectedOptionIds);
            String labelText = TaskEvaluateChooseInfo
                    .joinCsv(TaskEvaluateChooseInfo.labelsForIds(selectedOptionIds, currentOpinionOptions()));
            taskEventListener.onEvaluated(stars, optionIds, labelText, suggestionBody);
        }
    }
}

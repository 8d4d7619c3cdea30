/*
 * Inflates a rating layout into a vertical bar and lets the chosen star count decide which opinion
 * check boxes are shown. Each change of stars, whether from the bar's listener or from
 * applyDefaultRating, rebuilds the boxes from opinionArray and clears the ticked ids. Submit
 * passes the current grade and the trimmed note to the subclass's onEvaluationConfirmed. The
 * ticked ids stay in the protected selectedOptionIds for subclasses to read.
 */
package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.ThemeColors;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.ui.widget.GarriMexButton;
import net.garrimex.ui.widget.GarriMexRatingBar;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rates the service: stars, then the opinions offered for that many stars (opinionArray, keyed by
 * star; at most getMaxOptionCount chosen), a note, and submit, which hands stars and note to
 * onEvaluationConfirmed.
 */
public abstract class BottomEvaluateServiceView extends BottomBaseView {
    /**
     * Keyed by star count. Each entry is a JSON array of objects with an id and a value, and the
     * map starts empty until a subclass fills it.
     */
    protected SparseArray<JSONArray> opinionArray = new SparseArray<>();
    /**
     * Ids in the order they were ticked; never more than getMaxOptionCount.
     */
    protected final List<String> selectedOptionIds = new ArrayList<>();
    protected TextView tvSkipEvaluation;
    private final GarriMexRatingBar ratingBar;
    private final LinearLayout llOptions;

    public BottomEvaluateServiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, ResResolver.getLayoutId("garrimex_bottom_evaluate_service"), this);
        tvSkipEvaluation = findViewById(ResResolver.getViewId("garrimex_tv_skip_evaluation"));
        ratingBar = findViewById(ResResolver.getViewId("garrimex_rating_bar"));
        llOptions = findViewById(ResResolver.getViewId("garrimex_ll_options"));
        final EditText etSuggestion = findViewById(ResResolver.getViewId("garrimex_et_suggestion"));
        ratingBar.setOnStatusChangedListener(new GarriMexRatingBar.OnStatusChangedListener() {
            @Override
            public void onRateStatusChanged(int rate) {
                showOptions();
            }
        });
        GarriMexButton btnSubmit = findViewById(ResResolver.getViewId("garrimex_btn_submit"));
        btnSubmit.setText(ResResolver.getString("garrimex_submit"));
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is trimmed, so one made only of spaces arrives empty.
                onEvaluationConfirmed(ratingBar.getCurrGrade(), etSuggestion.getText().toString().trim());
            }
        });
    }

    public abstract void onEvaluationConfirmed(int stars, String suggestionBody);

    public int getMaxOptionCount() {
        return ThemeColors.FeatureFlags.defaultMaxOptionCount;
    }

    public void applyDefaultRating(int star) {
        ratingBar.setCurrGrade(star);
        // Rebuilds the boxes for the new grade as well.
        showOptions();
    }

    /** The opinions offered for the stars now chosen. */
    public JSONArray currentOpinionOptions() {
        // SparseArray.get gives null for a star count with no entry. For example, with entries for
        // 1 to 3 stars, a grade of 5 shows no boxes.
        return opinionArray == null ? null : opinionArray.get(ratingBar.getCurrGrade());
    }

    /** A rating needs at least one star. */
    public boolean validateBeforeSubmit(int stars) {
        // Zero or fewer stars shows the rate-first toast and fails.
        if (stars <= 0) {
            ToastUtil.INSTANCE.makeRawToast(getContext(), ResResolver.getString("garrimex_rate_first"));
            return false;
        }
        return true;
    }

    private void showOptions() {
        // Cleared first, so ids ticked under the previous star count are not submitted with the
        // new one.
        selectedOptionIds.clear();
        llOptions.removeAllViews();
        JSONArray options = currentOpinionOptions();
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            final String id = JsonHelper.optString(option, "id");
            final CheckBox box = new CheckBox(getContext());
            box.setText(JsonHelper.optString(option, "value"));
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled when onClick runs, so isChecked is its new
                    // state.
                    if (!box.isChecked()) {
                        selectedOptionIds.remove(id);
                    } else if (selectedOptionIds.size() < getMaxOptionCount()) {
                        selectedOptionIds.add(id);
                    } else {
                        // At the cap the tick is undone. For example, with a maximum of 2, a third
                        // tick is cleared again and the list keeps its two ids.
                        box.setChecked(false);
                    }
                }
            });
            llOptions.addView(box);
        }
    }
}

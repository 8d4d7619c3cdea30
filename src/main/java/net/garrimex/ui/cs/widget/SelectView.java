package net.garrimex.ui.cs.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.data.model.rpa.step.RPAStep;
import net.garrimex.ui.adapter.widget.SelectViewAdapter;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/**
 * The options of a bot's step as check boxes (one or several may be chosen), with a text field
 * that shows while an option that takes typed text is chosen.
 */
public class SelectView extends LinearLayout {
    private final SelectViewAdapter adapter;
    private final EditText etInput;
    private boolean hasInputOption;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView options = new RecyclerView(context);
        options.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectViewAdapter(context);
        options.setAdapter(adapter);
        addView(options, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        etInput = new EditText(context);
        etInput.setHint(ResResolver.getString("garrimex_enter_content"));
        etInput.setTextSize(14);
        etInput.setVisibility(GONE);
        LayoutParams inputParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = Styles.dpToPx(context, 5);
        addView(etInput, inputParams);
        adapter.setOnInputOptionSelectedListener(new SelectViewAdapter.OnInputOptionSelectedListener() {
            @Override
            public void onInputOptionSelected(boolean isInputOption) {
                etInput.setVisibility(hasInputOption && isInputOption ? VISIBLE : GONE);
            }
        });
    }

    public void setMultipleSelect(boolean multiple) {
        adapter.setMultiple(multiple);
    }

    public boolean isMultipleSelect() {
        return adapter.isMultiple();
    }

    /** Whether any option takes typed text (the text field can show only then). */
    public void setHasInputOption(boolean hasInputOption) {
        this.hasInputOption = hasInputOption;
        if (!hasInputOption) {
            etInput.setVisibility(GONE);
        }
    }

    public void setMaxOptionCount(int maxOptionCount) {
        adapter.setMaxOptionCount(maxOptionCount);
    }

    /** The most characters the text field takes (0 or less: no limit). */
    public void setInputMaxLength(int maxLength) {
        etInput.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }

    /** Shows these options, none chosen. */
    public void update(List<RPAStep.Option> options) {
        for (RPAStep.Option option : options) {
            option.setSelected(false);
        }
        etInput.setText("");
        etInput.setVisibility(GONE);
        adapter.update(options, false);
    }

    /** The chosen options in their order; a chosen option that takes text gets what was typed. */
    public List<RPAStep.Option> getSelectedOptions() {
        List<RPAStep.Option> selected = new ArrayList<>();
        for (RPAStep.Option option : adapter.getDataList()) {
            if (option.isSelected()) {
                if (option.isInputOption()) {
                    option.setInputContent(etInput.getVisibility() == View.VISIBLE ? etInput.getText().toString().trim() : "");
                }
                selected.add(option);
            }
        }
        return selected;
    }
}

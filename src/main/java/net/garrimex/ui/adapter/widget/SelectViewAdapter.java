/*
 * Lists a step's options as checkable boxes, in either single-choice or multiple-choice mode. On
 * each bind, the option model's selected flag decides whether the box is checked. The adapter also
 * tracks the current option and its box for single mode, and a list of selected ids for multiple
 * mode. That list is capped at maxOptionCount, which defaults to 3. update clears this tracking
 * and setMultiple rebinds every row. In single mode each click tells the listener whether the
 * clicked option is an input option.
 */
package net.garrimex.ui.adapter.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.garrimex.common.UiConfig;
import net.garrimex.core.ui.adapter.CommonAdapter;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.step.RPAStep;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;
import net.garrimex.utils.ToastUtil;

public class SelectViewAdapter extends CommonAdapter<RPAStep.Option> {
    private boolean isMultiple;
    /**
     * Holds the last checked box and its option in single mode. These are set when a checked row
     * is bound or when a different option is clicked.
     */
    private CheckBox currentCheckBox;
    private RPAStep.Option currentOption;
    private OnInputOptionSelectedListener onInputOptionSelectedListener;
    /**
     * Holds the ids counted against the cap. Ids are added only in multiple mode.
     */
    private List<String> selectedOptionIds;
    private int maxOptionCount = 3;
    private Context context;

    public interface OnInputOptionSelectedListener {
        void onInputOptionSelected(boolean isInputOption);
    }

    public SelectViewAdapter(Context context) {
        super(context);
        this.context = context;
        selectedOptionIds = new ArrayList<>();
    }

    /**
     * Builds a rounded rectangle with 3dp corners and a 1dp stroke in the given colours, wrapped
     * in a one-layer LayerDrawable.
     */
    public Drawable getBackgroundDrawable(Context context, int bgColor, int strokeColor) {
        GradientDrawable btnSubmitDrawable = new GradientDrawable();
        btnSubmitDrawable.setColor(bgColor);
        btnSubmitDrawable.setShape(GradientDrawable.RECTANGLE);
        btnSubmitDrawable.setCornerRadius(Styles.dpToPx(context, 3));
        btnSubmitDrawable.setStroke(Styles.dpToPx(context, 1), strokeColor);

        Drawable[] drawableList = new Drawable[]{btnSubmitDrawable};
        return new LayerDrawable(drawableList);
    }

    /**
     * An unchecked box has fill 0 and a border of the text colour at 10% alpha. A checked box has
     * the accent colour at 3% as fill and at 30% as border.
     */
    public Drawable getCheckboxBackground(Context context) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_checked}, getBackgroundDrawable(context, 0, Styles.getColorWithAlpha(UiConfig.ThemeColors.textColor, 0.1)));
        drawable.addState(new int[]{android.R.attr.state_checked}, getBackgroundDrawable(context, Styles.getColorWithAlpha(UiConfig.ThemeColors.accentColor, 0.03), Styles.getColorWithAlpha(UiConfig.ThemeColors.accentColor, 0.3)));
        return drawable;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMaxOptionCount(int maxOptionCount) {
        this.maxOptionCount = maxOptionCount;
    }

    /**
     * Rebinds all rows so the click handlers and tracking read the new mode.
     */
    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
        notifyDataSetChanged();
    }

    public void setOnInputOptionSelectedListener(OnInputOptionSelectedListener onInputOptionSelectedListener) {
        this.onInputOptionSelectedListener = onInputOptionSelectedListener;
    }

    @Override
    public void update(List<RPAStep.Option> list, Boolean scrollToEnd) {
        super.update(list, scrollToEnd);
        // A new list drops all tracked selections. Rebinding the rows then re-adds ids from the
        // options' own selected flags.
        selectedOptionIds = new ArrayList<>();
        currentCheckBox = null;
        currentOption = null;
    }

    @Override
    public int itemLayoutId() {
        return ResResolver.getLayoutId("garrimex_layout_feedback_option");
    }

    @Override
    public void convert(ViewHolder holder, final RPAStep.Option option, int position) {
        // The row's root view is the CheckBox itself, so the layout must have a CheckBox at its
        // root for this cast to work.
        final CheckBox checkBox = (CheckBox) holder.getConvertView();

        final String id = option.getId();
        Styles.reRenderTextView(checkBox, option.getContent());
        // The text colour follows the checked state: theme text colour when unchecked, accent
        // colour when checked.
        checkBox.setTextColor(new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        Styles.getColor(UiConfig.ThemeColors.textColor),
                        Styles.getColor(UiConfig.ThemeColors.accentColor)
                }
        ));
        checkBox.setBackground(getCheckboxBackground(context));
        checkBox.setChecked(option.isSelected());

        // Tracking is rebuilt from the model during binding. The contains check keeps an id from
        // being added twice when the same row is bound again.
        if (checkBox.isChecked()){
           currentOption = option;
           currentCheckBox = checkBox;
           if (isMultiple && !selectedOptionIds.contains(id)) {
               selectedOptionIds.add(id);
           }
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMultiple) {
                    // A CheckBox has already toggled by the time onClick runs, so isChecked gives
                    // the new state. With the cap at 3 and three ids stored, a fourth check is
                    // undone and a toast shows the limit.
                    if (checkBox.isChecked()) {
                        if (selectedOptionIds.size() >= maxOptionCount) {
                            checkBox.setChecked(false);
                            ToastUtil.INSTANCE.makeRawToast(context, String.format(ResResolver.getString("garrimex_select_max_options_android"), maxOptionCount));
                            return;
                        }
                        selectedOptionIds.add(id);
                        option.setSelected(true);
                    } else {
                        // The id string is removed from the list and the model is marked
                        // unselected.
                        selectedOptionIds.remove(id);
                        option.setSelected(false);
                    }
                } else {
                    // Clicking a different option selects it and unselects the previous option's
                    // model and box. Clicking the current option again re-checks it, so in single
                    // mode tapping cannot clear the choice.
                    if (option != currentOption) {
                        option.setSelected(checkBox.isChecked());
                        if(currentOption != null){
                            currentOption.setSelected(false);
                        }
                        if (currentCheckBox != null) {
                            currentCheckBox.setChecked(false);
                        }
                        currentOption = option;
                        currentCheckBox = checkBox;
                    } else {
                        checkBox.setChecked(true);
                    }

                    // The listener is called only in single mode, on every click, including a
                    // repeat click on the current option.
                    if (onInputOptionSelectedListener != null){
                        onInputOptionSelectedListener.onInputOptionSelected(option.isInputOption());
                    }
                }

            }
        });

        // Each box is full width with weight 1 and a 5dp bottom margin. In landscape it also gets
        // a 5dp right margin.
        LinearLayout.LayoutParams checkboxLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        checkboxLayoutParams.weight = 1;
        checkboxLayoutParams.bottomMargin = Styles.dpToPx(context, 5);
        if (Styles.isLandscape()){
            checkboxLayoutParams.rightMargin =  Styles.dpToPx(context, 5);
        }
        checkBox.setLayoutParams(checkboxLayoutParams);
    }
}

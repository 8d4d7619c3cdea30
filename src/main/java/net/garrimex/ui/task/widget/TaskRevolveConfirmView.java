/*
 * Builds in code a padded vertical panel with a themed question above a row of two buttons,
 * resolved and unresolved. Each button reports its fixed answer to the ITaskEventListener set
 * through setTaskEventListener; until one is set, taps do nothing.
 */
package net.garrimex.ui.task.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garrimex.common.ThemeColors;
import net.garrimex.ui.task.ITaskEventListener;
import net.garrimex.ui.widget.GarriMexButton;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;

/** Asks whether a finished ticket solved the problem; the answer goes to the listener. */
public class TaskRevolveConfirmView extends LinearLayout {
    private ITaskEventListener taskEventListener;

    public TaskRevolveConfirmView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp of padding on every side, converted to pixels for this screen.
        int pad = Styles.dpToPx(context, 16);
        setPadding(pad, pad, pad, pad);
        TextView question = new TextView(context);
        Styles.reRenderTextView(question, ResResolver.getString("garrimex_resolve_question"), Styles.getColor(ThemeColors.Palette.textColor));
        addView(question);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(answerButton(context, "garrimex_resolved", true));
        buttons.addView(answerButton(context, "garrimex_unresolved", false));
        addView(buttons);
    }

    /**
     * textName is a string resource name; resolved is captured for the click, true for the first
     * button and false for the second.
     */
    private View answerButton(Context context, String textName, final boolean resolved) {
        GarriMexButton button = new GarriMexButton(context).useSmallSize().setText(ResResolver.getString(textName));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is clicked, so one set after construction
                // still receives the answer.
                if (taskEventListener != null) {
                    taskEventListener.onResolutionSelected(resolved);
                }
            }
        });
        return button;
    }

    public void setTaskEventListener(ITaskEventListener listener) {
        this.taskEventListener = listener;
    }
}

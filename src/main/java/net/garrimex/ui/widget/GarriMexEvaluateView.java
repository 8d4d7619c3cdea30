/*
 * Holds a question line and two answer texts. setEvaluateState(1) shows the question with both
 * answers; any other state shows thanks and hides them. Tapping an answer posts the ids from
 * setFaqData and the choice to FAQ_EVALUATE. It then switches to the thanks state and tells the
 * callback.
 */
package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.utils.ResResolver;

import org.json.JSONObject;

/**
 * "Was this helpful?" under an FAQ. State 1 asks (yes / no); state 2 thanks. An answer is sent to
 * the help centre and told to the callback.
 */
public class GarriMexEvaluateView extends LinearLayout {
    private final TextView question;
    private final TextView yes;
    private final TextView no;
    private String faqMainId;
    private String faqContentId;
    private OnGarriMexEvaluateViewCallback callback;

    public interface OnGarriMexEvaluateViewCallback {
        void onEvaluated(boolean isUseful);
    }

    /**
     * The question has no text and both answers show until setEvaluateState is first called.
     */
    public GarriMexEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        question = new TextView(context);
        yes = answer(context, "garrimex_useful", true);
        no = answer(context, "garrimex_useless", false);
        addView(question);
        addView(yes);
        addView(no);
    }

    /**
     * Builds one answer view whose useful value is fixed, true for yes and false for no; the
     * padding is in raw pixels, not dp.
     */
    private TextView answer(Context context, String textName, final boolean useful) {
        TextView view = new TextView(context);
        view.setText(ResResolver.getString(textName));
        view.setPadding(24, 8, 24, 8);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject body = JsonHelper.getJsonObject();
                // The ids are read when the answer is tapped, so setFaqData must have run before
                // the tap for them to be sent.
                JsonHelper.put(body, "faqMainId", faqMainId);
                JsonHelper.put(body, "faqContentId", faqContentId);
                JsonHelper.put(body, "isUseful", useful);
                GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.FAQ_EVALUATE, body, null);
                // The thanks state is set right after the post call and hides both answers, so a
                // second answer can't be tapped.
                setEvaluateState(2);
                if (callback != null) {
                    callback.onEvaluated(useful);
                }
            }
        });
        return view;
    }

    public void setFaqData(String faqTitle, String faqMainId, String faqContentId) {
        this.faqMainId = faqMainId;
        this.faqContentId = faqContentId;
    }

    public void setEvaluateState(int state) {
        question.setText(ResResolver.getString(state == 1 ? "garrimex_faq_helpful_question" : "garrimex_faq_thanks"));
        yes.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        no.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    public void setOnGarriMexEvaluateViewCallback(OnGarriMexEvaluateViewCallback callback) {
        this.callback = callback;
    }
}

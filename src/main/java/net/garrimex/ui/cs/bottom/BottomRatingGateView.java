/*
 * Bottom bar holding one outlined button that tells the listener either to skip the evaluation or
 * to start a new conversation, chosen by skipMode. The constructor inflates the layout and shows
 * the button enabled; setActionEnabled later switches the enabled state and outline colour
 * together. Taps do nothing while the button is disabled, when the network check fails or when no
 * listener is set.
 */
package net.garrimex.ui.cs.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.garrimex.common.ThemeColors;
import net.garrimex.ui.widget.GarriMexButton;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.ResResolver;

public class BottomRatingGateView extends BottomBaseView {

    private GarriMexButton btnNewConversation;

    /**
     * Starts true, so taps call onUserSkipEvaluation until setSkipMode(false) switches them to
     * onNewConversationStarted.
     */
    private boolean skipMode = true;

    public BottomRatingGateView(Context context) {
        this(context, null);
    }

    public BottomRatingGateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomRatingGateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, ResResolver.getLayoutId("garrimex_bottom_rating_gate"), this);
        btnNewConversation = findViewById(ResResolver.getViewId("garrimex_btn_new_conversation"));
        btnNewConversation.setText(ResResolver.getString("garrimex_new_conversation"));
        btnNewConversation.setWrapContentWidth();
        applyNewConversationChrome(true);
        btnNewConversation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in the handler as well, so a tap that arrives while disabled is still
                // ignored.
                if (!btnNewConversation.isEnabled()) return;
                if (!AppInfoUtil.validateNetwork(getContext())) return;
                if (null != mListener) {
                    if (skipMode) {
                        mListener.onUserSkipEvaluation();
                    } else {
                        mListener.onNewConversationStarted();
                    }
                }
            }
        });
    }

    public void setSkipMode(boolean skipMode) {
        this.skipMode = skipMode;
    }

    public boolean isSkipMode() {
        return skipMode;
    }

    public void setActionEnabled(boolean enabled) {
        applyNewConversationChrome(enabled);
    }

    /**
     * Text and outline share one colour derived from the theme button colour: full alpha when
     * enabled, 0.35 alpha when disabled.
     */
    private void applyNewConversationChrome(boolean enabled) {
        if (btnNewConversation == null) return;
        String baseFill = ThemeColors.Colors.buttonColor;
        int textColor = enabled
                ? RatingGateChrome.enabledColor(baseFill)
                : RatingGateChrome.disabledColor(baseFill);
        btnNewConversation.setOutlineChrome(textColor, textColor);
        btnNewConversation.setEnabled(enabled);
        btnNewConversation.setClickable(enabled);
        // viewAlpha is 1 for both states, so the disabled look comes only from the outline
        // colour's alpha.
        btnNewConversation.setAlpha(RatingGateChrome.viewAlpha(enabled));
    }
}

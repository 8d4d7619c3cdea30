/*
 * Renders one chat message of type 5 as a rating card with two blocks that are shown
 * independently: a yes/no "resolved" question, and a star rating block with option chips, a
 * feedback text box and a submit button. convert paints the card background, then binds the
 * resolve block, the stars block and the divider between them, each reading its visibility and
 * state from the message's RatingCollectionCard. Taps on the buttons and the rating bar go to the
 * single registered OnRatingCardEventListener. Option selections and typed feedback are written
 * straight into the message itself. updateStarsSection rebinds only the stars block for an already
 * bound holder.
 */
package net.garrimex.ui.adapter.cs.agent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.garrimex.common.AppIdentity;
import net.garrimex.common.ThemeColors;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.core.ui.adapter.ViewHolder;
import net.garrimex.data.model.rpa.msg.RatingCollectionCard;
import net.garrimex.data.model.rpa.msg.RatingCollectionCardMessage;
import net.garrimex.data.model.rpa.msg.base.Message;
import net.garrimex.ui.adapter.cs.BaseMsgAdapter;
import net.garrimex.ui.widget.GarriMexButton;
import net.garrimex.ui.widget.GarriMexFlowLayout;
import net.garrimex.ui.widget.GarriMexRatingBar;
import net.garrimex.ui.wrapper.TextWatcherWrapper;
import net.garrimex.utils.ResResolver;
import net.garrimex.utils.Styles;
import net.garrimex.utils.VisualPolishTokens;

import org.json.JSONObject;

/**
 * Adapter for the rating collection card.
 * Renders:
 *   1. Resolve section: Yes/No buttons
 *   2. Stars section: 5-star rating + options + suggestion input + Submit button
 * Each section's visibility is taken from {@link RatingCollectionCard}.
 */
public class RatingCollectionCardAdapter extends BaseMsgAdapter {

    /**
     * Listener for card interaction events.
     */
    public interface OnRatingCardEventListener {
        /**
         * Fired with the rate value reported by the rating bar, only while the card is
         * interactive, because the bar's listener is cleared otherwise.
         */
        void onStarChanged(RatingCollectionCardMessage message, int star);

        /**
         * Fired on every tap of the submit button. The button is enabled only for interactive
         * cards, and this adapter does not check whether a star was chosen first.
         */
        void onSubmit(RatingCollectionCardMessage message);

        /**
         * Receives true with the yes label or false with the no label, both read from the message
         * at click time.
         */
        void onResolveSelected(RatingCollectionCardMessage message, boolean resolved, String label);
    }

    /**
     * Read when a click happens, not when the card is bound, so a listener set after binding still
     * receives events; with none set, taps are dropped.
     */
    private OnRatingCardEventListener mListener;

    public RatingCollectionCardAdapter(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public int getItemViewLayoutId() {
        // Every card of this type is inflated from one layout, and every view id below is looked
        // up in it by name.
        return ResResolver.getLayoutId("garrimex_ada_msg_rating_collection");
    }

    @Override
    public boolean isForViewType(Message message, int position) {
        // Claims messages only by their type code; convert still checks the class and leaves the
        // views untouched for any other message.
        return message.getMsgType() == 5;
    }

    public void setOnRatingCardEventListener(OnRatingCardEventListener listener) {
        this.mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, Message message, int position) {
        // A message of the right type but the wrong class leaves the views holding whatever was
        // bound to them before.
        if (!(message instanceof RatingCollectionCardMessage)) return;
        final RatingCollectionCardMessage cardMsg = (RatingCollectionCardMessage) message;
        RatingCollectionCard card = cardMsg.getCard();

        View convertView = holder.getConvertView();
        if (convertView != null) {
            // The rounded background (16dp radius) is rebuilt on every bind from the current theme
            // color and alpha.
            convertView.setBackground(Styles.getDrawable(
                    Styles.getColorWithAlpha(ThemeColors.Colors.msgBackgroundColor, ThemeColors.Colors.msgBackgroundAlpha),
                    Styles.dpToPx(mContext, 16)));
        }

        // Order matters only loosely: the stars block sets its own top margin from resolve
        // visibility, and the divider is shown only when both blocks are visible.
        bindResolveSection(holder, cardMsg, card);
        bindStarsSection(holder, cardMsg, card);
        bindSectionDivider(holder, card);
    }

    // ── Resolve Section ─────────────────────────────────────────────────

    private void bindResolveSection(ViewHolder holder,
                                    final RatingCollectionCardMessage cardMsg,
                                    RatingCollectionCard card) {
        View resolveSection = holder.getView(ResResolver.getViewId("garrimex_ll_resolve_section"));
        if (resolveSection != null) {
            // Visibility is set before the early return, so a holder that showed this block for an
            // earlier message is hidden again.
            resolveSection.setVisibility(card.isResolveSectionVisible() ? View.VISIBLE : View.GONE);
        }
        if (!card.isResolveSectionVisible()) return;

        TextView tvGuide = holder.getView(ResResolver.getViewId("garrimex_tv_resolve_guide"));
        TextView tvResolveTitle = holder.getView(ResResolver.getViewId("garrimex_tv_resolve_title"));
        // The first view gets the "selected" or "please select" heading, chosen by whether an
        // answer exists. The second view gets the resolve guide text, or is hidden when that text
        // is empty.
        bindCardStatusHeading(tvGuide, tvResolveTitle, card.getResolved() != null, card.getResolveGuide());

        View resolveButtonsContainer = holder.getView(ResResolver.getViewId("garrimex_ll_resolve_buttons"));
        TextView tvResolveTag = holder.getView(ResResolver.getViewId("garrimex_tv_resolve_tag"));
        // Buttons appear only while no answer is recorded. A display-only card shows them but
        // disabled and at half alpha, because enabled state follows isInteractive alone.
        boolean shouldShowResolveButtons = card.getResolved() == null
                && (card.isInteractive() || card.isDisplayOnly());
        if (resolveButtonsContainer != null) {
            resolveButtonsContainer.setVisibility(shouldShowResolveButtons ? View.VISIBLE : View.GONE);
        }

        // Yes button
        GarriMexButton btnYes = holder.getView(ResResolver.getViewId("garrimex_btn_resolve_yes"));
        if (btnYes != null) {
            btnYes.setText(cardMsg.getResolveYesLabel());
            btnYes.setEnabled(card.isInteractive());
            btnYes.setAlpha(card.isInteractive() ? 1f : 0.5f);
            // A new listener is set on every bind so the click reports this message, not one bound
            // earlier to the same button.
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onResolveSelected(cardMsg, true, cardMsg.getResolveYesLabel());
                    }
                }
            });
        }

        // No button
        GarriMexButton btnNo = holder.getView(ResResolver.getViewId("garrimex_btn_resolve_no"));
        if (btnNo != null) {
            btnNo.setText(cardMsg.getResolveNoLabel());
            btnNo.setEnabled(card.isInteractive());
            btnNo.setAlpha(card.isInteractive() ? 1f : 0.5f);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onResolveSelected(cardMsg, false, cardMsg.getResolveNoLabel());
                    }
                }
            });
        }

        // Once answered, the tag replaces the buttons and shows the resolved label in the
        // highlight color on a 16% tint with 4dp corners.
        if (tvResolveTag != null) {
            if (card.getResolved() != null) {
                tvResolveTag.setVisibility(View.VISIBLE);
                Styles.reRenderTextView(tvResolveTag, card.getResolvedLabel(),
                        Styles.getColor(ThemeColors.Colors.highlightColor), true, 13);
                tvResolveTag.setBackground(Styles.getDrawable(
                        Styles.getColorWithAlpha(ThemeColors.Colors.highlightColor, 0.16f),
                        Styles.dpToPx(mContext, 4)));
            } else {
                tvResolveTag.setVisibility(View.GONE);
            }
        }
    }

    // ── Stars Section ───────────────────────────────────────────────────

    private void bindStarsSection(ViewHolder holder,
                                  final RatingCollectionCardMessage cardMsg,
                                  RatingCollectionCard card) {
        View starsSection = holder.getView(ResResolver.getViewId("garrimex_ll_stars_section"));
        if (starsSection != null) {
            // The top margin is applied even when the block ends up hidden, so it is already right
            // if the block later becomes visible.
            starsSection.setVisibility(card.isStarsSectionVisible() ? View.VISIBLE : View.GONE);
            bindStarsSectionTopMargin(starsSection, card);
        }
        if (!card.isStarsSectionVisible()) return;

        TextView tvGuide = holder.getView(ResResolver.getViewId("garrimex_tv_rate_guide"));
        TextView tvRateTitle = holder.getView(ResResolver.getViewId("garrimex_tv_rate_title"));
        // The heading counts as done once any star is set or the card is submitted; for example,
        // star 0 in phase SUBMITTED still reads "selected".
        boolean isStarsCompleted = card.getStar() > 0
                || card.getPhase() == RatingCollectionCard.Phase.SUBMITTED;
        // Null guide text hides the second view, and the next line hides it again when the view
        // exists.
        bindCardStatusHeading(tvGuide, tvRateTitle, isStarsCompleted, null);
        if (tvRateTitle != null) tvRateTitle.setVisibility(View.GONE);

        // Rating bar
        GarriMexRatingBar ratingBar = holder.getView(ResResolver.getViewId("garrimex_rating_bar"));
        if (ratingBar != null) {
            // The grade is pushed on every bind, so the bar always mirrors the card's stored star,
            // not any touch state from earlier.
            ratingBar.setCurrGrade(card.getStar());
            ratingBar.setTouchable(card.isInteractive());
            // On a non-interactive card the listener is cleared, so a bar reused from an
            // interactive card cannot report stars for this message.
            if (card.isInteractive()) {
                ratingBar.setOnStatusChangedListener(new GarriMexRatingBar.OnStatusChangedListener() {
                    @Override
                    public void onRateStatusChanged(int rate) {
                        if (mListener != null) mListener.onStarChanged(cardMsg, rate);
                    }
                });
            } else {
                ratingBar.setOnStatusChangedListener(null);
            }
        }

        TextView tvStarCaption = holder.getView(ResResolver.getViewId("garrimex_tv_star_caption"));
        TextView tvStarThanks = holder.getView(ResResolver.getViewId("garrimex_tv_star_thanks"));
        boolean showThanks = card.getPhase() == RatingCollectionCard.Phase.SUBMITTED;
        // A null key (no caption defined for this star value) hides the caption instead of showing
        // stale text.
        String captionKey = RatingCollectionCard.starCaptionKey(card.getStar());
        if (captionKey != null) {
            Styles.reRenderTextView(tvStarCaption, ResResolver.getString(captionKey));
            if (tvStarCaption != null) tvStarCaption.setVisibility(View.VISIBLE);
        } else {
            if (tvStarCaption != null) tvStarCaption.setVisibility(View.GONE);
        }
        if (tvStarThanks != null) {
            // The thanks line needs both a submitted phase and a positive star; a card submitted
            // with star 0 shows no thanks.
            if (showThanks && card.getStar() > 0) {
                Styles.reRenderTextView(tvStarThanks, ResResolver.getString(RatingCollectionCard.thanksCaptionKey()));
                tvStarThanks.setVisibility(View.VISIBLE);
            } else {
                tvStarThanks.setVisibility(View.GONE);
            }
        }

        // Options, feedback input and submit button
        GarriMexFlowLayout flRateOptions = holder.getView(ResResolver.getViewId("garrimex_fl_rate_options"));
        View llFeedbackInput = holder.getView(ResResolver.getViewId("garrimex_ll_feedback_input"));
        final GarriMexButton btnSubmitRate = holder.getView(ResResolver.getViewId("garrimex_btn_submit_rate"));
        boolean interactive = card.isInteractive();
        // True for cards that show the controls disabled, waiting to become interactive.
        boolean waitingForStars = !interactive && card.isDisplayOnly();
        if (flRateOptions != null) {
            flRateOptions.setGravity(Gravity.CENTER_HORIZONTAL);
            // Submitted cards show only the labels that were sent, as checked read-only chips.
            // Interactive cards show the options for the current star. Waiting cards show them
            // disabled once a star exists. Any other case clears the chips.
            if (showThanks) {
                bindSubmittedOptions(flRateOptions, cardMsg);
            } else if (interactive || (waitingForStars && card.getStar() > 0)) {
                bindOptions(flRateOptions, cardMsg, interactive);
            } else {
                flRateOptions.removeAllViews();
            }
            // The layout is hidden whenever no chip was added, for example when the current star
            // has no configured options.
            flRateOptions.setVisibility(flRateOptions.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }

        if (llFeedbackInput != null) {
            // The box shows while interactive or waiting, and after submission only if some
            // feedback text was entered, so an empty read-only box is never left behind.
            boolean feedbackContentVisible = interactive
                    || (showThanks && !TextUtils.isEmpty(cardMsg.getInputFeedback()))
                    || waitingForStars;
            llFeedbackInput.setVisibility(feedbackContentVisible ? View.VISIBLE : View.GONE);
            if (feedbackContentVisible) {
                bindFeedbackInput(holder, cardMsg, llFeedbackInput, interactive);
            }
        }

        if (btnSubmitRate != null) {
            // Waiting cards show the button disabled at half alpha. setSubmitReady is true only
            // when the card is interactive and a star above 0 is chosen.
            btnSubmitRate.setVisibility(interactive || waitingForStars ? View.VISIBLE : View.GONE);
            btnSubmitRate.setEnabled(interactive);
            btnSubmitRate.setAlpha(interactive ? 1f : 0.5f);
            btnSubmitRate.setText(ResResolver.getString("garrimex_yes"));
            btnSubmitRate.setFullWidth();
            btnSubmitRate.setSubmitReady(interactive && card.getStar() > 0);
            btnSubmitRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onSubmit(cardMsg);
                }
            });
        }
    }

    /**
     * The first parameter always receives the status heading (bold, 16, centered) and the second
     * always receives guideText (14, 66% text alpha, 6dp top margin). Callers choose each view's
     * role by the order of the arguments.
     */
    private void bindCardStatusHeading(TextView title, TextView guide, boolean completed, String guideText) {
        if (title != null) {
            String titleText = ResResolver.getString(completed
                    ? "garrimex_card_selected"
                    : "garrimex_card_please_select");
            int color = Styles.getColor(ThemeColors.Colors.textColor);
            Styles.reRenderTextView(title, titleText, color, true, 16);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
        }
        if (guide != null) {
            if (TextUtils.isEmpty(guideText)) {
                guide.setVisibility(View.GONE);
            } else {
                Styles.reRenderTextView(guide, guideText,
                        Styles.getColorWithAlpha(ThemeColors.Colors.textColor, 0.66f), true, 14);
                guide.setGravity(Gravity.CENTER_HORIZONTAL);
                guide.setTypeface(Typeface.DEFAULT);
                android.view.ViewGroup.LayoutParams guideLayoutParams = guide.getLayoutParams();
                // The 6dp gap is set only when the parent's layout params carry margins; otherwise
                // the view keeps its layout margin.
                if (guideLayoutParams instanceof android.view.ViewGroup.MarginLayoutParams) {
                    ((android.view.ViewGroup.MarginLayoutParams) guideLayoutParams).topMargin = Styles.dpToPx(mContext, 6);
                    guide.setLayoutParams(guideLayoutParams);
                }
            }
        }
    }

    private void bindStarsSectionTopMargin(View starsSection, RatingCollectionCard card) {
        android.view.ViewGroup.LayoutParams layoutParams = starsSection.getLayoutParams();
        // Parents whose layout params carry no margins are left alone.
        if (!(layoutParams instanceof android.view.ViewGroup.MarginLayoutParams)) return;
        android.view.ViewGroup.MarginLayoutParams marginLayoutParams =
                (android.view.ViewGroup.MarginLayoutParams) layoutParams;
        // Leave a gap above the stars block only when the resolve block is shown above it.
        marginLayoutParams.topMargin = card.isResolveSectionVisible() ? Styles.dpToPx(mContext, 16) : 0;
        // The params are set back so the view is laid out again with the new margin.
        starsSection.setLayoutParams(marginLayoutParams);
    }

    /**
     * The divider appears only when both blocks are visible; for example, a card with only stars
     * shows no line above them.
     */
    private void bindSectionDivider(ViewHolder holder, RatingCollectionCard card) {
        View divider = holder.getView(ResResolver.getViewId("garrimex_v_rating_section_divider"));
        if (divider != null) {
            boolean shouldShowDivider = card.isResolveSectionVisible() && card.isStarsSectionVisible();
            divider.setVisibility(shouldShowDivider ? View.VISIBLE : View.GONE);
            if (shouldShowDivider) {
                divider.setBackgroundColor(Styles.getColorWithAlpha(ThemeColors.Colors.textColor, 0.12f));
            }
        }
    }

    private void bindFeedbackInput(ViewHolder holder, final RatingCollectionCardMessage cardMsg,
                                   View llFeedbackInput, boolean editable) {
        // Read-only boxes use the input color at 72% alpha, so they look dimmer than an editable
        // box; both have 12dp corners.
        llFeedbackInput.setBackground(Styles.getDrawable(
                editable
                        ? VisualPolishTokens.INPUT_BG_COLOR
                        : Styles.getColorWithAlpha(VisualPolishTokens.INPUT_BG_COLOR, 0.72f),
                Styles.dpToPx(mContext, 12)));
        EditText etFeedbackInput = holder.getView(ResResolver.getViewId("garrimex_et_feedback_input"));
        TextView tvLengthCount = holder.getView(ResResolver.getViewId("garrimex_tv_max_length"));
        if (etFeedbackInput == null) return;

        // The watcher from a previous bind holds a different message. Removing it before setText
        // stops the new text from being written into that old message's feedback.
        Object oldTag = etFeedbackInput.getTag();
        if (oldTag instanceof TextWatcherWrapper) {
            etFeedbackInput.removeTextChangedListener((TextWatcherWrapper) oldTag);
            etFeedbackInput.setTag(null);
        }

        String placeholder = ResResolver.getString("garrimex_rate_additional_feedback_message");
        String feedbackText = cardMsg.getInputFeedback();
        // A read-only empty box shows the placeholder as real text, since its hint is cleared
        // below.
        if (TextUtils.isEmpty(feedbackText) && !editable) {
            etFeedbackInput.setText(placeholder);
        } else if (!TextUtils.equals(etFeedbackInput.getText(), feedbackText)) {
            etFeedbackInput.setText(feedbackText);
        }
        // Read-only text is dimmed to 45% alpha when it is the placeholder (no feedback) and to
        // 66% when it is real feedback.
        etFeedbackInput.setTextColor(editable
                ? Styles.getColor(ThemeColors.Colors.textColor)
                : Styles.getColorWithAlpha(ThemeColors.Colors.textColor, TextUtils.isEmpty(feedbackText) ? 0.45f : 0.66f));
        etFeedbackInput.setHint(editable ? placeholder : "");
        etFeedbackInput.setMaxHeight(Styles.dpToPx(mContext, 120));

        if (tvLengthCount != null) {
            tvLengthCount.setVisibility(editable ? View.VISIBLE : View.GONE);
            if (editable) {
                // Shows the current length against the cap; for example, 12 stored characters
                // render as 12/ followed by the configured maximum.
                Styles.reRenderTextView(tvLengthCount,
                        (TextUtils.isEmpty(cardMsg.getInputFeedback()) ? 0 : cardMsg.getInputFeedback().length())
                                + "/" + AppIdentity.MAX_FEEDBACK_LENGTH,
                        Styles.getColor(ThemeColors.Colors.textColor));
            }
        }

        // While a finger is down or moving in the box, parents are told not to intercept, so the
        // box (capped at 120dp high) scrolls its own text. The request is released on up or
        // cancel, and returning false lets the EditText still handle the touch.
        etFeedbackInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // The read-only path returns before any watcher is added, so nothing is stored in the tag
        // and the next bind has nothing to remove.
        if (!editable) {
            applyReadOnlyFeedbackInput(etFeedbackInput);
            return;
        }

        // Focus, cursor and input type are restored explicitly because this view may have been
        // made read-only by an earlier bind; setInputType also installs a key listener again.
        etFeedbackInput.setEnabled(true);
        etFeedbackInput.setFocusable(true);
        etFeedbackInput.setFocusableInTouchMode(true);
        etFeedbackInput.setCursorVisible(true);
        etFeedbackInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The length filter keeps typed text within the same maximum the counter shows, so the
        // counter cannot exceed it.
        etFeedbackInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(AppIdentity.MAX_FEEDBACK_LENGTH)
        });
        // Clearing focus on bind keeps a reused box from holding focus left over from another
        // message.
        etFeedbackInput.setOnFocusChangeListener(null);
        etFeedbackInput.clearFocus();

        // Each change is copied into the message at once, so the text is kept across rebinds and
        // is there for onSubmit without reading the view.
        TextWatcherWrapper watcher = new TextWatcherWrapper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardMsg.setInputFeedback(s == null ? "" : s.toString());
                if (tvLengthCount != null) {
                    int len = s == null ? 0 : s.length();
                    tvLengthCount.setText(len + "/" + AppIdentity.MAX_FEEDBACK_LENGTH);
                }
            }
        };
        etFeedbackInput.addTextChangedListener(watcher);
        // The tag is how the next bind finds and removes this watcher.
        etFeedbackInput.setTag(watcher);
    }

    /**
     * The box stays enabled while focus, cursor and key input are switched off, so the text can be
     * read and scrolled but not edited.
     */
    private void applyReadOnlyFeedbackInput(EditText etFeedbackInput) {
        etFeedbackInput.setEnabled(true);
        etFeedbackInput.setFocusable(false);
        etFeedbackInput.setFocusableInTouchMode(false);
        etFeedbackInput.setCursorVisible(false);
        etFeedbackInput.setKeyListener(null);
        etFeedbackInput.setOnFocusChangeListener(null);
        etFeedbackInput.clearFocus();
    }

    /**
     * Rebuilds the chips from the submitted labels alone: each is checked, disabled and
     * unclickable, so they show the sent choice without allowing changes.
     */
    private void bindSubmittedOptions(GarriMexFlowLayout flRateOptions,
                                      RatingCollectionCardMessage cardMsg) {
        flRateOptions.removeAllViews();
        java.util.List<String> submittedLabels = cardMsg.getSubmittedOptionLabels();
        for (int i = 0; i < submittedLabels.size(); i++) {
            CheckBox cb = (CheckBox) View.inflate(mContext,
                    ResResolver.getLayoutId("garrimex_layout_feedback_option"), null);
            Styles.reRenderTextView(cb, submittedLabels.get(i));
            cb.setTextColor(new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Styles.getColor(ThemeColors.Colors.textColor),
                            Styles.getColor(ThemeColors.Colors.highlightColor)
                    }));
            // Each chip gets its own StateListDrawable, since one drawable instance should not be
            // shared across views.
            cb.setBackground(getCheckboxBackground());
            cb.setChecked(true);
            cb.setEnabled(false);
            cb.setClickable(false);
            cb.setMinWidth(0);
            cb.setMinimumWidth(0);

            android.view.ViewGroup.MarginLayoutParams lp = new android.view.ViewGroup.MarginLayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = Styles.dpToPx(mContext, 8);
            lp.bottomMargin = Styles.dpToPx(mContext, 8);
            cb.setLayoutParams(lp);
            cb.setGravity(Gravity.CENTER);
            flRateOptions.addView(cb);
        }
    }

    /**
     * Shortcut that binds the options as interactive chips.
     */
    private void bindOptions(GarriMexFlowLayout flRateOptions, RatingCollectionCardMessage cardMsg) {
        bindOptions(flRateOptions, cardMsg, true);
    }

    private void bindOptions(GarriMexFlowLayout flRateOptions, final RatingCollectionCardMessage cardMsg,
                             final boolean interactive) {
        flRateOptions.removeAllViews();
        // Options depend on the current star. A null or empty list leaves the layout empty, and
        // the caller then hides it.
        org.json.JSONArray configuredOptions = cardMsg.getOptionsForCurrentStar();
        if (configuredOptions == null || configuredOptions.length() == 0) return;

        // This is the message's own list, so checking or unchecking chips changes the stored
        // selection directly.
        final java.util.List<String> selectedOptionIds = cardMsg.getSelectedOptionIds();
        for (int i = 0; i < configuredOptions.length(); i++) {
            JSONObject optionObj = JsonHelper.getJsonObject(configuredOptions, i);
            CheckBox cb = (CheckBox) View.inflate(mContext,
                    ResResolver.getLayoutId("garrimex_layout_feedback_option"), null);
            final String optionId = JsonHelper.optString(optionObj, "id");
            String optionText = JsonHelper.optString(optionObj, "value");
            Styles.reRenderTextView(cb, optionText);

            cb.setTextColor(new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Styles.getColor(ThemeColors.Colors.textColor),
                            Styles.getColor(ThemeColors.Colors.highlightColor)
                    }));
            cb.setBackground(getCheckboxBackground());
            // The checked state is set before any listener is attached, so restoring a saved
            // selection fires no change event.
            cb.setChecked(selectedOptionIds.contains(optionId));
            cb.setEnabled(interactive);
            cb.setClickable(interactive);
            cb.setMinWidth(0);
            cb.setMinimumWidth(0);

            android.view.ViewGroup.MarginLayoutParams lp = new android.view.ViewGroup.MarginLayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = Styles.dpToPx(mContext, 8);
            lp.bottomMargin = Styles.dpToPx(mContext, 8);
            cb.setLayoutParams(lp);
            cb.setGravity(Gravity.CENTER);

            // Non-interactive chips get no listener and are disabled, so the selection shown
            // cannot change.
            if (interactive) {
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!selectedOptionIds.contains(optionId)) {
                            selectedOptionIds.add(optionId);
                        }
                        // Enforce max selection limit
                        int maxCount = cardMsg.getMaxOptionCount();
                        if (maxCount > 0 && selectedOptionIds.size() > maxCount) {
                            // Exceeded max — undo this check
                            buttonView.setChecked(false);
                            selectedOptionIds.remove(optionId);
                        }
                    } else {
                        // Removing an id that is not in the list changes nothing.
                        selectedOptionIds.remove(optionId);
                    }
                }
            });
            }

            flRateOptions.addView(cb);
        }
    }

    /**
     * Unchecked chips have a transparent fill and a 10% text-color border; checked chips get a 3%
     * highlight fill and a 30% highlight border.
     */
    private android.graphics.drawable.Drawable getCheckboxBackground() {
        android.graphics.drawable.StateListDrawable drawable = new android.graphics.drawable.StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_checked}, checkboxDrawable(
                Color.TRANSPARENT,
                Styles.getColorWithAlpha(ThemeColors.Colors.textColor, 0.10f)));
        drawable.addState(new int[]{android.R.attr.state_checked}, checkboxDrawable(
                Styles.getColorWithAlpha(ThemeColors.Colors.highlightColor, 0.03f),
                Styles.getColorWithAlpha(ThemeColors.Colors.highlightColor, 0.30f)));
        return drawable;
    }

    /**
     * Builds a rectangle with 3dp corners and a 1dp stroke, wrapped in a single-layer
     * LayerDrawable.
     */
    private android.graphics.drawable.Drawable checkboxDrawable(int fillColor, int strokeColor) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(Styles.dpToPx(mContext, 3));
        drawable.setStroke(Styles.dpToPx(mContext, 1), strokeColor);
        return new android.graphics.drawable.LayerDrawable(
                new android.graphics.drawable.Drawable[]{drawable});
    }

    /**
     * Rebinds just the stars block, including its top margin, from the message's current card. The
     * resolve block and the divider are left as they were last bound.
     */
    public void updateStarsSection(ViewHolder holder, Message message, int position) {
        if (!(message instanceof RatingCollectionCardMessage)) return;
        RatingCollectionCardMessage cardMsg = (RatingCollectionCardMessage) message;
        bindStarsSection(holder, cardMsg, cardMsg.getCard());
    }
}

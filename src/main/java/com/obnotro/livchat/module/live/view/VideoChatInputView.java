/*
 * Chat input bar for a video call that sits above the soft keyboard or the emoji panel. Window
 * insets drive it: applyWindowInsets pads the root for system bars and the IME, and
 * dispatchImeState records the keyboard height and turns IME show or hide into showView or
 * hideView, which report the bar's offset to visibilityListener. Clicks send the typed text
 * through the chat handler, switch between keyboard and emoji panel, or close both. setEmojisView,
 * setTvInput and setTvTrans must be called before those paths run. The translate preference fades
 * a tip in or out.
 */
package com.obnotro.livchat.module.live.view;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import app.animation.listeners.TaggedAnimatorListener;
import app.config.ConfigurationChange;
import app.config.ConfigurationPreferences;
import app.config.OnConfigurationChangeListener;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.billing.repository.CallbackDispatcher;
import com.obnotro.livchat.module.live.present.LiveCallPresenter;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.UIHelper;


import app.databinding.InputBarBinding;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class VideoChatInputView extends AbsWidgetView<String, InputBarBinding>
        implements View.OnClickListener, OnConfigurationChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last IME visibility seen by dispatchImeState; it decides what the emoji button does and
     * which icon it shows.
     */
    private boolean isKeyBoardShow = false;
    /**
     * Whether the bar rests at the bottom and is hidden; changeView reapplies visibility only when
     * this flips.
     */
    private boolean isBottom = false;
    /**
     * Makes initKeyboardInsetsListener capture the base paddings only once, before any inset
     * padding is added; destroy clears it.
     */
    private boolean keyboardInsetsListenerInitialized;
    /**
     * The root layout's own paddings. Inset padding is added to these base values, never to the
     * current padding, so repeated inset passes do not pile up.
     */
    private int inputContainerBaseLeftPadding;
    private int inputContainerBaseTopPadding;
    private int inputContainerBaseRightPadding;
    private int inputContainerBaseBottomPadding;
    /**
     * IME bottom inset while the keyboard is visible, and 0 otherwise; getKeyboardHeight prefers
     * it over the saved height.
     */
    private int currentImeInsetBottom;
    /**
     * External text view that mirrors the input field; it is set through setTvInput and written by
     * InputTextWatcher in mode 0.
     */
    TextView tvInput;
    private EmojisView emojisView;
    private TextView tvTrans;
    /**
     * Disposed before every tip show or hide, so a pending earlier subscription is cancelled
     * first.
     */
    public io.reactivex.disposables.Disposable hideTranslationDisposable;
    /**
     * Set through setInputTextEventsListener. Send clicks cast it to LiveCallPresenter, so it must
     * be one.
     */
    private TextSendListener textRequestSendListener;

    public VideoChatInputView(Context context) {
        super(context);
    }

    public VideoChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Static entry points for the callback classes of this view.
    public static WindowInsetsCompat applyWindowInsetsFor(VideoChatInputView inputView, View view, WindowInsetsCompat insets) {
        return inputView.applyWindowInsets(view, insets);
    }

    /**
     * The Boolean is ignored, and the action runs whenever it is non-null.
     */
    public static void runEmojiCallback(Runnable action, Boolean shown) {
        runIfPresent(action, shown);
    }

    public static void showKeyBoardFor(VideoChatInputView inputView) {
        inputView.showKeyBoard();
    }

    public static void toggleTranslateFor(ImageView ivTranslate, View view) {
        toggleTranslateState(ivTranslate, view);
    }

    public static void clickEmojiFor(VideoChatInputView inputView) {
        inputView.moveAboveEmojis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_message_input;
    }

    private boolean updateInputVision(boolean isShow) {
        // With the keyboard up the offset is minus the keyboard height, for example -840 for an
        // 840 px keyboard; with it down the offset is 0.
        int translationY = isShow ? -getKeyboardHeight() : 0;
        int visibility = isShow ? View.VISIBLE : View.GONE;
        float currentTranslationY = getTranslationY();
        // Compares the target with the current translationY and visibility. Neither is set here;
        // only visibilityListener receives the new offset, and a call that matches the current
        // state returns false without notifying it.
        if (currentTranslationY == translationY && getVisibility() == visibility) {
            return false;
        }
        if (isShow) {
            // The keyboard request is queued on the UI thread rather than run inside this call.
            post(new InputActionRunnable(this, 0));
        }
        if (visibilityListener != null) {
            visibilityListener.onStateChanged(translationY, isShow, false);
        }
        return true;
    }

    @Override
    public boolean showView() {
        // Safe to repeat; it makes sure insets are being watched before the first show.
        initKeyboardInsetsListener();
        // Only a real state change opens the keyboard; a repeated call returns false.
        if (updateInputVision(true)) {
            showKeyBoard();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean showView(ResultCallback callback) {
        // The same boolean is reported through the callback when one is given.
        final boolean result = showView();
        if (result) {
            if (callback != null)
                callback.onResult(true);
            return true;
        } else {
            if (callback != null)
                callback.onResult(false);
            return false;
        }
    }

    @Override
    public boolean hideView(ResultCallback callback, boolean hintImmediately) {
        // hintImmediately is ignored: the emoji panel is closed and the offset reset before the
        // normal hide.
        hideGift();
        return hideView(callback);
    }

    @Override
    public boolean hideView() {
        if (updateInputVision(false)) {
            hideKeyBoard();
            return true;
        }
        return false;
    }

    @Override
    public boolean hideView(ResultCallback callback) {
        final boolean result = hideView();
        if (result) {
            if (callback != null)
                callback.onResult(true);
            return true;
        } else {
            if (callback != null)
                callback.onResult(false);
            return false;
        }
    }

    @Override
    public void initView() {
        // Runs first so the base paddings are read before any inset padding is applied.
        initKeyboardInsetsListener();
        this.binding.divider.setOnClickListener(this);
        this.binding.sendButton.setOnClickListener(this);
        this.binding.emojiButton.setOnClickListener(this);
        // Mode 0 makes the watcher drive the send button and tvInput.
        this.binding.inputField.addTextChangedListener(new InputTextWatcher(this, 0));
        this.binding.inputField.setOnFocusChangeListener(new FocusChangeListener());
        // Listens for changes to the translate flag; the listener is removed in
        // onDetachedFromWindow.
        ConfigurationPreferences.getInstance().addListener(this);
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // isBottom is already false at this point, so this only sets the emoji button icon.
        changeView(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The field is cleared after a send click whether or not a listener is set or the text was
        // sent.
        if (id == R.id.ib_send) {
            if (textRequestSendListener != null) {
                String text = binding.inputField.getText().toString();
                LiveCallPresenter presenter = (LiveCallPresenter) textRequestSendListener;
                // Blank or whitespace-only text is not sent; a toast is shown on the presenter's
                // activity instead.
                if (text != null && !TextUtils.isEmpty(text.trim())) {
                    app.chat.ConnectionFinder.getInstance().getMessageStore();
                    co.weldania.core.dao.Thread thread = presenter.account.getThread();
                    // Sends to the thread of the presenter's account through the shared chat
                    // handler. Results go to presenter.sendResult(), and errors are only printed.
                    io.reactivex.Observable sendRequest = app.analytics.AppDataStore.getChatHandler().sendMessageWithText(text, thread, null, 101, null);
                    Consumer<Throwable> onError = Throwable::printStackTrace;
                    Consumer<Object> onSuccess = presenter.sendResult();
                    // subscribes the result consumers to the send request
                    try {
                        sendRequest.subscribe(onSuccess, onError);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        // Throwables other than NullPointerException are checked for fatality and
                        // reported. They are then rethrown as a NullPointerException that carries
                        // the original as its cause.
                        crash.CrashReporter.throwIfFatal(e);
                        app.rx.RxUtils.reportError(e);
                        NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                        npe.initCause(e);
                        throw npe;
                    }
                } else {
                    Toast.makeText(presenter.activity, R.string.message_null, Toast.LENGTH_SHORT).show();
                }
            }
            binding.inputField.setText("");
            binding.inputField.setHint("");
        } else if (id == R.id.iv_emoji) {
            // The emoji button toggles: with the keyboard up it switches to the emoji panel,
            // otherwise it focuses the field and opens the keyboard.
            if (isKeyBoardShow) {
                clickEmoji();
            } else {
                clickInput();
            }
        } else if (id == R.id.v_touch) {
            hideKeyBoard();
            hideGift();
        }
    }

    @Override
    public void onConfigurationChange(ConfigurationChange change) {
        // Only the is_open_translate key matters, and the new value is read again from preferences
        // rather than taken from the change.
        if (change != null && change.changedKey.equals("is_open_translate")) {
            if (ConfigurationPreferences.getInstance().readBoolean("is_open_translate")) {
                showTranslationTip();
            } else {
                hideTranslationTip();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes both listeners added in initView, so the preferences singleton and the view tree
        // stop referring to this view.
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ConfigurationPreferences.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        // Every layout pass moves focus to the emoji button and checks whether the bar rests at
        // the bottom, meaning no offset and no keyboard.
        this.binding.emojiButton.requestFocus();
        changeView(getTranslationY() == 0 && !isKeyBoardShow);
    }

    private void changeView(boolean isBottom) {
        if (isKeyBoardShow) {
            binding.emojiButton.setImageResource(2131232183);
        } else {
            binding.emojiButton.setImageResource(2131232186);
        }
        // The icon is refreshed on every call, but visibility changes only when isBottom flips;
        // resting at the bottom hides the bar.
        if (this.isBottom == isBottom)
            return;
        this.isBottom = isBottom;
        setVisibility(this.isBottom ? GONE : VISIBLE);
    }

    private void hideGift() {
        // emojisView must be set. After the panel closes, the offset is reset to 0.
        emojisView.hideView();
        setTranslationY(0f);
    }

    private boolean hideKeyBoard() {
        UIHelper.hideSystemKeyBoard(getContext(), binding.inputField);
        binding.inputField.clearFocus();
        return true;
    }

    private void showKeyBoard() {
        // The emoji panel is closed first, so the keyboard and the panel do not both take the
        // space below the bar.
        hideGift();
        UIHelper.showSystemKeyBoard(getContext(), binding.inputField);
    }

    public void setInputTextEventsListener(TextSendListener inputTextListener) {
        this.textRequestSendListener = inputTextListener;
    }

    public void setOutSideListener(View.OnClickListener listener) {
        // Replaces the divider's click handler; resetListener makes this view the handler again.
        if (binding != null && binding.divider != null) {
            binding.divider.setOnClickListener(listener);
        }
    }

    public void resetListener() {
        if (binding != null && binding.divider != null) {
            binding.divider.setOnClickListener(this);
        }
    }

    public void setIvTranslate(ImageView ivTranslate) {
        // The icon reflects the current translate preference, and each click flips both the
        // preference and the icon.
        ivTranslate.setImageResource(ConfigurationPreferences.getInstance().readBoolean("is_open_translate") ? 2131232193 : 2131232192);
        ivTranslate.setOnClickListener(view -> toggleTranslateState(ivTranslate, view));
    }

    public void clickEmoji() {
        this.setVisibility(View.VISIBLE);
        // Made visible first so the bar is on screen whichever branch runs.
        if (isGiftShowing()) {
            hideGift();
        } else {
            // The panel is opened and given InputActionRunnable action 1, which lifts the bar
            // above the panel and hides the keyboard.
            showEmoji(new InputActionRunnable(this, 1));
        }
    }

    private void moveAboveEmojis() {
        // The offset is the panel height negated, so a 600 px panel gives -600; isGiftShowing
        // later matches this value exactly.
        setTranslationY(-emojisView.getContainerHeight());
        // A fresh inset pass recomputes the padding, and while the panel is visible and the IME is
        // closed the bottom inset padding is 0.
        androidx.core.view.ViewCompat.requestApplyInsets(this);
        hideKeyBoard();
    }

    public void clickInput() {
        this.setVisibility(View.VISIBLE);
        binding.inputField.requestFocus();
        showView();
    }

    private boolean isGiftShowing() {
        // A panel with zero height never counts as showing, even when translationY is also 0.
        return emojisView.getContainerHeight() > 0 && getTranslationY() == -emojisView.getContainerHeight();
    }

    public int getKeyboardHeight() {
        // The live IME inset wins; with the keyboard closed, the height stored under the
        // video_input key is used.
        if (currentImeInsetBottom > 0) {
            return currentImeInsetBottom;
        }
        return ensureKeyboardHeight();
    }

    private int ensureKeyboardHeight() {
        return UIHelper.ensureKeyboardHeight("video_input");
    }

    public void setEmojisView(EmojisView emojisView) {
        this.emojisView = emojisView;
    }

    public void setTvTrans(TextView tvTrans) {
        this.tvTrans = tvTrans;
    }

    public void setTvInput(TextView tvInput) {
        this.tvInput = tvInput;
    }

    private void showEmoji(Runnable action) {
        emojisView.showView(new CallbackDispatcher(action, 2));
    }

    private static void runIfPresent(Runnable action, Boolean shown) {
        // A null action is skipped silently.
        if (action != null) {
            action.run();
        }
    }

    private void initKeyboardInsetsListener() {
        if (keyboardInsetsListenerInitialized) {
            return;
        }
        keyboardInsetsListenerInitialized = true;
        // Captured before the listener is set, so later insets are added to the layout's own
        // padding and not to padding from an earlier pass.
        inputContainerBaseLeftPadding = binding.rootLayout.getPaddingLeft();
        inputContainerBaseTopPadding = binding.rootLayout.getPaddingTop();
        inputContainerBaseRightPadding = binding.rootLayout.getPaddingRight();
        inputContainerBaseBottomPadding = binding.rootLayout.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(this, this::applyWindowInsets);
        // Requests a fresh dispatch so the current insets apply at once.
        androidx.core.view.ViewCompat.requestApplyInsets(this);
    }

    public void destroy() {
        // Clearing the flag lets a later initKeyboardInsetsListener capture the paddings again and
        // register once more.
        ViewCompat.setOnApplyWindowInsetsListener(this, null);
        keyboardInsetsListenerInitialized = false;
    }

    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        // 135 = system bars and display cutout, 8 = IME
        androidx.core.graphics.Insets systemInsets = insets.getInsets(135);
        WindowInsetsCompat imeCompat = insets;
        androidx.core.graphics.Insets imeInsets = imeCompat.getInsets(8);
        boolean imeVisible = imeCompat.isVisible(8);
        // With the keyboard up, the bottom padding is the larger of the system-bar inset and the
        // IME inset. With it down, the system-bar inset is used unless the emoji panel is visible,
        // which gets 0. For example, a 48 px bar and a 900 px IME give 900.
        int imePadding = imeVisible ? Math.max(systemInsets.bottom, imeInsets.bottom) : ((emojisView != null && emojisView.getVisibility() == VISIBLE) ? 0 : systemInsets.bottom);
        setInputContainerPadding(systemInsets, inputContainerBaseBottomPadding + imePadding);
        // overlap is the part of the keyboard above the system bar, so 900 - 48 gives 852; this is
        // the value saved as the keyboard height.
        int overlap = imeVisible ? Math.max(0, imeInsets.bottom - systemInsets.bottom) : 0;
        dispatchImeState(imeVisible, imeInsets.bottom, overlap);
        // The insets are returned unchanged, so they keep propagating.
        return insets;
    }

    private void dispatchImeState(boolean imeVisible, int imeBottom, int overlap) {
        boolean stateChanged = this.isKeyBoardShow != imeVisible;
        // heightChanged counts only a resize while the keyboard stays open, for example when it
        // grows from 800 to 900.
        boolean heightChanged = imeVisible && !stateChanged && this.currentImeInsetBottom != imeBottom;
        this.isKeyBoardShow = imeVisible;
        this.currentImeInsetBottom = imeVisible ? imeBottom : 0;
        if (imeVisible) {
            UIHelper.saveKeyboardHeight(overlap);
        }
        // Opening the IME goes through showView. Closing it hides the bar unless the emoji panel
        // is visible and has taken the keyboard's place.
        if (stateChanged) {
            if (imeVisible) {
                showView();
            } else if (emojisView == null || emojisView.getVisibility() != VISIBLE) {
                hideView();
            }
        } else if (heightChanged && visibilityListener != null) {
            // A pure height change only reports the new offset again, without showView's keyboard
            // request.
            visibilityListener.onStateChanged(-getKeyboardHeight(), true, false);
        }
    }

    private void setInputContainerPadding(androidx.core.graphics.Insets systemInsets, int bottomPadding) {
        int left = inputContainerBaseLeftPadding + systemInsets.left;
        // The top padding never takes an inset; only left, right and bottom follow the insets.
        int top = inputContainerBaseTopPadding;
        int right = inputContainerBaseRightPadding + systemInsets.right;
        if (binding.rootLayout.getPaddingLeft() == left
                && binding.rootLayout.getPaddingTop() == top
                && binding.rootLayout.getPaddingRight() == right
                && binding.rootLayout.getPaddingBottom() == bottomPadding) {
            return;
        }
        binding.rootLayout.setPadding(left, top, right, bottomPadding);
    }

    private static void toggleTranslateState(ImageView ivTranslate, View view) {
        boolean isTranslation = ConfigurationPreferences.getInstance().readBoolean("is_open_translate");
        // The icon is set for the new state, the inverse of the value just read, before the
        // preference is written.
        ivTranslate.setImageResource(isTranslation ? 2131232192 : 2131232193);
        ConfigurationPreferences.getInstance().setBoolean("is_open_translate", !isTranslation);
    }

    private void showTranslationTip() {
        if (binding == null) return;
        if (hideTranslationDisposable != null) {
            hideTranslationDisposable.dispose();
        }
        // This view is passed as the listener's target, which is the field TipConsumer casts back
        // when it hides the tip.
        showFooterTip(tvTrans, new TaggedAnimatorListener(this, 11));
    }

    public final void hideTranslationTip() {
        if (binding == null) return;
        if (hideTranslationDisposable != null) {
            hideTranslationDisposable.dispose();
        }
        hideFooterTip(tvTrans);
    }

    private void showFooterTip(View target, AnimatorListenerAdapter listener) {
        // Fades in over 140 ms from wherever the hide left it.
        // The tip is made visible as the fade starts; the given listener hears start and end.
        target.animate().alpha(1F).translationY(0).setDuration(140L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                target.setVisibility(View.VISIBLE);
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(animation);
            }
        }).start();
    }

    private void hideFooterTip(View target) {
        // The tip slides 10 dp down while fading out over 250 ms, and VisibilityAnimatorListener
        // mode 0 sets it GONE when the animation ends.
        target.animate()
                .alpha(0F)
                .translationY(DeviceUtils.dipToPixels(App.instance, 10))
                .setDuration(250L)
                .setListener(new VisibilityAnimatorListener(0, target))
                .start();
    }

}

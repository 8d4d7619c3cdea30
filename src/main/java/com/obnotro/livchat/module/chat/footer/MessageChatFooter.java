/*
 * Chat input footer view: bindUserUi inflates its layout, and the view then switches between a
 * default layout and single-line or multi-line input layouts, animating one shared progress value
 * (1 means the default layout, 0 means the input layout). Clicks go to the owning message fragment
 * through InputStateController: the gift dialog, the sticker panel, video chat, and sending text
 * after the credit checks. Touches on actionIcon4 are forwarded to a view supplied through
 * setTouchDispatcher. The fields currentState, currentProgress and stickerAction carry state
 * between calls. bindUserUi must run before anything that touches the binding, and setAnchorInfo
 * must run before a text send.
 */
package com.obnotro.livchat.module.chat.footer;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.account.AccountHelper;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationChange;
import app.config.ConfigurationPreferences;
import app.config.OnConfigurationChangeListener;
import chat.thread.MessageCreditChecker;
import app.databinding.ChatInputBinding2;
import androidx.collection.ArrayMap;
import footer.FooterAttachable;
import footer.FooterConfigListener;
import footer.FooterListener;
import app.shop.item.HeaderItem;
import com.obnotro.livchat.utility.PermissionUtils;
import app.translate.TranslationManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.AbsMessageFragment;
import com.obnotro.livchat.module.chat.content.user.ChatDeferredAction;
import com.obnotro.livchat.module.chat.content.user.GiftDialogFragment;
import com.obnotro.livchat.module.chat.content.user.InputStateController;
import com.obnotro.livchat.module.chat.content.user.MessageUserFragment;
import com.obnotro.livchat.module.dialog.BlockUtils;
import com.obnotro.livchat.module.dialog.MessageDialogFactory;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.recorder.RecorderView;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

public class MessageChatFooter extends ConstraintLayout implements View.OnClickListener, FooterAttachable, OnConfigurationChangeListener, FooterConfigListener {
	public static final int START_LOCATION_PREVIEW = 0x1234;
	private static final int STICKER_ACTION_INPUT = 1;
	private static final int STICKER_ACTION_STICKER = 0;
	public static final int STATE_DEFAULT = 0;
	public static final int STATE_MULTI_LINE_INPUT = 1;
	public static final int STATE_SINGLE_LINE_INPUT = 2;
	/**
	 * Reused on every layout pass to hold actionIcon4's bounds in window coordinates before they
	 * are reported to the listener.
	 */
	final Rect triggerRect;
	/**
	 * Scratch array filled by getLocationInWindow with the x and y of actionIcon4.
	 */
	final int[] pos;
	/**
	 * Length in milliseconds of a full 0-to-1 progress run; shorter runs get a share of it in
	 * proportion to the distance left.
	 */
	private final int ANIMATE_DURATION;
	/**
	 * Offset of inputEdit when progress is 0, negative (-92dp) so the field slides toward the
	 * start edge in left-to-right layouts.
	 */
	private final int editTranslationX;
	private final int fakeTranslationX;
	private final int inputMarginBegin;
	private final int defaultMarginBegin;
	private final int transitionDuration;
	private String mRoot;
	private String mTargetJid;
	private InputStateController mInputStateController;
	/**
	 * Null until bindUserUi inflates the layout; methods that read it without a null check depend
	 * on that call having happened.
	 */
	ChatInputBinding2 mChatFooterBinding;
	private ValueAnimator progressValueAnimator;
	private EditText mEditText;
	private FooterListener listener;
	private String userName;
	/**
	 * One of the STATE_ constants; startAnimator reads it when the posted runnable runs, so the
	 * latest value wins.
	 */
	private int currentState;
	private boolean isTimeOut;
	private VCProto.UnitPrice unitPrice;
	/**
	 * Last animated progress, kept between animations so a new animator starts from wherever the
	 * previous one stopped rather than jumping to an end.
	 */
	private float currentProgress;
	/**
	 * STICKER_ACTION_STICKER means the sticker button opens the sticker panel;
	 * STICKER_ACTION_INPUT means it closes the panel and returns focus to the text field.
	 */
	private int stickerAction;
	/**
	 * Non-null while a free-message dialog created by the touch listener is open; while it is set,
	 * further touches on actionIcon4 are ignored.
	 */
	private Dialog dialog;
	/**
	 * Set to true in every constructor and not changed elsewhere in this class; when false,
	 * visibility swaps replace the alpha fades.
	 */
	private boolean useAlphaAnim;

	/**
	 * All three constructors set the same starting state: the default layout, progress 1 and the
	 * sticker action, with dp offsets converted to pixels through App.instance.
	 */
	public MessageChatFooter(Context context) {
		super(context);
		ANIMATE_DURATION = 200;
		userName = "";
		currentState = STATE_DEFAULT;
		isTimeOut = false;
		currentProgress = 1.0f;
		editTranslationX = -DeviceUtils.dipToPixels(App.instance, 92);
		fakeTranslationX = DeviceUtils.dipToPixels(App.instance, 16);
		inputMarginBegin = DeviceUtils.dipToPixels(App.instance, 46);
		defaultMarginBegin = DeviceUtils.dipToPixels(App.instance, 138);
		stickerAction = STICKER_ACTION_STICKER;
		transitionDuration = 300;
		dialog = null;
		useAlphaAnim = true;
		triggerRect = new Rect();
		pos = new int[2];
	}

	public MessageChatFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		ANIMATE_DURATION = 200;
		userName = "";
		currentState = STATE_DEFAULT;
		isTimeOut = false;
		currentProgress = 1.0f;
		editTranslationX = -DeviceUtils.dipToPixels(App.instance, 92);
		fakeTranslationX = DeviceUtils.dipToPixels(App.instance, 16);
		inputMarginBegin = DeviceUtils.dipToPixels(App.instance, 46);
		defaultMarginBegin = DeviceUtils.dipToPixels(App.instance, 138);
		stickerAction = STICKER_ACTION_STICKER;
		transitionDuration = 300;
		dialog = null;
		useAlphaAnim = true;
		triggerRect = new Rect();
		pos = new int[2];
	}

	public MessageChatFooter(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ANIMATE_DURATION = 200;
		userName = "";
		currentState = STATE_DEFAULT;
		isTimeOut = false;
		currentProgress = 1.0f;
		editTranslationX = -DeviceUtils.dipToPixels(App.instance, 92);
		fakeTranslationX = DeviceUtils.dipToPixels(App.instance, 16);
		inputMarginBegin = DeviceUtils.dipToPixels(App.instance, 46);
		defaultMarginBegin = DeviceUtils.dipToPixels(App.instance, 138);
		stickerAction = STICKER_ACTION_STICKER;
		transitionDuration = 300;
		dialog = null;
		useAlphaAnim = true;
		triggerRect = new Rect();
		pos = new int[2];
	}

	/**
	 * Reads the current flag from TranslationManager, persists its inverse under
	 * "is_open_translate" and records that the user changed it. The View parameter only lets the
	 * method serve as a click-listener reference; the icon itself is updated by
	 * onConfigurationChange when the preferences report the key.
	 */
	static void toggleTranslation(View view) {
		boolean currentTranslation = TranslationManager.getInstance().translateEnabled;
		currentTranslation = !currentTranslation;
		ConfigurationPreferences.getInstance().setBoolean("is_open_translate", currentTranslation);
		ConfigurationPreferences.getInstance().setBoolean("has_changed_translation", true);

	}

	/**
	 * Listeners are removed before cancel() so that cancelling does not deliver end or cancel
	 * callbacks to AnimatorStateListener, or one last update to the progress handlers.
	 */
	private void cancelAnimator() {
		if (progressValueAnimator != null) {
			progressValueAnimator.removeAllUpdateListeners();
			progressValueAnimator.removeAllListeners();
			progressValueAnimator.cancel();
		}
	}

	/**
	 * With animation, the target views are made visible first, and the animator is posted so that
	 * it starts on a later pass of the main thread. Without animation, setToDefault applies the
	 * final layout at once.
	 */
	private void changeToDefaultMode(boolean withAnim) {
		if (withAnim) {
			mChatFooterBinding.actionIcon2.setVisibility(VISIBLE);
			mChatFooterBinding.inputEdit.setVisibility(VISIBLE);
			mChatFooterBinding.inputEdit.setSingleLine(true);
			mChatFooterBinding.recordLayout.post(this::runChangeToDefaultMode);
		} else {
			setToDefault();
		}
		if (mEditText != null) mEditText.clearFocus();
	}

	/**
	 * Unlike the other two modes, this one does not clear focus: the focus listener in bindUserUi
	 * enters this state when the field gains focus.
	 */
	private void changeToInputModeMultiLines(boolean withAnim) {
		if (withAnim) {
			mChatFooterBinding.actionIcon2.setVisibility(VISIBLE);
			mChatFooterBinding.inputEdit.setVisibility(VISIBLE);
			mChatFooterBinding.inputEdit.setSingleLine(false);
			mChatFooterBinding.inputEdit.setMaxLines(4);
			mChatFooterBinding.recordLayout.post(this::runChangeToInputMultiLines);
		} else {
			setToInput(false);
		}
	}

	private void changeToInputModeSingleLine(boolean withAnim) {
		if (withAnim) {
			mChatFooterBinding.actionIcon2.setVisibility(VISIBLE);
			mChatFooterBinding.inputEdit.setVisibility(VISIBLE);
			mChatFooterBinding.inputEdit.setSingleLine(true);
			mChatFooterBinding.recordLayout.post(this::runChangeToInputSingleLine);
		} else {
			setToInput(true);
		}
		if (mEditText != null) mEditText.clearFocus();
	}

	/**
	 * All three posted runnables call the same startAnimator, which picks its direction from
	 * currentState at run time.
	 */
	void runChangeToDefaultMode() {
		startAnimator();
	}

	void runChangeToInputMultiLines() {
		startAnimator();
	}

	void runChangeToInputSingleLine() {
		startAnimator();
	}

	/**
	 * Clearing the field lets the next touch on actionIcon4 create a new dialog.
	 */
	public void onCancelDialog(DialogInterface dialog) {
		this.dialog = null;
	}

	void onDismissDialog(DialogInterface dialog) {
		this.dialog = null;
	}

	/**
	 * Progress rises toward 1. For example, at 0.5 in left-to-right layout, inputEdit sits at
	 * -92dp*0.5 = -46dp, divider and toolbar at 16dp*0.5 = 8dp, and actionIcon3's image alpha is
	 * (int)(0.5*255) = 127. In right-to-left layout every offset is negated.
	 */
	void onDefaultAnimatorUpdate(ValueAnimator animation) {
		currentProgress = (float) animation.getAnimatedValue();
		if (useAlphaAnim) {
			mChatFooterBinding.emojiButton.setAlpha(currentProgress);
			mChatFooterBinding.actionIcon4.setAlpha(currentProgress);
			mChatFooterBinding.actionIcon1.setAlpha(1 - currentProgress);
			mChatFooterBinding.backButton.setAlpha(1 - currentProgress);
			mChatFooterBinding.actionIcon3.setImageAlpha((int) (currentProgress * 255));
		}
		mChatFooterBinding.emojiButton.setScaleX(currentProgress);
		mChatFooterBinding.emojiButton.setScaleY(currentProgress);
		mChatFooterBinding.actionIcon4.setScaleX(currentProgress);
		mChatFooterBinding.actionIcon4.setScaleY(currentProgress);
		if (UIHelper.isRTL(getContext())) {
			mChatFooterBinding.inputEdit.setTranslationX(-editTranslationX * (1 - currentProgress));
			mChatFooterBinding.divider.setTranslationX(-fakeTranslationX * (currentProgress));
			mChatFooterBinding.toolbarLayout.setTranslationX(-fakeTranslationX * (currentProgress));
		} else {
			mChatFooterBinding.inputEdit.setTranslationX(editTranslationX * (1 - currentProgress));
			mChatFooterBinding.divider.setTranslationX(fakeTranslationX * (currentProgress));
			mChatFooterBinding.toolbarLayout.setTranslationX(fakeTranslationX * (currentProgress));
		}
	}

	/**
	 * Progress falls toward 0. At 0 in left-to-right layout, inputEdit sits at -92dp and divider
	 * and toolbar at -16dp, while emojiButton and actionIcon4 are scaled to nothing. In
	 * right-to-left layout the signs flip, so inputEdit ends at +92dp and the divider at +16dp.
	 */
	void onInputAnimatorUpdate(ValueAnimator animation) {
		currentProgress = (float) animation.getAnimatedValue();
		if (useAlphaAnim) {
			mChatFooterBinding.emojiButton.setAlpha(currentProgress);
			mChatFooterBinding.actionIcon4.setAlpha(currentProgress);
			mChatFooterBinding.actionIcon3.setImageAlpha((int) (currentProgress * 255));
			mChatFooterBinding.actionIcon1.setAlpha(1 - currentProgress);
			mChatFooterBinding.backButton.setAlpha(1 - currentProgress);
		}
		mChatFooterBinding.emojiButton.setScaleX(currentProgress);
		mChatFooterBinding.emojiButton.setScaleY(currentProgress);
		mChatFooterBinding.actionIcon4.setScaleX(currentProgress);
		mChatFooterBinding.actionIcon4.setScaleY(currentProgress);

		if (UIHelper.isRTL(getContext())) {
			mChatFooterBinding.inputEdit.setTranslationX(-editTranslationX * (1 - currentProgress));
			mChatFooterBinding.divider.setTranslationX(fakeTranslationX * (1 - currentProgress));
			mChatFooterBinding.toolbarLayout.setTranslationX(fakeTranslationX * (1 - currentProgress));
		} else {
			mChatFooterBinding.inputEdit.setTranslationX(editTranslationX * (1 - currentProgress));
			mChatFooterBinding.divider.setTranslationX(-fakeTranslationX * (1 - currentProgress));
			mChatFooterBinding.toolbarLayout.setTranslationX(-fakeTranslationX * (1 - currentProgress));
		}
	}

	private void launchVideoCall() {
		notifyVideoRequest();
	}

	/**
	 * Does nothing unless a controller is set and the fragment's binding exists. A pending action
	 * of 3 first hides the bottom panel. The method then records action 1, resets the input state,
	 * hides the stickers and logs the event. It opens the gift dialog in the fragment's child
	 * fragment manager with the target, step, story and root arguments, and finally refreshes the
	 * messages and restarts the gift animation on the fragment's footer.
	 */
	private void notifyChangeGift() {
		if (mInputStateController != null) {
			MessageUserFragment fragment = mInputStateController.fragment;
			if (fragment.binding != null) {
				if (mInputStateController.pendingAction == 3) {
					fragment.hideBottomPanel();
				}
				mInputStateController.pendingAction = 1;
				fragment.setInputState(0);
				mInputStateController.hideStickerPanel();
				ArrayMap params = AnalyticsEvents.newParams();
				params.put("is_user", String.valueOf(true));
				AnalyticsEvents.sendEvent("event_chatroom_gift_footer_show", params);
				String targetJid = fragment.targetJid;
				int step = fragment.step;
				String storyId = fragment.storyId;
				String root = fragment.getRoot();
				GiftDialogFragment giftDialog = new GiftDialogFragment();
				Bundle bundle = new Bundle();
				bundle.putString("target_jid", targetJid);
				bundle.putInt("step", step);
				bundle.putString("storyId", storyId);
				bundle.putString("root", root);
				giftDialog.setArguments(bundle);
				giftDialog.messageFragment = fragment;
				giftDialog.show(fragment.getChildFragmentManager(), GiftDialogFragment.class.getSimpleName());
				fragment.refreshMessages();
				fragment.binding.footer.showGiftAnim();
			}
		}
	}

	/**
	 * Sizes the emoji panel to the height from UIHelper.ensureKeyboardHeight and shows it together
	 * with the overlay and sticker views. It posts a ChatDeferredAction to run after the current
	 * pass. Finally it switches the sticker button to its input action, so the next tap returns to
	 * the keyboard.
	 */
	private void notifyChangeSticker() {
		if (mInputStateController != null) {
			MessageUserFragment fragment = mInputStateController.fragment;
			if (fragment.binding != null) {
				if (mInputStateController.pendingAction == 3) {
					fragment.hideBottomPanel();
				}
				mInputStateController.pendingAction = 2;
				fragment.setInputState(2);
				ViewGroup.LayoutParams layoutParams = fragment.binding.emojiPanel.getLayoutParams();
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.height = UIHelper.ensureKeyboardHeight("default");
				fragment.binding.emojiPanel.setLayoutParams(layoutParams);
				fragment.binding.contentContainer.post(new ChatDeferredAction(fragment, 1));
				fragment.binding.emojiPanel.setVisibility(View.VISIBLE);
				fragment.binding.overlayFrame.setVisibility(View.VISIBLE);
				// The sticker panel itself, which hideStickerPanel hides (as the gift button does).
				fragment.binding.emojisView.setVisibility(View.VISIBLE);
				fragment.binding.footer.onStickerActionToInput();
			}
		}
	}

	private void notifyChangeToVoice() {
	}

	/**
	 * Needs unitPrice from setAnchorInfo, because its chat price becomes the item count.
	 * Subscribed or VIP accounts skip all credit checks. Otherwise shouldBlock can forbid the
	 * send; a positive free-message balance marks the item selected without consulting canAfford;
	 * and if no free messages remain, canAfford decides.
	 */
	private void notifyTextMessage() {
		HeaderItem unitItem = new HeaderItem();
		unitItem.count = unitPrice.msgChatPrice;
		unitItem.title = mEditText.getText().toString();

		boolean canSend = true;
		Context context = getContext();
		if (!AccountHelper.getInstance().isMsgSubscribedOrVip()
		    && !AccountHelper.isVip()) {
			if (MessageCreditChecker.shouldBlock(context, mRoot)) {
				canSend = false;
			} else {
				if (AccountHelper.getInstance().getFreeMsgsBalance() > 0) {
					unitItem.selected = true;
				} else {
					canSend = MessageCreditChecker.canAfford(context, unitItem.count, mRoot);
				}
			}
		}

		// The credit check runs before the empty-text test, so a blank message can still reach
		// canAfford. Text that is only whitespace is never sent.
		if (canSend && !TextUtils.isEmpty(unitItem.title.trim()) && mInputStateController != null) {
			// The text has already been copied into unitItem.title, so clearing the field before
			// handing over the item loses nothing.
			resetEditText();
			mInputStateController.fragment.onItemSelected(unitItem);
		}
	}

	private void notifyVideoRequest() {
		if (mInputStateController != null) {
			AbsMessageFragment fragment = mInputStateController.fragment;
			fragment.startVideoChat(fragment.chatRoomType);
		}
	}

	private void resetEditText() {
		mEditText.setText("");
	}

	/**
	 * Final default layout with no animation: matching progress 1, the emoji and actionIcon4
	 * buttons are at full scale and the back button and actionIcon1 are hidden. It does not change
	 * currentProgress or any translation.
	 */
	private void setToDefault() {
		if (useAlphaAnim) mChatFooterBinding.actionIcon3.setImageAlpha(0xFF);
		mChatFooterBinding.actionIcon3.setVisibility(View.VISIBLE);
		mChatFooterBinding.emojiButton.setVisibility(View.VISIBLE);
		mChatFooterBinding.actionIcon4.setVisibility(View.VISIBLE);
		mChatFooterBinding.actionIcon2.setVisibility(View.VISIBLE);
		if (useAlphaAnim) mChatFooterBinding.backButton.setImageAlpha(0);
		mChatFooterBinding.backButton.setVisibility(View.GONE);
		mChatFooterBinding.actionIcon1.setVisibility(View.GONE);
		mChatFooterBinding.inputEdit.setVisibility(View.VISIBLE);
		mChatFooterBinding.inputEdit.setSingleLine(true);
		mChatFooterBinding.emojiButton.setScaleX(1.0f);
		mChatFooterBinding.emojiButton.setScaleY(1.0f);
		mChatFooterBinding.actionIcon4.setScaleX(1.0f);
		mChatFooterBinding.actionIcon4.setScaleY(1.0f);
	}

	/**
	 * Final input layout with no animation, matching progress 0; the multi-line variant allows up
	 * to 4 lines.
	 */
	private void setToInput(boolean singleLine) {
		if (useAlphaAnim) mChatFooterBinding.actionIcon3.setImageAlpha(0);
		mChatFooterBinding.actionIcon3.setVisibility(View.GONE);
		mChatFooterBinding.emojiButton.setVisibility(View.GONE);
		mChatFooterBinding.actionIcon4.setVisibility(View.GONE);
		mChatFooterBinding.actionIcon2.setVisibility(View.VISIBLE);
		if (useAlphaAnim) mChatFooterBinding.backButton.setImageAlpha(0xFF);
		mChatFooterBinding.backButton.setVisibility(View.VISIBLE);
		mChatFooterBinding.actionIcon1.setVisibility(View.VISIBLE);
		mChatFooterBinding.inputEdit.setVisibility(View.VISIBLE);
		mChatFooterBinding.inputEdit.setSingleLine(singleLine);
		if (!singleLine) {
			mChatFooterBinding.inputEdit.setMaxLines(4);
		}
		mChatFooterBinding.emojiButton.setScaleX(0f);
		mChatFooterBinding.emojiButton.setScaleY(0f);
		mChatFooterBinding.actionIcon4.setScaleX(0f);
		mChatFooterBinding.actionIcon4.setScaleY(0f);
	}

	/**
	 * Replaces the animated gift with a static image, and stops and disables the animation view so
	 * it stays idle until showGiftAnim runs.
	 */
	private void showStaticGift() {
		mChatFooterBinding.emojiButton.setImageResource(R.drawable.btn_footer_gift);
		mChatFooterBinding.animationView.setVisibility(GONE);
		mChatFooterBinding.animationView.cancelAnimation();
		mChatFooterBinding.animationView.setEnabled(false);
	}

	/**
	 * Both input states use the same collapse animation; any value that is not a STATE_ constant
	 * starts nothing.
	 */
	private void startAnimator() {
		switch (currentState) {
			case STATE_MULTI_LINE_INPUT:
			case STATE_SINGLE_LINE_INPUT:
				startInputStateAnimator();
				break;
			case STATE_DEFAULT:
				startDefaultStateAnimator();
				break;
		}
	}

	/**
	 * Duration scales with the distance left: from progress 0.25 it runs (1-0.25)*200 = 150 ms,
	 * and from 1 it runs 0 ms. Without alpha fades, the final visibilities are applied before the
	 * animation starts.
	 */
	private void startDefaultStateAnimator() {
		cancelAnimator();
		if (useAlphaAnim) {
			mChatFooterBinding.actionIcon1.setImageAlpha(0xFF);
			mChatFooterBinding.actionIcon3.setImageAlpha(0);
		} else {
			mChatFooterBinding.actionIcon3.setVisibility(VISIBLE);
			mChatFooterBinding.backButton.setVisibility(GONE);
			mChatFooterBinding.actionIcon1.setVisibility(GONE);
		}

		progressValueAnimator = ValueAnimator.ofFloat(currentProgress, 1);
		progressValueAnimator.setDuration((long) ((1 - currentProgress) * ANIMATE_DURATION));
		progressValueAnimator.addUpdateListener(this::onDefaultAnimatorUpdate);
		progressValueAnimator.addListener(new AnimatorStateListener(this, 1));
		progressValueAnimator.start();
	}

	/**
	 * Mirror of the default animator toward 0: from progress 0.25 it runs 0.25*200 = 50 ms, and
	 * from 0 it ends immediately.
	 */
	private void startInputStateAnimator() {
		cancelAnimator();
		if (useAlphaAnim) {
			mChatFooterBinding.actionIcon3.setImageAlpha(0xFF);
			mChatFooterBinding.actionIcon1.setImageAlpha(0xFF);
			mChatFooterBinding.backButton.setImageAlpha(0xFF);
		} else {
			mChatFooterBinding.actionIcon3.setVisibility(GONE);
			mChatFooterBinding.backButton.setVisibility(VISIBLE);
			mChatFooterBinding.actionIcon1.setVisibility(VISIBLE);
		}
		progressValueAnimator = ValueAnimator.ofFloat(currentProgress, 0);
		progressValueAnimator.setDuration((long) (currentProgress * ANIMATE_DURATION));
		progressValueAnimator.addUpdateListener(this::onInputAnimatorUpdate);
		progressValueAnimator.addListener(new AnimatorStateListener(this, 0));
		progressValueAnimator.start();
	}

	/**
	 * Maps currentState to its mode change; unknown values leave the layout untouched.
	 */
	private void updateState(boolean withAnim) {
		switch (currentState) {
			case STATE_DEFAULT:
				changeToDefaultMode(withAnim);
				break;
			case STATE_MULTI_LINE_INPUT:
				changeToInputModeMultiLines(withAnim);
				break;
			case STATE_SINGLE_LINE_INPUT:
				changeToInputModeSingleLine(withAnim);
				break;
		}
	}

	/**
	 * actionIcon3 must hold a TransitionDrawable, or the cast throws. When translation is on, the
	 * drawable crossfades to its second layer. When it is off, the drawable reverses, except on
	 * the initial call, where it is left on its first layer.
	 */
	private void updateTranslationStatus(boolean useInit) {
		TransitionDrawable transitionDrawable = (TransitionDrawable) mChatFooterBinding.actionIcon3.getDrawable();
		transitionDrawable.setCrossFadeEnabled(true);

		if (ConfigurationPreferences.getInstance().readBoolean("is_open_translate")) {
			transitionDrawable.startTransition(transitionDuration);
		} else {
			if (!useInit)
				transitionDrawable.reverseTransition(transitionDuration);
		}
	}

	@Override
	public void attach(FooterListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflates the layout and wires the listeners. Gaining focus notifies the controller, grows a
	 * single-line field to multi-line with animation, and returns the sticker button to its
	 * sticker action. The method registers for configuration changes, which destroy undoes, and
	 * applies the current state without animation.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void bindUserUi() {

		mChatFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_chat_footer, this, true);
		mEditText = mChatFooterBinding.inputEdit;
		mEditText.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus && mInputStateController != null) mInputStateController.focusInput();
			if (hasFocus && getState() == STATE_SINGLE_LINE_INPUT)
				setState(STATE_MULTI_LINE_INPUT, true);
			if (hasFocus) onStickerActionToSticker();
		});

		mChatFooterBinding.actionIcon1.setOnClickListener(this);
		mChatFooterBinding.actionIcon4.setOnClickListener(this);
		mChatFooterBinding.emojiButton.setOnClickListener(this);
		mChatFooterBinding.actionIcon2.setOnClickListener(this);
		mChatFooterBinding.backButton.setOnClickListener(this);

		updateTranslationStatus(true);
		mChatFooterBinding.actionIcon3.setOnClickListener(MessageChatFooter::toggleTranslation);

		updateState(false);
		ConfigurationPreferences.getInstance().addListener(this);

		// A repeat count of -1 with RESTART is the ValueAnimator convention for repeating
		// endlessly.
		mChatFooterBinding.animationView.setRepeatCount(-1);
		mChatFooterBinding.animationView.setRepeatMode(ValueAnimator.RESTART);
		mChatFooterBinding.animationView.setVisibility(VISIBLE);
		mChatFooterBinding.animationView.playAnimation();
		mChatFooterBinding.emojiButton.setImageResource(R.drawable.btn_footer_gift_default);
	}

	/**
	 * Works even when bindUserUi never ran. Because onDetachedFromWindow calls it, the
	 * configuration listener and focus listener are gone after detaching until bindUserUi runs
	 * again.
	 */
	public void destroy() {
		if (mChatFooterBinding != null) {
			mChatFooterBinding.inputEdit.setOnFocusChangeListener(null);
			mChatFooterBinding.animationView.cancelAnimation();
		}
		ConfigurationPreferences.getInstance().removeListener(this);
		cancelAnimator();
		detach(null);
	}

	@Override
	public void detach(FooterListener listener) {
		this.listener = null;
	}

	public View getFocusView() {
		return mEditText;
	}

	public int getState() {
		return currentState;
	}

	/**
	 * The gift animation plays only when b is false and the sticker button is not in its input
	 * action; every other case shows the static gift.
	 */
	public void keyBoardChange(boolean b) {
		if (mChatFooterBinding == null) return;
		if (!b && stickerAction != STICKER_ACTION_INPUT) {
			showGiftAnim();
		} else {
			showStaticGift();
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * A blocked target stops every click before the switch. The voice case casts the context to
	 * Activity to request RECORD_AUDIO with request code 3. The sticker else branch calls the
	 * controller without a null check.
	 */
	@Override
	public void onClick(View v) {
		//屏蔽
		if (BlockUtils.showIfBlocked(mTargetJid)) {
			return;
		}
		switch (v.getId()) {
			case R.id.voice: {
				if (!PermissionUtils.hasPermission(getContext(), "android.permission.RECORD_AUDIO")) {
					androidx.core.app.ActivityCompat.requestPermissions(((Activity) getContext()), new String[]{"android.permission.RECORD_AUDIO"}, 3);
					return;
				}
				notifyChangeToVoice();
				break;
			}
			case R.id.video:
				launchVideoCall();
				break;
			case R.id.gift:
				notifyChangeGift();
				break;
			case R.id.sticker: {
				if (stickerAction == STICKER_ACTION_STICKER) {
					notifyChangeSticker();
				} else {
					//sticker one, click to hide sticker panel
					mInputStateController.hideStickerPanel();
					mInputStateController.focusInput();
					mChatFooterBinding.inputEdit.requestFocus();
				}
				break;
			}
			case R.id.send:
				notifyTextMessage();
				break;
			case R.id.btn_fold:
				// Folding returns to the default layout with animation and shows the static gift
				// image.
				if (mChatFooterBinding == null) return;
				setState(STATE_DEFAULT, true);
				mChatFooterBinding.emojiButton.setImageResource(R.drawable.btn_footer_gift);
				break;
		}
	}

	@Override
	public void onConfigurationChange(ConfigurationChange configurationChange) {
		// Only the translation key matters here. Passing false lets switching translation off
		// reverse the icon's transition.
		if (configurationChange != null &&
		    configurationChange.changedKey.equals("is_open_translate")) {
			updateTranslationStatus(false);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		destroy();
	}

	/**
	 * After each layout, reports actionIcon4's bounds to the listener. For example, an icon at
	 * window position (40, 1800) measuring 48 by 48 gives the rect (40, 1800, 88, 1848). Any
	 * exception is swallowed.
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mChatFooterBinding == null) {
			return;
		}
		try {
			mChatFooterBinding.actionIcon4.getLocationInWindow(pos);
			triggerRect.left = pos[0];
			triggerRect.top = pos[1];
			triggerRect.right = triggerRect.left + mChatFooterBinding.actionIcon4.getMeasuredWidth();
			triggerRect.bottom = pos[1] + mChatFooterBinding.actionIcon4.getMeasuredHeight();
			if (listener != null) {
				listener.onTriggerRect(triggerRect.left, triggerRect.top, triggerRect.right, triggerRect.bottom);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * The early return keeps repeated calls from restarting the transition. A second reverse in
	 * the opposite method would otherwise flip the icon back to the wrong layer.
	 */
	public void onStickerActionToInput() {
		if (stickerAction == STICKER_ACTION_INPUT) {
			return;
		}
		stickerAction = STICKER_ACTION_INPUT;
		TransitionDrawable transitionDrawable = (TransitionDrawable) mChatFooterBinding.actionIcon2.getDrawable();
		transitionDrawable.setCrossFadeEnabled(true);
		transitionDrawable.startTransition(transitionDuration);
		showStaticGift();
	}

	public void onStickerActionToSticker() {
		if (stickerAction == STICKER_ACTION_STICKER) {
			return;
		}
		stickerAction = STICKER_ACTION_STICKER;
		TransitionDrawable transitionDrawable = (TransitionDrawable) mChatFooterBinding.actionIcon2.getDrawable();
		transitionDrawable.setCrossFadeEnabled(true);
		transitionDrawable.reverseTransition(transitionDuration);
	}

	/**
	 * Marks the touch stream as timed out. The touch listener then consumes events until an
	 * ACTION_UP clears the flag.
	 */
	public void onTimeOut() {
		isTimeOut = true;
	}

	/**
	 * Pauses or resumes only a visible animation view, so a hidden static gift is not restarted.
	 */
	public void onVisibilityChanged(boolean isShown) {
		if (mChatFooterBinding != null) {
			if (isShown) {
				if (mChatFooterBinding.animationView.getVisibility() == VISIBLE) {
					mChatFooterBinding.animationView.resumeAnimation();
				}
			} else {
				if (mChatFooterBinding.animationView.getVisibility() == VISIBLE) {
					mChatFooterBinding.animationView.pauseAnimation();
				}
			}
		}
	}

	/**
	 * Gaining focus runs the listener from bindUserUi, which can switch a single-line field to
	 * multi-line.
	 */
	public void requestViewFocus() {
		mEditText.requestFocus();
	}

	public void setAnchorInfo(VCProto.UnitPrice unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setInputStateController(InputStateController inputStateController) {
		mInputStateController = inputStateController;
	}

	/**
	 * Returns false in almost every branch, so actionIcon4 still handles the touch itself. When
	 * free messages are disabled, the listener builds a dialog and tracks it until it is cancelled
	 * or dismissed. Otherwise, when RECORD_AUDIO is granted, it crossfades the icon on
	 * ACTION_DOWN, reverses it on ACTION_UP or ACTION_CANCEL, and forwards the event to the given
	 * view.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void setTouchDispatcher(View view) {
		if (mChatFooterBinding == null) {
			return;
		}
		mChatFooterBinding.actionIcon4.setOnTouchListener((view1, event) -> {
			if (event == null || getContext() == null) {
				return false;
			}

			if (dialog != null) {
				return false;
			}

			if (!MessageCreditChecker.isFreeMessageEnabled()) {
				dialog = MessageDialogFactory.createDialog(getContext(), App.instance.getResources().getString(R.string.send_free_message_intercepted_desc), mRoot);
				if (dialog != null) {
					dialog.setOnCancelListener(this::onCancelDialog);
					dialog.setOnDismissListener(this::onDismissDialog);
					return false;
				}
			} else {
				if (!PermissionUtils.hasPermission(getContext(), "android.permission.RECORD_AUDIO")) {
					return false;
				}
				switch (event.getAction()) {
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP: {
						TransitionDrawable transitionDrawable = (TransitionDrawable) mChatFooterBinding.actionIcon4.getDrawable();
						transitionDrawable.setCrossFadeEnabled(true);
						transitionDrawable.reverseTransition(transitionDuration);
						break;
					}
					case MotionEvent.ACTION_DOWN: {
						TransitionDrawable transitionDrawable = (TransitionDrawable) mChatFooterBinding.actionIcon4.getDrawable();
						transitionDrawable.setCrossFadeEnabled(true);
						transitionDrawable.startTransition(transitionDuration);
						break;
					}
				}
				// While timed out, every event except ACTION_UP is consumed and not forwarded. The
				// ACTION_UP clears the flag and is still forwarded.
				if (isTimeOut && event.getAction() != MotionEvent.ACTION_UP) {
					return true;
				} else {
					isTimeOut = false;
				}
				view.dispatchTouchEvent(event);
			}
			return false;
		});
	}

	public void setRoot(String root) {
		mRoot = root;
	}

	/**
	 * There is no same-state check, so repeating the current state runs its mode change and
	 * animation again.
	 */
	public void setState(int state, boolean withAnim) {
		currentState = state;
		updateState(withAnim);
	}

	public void setTargetJid(String targetJid) {
		mTargetJid = targetJid;
	}

	public void setUserName(String name) {
		userName = name;
	}

	/**
	 * Counterpart of showStaticGift; it requires the binding, so bindUserUi must have run.
	 */
	public void showGiftAnim() {
		mChatFooterBinding.emojiButton.setImageResource(R.drawable.btn_footer_gift_default);
		mChatFooterBinding.animationView.setVisibility(VISIBLE);
		mChatFooterBinding.animationView.setEnabled(true);
		mChatFooterBinding.animationView.playAnimation();
	}
}

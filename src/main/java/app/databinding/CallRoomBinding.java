/*
 * Holds one reference to each view of a large screen layout so callers can reach them without
 * lookups: five frames, nine icon ImageViews, name and time text, nine numbered labels, three
 * dividers, two constraint layouts, a chat list and several custom widgets, plus a MatchingBinding
 * and an ImageScrollBaseBinding object. Every one of these is final, set once by the constructor
 * and never reassigned. The class is abstract, so a subclass must supply ViewDataBinding's
 * abstract binding methods before it can be created. The two non-final fields, endedPanel and
 * container, are not touched by the constructor and stay null until other code assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.module.chat.content.MessageChatRecycleView;
import com.obnotro.livchat.module.live.view.CountDownView;
import com.obnotro.livchat.module.live.view.EmojisView;
import com.obnotro.livchat.module.live.view.GiftsView;
import com.obnotro.livchat.module.live.view.RechargeView;
import com.obnotro.livchat.module.live.view.VideoChatInputView;
import com.obnotro.livchat.ui.widgets.RippleBackground;
import com.obnotro.livchat.ui.widgets.SwitchBox;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class CallRoomBinding extends androidx.databinding.ViewDataBinding {
	@androidx.annotation.NonNull
	public final FrameLayout frameTop;
	@androidx.annotation.NonNull
	public final ImageView iconClose;
	@androidx.annotation.NonNull
	public final TextView nameView;
	@androidx.annotation.NonNull
	public final TextView timeView;
	@androidx.annotation.NonNull
	public final FrameLayout frameBottom;
	@androidx.annotation.NonNull
	public final MatchingBinding includedBar;
	@androidx.annotation.NonNull
	public final FrameLayout frameStart;
	@androidx.annotation.NonNull
	public final CountDownView countDownView;
	@androidx.annotation.NonNull
	public final RippleBackground rippleView;
	@androidx.annotation.NonNull
	public final EmojisView emojisView;
	@androidx.annotation.NonNull
	public final FrameLayout frameEnd;
	@androidx.annotation.NonNull
	public final GiftsView giftsView;
	@androidx.annotation.NonNull
	public final VideoChatInputView inputView;
	@androidx.annotation.NonNull
	public final RoundedImageView roundAvatar;
	@androidx.annotation.NonNull
	public final ImageView avatarView;
	@androidx.annotation.NonNull
	public final ImageView iconGift;
	@androidx.annotation.NonNull
	public final ImageView iconFlip;
	@androidx.annotation.NonNull
	public final ImageView iconLike;
	@androidx.annotation.NonNull
	public final ImageView iconMic;
	@androidx.annotation.NonNull
	public final ImageView iconCamera;
	@androidx.annotation.NonNull
	public final ImageView iconSettings;
	@androidx.annotation.NonNull
	public final ImageView iconShare;
	@androidx.annotation.NonNull
	public final LinearLayout layoutRight;
	@androidx.annotation.NonNull
	public final LinearLayout layoutLeft;
	@androidx.annotation.NonNull
	public final RechargeView rechargeView;
	@androidx.annotation.NonNull
	public final MessageChatRecycleView chatList;
	@androidx.annotation.NonNull
	public final SwitchBox switchBox;
	/**
	 * A Space widget draws nothing and only takes up room in the layout.
	 */
	@androidx.annotation.NonNull
	public final Space spacer;
	@androidx.annotation.NonNull
	public final TextView labelOne;
	@androidx.annotation.NonNull
	public final TextView labelTwo;
	@androidx.annotation.NonNull
	public final TextView labelThree;
	@androidx.annotation.NonNull
	public final TextView labelFour;
	@androidx.annotation.NonNull
	public final TextView labelFive;
	@androidx.annotation.NonNull
	public final TextView labelSix;
	@androidx.annotation.NonNull
	public final TextView labelSeven;
	@androidx.annotation.NonNull
	public final TextView labelEight;
	@androidx.annotation.NonNull
	public final TextView labelNine;
	@androidx.annotation.NonNull
	public final View dividerTop;
	@androidx.annotation.NonNull
	public final View dividerMiddle;
	/**
	 * rootLayout comes in as its own argument, apart from _root, which goes to the base class as
	 * the binding's root, so the two may be different views.
	 */
	@androidx.annotation.NonNull
	public final ConstraintLayout rootLayout;
	@androidx.annotation.NonNull
	public final View dividerBottom;
	@androidx.annotation.NonNull
	public final FrameLayout frameExtra;
	/**
	 * Like includedBar, this takes a binding-typed object rather than a view and is stored the
	 * same way as the rest.
	 */
	@androidx.annotation.NonNull
	public final ImageScrollBaseBinding includedView;
	@androidx.annotation.NonNull
	public final ConstraintLayout containerLayout;
	/** The panel of an ended call (ended_panel), looked up by the layout's binding; finishCall hides it. */
	public View endedPanel;
	/** The holder of a screen's own overlay (wait_container; MatchSuccessWaitFragment's wait mode), looked up likewise. */
	public FrameLayout container;

	/**
	 * Takes the binding component, the root view and then 44 view or binding arguments in exactly
	 * the order the fields are declared, storing each as given without checks. Many share a type
	 * (eleven TextViews, nine ImageViews, five FrameLayouts), so passing two in the wrong order
	 * still compiles but wires, for example, labelTwo to the view meant for labelThree.
	 */
	public CallRoomBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, FrameLayout _frameTop, ImageView _iconClose, TextView _nameView, TextView _timeView, FrameLayout _frameBottom, 
	MatchingBinding _includedBar, FrameLayout _frameStart, CountDownView _countDownView, RippleBackground _rippleView, EmojisView _emojisView, FrameLayout _frameEnd, GiftsView _giftsView, 
	VideoChatInputView _inputView, RoundedImageView _roundAvatar, ImageView _avatarView, ImageView _iconGift, ImageView _iconFlip, ImageView _iconLike, ImageView _iconMic, ImageView _iconCamera, 
	ImageView _iconSettings, ImageView _iconShare, LinearLayout _layoutRight, LinearLayout _layoutLeft, RechargeView _rechargeView, MessageChatRecycleView _chatList, SwitchBox _switchBox, Space _spacer, 
	TextView _labelOne, TextView _labelTwo, TextView _labelThree, TextView _labelFour, TextView _labelFive, TextView _labelSix, TextView _labelSeven, TextView _labelEight, TextView _labelNine, 
	View _dividerTop, View _dividerMiddle, ConstraintLayout _rootLayout, View _dividerBottom, FrameLayout _frameExtra, ImageScrollBaseBinding _includedView, ConstraintLayout _containerLayout) {
		// The 2 is ViewDataBinding's local field count, which sets how many observed fields the
		// base class can track; the other abstract bindings here pass 0.
		super(_bindingComponent, _root, 2);
		this.frameTop = _frameTop;
		this.iconClose = _iconClose;
		this.nameView = _nameView;
		this.timeView = _timeView;
		this.frameBottom = _frameBottom;
		this.includedBar = _includedBar;
		this.frameStart = _frameStart;
		this.countDownView = _countDownView;
		this.rippleView = _rippleView;
		this.emojisView = _emojisView;
		this.frameEnd = _frameEnd;
		this.giftsView = _giftsView;
		this.inputView = _inputView;
		this.roundAvatar = _roundAvatar;
		this.avatarView = _avatarView;
		this.iconGift = _iconGift;
		this.iconFlip = _iconFlip;
		this.iconLike = _iconLike;
		this.iconMic = _iconMic;
		this.iconCamera = _iconCamera;
		this.iconSettings = _iconSettings;
		this.iconShare = _iconShare;
		this.layoutRight = _layoutRight;
		this.layoutLeft = _layoutLeft;
		this.rechargeView = _rechargeView;
		this.chatList = _chatList;
		this.switchBox = _switchBox;
		this.spacer = _spacer;
		this.labelOne = _labelOne;
		this.labelTwo = _labelTwo;
		this.labelThree = _labelThree;
		this.labelFour = _labelFour;
		this.labelFive = _labelFive;
		this.labelSix = _labelSix;
		this.labelSeven = _labelSeven;
		this.labelEight = _labelEight;
		this.labelNine = _labelNine;
		this.dividerTop = _dividerTop;
		this.dividerMiddle = _dividerMiddle;
		this.rootLayout = _rootLayout;
		this.dividerBottom = _dividerBottom;
		this.frameExtra = _frameExtra;
		this.includedView = _includedView;
		this.containerLayout = _containerLayout;
	}
}

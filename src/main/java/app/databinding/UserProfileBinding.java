/*
 * Binding for a user profile screen that shows a UserProfile's name and birthday in two items and
 * attaches four click listeners that hold a FragmentHost presenter. setProfile observes the
 * profile at local slot 0, so its property changes come back through onFieldChange as dirty bits;
 * setPresenter only marks a bit. executeBindings snapshots the bits and uses masks to recompute
 * only what changed: name text, birthday text, or the listeners.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Observable;

import profile.FragmentHost;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.UserItemView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class UserProfileBinding extends ProfileBinding4 {
	
	public static final SparseIntArray sViewsWithIds;
	
	/**
	 * The four listener fields are created once on the first pass with a presenter and then
	 * reused, with only their presenter reference replaced on later passes.
	 */
	public BirthdayPickerListener mPresenterFirstItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerBirthdayPickerListenerJavaLangObjectNullListener;
	public EditNameClickListener mPresenterThirdItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerEditNameClickListenerJavaLangObjectNullListener;
	public PhotoSelectClickListener mPresenterBirthdayRowAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerPhotoSelectClickListenerJavaLangObjectNullListener;
	public GenderPickerClickListener mPresenterSecondItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerGenderPickerClickListenerJavaLangObjectNullListener;
	
	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 32. Bits: 1
	 * profile, 4 presenter, 8 profile field 42, 16 profile field 4, 32 full invalidation.
	 */
	public long mDirtyFlags = -1;
	public final FrameLayout birthdayRow;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 5);
		sViewsWithIds.put(R.id.iv_avatar, 6);
	}
	
	public UserProfileBinding(View root) {
		// Seven slots: the toolbar and avatar are found by id at indexes 5 and 6, the rest by
		// their binding tags, with the root at index 0.
		this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
	}
	
	// Takes the views mapped once from the root layout.
	private UserProfileBinding(View root, Object[] bindings) {
		super(null, root,
				(RoundedImageView) bindings[6],
				(Toolbar) bindings[5],
				(UserItemView) bindings[4],
				(UserItemView) bindings[3],
				(UserItemView) bindings[2]);
		((LinearLayout) bindings[0]).setTag(null);
		// Clearing each tag removes the markers mapBindings used to find these views.
		birthdayRow = (FrameLayout) bindings[1];
		birthdayRow.setTag(null);
		firstItem.setTag(null);
		secondItem.setTag(null);
		thirdItem.setTag(null);
		// Stores this binding on the root view's tag so it can be looked up from the view later.
		setRootTag(root);
		// Sets bit 32 and schedules the first pass, so every branch of executeBindings runs once.
		invalidateAll();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 32;
		}
		super.requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		UserProfile profile = (UserProfile) observable;
		// Field 0 (all properties) marks the whole profile, field 42 feeds only the name masks and
		// field 4 only the birthday masks; other ids return false.
		switch(fieldId) {
			case 0:
				synchronized(this) {
					mDirtyFlags |= 1;
				}
				return true;
			case 42:
				synchronized(this) {
					mDirtyFlags |= 8;
				}
				return true;
			case 4:
				synchronized(this) {
					mDirtyFlags |= 16;
				}
				return true;
		}
		return false;
	}
	
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (60 == variableId) {
			setProfile((UserProfile) variable);
		} else if (4 == variableId) {
			UserProfile.Birthday birthday = (UserProfile.Birthday) variable;
		} else if (15 == variableId) {
			setPresenter((FragmentHost) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public final void setProfile(UserProfile profile) {
		// Moves the change listener at local slot 0 to the new profile, so later property changes
		// reach onFieldChange.
		updateRegistration(0, profile);
		super.profile = profile;
		synchronized(this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(60);
		super.requestRebind();
	}
	
	@Override
	public final void setPresenter(FragmentHost presenter) {
		super.presenter = presenter;
		synchronized(this) {
			// The presenter is not observed; only replacing it marks bit 4 and triggers a rebind.
			mDirtyFlags |= 4;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	
	@Override
	public final void executeBindings() {
		// Takes and clears the bits under the lock so changes made during the pass schedule
		// another one.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		UserProfile profile = super.profile;
		FragmentHost presenter = super.presenter;
		String profileName = null;
		String profileBirthdayToFormatedString = null;
		BirthdayPickerListener birthdayPickerListenerJavaLangObjectNullListener = null;
		boolean profileBirthdayNull = false;
		UserProfile.Birthday profileBirthday = null;
		EditNameClickListener editNameClickListenerJavaLangObjectNullListener = null;
		boolean profileNameIsEmpty = false;
		GenderPickerClickListener genderPickerClickListenerJavaLangObjectNullListener = null;
		PhotoSelectClickListener photoSelectClickListenerJavaLangObjectNullListener = null;
		
		// 57 = 32 + 16 + 8 + 1, every bit that affects the name or birthday text.
		if ((dirtyFlags & 57) != 0) {
			
			// 41 = 32 + 8 + 1: a full invalidation, a new profile or field 42 recomputes the name.
			if ((dirtyFlags & 41) != 0) {
				if (profile != null) {
					profileName = profile.getName();
				}
				// A null profile or name counts as empty; 128 or 64 records which branch applies
				// in the local copy.
				profileNameIsEmpty = TextUtils.isEmpty(profileName);
				if ((dirtyFlags & 41) != 0) {
					if (profileNameIsEmpty) {
						dirtyFlags |= 128;
					} else {
						dirtyFlags |= 64;
					}
				}
			}
			// 49 = 32 + 16 + 1: a full invalidation, a new profile or field 4 recomputes the
			// birthday.
			if ((dirtyFlags & 49) != 0) {
				if (profile != null) {
					profileBirthday = profile.getBirthday();
				}
				// 512 marks a null birthday and 256 a present one; only 256 leads to formatting
				// below.
				profileBirthdayNull = (profileBirthday) == (null);
				if ((dirtyFlags & 49) != 0) {
					if (profileBirthdayNull) {
						dirtyFlags |= 512;
					} else {
						dirtyFlags |= 256;
					}
				}
			}
		}
		// 36 = 32 + 4: the listeners are refreshed on a full invalidation or a new presenter.
		if ((dirtyFlags & 36) != 0) {
			
			// With a null presenter the four locals stay null, and those nulls are passed to
			// setOnClickListener below.
			if (presenter != null) {
				if (mPresenterFirstItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerBirthdayPickerListenerJavaLangObjectNullListener == null) {
					mPresenterFirstItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerBirthdayPickerListenerJavaLangObjectNullListener = new BirthdayPickerListener();
				}
				birthdayPickerListenerJavaLangObjectNullListener = mPresenterFirstItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerBirthdayPickerListenerJavaLangObjectNullListener;
				birthdayPickerListenerJavaLangObjectNullListener.value = presenter;
				if (mPresenterThirdItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerEditNameClickListenerJavaLangObjectNullListener == null) {
					mPresenterThirdItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerEditNameClickListenerJavaLangObjectNullListener = new EditNameClickListener();
				}
				editNameClickListenerJavaLangObjectNullListener = mPresenterThirdItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerEditNameClickListenerJavaLangObjectNullListener;
				editNameClickListenerJavaLangObjectNullListener.owner = presenter;
				if (mPresenterBirthdayRowAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerPhotoSelectClickListenerJavaLangObjectNullListener == null) {
					mPresenterBirthdayRowAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerPhotoSelectClickListenerJavaLangObjectNullListener = new PhotoSelectClickListener();
				}
				photoSelectClickListenerJavaLangObjectNullListener = mPresenterBirthdayRowAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerPhotoSelectClickListenerJavaLangObjectNullListener;
				photoSelectClickListenerJavaLangObjectNullListener.host = presenter;
				if (mPresenterSecondItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerGenderPickerClickListenerJavaLangObjectNullListener == null) {
					mPresenterSecondItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerGenderPickerClickListenerJavaLangObjectNullListener = new GenderPickerClickListener();
				}
				genderPickerClickListenerJavaLangObjectNullListener = mPresenterSecondItemAndroidxDatabindingAdapterViewBindingAdaptergetOnClickListenerGenderPickerClickListenerJavaLangObjectNullListener;
				genderPickerClickListenerJavaLangObjectNullListener.fragmentHost = presenter;
			}
		}
		if ((dirtyFlags & 41) != 0) {
			if (profileNameIsEmpty) {
				// An empty or null name becomes "", so setRightText never receives null for the
				// name.
				profileName = "";
			}
		}
		// 256 is set only when the birthday is non-null, so formatting runs only then.
		if ((dirtyFlags & 256) != 0) {
			
			if (profileBirthday != null) {
				profileBirthdayToFormatedString = profileBirthday.toFormatedString();
			}
		}
		if ((dirtyFlags & 49) != 0) {
			// Example: a profile whose birthday is null gives flags 1 | 512, skips formatting and
			// sets the text to "".
			if (profileBirthdayNull) {
				profileBirthdayToFormatedString = "";
			}
		}
		// Listeners are attached only when bit 32 or 4 was set, so a name or birthday change
		// leaves them as they are.
		if ((dirtyFlags & 36) != 0) {
			this.birthdayRow.setOnClickListener(photoSelectClickListenerJavaLangObjectNullListener);
			this.firstItem.setOnClickListener(birthdayPickerListenerJavaLangObjectNullListener);
			this.secondItem.setOnClickListener(genderPickerClickListenerJavaLangObjectNullListener);
			this.thirdItem.setOnClickListener(editNameClickListenerJavaLangObjectNullListener);
		}
		if ((dirtyFlags & 49) != 0) {
			// Runs under the same mask as the birthday lookup, so the text always matches the
			// value just computed.
			this.firstItem.setRightText(profileBirthdayToFormatedString);
		}
		if ((dirtyFlags & 41) != 0) {
			// After setProfile with name "" the flags are 1 | 128, so the item shows "".
			this.thirdItem.setRightText(profileName);
		}
	}
}

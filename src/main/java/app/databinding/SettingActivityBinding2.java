/*
 * Concrete binding for the settings screen that wires click listeners from one variable, the
 * SettingActivity. The public constructor has mapBindings fill ten slots from the root and keeps
 * slots 1 to 8 as the seven user items and a text view. setActivity, or setVariable with id 15,
 * stores the activity, sets dirty bit 0x1 and requests a rebind; executeBindings then attaches one
 * listener to each of the eight views. Each listener object is made on the first pass that has an
 * activity, then reused and pointed at the current activity on every later pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.setting.SettingActivity;
import com.obnotro.livchat.ui.widgets.Toolbar;
import com.obnotro.livchat.ui.widgets.UserItemView;

public final class SettingActivityBinding2 extends SettingActivityBinding {

    /**
     * Only the toolbar is listed, at slot 9; the constructor reads slots 0 to 8 as well.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 9);
    }
    /**
     * Each listener field stays null until a pass runs with a non-null activity. For example,
     * avatarListener holds a BlockListClickListener and is attached to userItem1.
     */
    public BlockListClickListener avatarListener;
    public SettingAboutClickListener aboutListener;
    public SettingClickListener nicknameListener;
    public SettingSafetyClickListener genderListener;
    public RateUsClickListener birthdayListener;
    public DeleteAccountClickListener logoutListener;
    public FeedbackClickListener notificationListener;
    public LogOutClickListener languageListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() call replaces it with 0x2 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * These take slots 1 to 7 of the mapped array, in order.
     */
    public final UserItemView userItem1;
    public final UserItemView userItem2;
    public final UserItemView userItem3;
    public final UserItemView userItem4;
    public final UserItemView userItem5;
    public final UserItemView userItem6;
    public final UserItemView userItem7;

    public SettingActivityBinding2(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, VIEW_IDS));
    }
    /**
     * Slot 8 goes to the superclass, which stores it as textView, while the toolbar in slot 9 is
     * only cast. Each bound view's tag is cleared, then setRootTag and invalidateAll run last, so
     * the first pass finds every field assigned and sees bit 0x2.
     */
    private SettingActivityBinding2(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[8]
            );
        Toolbar toolbar = (Toolbar) bindings[9];
        this.textView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.userItem1 = (UserItemView) bindings[1];
        this.userItem1.setTag(null);
        this.userItem2 = (UserItemView) bindings[2];
        this.userItem2.setTag(null);
        this.userItem3 = (UserItemView) bindings[3];
        this.userItem3.setTag(null);
        this.userItem4 = (UserItemView) bindings[4];
        this.userItem4.setTag(null);
        this.userItem5 = (UserItemView) bindings[5];
        this.userItem5.setTag(null);
        this.userItem6 = (UserItemView) bindings[6];
        this.userItem6.setTag(null);
        this.userItem7 = (UserItemView) bindings[7];
        this.userItem7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * For id 15, a value that is not a SettingActivity throws ClassCastException, and null passes
     * the cast and clears the activity. Other ids return false and change nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setActivity((SettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setActivity(SettingActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x1 records an activity change, and 15 is the same id that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so a setActivity call during the pass sets bit 0x1
        // again and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the creation block and the attach block see the same activity.
        final SettingActivity activity = this.activity;
        // These stay null when the activity is null, so the attach block then sets null on every
        // view and removes its click listener.
        BlockListClickListener avatarClick = null;
        SettingAboutClickListener aboutClick = null;
        SettingClickListener nicknameClick = null;
        SettingSafetyClickListener genderClick = null;
        RateUsClickListener birthdayClick = null;
        DeleteAccountClickListener logoutClick = null;
        FeedbackClickListener notificationClick = null;
        LogOutClickListener languageClick = null;

        // listeners are created once and then only get the current activity
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            avatarClick = ((avatarListener == null) ? (avatarListener = new BlockListClickListener()) : avatarListener);
            avatarClick.settingActivity = activity;
            aboutClick = ((aboutListener == null) ? (aboutListener = new SettingAboutClickListener()) : aboutListener);
            aboutClick.value = activity;
            nicknameClick = ((nicknameListener == null) ? (nicknameListener = new SettingClickListener()) : nicknameListener);
            nicknameClick.activity = activity;
            genderClick = ((genderListener == null) ? (genderListener = new SettingSafetyClickListener()) : genderListener);
            genderClick.value = activity;
            birthdayClick = ((birthdayListener == null) ? (birthdayListener = new RateUsClickListener()) : birthdayListener);
            birthdayClick.value = activity;
            logoutClick = ((logoutListener == null) ? (logoutListener = new DeleteAccountClickListener()) : logoutListener);
            logoutClick.settingActivity = activity;
            notificationClick = ((notificationListener == null) ? (notificationListener = new FeedbackClickListener()) : notificationListener);
            notificationClick.activity = activity;
            languageClick = ((languageListener == null) ? (languageListener = new LogOutClickListener()) : languageListener);
            languageClick.activity = activity;
        }
        // Runs whenever 0x1 or 0x2 was set, whether or not there is an activity. Example: after
        // setActivity(a) the flags are 0x1, and 0x1 & 0x3 is non-zero, so both blocks run and all
        // eight views get listeners holding a.
        if ((dirtyFlags & 0x3L) != 0) {
            // The text view gets the FeedbackClickListener; userItem1 to userItem7 get BlockList,
            // SettingSafety, SettingAbout, DeleteAccount, SettingClick, RateUs and LogOut
            // listeners, in that order.
            this.textView.setOnClickListener(notificationClick);
            this.userItem1.setOnClickListener(avatarClick);
            this.userItem2.setOnClickListener(genderClick);
            this.userItem3.setOnClickListener(aboutClick);
            this.userItem4.setOnClickListener(logoutClick);
            this.userItem5.setOnClickListener(nicknameClick);
            this.userItem6.setOnClickListener(birthdayClick);
            this.userItem7.setOnClickListener(languageClick);
        }
    }
}

/*
 * Binds a user row: the user's entity id and name fill two text views, the gender picks a
 * background drawable, and a click listener is attached to the avatar. setUser() sets bit 0x1,
 * setClickListener() bit 0x2, and invalidateAll() bit 0x4. executeBindings() takes and clears the
 * flags, then refreshes the user-derived views when 0x1 or 0x4 is set (mask 0x5) and the listener
 * when 0x2 or 0x4 is set (mask 0x6).
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.weldania.core.dao.User;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class UserItemBinding2 extends UserItemBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 5 to 8 come from these ids; the constructor below takes its views directly.
        VIEW_IDS.put(com.obnotro.livchat.R.id.user_icon, 5);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_country, 6);
        VIEW_IDS.put(com.obnotro.livchat.R.id.ll_price, 7);
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_price, 8);
    }

    public long dirtyFlags;

    public UserItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView avatarView, TextView titleView, LinearLayout llData, TextView tvNotice, TextView tvTime, TextView countView, RoundedImageView ivCountry, TextView actionView) {
        super(bindingComponent, root, avatarView, titleView, llData, tvNotice, tvTime, countView, ivCountry, actionView);
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User mUser = this.mUser;
        View.OnClickListener mClickListener = this.mClickListener;

        // Stays null for a null user, so the title text is then set to null.
        String userEntityId = null;
        long userDirty = dirtyFlags & 0x5L;
        String userName;
        Drawable genderBackground;

        if (userDirty != 0) {
            boolean userGenderFemale = false;
            int userGender;
            // A null user yields null texts and gender 0, which selects the male drawable.
            if (mUser != null) {
                userEntityId = mUser.getEntityID();
                userName = mUser.getName();
                userGender = mUser.getGender();
            } else {
                userName = null;
                userGender = 0;
            }
            // gender 2 picks the female badge
            if (userGender == 2) {
                userGenderFemale = true;
            }
            if (userDirty != 0) {
                if (userGenderFemale) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Loaded from the countView's context, female for gender 2, male otherwise; e.g.
            // gender 1 gives bg_gender_male.
            genderBackground = ContextCompat.getDrawable(this.countView.getContext(), userGenderFemale ? com.obnotro.livchat.R.drawable.bg_gender_female : com.obnotro.livchat.R.drawable.bg_gender_male);
        } else {
            genderBackground = null;
            userName = null;
        }
        // E.g. setUser() alone gives flags 0x1: 0x1 & 0x6 is 0, so the listener is left alone,
        // while 0x1 & 0x5 is non-zero, so the texts and background are refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarView.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The entity id, not the name, goes into titleView; the name goes into actionView.
            TextViewBindingAdapter.setText(this.titleView, userEntityId);
            ViewBindingAdapter.setBackground(this.countView, genderBackground);
            TextViewBindingAdapter.setText(this.actionView, userName);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 40 expects a User and id 45 a View.OnClickListener; a value of another type
            // throws ClassCastException, and other ids return false.
            case 40 :
                setUser((User) variable);
                return true;
            case 45 :
                setClickListener((View.OnClickListener) variable);
                return true;
        }
        return false;
    }
    /**
     * Stores the user before setting bit 0x1, so the next executeBindings() reads the new value.
     */
    @Override
    public final void setUser(User user) {
        this.mUser = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which both masks contain, so every view is refreshed on the next pass
            // even though a pending 0x1 or 0x2 is dropped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
}

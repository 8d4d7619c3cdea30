/*
 * Binds a user profile detail screen built from an inflated root and writes the profile's name and
 * about text into two text views. The private constructor maps 26 slots, passes 23 of them to the
 * superclass, keeps the about view as mboundView2, and ends with invalidateAll. Profile changes
 * arrive two ways: setUserProfile registers the observable at local field 0 and marks bit 0x1,
 * while onFieldChange marks 0x1, 0x2 or 0x4 for the property that changed. executeBindings
 * snapshots the bits and rewrites only the texts whose mask matches.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.ChatBarView;
import com.obnotro.livchat.ui.widgets.CountDownView;
import com.obnotro.livchat.ui.widgets.DetailGiftsView;
import com.obnotro.livchat.ui.widgets.DetailVideoView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProfileDetailBinding extends UserDetailBinding {
  /**
   * Slots 0 to 2 have no entry here, but the constructor still reads them as the root frame, the
   * name text and the about text.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.osv_detail, 3);
    viewIds.put(R.id.contentLayout, 4);
    viewIds.put(R.id.fl_banner, 5);
    viewIds.put(R.id.top_space, 6);
    viewIds.put(R.id.vp2, 7);
    viewIds.put(R.id.iv_close, 8);
    viewIds.put(R.id.iv_report, 9);
    viewIds.put(R.id.ll_anchor_online, 10);
    viewIds.put(R.id.iv_anchor_online, 11);
    viewIds.put(R.id.tv_anchor_online, 12);
    viewIds.put(R.id.tv_id, 13);
    viewIds.put(R.id.indicator, 14);
    viewIds.put(R.id.tv_site, 15);
    viewIds.put(R.id.tv_like, 16);
    viewIds.put(R.id.iv_like, 17);
    viewIds.put(R.id.lottie_like, 18);
    viewIds.put(R.id.ll_about, 19);
    viewIds.put(R.id.asv_videos, 20);
    viewIds.put(R.id.dgv_gifts, 21);
    viewIds.put(R.id.bottomSpace, 22);
    viewIds.put(R.id.cbv_chat, 23);
    viewIds.put(R.id.cdv, 24);
    viewIds.put(R.id.progress, 25);
  }

  /**
   * The value -1 keeps hasPendingBindings true from field initialisation until the first
   * executeBindings.
   */
  public long dirtyFlags = -1;

  public final TextView mboundView2;

  public ProfileDetailBinding(View root) {
    // The 26 slots cover indexes 0 to 25; the highest, 25, is the progress frame.
    this(root, ViewDataBinding.mapBindings(null, root, 26, null, viewIds));
  }

  // Views are mapped once and then handed to the superclass
  private ProfileDetailBinding(View root, Object[] bindings) {
    super(null, root, (DetailVideoView) bindings[20], (Space) bindings[22],
        (ChatBarView) bindings[23], (CountDownView) bindings[24], (FrameLayout) bindings[0],
        (DetailGiftsView) bindings[21], (ConstraintLayout) bindings[5],
        (ViewPagerIndicator) bindings[14], (ImageView) bindings[11], (ImageView) bindings[8],
        (View) bindings[17], (ImageView) bindings[9], (LinearLayout) bindings[19],
        (LinearLayout) bindings[10], (LottieAnimationView) bindings[18],
        (FrameLayout) bindings[25], (android.widget.Space) bindings[6], (TextView) bindings[12],
        (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[1],
        (TextView) bindings[15], (ViewPager2) bindings[7]);
    // Mapped views that are not kept as fields
    ScrollView detailScrollView = (ScrollView) bindings[3];
    LinearLayout contentLayout = (LinearLayout) bindings[4];
    this.addLayout.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.textView5.setTag(null);
    // setRootTag and invalidateAll run last, once every field above holds its view, because the
    // requested rebind writes to mboundView2 and textView5.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-refresh bit. Both masks in executeBindings include it (0xb = 0x8|0x2|0x1, 0xd =
      // 0x8|0x4|0x1), so both texts are written.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  // Field ids: 0 marks the whole profile, 42 its name, 1 its about text
  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    UserProfile userProfile = (UserProfile) observable;
    // Only fieldId picks the bit: 0 marks both texts stale, 42 only the name, and 1 only the about
    // text. Any other id returns false and marks nothing.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 42) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      // user profile variable
      case 60 :
        // A value that is not a UserProfile throws ClassCastException. Null is accepted and leads
        // to a null name and the default about text.
        setUserProfile((UserProfile) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String userProfileNameJavaLangStringUserProfileName = null;
    UserProfile userProfile = mUserProfile;
    java.lang.String userProfileAbout = null;
    boolean userProfileAboutTextUtilsIsEmpty = false;

    // Worked case: after onFieldChange with fieldId 42 the flags are 0x2. 0x2 & 0xb is 0x2, so the
    // name is read, but 0x2 & 0xd is 0, so the about text is left as it is.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xbL) != 0) {
          userProfileNameJavaLangStringUserProfileName = userProfile != null ? userProfile.getName() : null;
      }
      if ((dirtyFlags & 0xdL) != 0) {
          userProfileAbout = userProfile != null ? userProfile.getAbout() : null;
          // TextUtils.isEmpty is true for both null and zero-length text, so a missing profile and
          // a blank about both fall back to the default string.
          userProfileAboutTextUtilsIsEmpty = TextUtils.isEmpty(userProfileAbout);

        if((dirtyFlags & 0xdL) != 0) {
            if(userProfileAboutTextUtilsIsEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
      }
    }
    java.lang.String stringUserProfileJavaLangStringDefaultAbout = null;
    if ((dirtyFlags & 0xdL) != 0) {

        // The fallback is the default_about string resource, looked up through the about view's
        // resources.
        stringUserProfileJavaLangStringDefaultAbout = userProfileAboutTextUtilsIsEmpty
            ? this.mboundView2.getResources().getString(R.string.default_about)
            : userProfileAbout;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, stringUserProfileJavaLangStringDefaultAbout);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.textView5, userProfileNameJavaLangStringUserProfileName);
    }
  }

  @Override
  public final void setUserProfile(UserProfile userProfile) {
    // Registers the new profile at local field 0 so its property changes reach onFieldChange;
    // updateRegistration also drops the listener from any profile registered there before.
    updateRegistration(0, userProfile);
    this.mUserProfile = userProfile;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(60);
    requestRebind();
  }
}

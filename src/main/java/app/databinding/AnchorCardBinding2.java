/*
 * Binds an anchor's profile card. setAnchor() (variable 40) stores the anchor, raises dirty bit
 * 0x1 and schedules a rebind. executeBindings() later reads the anchor's vcard to choose a gender
 * background and the nickname text. dirtyFlags is the state shared by the setters, invalidateAll()
 * and executeBindings(), and every access to it happens under the object's lock. executeBindings()
 * copies and clears it in one step, so a change made during binding schedules another pass instead
 * of being lost.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class AnchorCardBinding2 extends AnchorBinding
{
  /**
   * All views go straight to the base binding. The constructor does not call invalidateAll(), so
   * dirtyFlags starts at 0 and nothing is bound until setAnchor() or invalidateAll() runs.
   */
  public AnchorCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView userIcon, ImageView userOnline, TextView nameText, RoundedImageView ivWrap, TextView levelText, TextView ivMessage)
  {
    super(bindingComponent, root, userIcon, userOnline, nameText, ivWrap, levelText, ivMessage);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId)
  {
    // No observable fields are tracked, so a change in an observable never triggers a rebind from
    // here.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // Returns true only for the two ids this layout knows, and false for any other id so the
    // caller can tell the value was not used. A value of the wrong type for either id throws
    // ClassCastException at the cast.
    if (40 == variableId)
    {
      setAnchor((com.obnotro.livchat.protocol.nano.VCProto.AnchorInfo)variable);
      return true;
    }
    if (45 == variableId)
    {
      // The click handler is accepted but not bound by this layout.
      View.OnClickListener listener = (View.OnClickListener)variable;
      return true;
    }
    return false;
  }

  @Override
  public final void setAnchor(com.obnotro.livchat.protocol.nano.VCProto.AnchorInfo anchor)
  {
    // The field is written before the flag is raised, so the pass that sees bit 0x1 reads the new
    // anchor.
    this.anchor = anchor;
    synchronized(this)
    {
      dirtyFlags |= 0x1L;
    }
    // Tells property-change listeners on this binding that variable 40 changed, then schedules a
    // pass of executeBindings().
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // invalidateAll() sets 0x4 for a full rebind and setAnchor sets 0x1; executeBindings() acts on either through the 0x5
      // mask.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any nonzero value counts as pending, including 0x4 from invalidateAll() on its own.
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings()
  {
    long dirtyFlags = 0;
    synchronized (this)
    {
      // Copy and clear under the lock. A setter that runs after this point raises its bit again
      // and triggers a fresh pass rather than being wiped by this one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      final com.obnotro.livchat.protocol.nano.VCProto.AnchorInfo anchor = this.anchor;
      java.lang.String userInfoJavaLangObjectNull = null;
      Drawable userInfoFemalePrivateLevelTvGenderFemaleLevelTvGenderMale = null;


    if ((dirtyFlags & 0x5L) != 0)
    {
      // A null anchor or a null vcard leaves gender at 0 and the nickname null.
      final com.obnotro.livchat.protocol.nano.VCProto.VCard anchorUserInfo = anchor != null?anchor.vcard:null;
      int gender = 0;
      if(anchorUserInfo != null)
      {
        gender = anchorUserInfo.gender;
        userInfoJavaLangObjectNull = anchorUserInfo.nickName;
      }
      // Only gender 2 picks the female drawable; every other value falls to the male one,
      // including 0 from a missing vcard. Example: gender 1 gives bg_gender_male and gender 2
      // gives bg_gender_female.
      boolean userInfoFemale = gender == 2;
      if ((dirtyFlags & 0x5L) != 0)
      {
        if(userInfoFemale)
        {
          dirtyFlags |= 0x10L;
        }else
        {
          dirtyFlags |= 0x8L;
        }
      }

      // The drawable is resolved through the name view's context.
      userInfoFemalePrivateLevelTvGenderFemaleLevelTvGenderMale = ContextCompat.getDrawable(this.nameText.getContext(),
        userInfoFemale ? R.drawable.bg_gender_female : R.drawable.bg_gender_male);
    }

    if ((dirtyFlags & 0x5L) != 0)
    {

      // Both views are written in the same pass that computed their values.
      ViewBindingAdapter.setBackground(this.nameText, userInfoFemalePrivateLevelTvGenderFemaleLevelTvGenderMale);
       TextViewBindingAdapter.setText(this.levelText, userInfoJavaLangObjectNull);
    }
  }

  /**
   * Bit 0x1 marks a new anchor and 0x4 a full rebind; the field is read and written only under
   * this object's lock.
   */
  public long dirtyFlags;

  /**
   * Static table from view ids to integer slots, filled once when the class loads.
   */
  public static final SparseIntArray viewIdToLayout = new SparseIntArray();
  static
  {
    viewIdToLayout.put(R.id.user_icon, 3);
    viewIdToLayout.put(R.id.user_online, 4);
    viewIdToLayout.put(R.id.iv_message, 5);
    viewIdToLayout.put(R.id.iv_video_call, 6);
  }

}

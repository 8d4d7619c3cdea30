package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.a_2;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.activities.view.ChatEntryView;

/**
 * Bit 0x1 marks the click listener and 0x2 everything.
 */
public final class ChatEntryBinding extends m_2 {
  public final ChatEntryView entryView;
  public final ConstraintLayout rootLayout;


  public View.OnClickListener mClickListener;

  public long mDirtyFlags;

  public ChatEntryBinding(d_2 bindingComponent, View root,
      ChatEntryView entryView, ConstraintLayout rootLayout) {
    super(root, 0, bindingComponent);
    this.entryView = entryView;
    this.rootLayout = rootLayout;
  }

  public final void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    X();
  }

  @Override
  public final void O() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    X();
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only id 45 is accepted. Class.cast lets null through but throws ClassCastException for any
   * other type.
   */
  @Override
  public final boolean a0(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        case 45 : {
            setClickListener(View.OnClickListener.class.cast(variable));
            return true;
        }
        default:
            variableSet = false;
    };
    return variableSet;
  }

  @Override
  public final boolean W(a_2 localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void b() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;

    // 0x3 is the listener bit plus 0x2. Only entryView gets the listener, and rootLayout is left
    // untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      this.entryView.setOnClickListener(clickListener);
    }
  }
}

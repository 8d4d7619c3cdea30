package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public abstract class RoundedTextBinding extends m_2 {
  public final TextView countText;
  public final TextView dateText;
  public final RoundedImageView coverImage;
  public final TextView labelText;

  public RoundedTextBinding(d_2 _bindingComponent, View _root,
      TextView countText, RoundedImageView coverImage, TextView dateText, TextView labelText) {
    super(_root, 0, _bindingComponent);
    this.countText = countText;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.labelText = labelText;
  }
}

/*
 * Click listener that forwards each click, with the clicked view, to toContact on the
 * AboutUsActivity held in value.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.setting.about.AboutUsActivity;

public final class ContactUsClickListener implements View.OnClickListener{

    public AboutUsActivity value;

  @Override
  public void onClick(View view) {
    value.toContact(view);
  }
}

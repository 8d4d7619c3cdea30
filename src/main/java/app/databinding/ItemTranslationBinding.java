/*
 * Abstract holder for a translation item: content and action layouts, title and subtitle texts, a
 * divider and a TranslationStateView, plus a public StoryMessage viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.content.adapter.TranslationStateView;

import app.chat.message2.StoryMessage;

public abstract class ItemTranslationBinding extends ViewDataBinding {
  /**
   * No setter is declared here, so nothing in this class marks the binding dirty when this field
   * changes.
   */
  public StoryMessage viewModel;
  public final LinearLayout actionLayout;
  public final LinearLayout contentLayout;
  public final View divider;
  public final TranslationStateView translationState;
  public final TextView subtitleText;
  public final TextView titleText;

  /**
   * Parameter order differs from field order; callers must pass views in the order listed here,
   * where titleText and subtitleText share a type.
   */
  public ItemTranslationBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout contentLayout, LinearLayout actionLayout, TextView titleText, View divider,
      TextView subtitleText, TranslationStateView translationState) {
    super(_bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.translationState = translationState;
  }
}

/*
 * Abstract binding holder for a message send-state row. It keeps a FrameLayout, a SendStateView
 * and an ImageView passed in by a subclass, plus a ShareMessage view model field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.ShareMessage;

import com.obnotro.livchat.module.chat.content.adapter.SendStateView;

public abstract class SendStateBinding3 extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final SendStateView sendStateView;

    public final ImageView imageView;

    /**
     * Not set by the constructor, so it stays null until other code assigns it.
     */
    public ShareMessage viewModel;

    public SendStateBinding3(DataBindingComponent _bindingComponent, 
                                View _root,
                                FrameLayout frameLayout,
                                SendStateView sendStateView,
                                ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.sendStateView = sendStateView;
        this.imageView = imageView;
    }
}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import app.chat.message2.ShareMessage;

import com.obnotro.livchat.module.chat.content.adapter.SendStateView;

/**
 * Holds three views plus a ShareMessage view model. No constructor argument sets the view model,
 * so it starts null.
 */
public abstract class SendStateBinding3 extends m_2 {

    public final FrameLayout frameLayout;

    public final SendStateView sendStateView;

    public final ImageView imageView;

    public ShareMessage viewModel;

    public SendStateBinding3(d_2 _bindingComponent, 
                                View _root,
                                FrameLayout frameLayout,
                                SendStateView sendStateView,
                                ImageView imageView) {
        super(_root, 0, _bindingComponent);
        this.frameLayout = frameLayout;
        this.sendStateView = sendStateView;
        this.imageView = imageView;
    }
}

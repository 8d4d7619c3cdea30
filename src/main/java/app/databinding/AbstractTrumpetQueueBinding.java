package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.notify.TrumpetQueueView;

public abstract class AbstractTrumpetQueueBinding extends m_2 {

    @NonNull
    public final TrumpetQueueView trumpetQueue;

    public AbstractTrumpetQueueBinding(d_2 _bindingComponent, View _root, TrumpetQueueView trumpetQueue) {
        super(_root, 0, _bindingComponent);
        this.trumpetQueue = trumpetQueue;
    }


}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.notify.TrumpetQueueView;

public abstract class AbstractTrumpetQueueBinding extends ViewDataBinding {

    @NonNull
    public final TrumpetQueueView trumpetQueue;

    public AbstractTrumpetQueueBinding(DataBindingComponent _bindingComponent, View _root, TrumpetQueueView trumpetQueue) {
        super(_bindingComponent, _root, 0);
        this.trumpetQueue = trumpetQueue;
    }


}

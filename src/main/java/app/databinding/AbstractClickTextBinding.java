/*
 * Abstract binding holder for four text views plus a public click-listener field. The concrete
 * subclass decides what setClickListener does with the listener it receives, since nothing here
 * assigns mClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractClickTextBinding extends ViewDataBinding {

    public View.OnClickListener mClickListener;

    @NonNull
    public final TextView firstTv;

    @NonNull
    public final TextView fourthTv;

    @NonNull
    public final TextView secondTv;

    @NonNull
    public final TextView thirdTv;

    public AbstractClickTextBinding(DataBindingComponent _bindingComponent, View _root, TextView firstTv, TextView secondTv, TextView thirdTv, TextView fourthTv) {
        super(_bindingComponent, _root, 0);
        this.firstTv = firstTv;
        this.secondTv = secondTv;
        this.thirdTv = thirdTv;
        this.fourthTv = fourthTv;
    }


    /**
     * The parameter is annotated nullable, so every implementation has to accept null as well as a
     * real listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}

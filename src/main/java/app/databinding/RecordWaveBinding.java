/*
 * Abstract holder for the views of a record-wave screen: an image, a RecordWaveView and two card
 * views inside a constraint layout. They are kept as final fields for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.ui.widgets.recorder.RecordWaveView;

public abstract class RecordWaveBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView imageView;
    public final RecordWaveView waveView;
    public final CardView frameCard;
    public final ConstraintLayout container;
    public final CardView innerCard;

    public RecordWaveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , ImageView imageView
        , RecordWaveView waveView
        , CardView frameCard
        , ConstraintLayout container
        , CardView innerCard
    ) {
        // Passes zero observable local fields. The five views are stored after the superclass is
        // set up.
        super(bindingComponent, root, 0);

        this.imageView = imageView;
        this.waveView = waveView;
        this.frameCard = frameCard;
        this.container = container;
        this.innerCard = innerCard;
    }
}

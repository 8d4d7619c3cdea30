/*
 * Abstract binding holder for a dialog with a title, an item list, and left and right buttons. It
 * also has a public click-listener field that nothing here assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView titleTv;

    public View.OnClickListener mClickListener;

    /**
     * Parameter names differ from field names: btnLeft goes to leftButton, btnRight to rightButton
     * and lv to itemList.
     */
    public AbstractDialogBinding(DataBindingComponent _bindingComponent, View _root, Button btnLeft, Button btnRight, RecyclerView lv, TextView titleTv) {
        super(_bindingComponent, _root, 0);
        this.leftButton = btnLeft;
        this.rightButton = btnRight;
        this.itemList = lv;
        this.titleTv = titleTv;
    }

}

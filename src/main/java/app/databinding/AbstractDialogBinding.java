package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;
import androidx.databinding.m_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDialogBinding extends m_2 {

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView titleTv;

    /**
     * The constructor does not set this; it stays null until assigned.
     */
    public View.OnClickListener mClickListener;

    /**
     * btnLeft, btnRight and lv become leftButton, rightButton and itemList. The title view comes
     * last.
     */
    public AbstractDialogBinding(d_2 _bindingComponent, View _root, Button btnLeft, Button btnRight, RecyclerView lv, TextView titleTv) {
        super(_root, 0, _bindingComponent);
        this.leftButton = btnLeft;
        this.rightButton = btnRight;
        this.itemList = lv;
        this.titleTv = titleTv;
    }

}

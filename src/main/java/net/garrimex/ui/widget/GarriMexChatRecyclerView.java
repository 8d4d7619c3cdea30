package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list a conversation's messages scroll in. */
public class GarriMexChatRecyclerView extends RecyclerView {
    public GarriMexChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

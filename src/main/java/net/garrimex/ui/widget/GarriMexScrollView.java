package net.garrimex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling body of the help centre's dialogs (the announcement text). */
public class GarriMexScrollView extends ScrollView {
    public GarriMexScrollView(Context context) {
        super(context);
    }

    public GarriMexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Base for card data sources: subclasses return items by index and bind them into views, and it
 * holds a DataSetObservable for change observers.
 */
package app.card.stack;

import android.database.DataSetObservable;
import android.view.View;

public abstract class CardStackAdapter {

    public abstract void bindView(int i, View view);

    public abstract Object getItem(int i);

    public final DataSetObservable dataSetObservable = new DataSetObservable();
}

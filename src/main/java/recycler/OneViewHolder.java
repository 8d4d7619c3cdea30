package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the app's one-adapter lists: bind gets the row's position among the data rows and
 * its item.
 */
public abstract class OneViewHolder extends RecyclerView.ViewHolder {
    public OneViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, Object item);
}

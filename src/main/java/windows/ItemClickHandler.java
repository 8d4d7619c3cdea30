package windows;

import android.view.View;

import com.obnotro.livchat.module.show.view.WindowsView;

/**
 * Click on a show window: kind 0 its call button, any other kind its content.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final WindowsView view;
    public final int index;
    public final int kind;

    public ItemClickHandler(WindowsView view, int index, int kind) {
        this.view = view;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            WindowsView.handleButtonClick(view, index, v);
        } else {
            WindowsView.handleContentClick(view, index, v);
        }
    }
}

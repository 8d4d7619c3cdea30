package footer;

import android.view.View;

/** A footer that forwards its touches to the given view (RecorderView hands it its inner card). */
public interface FooterAttachable {
    void setTouchDispatcher(View view);
}

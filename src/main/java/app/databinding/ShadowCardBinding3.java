package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.m_2;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowCardBinding3 extends m_2 {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ShadowLayout shadowLayout;

    /**
     * shadowLayout is the first parameter but the last field. leftFrame and rightFrame share a
     * type, so swapping them compiles silently.
     */
    public ShadowCardBinding3(androidx.databinding.d_2 bind, View contentView, ShadowLayout shadowLayout,
                              FrameLayout leftFrame, FrameLayout rightFrame, TextView titleText, TextView subtitleText) {
        super(contentView, 0, bind);
        this.shadowLayout = shadowLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

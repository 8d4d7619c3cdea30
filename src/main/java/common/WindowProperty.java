package common;

import android.util.Property;

import com.obnotro.livchat.ui.widgets.BaseFloatWindow;

/**
 * A float window's position as an animatable property: kind 0x10 is its x, kind 0x11 its y
 * (BaseFloatWindow.X and Y).
 */
public final class WindowProperty extends Property<BaseFloatWindow, Float> {

    public final int kind;

    public WindowProperty(String name, int kind, Class<Float> type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Float get(BaseFloatWindow window) {
        return kind == 0x10 ? window.getX() : window.getY();
    }

    @Override
    public void set(BaseFloatWindow window, Float value) {
        if (kind == 0x10) {
            window.setX(value);
        } else {
            window.setY(value);
        }
    }
}

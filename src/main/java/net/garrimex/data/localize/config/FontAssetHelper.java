package net.garrimex.data.localize.config;

import android.graphics.Typeface;

import java.io.File;

import net.garrimex.config.GarriMexContext;

/** The help centre's own font, when its settings have brought one onto the device (garrimex/font.ttf); else null. */
public enum FontAssetHelper {
    INSTANCE;

    private Typeface typeface;

    public Typeface getTypeface() {
        if (typeface == null) {
            File font = new File(GarriMexContext.getInstance().getContext().getFilesDir(), "garrimex/font.ttf");
            if (font.isFile()) {
                typeface = Typeface.createFromFile(font);
            }
        }
        return typeface;
    }
}

package net.garrimex.data.localize.util;

import java.io.File;

import net.garrimex.config.GarriMexContext;

/** Where the help centre keeps each of its downloaded settings files (by id) on the device. */
public final class LocalizeUtil {
    private LocalizeUtil() {
    }

    public static String getFileLocation(int fileId) {
        File folder = new File(GarriMexContext.getInstance().getContext().getFilesDir(), "garrimex");
        return new File(folder, fileId + ".json").getPath();
    }
}

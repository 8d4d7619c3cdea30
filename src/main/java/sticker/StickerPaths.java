package sticker;

import java.io.File;

/**
 * Paths of the materials inside an unpacked sticker package (StickerCache.resolveDir): the
 * package folder, the material's name, and the file type's extension.
 */
public final class StickerPaths {
    public static String build(String dir, String name) {
        return new File(dir, name).getPath();
    }

    public static String resolve(String path, ImageFormat format) {
        return path + "." + format.extension;
    }
}

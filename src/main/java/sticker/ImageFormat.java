package sticker;

/**
 * File type of an unpacked material; its extension is appended to the material's name
 * (StickerPaths.resolve).
 */
public enum ImageFormat {
    PNG("png");

    public final String extension;

    ImageFormat(String extension) {
        this.extension = extension;
    }
}

package net.garrimex.ui.preview.data;

import java.io.Serializable;

/** What to preview: an image or video at an address, or a file with its name. */
public class PreviewInfo implements Serializable {
    public final String url;
    public final String filename;

    private PreviewInfo(String url, String filename) {
        this.url = url;
        this.filename = filename;
    }

    public static PreviewInfo get(String url) {
        return new PreviewInfo(url, null);
    }

    public static PreviewInfo get(String url, String filename) {
        return new PreviewInfo(url, filename);
    }
}

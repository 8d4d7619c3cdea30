package resource;

/**
 * The effect resource of a gift prop: the address its animation file is fetched from (download.StickerCache keeps the
 * file, propresource.PropResourceManager tells whether it is on the device).
 */
public final class ResourceInfo {
    public final String url;

    public ResourceInfo(String url) {
        this.url = url;
    }
}

package propresource;

import androidx.core.util.Pair;

import com.obnotro.livchat.protocol.nano.VCProto;

import download.StickerCache;

import resource.ResourceInfo;

/**
 * The gift props' effect resources, shared by every caller (propertyutil.PropUtils): a prop is active once its
 * resource file is on the device; its text is the resource's address, which the screens download through
 * download.StickerCache and wait for under that name.
 */
public final class PropResourceManager {
    public PropResourceProvider provider;

    public String getPropText(VCProto.VPBProp prop) {
        ResourceInfo info = provider.resolve(prop);
        return info != null ? info.url : null;
    }

    public boolean isPropActive(VCProto.VPBProp prop) {
        return StickerCache.isDownloaded(getPropText(prop));
    }

    /** The resource's local file and its info, or null while it is not on the device. */
    public Pair<String, ResourceInfo> getResource(VCProto.VPBProp prop) {
        ResourceInfo info = provider.resolve(prop);
        if (info == null || !StickerCache.isDownloaded(info.url)) {
            return null;
        }
        String path = StickerCache.isPackage(info.url) ? StickerCache.getPackagePath(info.url) : StickerCache.getLocalPath(info.url);
        return new Pair<>(path, info);
    }
}

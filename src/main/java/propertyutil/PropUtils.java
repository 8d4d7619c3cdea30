/*
 * Answers questions about a prop (whether it is active, its text, its icon URL, and a file request
 * for its resource), but only after checking that the prop is non-null and has a non-empty id. An
 * invalid prop returns false or null without reaching the cache. Every lookup goes through one
 * static PropResourceManager. Its provider is set in the static initializer, which runs before any
 * static method of the class.
 */
package propertyutil;

import android.text.TextUtils;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.io.File;

import chat.conversation.ConfirmCallback;

import propresource.PropResourceManager;
import propresource.PropResourceProvider;

import resource.ResourceInfo;

public abstract class PropUtils {

    public static final PropResourceManager sharedCache = new PropResourceManager();

    static {
        sharedCache.provider = new PropResourceProvider();
    }

    public static boolean isPropActive(VCProto.VPBProp prop) {
        boolean active = false;
        if (isValidProp(prop)) {
            active = sharedCache.isPropActive(prop);
        }
        return active;
    }

    public static boolean isValidProp(VCProto.VPBProp prop) {
        return prop != null && !TextUtils.isEmpty(prop.id);
    }

    public static String getPropText(VCProto.VPBProp prop) {
        if (!isValidProp(prop)) return null;
        return sharedCache.getPropText(prop);
    }

    public static String getIconUrl(VCProto.VPBProp prop) {
        if (!isValidProp(prop)) return null;
        return prop.iconUrl;
    }

    public static ConfirmCallback buildFileRequest(VCProto.VPBProp prop) {
        if (!isValidProp(prop)) return null;
        // getResource returns a pair: its first element is read as a file path and its second as a
        // ResourceInfo, and the casts below fail if the pair holds other types.
        androidx.core.util.Pair rv = sharedCache.getResource(prop);
        // A request is built only when the path in rv.first is non-empty and rv.second is present;
        // otherwise callers get null.
        if (rv != null && !TextUtils.isEmpty((CharSequence) rv.first) && rv.second != null) {
            File file = new File((String) rv.first);
            ResourceInfo resourceInfo = (ResourceInfo) rv.second;
            ConfirmCallback request = new ConfirmCallback(27, false);
            request.file = file;
            request.resourceInfo = resourceInfo;
            return request;
        }
        return null;
    }

}

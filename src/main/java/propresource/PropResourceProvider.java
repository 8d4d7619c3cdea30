package propresource;

import android.text.TextUtils;

import com.obnotro.livchat.protocol.nano.VCProto;

import resource.ResourceInfo;

/**
 * Tells which effect resource a gift prop plays. It is built with nothing but the prop to go by, and the address a
 * prop carries is its icon's, so that file (an animated image for the props that have one) is the prop's resource.
 */
public final class PropResourceProvider {

    public ResourceInfo resolve(VCProto.VPBProp prop) {
        return TextUtils.isEmpty(prop.iconUrl) ? null : new ResourceInfo(prop.iconUrl);
    }
}

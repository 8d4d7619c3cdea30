package app.anchor;

import co.weldania.core.dao.User;

import java.util.Map;

/**
 * User whose meta strings are written back as a whole map.
 */
public final class AnchorUser extends User
{
    @Override
    public final void setMetaString(String key, String string) {
        Map<String, Object> metaMap = metaMap();
        metaMap.put(key, string);
        setMetaMap(metaMap);
    }
}

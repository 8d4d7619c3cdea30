package app.anchor;

import co.weldania.core.dao.User;

import co.weldania.core.types.AnchorVideoInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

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

    /** The vCard's album photo URLs, kept as the JSON array that getAlbums reads. */
    public final void setAlbums(List<String> albums) {
        setMetaString("albums", new JSONArray(albums).toString());
    }

    /** The vCard's public videos. */
    public List<AnchorVideoInfo> videos;

    public final void setVideos(List<AnchorVideoInfo> videos) {
        this.videos = videos;
    }
}

package co.weldania.core.dao;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import co.weldania.xmpp.XMPPManager;
import entity.DaoEntity;

/**
 * A chat user (table USER), found by its bare JID as entity ID. Profile values (name, avatar,
 * ...) live in METADATA as one JSON object.
 */
public class User implements DaoEntity {
    private Long id;
    private String entityID;
    private String metadata;
    private Long lastOnline;

    private transient DaoSession daoSession;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The session this entity was stored or loaded in, else the app's. */
    private DaoSession session() {
        return daoSession != null ? daoSession : DaoCore.daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public Long getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(Long lastOnline) {
        this.lastOnline = lastOnline;
    }

    /** The metadata as a map; empty when there is none or it is not JSON. */
    public Map<String, Object> metaMap() {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(metadata)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(metadata);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public void setMetaMap(Map<String, Object> map) {
        metadata = new JSONObject(map).toString();
    }

    public String metaStringForKey(String key) {
        Object value = metaMap().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public void setMetaString(String key, String value) {
        Map<String, Object> map = metaMap();
        map.put(key, value);
        setMetaMap(map);
    }

    public String getName() {
        return metaStringForKey("name");
    }

    public void setName(String name) {
        setMetaString("name", name);
    }

    public String getAvatarURL() {
        return metaStringForKey("avatar-url");
    }

    public void setAvatarURL(String url) {
        setMetaString("avatar-url", url);
    }

    /** The profile fields UserProfile keeps in the metadata (same keys). */
    public String getCountryCode() {
        return metaStringForKey("countryCode");
    }

    public String getDateOfBirth() {
        return metaStringForKey("dateOfBirth");
    }

    /** The album photo URLs, stored as a JSON array; empty when there are none. */
    public List<String> getAlbums() {
        List<String> albums = new ArrayList<>();
        String value = metaStringForKey("albums");
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    albums.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return albums;
    }

    /** The country of the device the user signs in from (sent with the user's vCard). */
    public String getDeviceCountry() {
        return metaStringForKey("device-country");
    }

    public void setDeviceCountry(String country) {
        setMetaString("device-country", country);
    }

    /** How many friend requests this user has received. */
    public int getAddedCount() {
        String count = metaStringForKey("added-count");
        return count == null ? 0 : Integer.parseInt(count);
    }

    public void setAddedCount(int count) {
        setMetaString("added-count", String.valueOf(count));
    }

    /** True for the signed-in user. */
    public boolean isMe() {
        return entityID != null && entityID.equals(XMPPManager.shared().userManager.getCurrentUserEntityID());
    }

    /** Anchors' JIDs start with "anchor". */
    public boolean isAnchor() {
        return entityID != null && entityID.startsWith("anchor");
    }

    public void update() {
        session().getUserDao().update(this);
    }

    /** Profile fields that the edit screens write, under the keys UserProfile reads them from. */
    public void setGender(Integer gender) {
        setMetaString("gender", gender == null ? "" : String.valueOf(gender));
    }

    /** The gender setGender stored, 0 when none (as UserProfile reads it). */
    public int getGender() {
        String gender = metaStringForKey("gender");
        return gender == null || gender.isEmpty() ? 0 : Integer.parseInt(gender);
    }

    public void setDateOfBirth(String dateOfBirth) {
        setMetaString("dateOfBirth", dateOfBirth);
    }

    public void setAboutMe(String about) {
        setMetaString("about", about);
    }

    public void setTalent(String talent) {
        setMetaString("talent", talent);
    }

    public void setCountryCode(String countryCode) {
        setMetaString("countryCode", countryCode);
    }

    public void setWelCome(String welcome) {
        setMetaString("welcome", welcome);
    }

    public void setLang(String language) {
        setMetaString("language", language);
    }
}

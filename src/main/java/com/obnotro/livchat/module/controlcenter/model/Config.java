/*
 * Holds control-center settings: API and tracking URLs, per-domain host and port overrides, a
 * source label and a cache flag, all stored as JSON with Gson. convertDomain and convertPort map a
 * requested domain to the endpoint to use.
 */
package com.obnotro.livchat.module.controlcenter.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Config {
    @SerializedName("CCApiUrl")
    private final String CCApiUrl;

    @SerializedName("domainMap")
    private final Map<String, String> domainMap;

    @SerializedName("portMap")
    private final Map<String, Integer> portMap;

    @SerializedName("TrackUrl")
    private final String TrackUrl;

    @SerializedName("source")
    private final String source;

    @SerializedName("isCache")
    private final boolean isCache;

    /**
     * Gson fills the final fields reflectively, so keys missing from the JSON stay null or false.
     * Malformed JSON throws JsonSyntaxException.
     */
    public static Config fromJson(String json) throws JsonSyntaxException {
        return new Gson().fromJson(json, Config.class);
    }

    public Config(String CCApiUrl, String TrackUrl, Map<String, String> domainMap, Map<String, Integer> portMap,
                   boolean isCache, String source) {
        this.CCApiUrl = CCApiUrl;
        this.TrackUrl = TrackUrl;
        this.domainMap = domainMap;
        this.portMap = portMap;
        this.isCache = isCache;
        this.source = source;
    }

    public boolean isCache() {
        return isCache;
    }

    public String getCCApiUrl() {
        return CCApiUrl;
    }

    public Map<String, String> getDomainMap() {
        return domainMap;
    }

    public String getSource() {
        return source;
    }

    public String getTrackUrl() {
        return TrackUrl;
    }

    /**
     * Gives 5222 when the domain is absent or mapped to null. For example, with portMap {"a":443},
     * "a" gives 443 and "b" gives 5222.
     */
    public int convertPort(String domain) {
        if (portMap.containsKey(domain)) {
            Integer port = portMap.get(domain);
            return port != null ? port : 5222;
        }

        return 5222;
    }

    /**
     * An unmapped domain is returned unchanged, but a key mapped to null returns null.
     */
    public String convertDomain(String domain) {
        return domainMap.containsKey(domain) ? domainMap.get(domain) : domain;
    }


    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

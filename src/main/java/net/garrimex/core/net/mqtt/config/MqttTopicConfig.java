package net.garrimex.core.net.mqtt.config;

import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;

/** The push topics the help centre listens on: one for the whole app, one for this user. */
public final class MqttTopicConfig {
    private static final MqttTopicConfig INSTANCE = new MqttTopicConfig();

    public static MqttTopicConfig getInstance() {
        return INSTANCE;
    }

    public String getAppLevelNotifyTopic() {
        return "garrimex/" + AppIdentity.appId + "/notify";
    }

    public String getPlayerLevelNotifyTopic() {
        return "garrimex/" + AppIdentity.appId + "/" + AuthSession.userId + "/notify";
    }
}

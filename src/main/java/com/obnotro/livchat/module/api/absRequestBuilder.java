/*
 * Supplies the shared header messages for protobuf requests and leaves buildRequest to subclasses.
 * Client info comes from ClientInfoCache plus ad-attribution strings in ConfigurationPreferences.
 * Device info comes from DeviceInfoCache plus two stored identifiers. User info comes from a copy
 * of the account's user record. Each call builds new VCProto objects, so no instance is shared
 * between requests.
 */
package com.obnotro.livchat.module.api;

import com.obnotro.livchat.model.ClientInfoCache;
import com.obnotro.livchat.model.DeviceInfoCache;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import app.config.ConfigurationPreferences;

public abstract class absRequestBuilder<P> implements IRequestBuilder<P> {
    @Override
    public VCProto.ClientInfo buildClientInfo() {
        ClientInfoCache clientInfoCache = ClientInfoCache.get();
        VCProto.ClientInfo clientInfo = new VCProto.ClientInfo();
        clientInfo.channel = clientInfoCache.getChannel();
        clientInfo.branch = clientInfoCache.getBranch();
        clientInfo.pkgName = clientInfoCache.getPkgName();
        clientInfo.signatureMD5 = clientInfoCache.getSignatureMD5(true);
        clientInfo.versionName = clientInfoCache.getVersionName();
        clientInfo.versionCode = clientInfoCache.getVersionCode();
        clientInfo.installerPackageName = clientInfoCache.getInstallerPackageName();
        clientInfo.userGroupId = clientInfoCache.getUserGroupId();
        // Missing preference keys read as empty strings, so the three ad-channel fields hold ""
        // rather than an absent value.
        clientInfo.channelNetwork = ConfigurationPreferences.getInstance().preferences.getString("ad_channel_net_work", "");
        clientInfo.channelCampaign = ConfigurationPreferences.getInstance().preferences.getString("ad_channel_campaign", "");
        clientInfo.channelAdGroup = ConfigurationPreferences.getInstance().preferences.getString("ad_channel_ad_group", "");
        clientInfo.rechargePrizeAble = 1;
        return clientInfo;
    }

    @Override
    public VCProto.DeviceInfo buildDeviceInfo() {
        DeviceInfoCache deviceInfoCache = DeviceInfoCache.get();
        VCProto.DeviceInfo deviceInfo = new VCProto.DeviceInfo();
        // osName is the only fixed value here. Every other field mirrors DeviceInfoCache at call
        // time, so two requests can differ if the cache changed between them.
        deviceInfo.osName = "android";
        deviceInfo.androidId = deviceInfoCache.getAndroidId(true);
        deviceInfo.deviceCountry = deviceInfoCache.getDeviceCountry();
        deviceInfo.networkCountry = deviceInfoCache.getNetworkCountry();
        deviceInfo.configLanguage = deviceInfoCache.getConfigLanguage();
        deviceInfo.deviceModel = deviceInfoCache.getModel();
        deviceInfo.deviceVendor = deviceInfoCache.getVendor();
        deviceInfo.fingerprint = deviceInfoCache.getFingerprint();
        deviceInfo.localLanguage = deviceInfoCache.getLocalLanguage();
        deviceInfo.sdkInt = deviceInfoCache.getSdkInt();
        deviceInfo.imei = deviceInfoCache.getImei();
        deviceInfo.timezoneId = deviceInfoCache.getTimezoneId();
        deviceInfo.timezoneOffset = deviceInfoCache.getTimezoneOffset();
        deviceInfo.latitude = deviceInfoCache.getLatitude();
        deviceInfo.longitude = deviceInfoCache.getLongitude();
        deviceInfo.gpCurrency = deviceInfoCache.getGpCurrency();
        deviceInfo.density = deviceInfoCache.getDensity();
        deviceInfo.screenHeight = deviceInfoCache.getScreenHeight();
        deviceInfo.screenWidth = deviceInfoCache.getScreenWidth();
        // The advertising id and app instance id come from preferences and fall back to empty
        // strings when they were never stored.
        deviceInfo.gaid = ConfigurationPreferences.getInstance().preferences.getString("adid", "");
        deviceInfo.appInstanceId = ConfigurationPreferences.getInstance().preferences.getString("fb_app_instance_id", "");
        return deviceInfo;
    }

    @Override
    public VCProto.UserInfo buildUserInfo() {
        VCProto.UserInfo userInfo = new VCProto.UserInfo();
        // When AccountManager returns no copy, the request carries an empty jid and vcToken and
        // role 0 instead of failing.
        VCProto.UserInfo userInfoCopy = AccountManager.getInstance().getUserInfoCopy();
        userInfo.jid = userInfoCopy == null ? "" : userInfoCopy.jid;
        userInfo.vcToken = userInfoCopy != null ? userInfoCopy.vcToken : "";
        userInfo.role = userInfoCopy == null ? 0 : userInfoCopy.role;
        return userInfo;
    }
}

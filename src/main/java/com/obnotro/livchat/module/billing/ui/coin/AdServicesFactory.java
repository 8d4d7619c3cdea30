/*
 * Static helpers that return new builders for the Android Protected Audience (custom audience)
 * types, plus a fixed ad-tech identifier. Each builder call creates a fresh instance, so the
 * caller owns it and configures it. The four init methods have empty bodies and do nothing when
 * called.
 */
package com.obnotro.livchat.module.billing.ui.coin;

import android.adservices.common.AdData;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;

public abstract class AdServicesFactory {

    public static void initAdDataApi() {}

    public static void initCustomAudienceApi() {}

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    /**
     * Parsed from a fixed domain string on every call rather than cached.
     */
    public static AdTechIdentifier facebookAdTechId() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static TrustedBiddingData.Builder newTrustedBiddingBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    /**
     * Sets a fixed metadata string and returns the same builder, so it can be chained between
     * newAdDataBuilder and build.
     */
    public static AdData.Builder withNonAdMetadata(AdData.Builder builder) {
        return builder.setMetadata("{'isRealAd': false}");
    }

    public static void initJoinRequestApi() {}

    public static void initTrustedBiddingApi() {}
}

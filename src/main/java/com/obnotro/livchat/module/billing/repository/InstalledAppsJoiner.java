/*
 * Used as a map step in the installed-apps stream of PaymentChannelRepository. It reports an
 * analytics event named by how many payment apps were found, with their package names joined into
 * one string. It returns the same array so that the later subscriber can store it.
 */
package com.obnotro.livchat.module.billing.repository;

import android.text.TextUtils;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.ObjFunction;

/**
 * Reports the installed payment apps as a comma separated list of package names.
 */
public final class InstalledAppsJoiner implements ObjFunction {
    public final PaymentChannelRepository repository;

    public InstalledAppsJoiner(PaymentChannelRepository paymentChannelRepository) {
        this.repository = paymentChannelRepository;
    }

    @Override
    public final Object apply(Object obj) {
        VCProto.InstalledAppInfo[] infoArr = (VCProto.InstalledAppInfo[]) obj;
        String str = null;
        // The array must not be null, since its length is read at once.
        int length = infoArr.length;
        if (length != 0) {
            // One app gives "event_payment_apps_installed", two give the "_2" name, and three or
            // more give the "_3" name. An empty array leaves the name null, so no event is sent.
            str = length != 1 ? length != 2 ? "event_payment_apps_installed_3" : "event_payment_apps_installed_2" : "event_payment_apps_installed";
        }
        if (!TextUtils.isEmpty(str)) {
            StringBuilder sb2 = new StringBuilder();
            for (VCProto.InstalledAppInfo installedAppInfo : infoArr) {
                sb2.append(installedAppInfo.pkgName);
                sb2.append(",");
            }
            // Drops the trailing comma, so packages "a" and "b" become "a,b".
            if (sb2.length() > 0) {
                sb2.deleteCharAt(sb2.length() - 1);
            }
            AnalyticsEvents.sendEvent(str, AnalyticsEvents.params("bundle_id", sb2.toString()));
        }
        return infoArr;
    }
}

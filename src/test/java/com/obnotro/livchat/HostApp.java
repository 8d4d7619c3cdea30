package com.obnotro.livchat;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import com.obnotro.livchat.module.api.ApiStandIn;

import app.settings.ServiceConfig;

import java.io.IOException;

import stubs.server.helpcentre.HelpCentreServer;

/**
 * The app as Android starts its process: the content providers the manifest declares (the
 * libraries' init providers among them) are created before {@link App#onCreate}. Robolectric
 * creates them only in its simulator, so tests and the launcher run the app through this class
 * (robolectric.properties). The app's config setting (the cached control-centre address) points at
 * the stand-in servers on this machine before the app reads it, as a device keeps it between starts.
 * So does the help centre's address (the "garrimex_domain" service setting), at the help centre's
 * stand-in, which knows the app's help-centre identity (the manifest's garrimex_app_id and key).
 */
public class HostApp extends App {
    /** The help centre's stand-in, started once a JVM. */
    public static HelpCentreServer helpCentre;
    private static String helpCentreUrl;

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo info : providers) {
                    ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                    provider.attachInfo(this, info);
                }
            }
            ApiStandIn.start();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        ServiceConfig settings = ServiceConfig.instance;
        synchronized (HostApp.class) {
            if (helpCentre == null) {
                try {
                    helpCentre = new HelpCentreServer();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                helpCentre.registerApp(settings.getStringOrMetaData("garrimex_app_id", ""), settings.getStringOrMetaData("garrimex_app_key", ""));
                helpCentreUrl = helpCentre.start();
            }
        }
        Bundle address = new Bundle();
        address.putString("garrimex_domain", helpCentreUrl);
        settings.updateBundle(address);
    }
}

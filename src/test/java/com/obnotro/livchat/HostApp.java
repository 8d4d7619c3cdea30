package com.obnotro.livchat;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.obnotro.livchat.module.api.ApiStandIn;

import java.io.IOException;

/**
 * The app as Android starts its process: the content providers the manifest declares (the
 * libraries' init providers among them) are created before {@link App#onCreate}. Robolectric
 * creates them only in its simulator, so tests and the launcher run the app through this class
 * (robolectric.properties). The app's config setting (the cached control-centre address) points at
 * the stand-in servers on this machine before the app reads it, as a device keeps it between starts.
 */
public class HostApp extends App {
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
    }
}

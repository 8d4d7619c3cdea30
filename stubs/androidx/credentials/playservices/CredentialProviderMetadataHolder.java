// Stand-in for the Play-services credential library's manifest service, which only carries the
// meta-data naming its provider (CredentialProviderPlayServicesImpl, the sign-in stand-in here).
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Signs the user in with a Google ID token, as channel 2. start looks up a credential provider
 * with findProvider, then asks it for a Google ID credential. The answer comes back through a
 * callback on the main thread. On a Google ID token, the account id and token go into the activity
 * and sign-in begins; any other answer, or an error, goes to onGoogleConnectionFailed. The
 * cancellation field holds the signal of the latest request.
 */
package com.obnotro.livchat.module.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.obnotro.livchat.R;

/**
 * Google sign-in for the sign-in screen: asks the credential provider the app declares (service
 * meta-data "androidx.credentials.CREDENTIAL_PROVIDER_KEY") for a Google ID token, and signs in
 * with its account id and token (channel 2). onDestroy cancels a pending request.
 */
public final class GoogleSignInController {
    public final LoginActivity activity;
    public CancellationSignal cancellation;

    public GoogleSignInController(LoginActivity activity) {
        this.activity = activity;
    }

    public void start() {
        // With no available provider, the screen is told of the failure and no request is made.
        CredentialProvider provider = findProvider(activity);
        if (provider == null) {
            activity.onGoogleConnectionFailed("no credential provider");
            return;
        }
        // Not filtering by authorized accounts lets the picker offer any Google account on the
        // device. The ID token is asked for the server client id read from resources.
        GetGoogleIdOption option = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(activity.getString(R.string.google_server_client_id))
                .build();
        GetCredentialRequest request = new GetCredentialRequest.Builder().addCredentialOption(option).build();
        cancellation = new CancellationSignal();
        // The main-thread executor runs both callbacks on the UI thread, so they can touch the
        // activity directly.
        provider.onGetCredential(activity, request, cancellation, ContextCompat.getMainExecutor(activity),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(GetCredentialResponse response) {
                        Credential credential = response.getCredential();
                        // A Google ID token is read only from a CustomCredential of that type; any
                        // other credential ends as a failure naming its type.
                        if (credential instanceof CustomCredential
                                && GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                            GoogleIdTokenCredential google = GoogleIdTokenCredential.createFrom(credential.getData());
                            activity.accountName = google.getId();
                            activity.accountExtra = google.getIdToken();
                            // The account id and token are set before buildLoginInfo(2), the same
                            // order FacebookLoginCallback uses with channel 1.
                            activity.loginWithInfo(activity.buildLoginInfo(2));
                        } else {
                            activity.onGoogleConnectionFailed("unexpected credential " + credential.getType());
                        }
                    }

                    @Override
                    public void onError(GetCredentialException e) {
                        activity.onGoogleConnectionFailed(e.getMessage());
                    }
                });
    }

    /** The one available provider the app's services declare, or null. */
    static CredentialProvider findProvider(Context context) {
        try {
            // GET_META_DATA fills each service's metaData and GET_SERVICES lists the services;
            // without both flags no provider key could be read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA | PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            // Services are checked in declared order: the first that names a provider class
            // available on the device is returned, and an unavailable one is skipped.
            for (ServiceInfo service : info.services) {
                String name = service.metaData == null ? null : service.metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY");
                if (name != null) {
                    // The named class is built by reflection through its Context constructor. If
                    // the class or constructor is missing, the scan stops, the error is printed
                    // and null is returned.
                    CredentialProvider provider = (CredentialProvider) Class.forName(name)
                            .getConstructor(Context.class).newInstance(context);
                    if (provider.isAvailableOnDevice()) {
                        return provider;
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}

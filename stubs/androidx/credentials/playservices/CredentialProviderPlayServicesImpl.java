// Stand-in for Google sign-in behind the served Credential Manager API (androidx.credentials):
// the Play-services credential provider, which needs Google's sign-in service, is replaced by
// one that answers every Google ID request for one test user. Declared, as the real one is,
// through CredentialProviderMetadataHolder's meta-data in the manifest.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

/**
 * Answers every get request with one fixed Google ID credential for TEST_USER_ID, ignoring its
 * options and cancellation signal; create requests always fail and clearing does nothing but
 * report success.
 */
public final class CredentialProviderPlayServicesImpl implements CredentialProvider {
    public static final String TEST_USER_ID = "google-test-user@example.com";

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true here, whereas the Play-services provider checks for Google Play services.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(TEST_USER_ID)
                .setIdToken("google-id-token-" + TEST_USER_ID)
                .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("not supported")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}

/*
 * Callback told when ServiceConfig merges new values, receiving the whole merged bundle.
 */
package app.settings;

import android.os.Bundle;

public interface ServiceBundleListener {
    void onServiceBundleChange(Bundle bundle);
}

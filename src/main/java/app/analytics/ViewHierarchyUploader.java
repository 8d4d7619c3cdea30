/*
 * Uploads a view tree from a weakly held activity and handles the server's reply. uploadTree wraps
 * this uploader in an UploadTask and submits it, inside a StatusUpdateRunnable with code 28, to
 * the executor returned by FacebookSdk.e(). onUploadResponse reads the JSON from the response. On
 * success it logs and remembers the tree as lastSentTree, and it copies any indexing flag into
 * IndexingSettings. Each entry point first checks CrashReporter.isTracked, then reports any
 * throwable to CrashReporter instead of letting it reach the caller.
 */
package app.analytics;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.fensatix.CrashReporter;

import app.download.callback.CallbackHandler;

import com.facebook.FacebookSdk;
import com.facebook.c0_2;
import com.facebook.f0_2;
import com.facebook.h0_2;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import registry.RedactionRegistry;

import tasks.StatusUpdateRunnable;

public final class ViewHierarchyUploader {
    /**
     * Falls back to an empty string when getCanonicalName returns null, so TAG is never null.
     */
    public static final String TAG = ViewHierarchyUploader.class.getCanonicalName() == null ?
            "" :
            ViewHierarchyUploader.class.getCanonicalName();
    public final Handler handler;
    public Timer timer;
    public String lastSentTree;
    /**
     * The activity is held weakly, so this uploader does not keep it from being garbage collected.
     */
    public final WeakReference activityRef;

    public ViewHierarchyUploader(Activity activity) {
        activityRef = new WeakReference(activity);
        // Stays null until a response reports success.
        lastSentTree = null;
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Returns null instead of the tag once CrashReporter tracks this class.
     */
    public static final String getTag() {
        if(CrashReporter.isTracked(ViewHierarchyUploader.class))
            return null;
        try {
            return TAG;
        } catch(Throwable t) {
            CrashReporter.report(t, ViewHierarchyUploader.class);
            return null;
        }
    }

    public final void onUploadResponse(c0_2 response, String tree) {
        // Does nothing when this instance is already tracked or when no response arrived.
        if (!CrashReporter.isTracked(this)
                && response != null) {
            try {
                f0_2 graphResp = response.c();
                try {
                    JSONObject graphObj = graphResp.b;
                    if (graphObj != null) {
                        // optString turns a boolean true into "true" and a missing key into an
                        // empty string, so both the boolean and the string form count as success,
                        // and a missing key does not.
                        if ("true".equals(graphObj.optString("success"))) {
                            CallbackHandler logger = RedactionRegistry.callbackHandler;
                            h0_2 logTag = h0_2.APP_EVENTS;

                            CallbackHandler.logMessage(logTag, TAG, "Successfully send UI component tree to server");
                            // Recorded only after the success check, so lastSentTree always holds
                            // the last tree the server accepted.
                            lastSentTree = tree;
                        }
                        if (graphObj.has("is_app_indexing_enabled")) {
                            // A value that cannot be read as a boolean throws JSONException, which
                            // the catch below swallows, so the setting stays as it was.
                            boolean enabled = graphObj.getBoolean("is_app_indexing_enabled");
                            // IndexingSettings has its own tracking check, so a failure while
                            // setting the flag is reported against that class and not against this
                            // uploader.
                            if (!CrashReporter.isTracked(IndexingSettings.class)) {
                                try {
                                    IndexingSettings.appIndexingEnabled.set(enabled);
                                } catch (Throwable t) {
                                    CrashReporter.report(t, IndexingSettings.class);
                                }
                            }
                        }
                    } else {
                        Objects.toString(graphResp.c);
                    }
                } catch (JSONException ignored) {
                }
            } catch(Throwable t) {
                CrashReporter.report(t, this);
                return;
            }
        }
    }

    public final void uploadTree() {
        if(!CrashReporter.isTracked(this)) {
            try {
                // The task gets this uploader so the background work can reach it.
                UploadTask callback = new UploadTask(this);
                try {
                    // If the executor rejects the runnable, the upload is dropped without a report
                    // and the method returns.
                    FacebookSdk.e().execute(new StatusUpdateRunnable(28, this, callback));
                    return;
                } catch (RejectedExecutionException ignored) {
                }
                return;
            } catch(Throwable t) {
                // Any other failure is reported against this instance and nothing is retried.
                CrashReporter.report(t, this);
                return;
            }
        }
    }

}

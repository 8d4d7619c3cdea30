/*
 * Pairs a context with a file name so that file in the app's private storage can later be deleted,
 * with deletions serialized per instance.
 */
package app.chat4;

import android.content.Context;

import java.util.HashMap;

public final class FileDeleter {

    public static final HashMap instances = new HashMap();
    public final Context context;
    public final String fileName;

    public FileDeleter(Context context, String name) {
        this.context = context;
        this.fileName = name;
    }

    public final synchronized void deleteStoredFile() {
        final Context ctx = this.context;
        ctx.deleteFile(this.fileName);
    }
}

/*
 * Bundles a list, an ActivityHolder, a ByteArrayPool and a ContentResolver in final fields, handed
 * around as one value.
 */
package app.session2;

import android.content.ContentResolver;

import com.obnotro.livchat.module.home.ByteArrayPool;

import java.util.ArrayList;

public final class SessionState {
    public final ActivityHolder worker;
    public final ByteArrayPool homeContext;
    public final ArrayList items;
    public final ContentResolver contentResolver;

    public SessionState(ArrayList list, ActivityHolder worker, ByteArrayPool context,ContentResolver resolver) {
        this.worker = worker;
        this.homeContext = context;
        this.contentResolver=resolver;
        // The list reference is kept as passed in, so the caller's later changes to it show here.
        items=list;
    }
}

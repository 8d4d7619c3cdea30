/*
 * Cache-keyed step that maps a Resource to another for a target width and height.
 */
package app.transform;

import android.content.Context;

import engine.Resource;

public interface Transformation extends Key {

    Resource transform(
            Context context,
            Resource resource,
            int outWidth,
            int outHeight);
}

/*
 * Bundles several callbacks whose behaviour comes from the type and, for most of them, from
 * target, which each branch casts to the interface it needs. apply either spreads a two-element
 * array over a BiFunction target or turns video history rows into list items. transcode, accept
 * and then use target as Resources, as a loader or picture action for error reports, or as a
 * Callable.
 */
package taskcallbacks;

import android.content.res.Resources;
import android.text.TextUtils;

import co.weldania.core.dao.VideoHistoryInfo;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import api.ApiResult;
import app.match.api.MatchSwipeCountLoader;
import app.message.action.PictureSaveAction;
import app.videohistory.VideoHistoryFragment;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TypedCallback implements io.reactivex.functions.Function, Continuation, io.reactivex.functions.Consumer, ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final int type;

    /**
     * Left null by the one-argument constructor; the default branch of apply is the only code here
     * that never reads it.
     */
    public Object target;

    public TypedCallback(int type) {
        this.type = type;
    }

    public TypedCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object apply(Object objects) throws Exception {
        Object obj = null;

        switch (type) {
            case 0:
                Object[] ts = (Object[]) objects;
                // An array of 3 fails with a message ending in "but got 3"; an array of exactly
                // two elements becomes the BiFunction's two arguments.
                if (ts.length != 2) throw new IllegalArgumentException("Array of size 2 expected but got " + ts.length);
                return ((io.reactivex.functions.BiFunction) target).apply(ts[0], ts[1]);

            default:
                List<VideoHistoryInfo> list = (List<VideoHistoryInfo>) objects;
                List newList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Skips null rows and rows whose jid is null or empty, and keeps the order;
                    // for [a, null, b with jid ""] only a becomes an item.
                    if (list.get(i) != null && list.get(i).getJId() != null && !TextUtils.isEmpty(list.get(i).getJId())) {
                        VideoHistoryInfo info = list.get(i);
                        newList.add(VideoHistoryFragment.createHistoryItem(info));
                    }
                }
                obj = newList;
        }

        return obj;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        // A null resource gives null; otherwise the bitmap is wrapped lazily, using target as the
        // Resources.
        return resource == null ? null : LazyBitmapDrawableResource.obtain((Resources) target, resource);
    }

    @Override
    public void accept(Object o) {
        Throwable e = (Throwable) o;

        switch (type) {
            case 2:
                // For type 2 the error's text becomes a failure result with code 0 for the loader;
                // every other type only shows a failed-save toast.
                ApiResult result = ApiResult.failure(e.toString(), 0);
                ((MatchSwipeCountLoader) target).onResult(result);
                break;
            default:
                ((PictureSaveAction) target).showResultToast(false);
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        // The task is not read; whatever the Callable returns or throws becomes the continuation's
        // result.
        return ((Callable) target).call();
    }
}

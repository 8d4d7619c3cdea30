/*
 * Gathers several unrelated roles in one class that share a variant tag and a single target object
 * whose type depends on which constructor built the instance. Depending on that object, it rewinds
 * a ByteBuffer for reuse, forwards SVGA load results to a ResultEmitter, closes a
 * RandomAccessFile, hands back a stored value, or sends a session event through a lazily resolved
 * transport. The typed constructors fix the variant themselves: 11 for a file, 9 for a dialog URI
 * and 4 for content info. Each method assumes target has the matching type and fails with
 * ClassCastException otherwise.
 */
package app.jalrito;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import com.bumptech.glide.load.data.DataRewinder;
import com.facebook.FacebookSdk;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.match.cover.CoverListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import app.api.result.ApiResult;
import app.api.result.ApiResultStatus;
import app.compat.ContentInfoApi25;
import app.compat.legacy.ContentInfoHolder;
import app.download.NetConstants;
import app.functional.JsonConsumer;
import app.listener.LazyProvider;
import app.login.util.PayloadTransformer;
import app.match.api.MatchAnchorListLoader;
import app.match.api.MatchAnchorListResult;
import payment.PaymentResultDialog;
import app.playlist.MultiAdapter;
import app.provider.ValueProvider;
import app.rx.ResultObserver;
import app.rx.emitters.ResultEmitter;
import app.sessions.SessionEvent;
import app.social.GamingAction;
import app.social.UriUtils;
import disposables.DisposableTask;
import svga.AnimationConfig;
import svga.ImageFrame;
import svga.LoadCallback;
import svga.SvgaCache;
import transport.Encoding;
import transport.Priority;
import transport.TransportEvent;
import transport.TransportFactory;
import transport.runtime.RuntimeTransportFactory;
import ui.animation.ImageAnimator;

/**
 * Left out of the build (README): the roles of ResourceWrapper that nothing in the app builds, moved here verbatim:
 * those R8 merged in from libraries (Glide's ByteBuffer rewinder, an SVGA load callback, a RandomAccessFile holder,
 * Firebase sessions' transport, Facebook dialog URIs, androidx ContentInfo, a downloader's toString, a lazy value).
 */
final class ResourceWrapperLibraryRoles implements DataRewinder, ResultObserver, ValueProvider, LoadCallback {
    /**
     * Only the int constructor and toString branch on it, and the value 10 is treated specially in
     * both.
     */
    public final int variant;

    /**
     * Not final, because the Bundle and ContentInfo constructors assign it only after choosing
     * among branches.
     */
    public Object target;

    ResourceWrapperLibraryRoles(int i) {
        this.variant = i;
        // Variant 10 leaves target null, and every other variant starts with an empty SparseArray.
        switch (i) {
            case 10:
                return;
            default:
                this.target = new SparseArray();
                return;
        }
    }

    ResourceWrapperLibraryRoles(Object obj, int i) {
        this.variant = i;
        // Stored as given, so the caller chooses which role this instance plays.
        this.target = obj;
    }

    @Override
    public void onLoadFailed() {
        ((ResultEmitter) this.target).onError(new IllegalArgumentException());
    }

    @Override
    public void onVideoLoaded(AnimationConfig animationConfig) {
        ((ResultEmitter) this.target).onSuccess(new ImageAnimator(new ImageFrame(animationConfig, new SvgaCache()), animationConfig));
    }

    public void closeFile() throws IOException {
        ((RandomAccessFile) this.target).close();
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Object get() {
        // Returns the stored object unchanged, and returns null for a variant-10 instance built
        // with the int constructor.
        return this.target;
    }

    public void sendSessionEvent(SessionEvent sessionEvent) {
        // The provider is resolved on every send rather than once at construction.
        TransportFactory transportFactory = (TransportFactory) ((LazyProvider) this.target).get();
        Encoding encoding = new Encoding("json");
        // Passes this instance as the transformer's first argument along with 28.
        PayloadTransformer transformer = new PayloadTransformer(this, 28);
        ((RuntimeTransportFactory) transportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(new TransportEvent(sessionEvent, Priority.DEFAULT), new MultiAdapter(25));
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 10:
                // Only variant 10 overrides the text, with fixed fields that are all null. Other
                // variants use Object's default string.
                int mode = NetConstants.mode;
                Locale locale = Locale.ENGLISH;
                return "component: database[null], maxNetworkCount[null], outputStream[null], connection[null], connectionCountAdapter[null]";
            default:
                return super.toString();
        }
    }

    @Override
    public Object rewindAndGet() {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    ResourceWrapperLibraryRoles(File file) throws FileNotFoundException {
        this.variant = 11;
        // Read-write mode creates the file if it is absent, and an unopenable path throws
        // FileNotFoundException.
        this.target = new RandomAccessFile(file, "rw");
    }

    ResourceWrapperLibraryRoles(String str, Bundle bundle) {
        this.variant = 9;
        if (bundle == null) {
            // A null bundle becomes empty, so the URI builders always receive parameters.
            bundle = new Bundle();
        }
        GamingAction[] actions = GamingAction.values();
        ArrayList arrayList = new ArrayList(actions.length);
        for (GamingAction action : actions) {
            arrayList.add(action.getAction());
        }
        Uri uri;
        // A name that matches a gaming action goes to a fixed gaming authority with the path
        // "/dialog/" plus the name, because formatting with "%s" returns the authority unchanged.
        // Any other name uses the dialog authority with an SDK-supplied path prefix.
        if (arrayList.contains(str)) {
            FacebookSdk sdk = FacebookSdk.a_3;
            uri = UriUtils.buildUri(String.format("%s", Arrays.copyOf(new Object[]{"fb.gg"}, 1)), "/dialog/".concat(str), bundle);
        } else {
            uri = UriUtils.buildUri(UriUtils.dialogAuthority(), FacebookSdk.f() + "/dialog/" + str, bundle);
        }
        this.target = uri;
    }

    ResourceWrapperLibraryRoles(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.variant = 4;
        // API 25 and later use the platform-backed holder, and older releases get
        // ContentInfoHolder with the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(contentUri, description, linkUri);
        } else {
            this.target = new ContentInfoHolder(contentUri, description, linkUri, 9);
        }
    }
}

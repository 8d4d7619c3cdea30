/*
 * Gathers several unrelated callback roles in one class, and only apply reads variant to pick its
 * behaviour: variant 1 returns its input, variant 4 yields a failed Completable, and any other
 * variant maps an activity lifecycle event to the event that ends it. The other methods ignore
 * variant. They provide an Ogg seeker that reports nothing to seek, a barcode encoder that picks a
 * writer per format and delegates to it, a component-list rewrapper, a provider of single-thread
 * executors, and a synchronized swap of the static SdkDefaults.current. The only state is the
 * final variant field and that static SdkDefaults.current field.
 */
package app.jalrito;

import app.handlers.ClickHandler;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.components.ComponentRegistrar;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.utility.AppUtils;

import analytics.EmptyEventTracker;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.chat.message.MessageType;
import app.chat.message2.EmptyMessage;
import app.chat.message2.ShareMessage;
import app.components.Component;
import app.concurrent.ExecutorWrapper;
import app.config.ConfigurationPreferences;
import app.consumers.ThrowableConsumer;
import app.fensatix.CrashReporter;
import app.dispatch.DispatchCallback;
import app.errors.ErrorHandler;
import app.extractor.ExtractorInput;
import app.extractor.SeekMap;
import app.extractor.UnseekableSeekMap;
import app.functional.JsonConsumer;
import app.functional.ObjFunction;
import app.functional.ThrowingRunnable;
import app.helpers.DateFormatHelper;
import app.lifecycle.ActivityEvent;
import app.lifecycle.errors.ExpectedException;
import app.ogg.OggSeeker;
import app.params.EventParams;
import app.provider.ValueProvider;
import app.rx.Completable;
import app.social.SdkDefaults;
import barcode.BarcodeFormat;
import barcode.BarcodeWriter;
import barcode.common.BitMatrix;
import barcode.oned.CodabarWriter;
import barcode.oned.EanUpcWriter;
import barcode.oned.LinearCodeWriter;
import chat.delegate.BlindBoxGroupItemDelegate;
import chat.delegate.BlindBoxItemDelegate;
import chat.item2.ReceiverVideoCallAdapter;
import file.io.FileCopyListener;
import stacktrace.StackTraceTrimmer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Left out of the build (README): the roles of CompositeCallback that nothing in the app builds, moved here
 * verbatim: those R8 merged in from libraries (ExoPlayer's Ogg seeker, RxLifecycle's activity event mapping and
 * RxJava's identity function, ZXing's barcode writers, Firebase component wrapping, an executor provider, Facebook
 * SDK defaults).
 */
final class CompositeCallbackLibraryRoles
        implements JsonConsumer, ObjFunction, OggSeeker, OnAttributionChangedListener, ThrowingRunnable, ValueProvider,
        FileCopyListener, StackTraceTrimmer, BarcodeWriter,
        ErrorHandler
{
    /**
     * Read only by apply; 1 and 4 pick special cases and every other value falls through to the
     * lifecycle mapping.
     */
    public final int variant;

    CompositeCallbackLibraryRoles (int variant)
    {
        this.variant = variant;
    }

    @Override
    public final SeekMap createSeekMap ()
    {
        // The seek map is unseekable, so the duration argument is the only thing the caller learns
        // from it.
        return new UnseekableSeekMap(-9223372036854775807L);
    }

    @Override
    public final Object apply (Object object)
    {
        // One instance keeps one behaviour for its whole life, because variant is final.
        switch (this.variant)
        {
            case 1:
            {
                return object;
            }
            case 4:
            {
                // Each call builds a new Completable that fails with CancellationException, and
                // the argument is ignored.
                return Completable.error(new CancellationException());
            }
            default:
            {
                // Any variant other than 1 or 4 needs an ActivityEvent. Another type throws
                // ClassCastException here, and null throws NullPointerException at the enum
                // switch.
                ActivityEvent event = (ActivityEvent) object;
                // Each event maps to the event that closes it. For example, START gives STOP and
                // RESUME gives PAUSE, while PAUSE skips ahead to STOP and STOP to DESTROY.
                switch (event)
                {
                    case CREATE:
                    {
                        return ActivityEvent.DESTROY;
                    }
                    case START:
                    {
                        return ActivityEvent.STOP;
                    }
                    case RESUME:
                    {
                        return ActivityEvent.PAUSE;
                    }
                    case PAUSE:
                    {
                        return ActivityEvent.STOP;
                    }
                    case STOP:
                    {
                        return ActivityEvent.DESTROY;
                    }
                    case DESTROY:
                    {
                        // After DESTROY nothing later remains to bind to, so the call fails
                        // instead of returning an event.
                        throw new ExpectedException("Cannot bind to Activity lifecycle when outside of it.");
                    }
                    default:
                    {
                        // Reached for any enum constant not listed above.
                        throw new UnsupportedOperationException("Binding to " + event + " not yet implemented");
                    }
                }
            }
        }
    }

    @Override
    public final long read (ExtractorInput input)
    {
        // Returns -1 for every input and never reads from it.
        return -1L;
    }

    /**
     * Left empty, since no position is kept between calls.
     */
    @Override
    public final void startSeek (long position)
    {
    }

    @Override
    public final BitMatrix encodeBarcode (String str, BarcodeFormat format, EnumMap enumMap)
    {
        // A fresh writer is built on every call, so no writer state carries between encodings.
        BarcodeWriter writer;
        // A null format throws NullPointerException at this switch before any writer is chosen.
        switch (format)
        {
            case EAN_8:
            {
                // EAN and UPC-E formats share EanUpcWriter and differ only by the constructor
                // argument: EAN_13 passes 0, EAN_8 passes 1 and UPC_E passes 2.
                writer = new EanUpcWriter(1);
                break;
            }
            case UPC_E:
            {
                writer = new EanUpcWriter(2);
                break;
            }
            case EAN_13:
            {
                writer = new EanUpcWriter(0);
                break;
            }
            case UPC_A:
            {
                writer = new ClickHandler(16);
                break;
            }
            case QR_CODE:
            {
                writer = new ThrowableConsumer(26);
                break;
            }
            case CODE_39:
            {
                // The four linear formats share LinearCodeWriter with arguments 0 to 3: ITF 0,
                // CODE_128 1, CODE_39 2 and CODE_93 3.
                writer = new LinearCodeWriter(2);
                break;
            }
            case CODE_93:
            {
                writer = new LinearCodeWriter(3);
                break;
            }
            case CODE_128:
            {
                writer = new LinearCodeWriter(1);
                break;
            }
            case ITF:
            {
                writer = new LinearCodeWriter(0);
                break;
            }
            case PDF_417:
            {
                writer = new DateFormatHelper(24);
                break;
            }
            case CODABAR:
            {
                writer = new CodabarWriter();
                break;
            }
            case DATA_MATRIX:
            {
                writer = new DispatchCallback(20);
                break;
            }
            case AZTEC:
            {
                writer = new BillingManager2(1);
                break;
            }
            default:
            {
                // Any format without a case, such as MAXICODE if the enum has it, ends here with
                // the format's name in the message.
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
            }
        }
        // The same text, format and hints are passed on unchanged, so the chosen writer produces
        // the result.
        return writer.encodeBarcode(str, format, enumMap);
    }

    public final List wrapComponents (ComponentRegistrar componentRegistrar)
    {
        // The output keeps the registrar's order and holds one entry for each input component.
        ArrayList arrayList = new ArrayList();
        for (Component component : (List<Component>) componentRegistrar.getComponents())
        {
            String name = component.name;
            // Unnamed components are added as they are. A named one is replaced by a copy whose
            // factory is swapped.
            if (name != null)
            {
                // The new factory is built from the component's name and the original component.
                // The copy below keeps every other field of the original.
                com.facebook.login.q_2 factory = new com.facebook.login.q_2(29, name, component);
                int kind = component.kind;
                Set publishedEvents = component.publishedEvents;
                Set providedTypes = component.providedTypes;
                Set dependencies = component.dependencies;
                int instantiation = component.instantiation;
                component = new Component(name, providedTypes, dependencies, instantiation, kind, factory, publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    @Override
    public final Object get ()
    {
        // Each call returns a new wrapper around a new single-thread executor, so callers do not
        // share a thread.
        return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 2);
    }

    /**
     * Being synchronized, two concurrent calls cannot interleave their read and write of
     * SdkDefaults.current.
     */
    public final synchronized boolean initOnce (SdkDefaults defaults)
    {
        SdkDefaults previous;
        // When CrashReporter tracks SdkDefaults, the read is skipped and previous stays null.
        if (!CrashReporter.isTracked(SdkDefaults.class))
        {
            try
            {
                previous = SdkDefaults.current;
            }
            catch (Throwable th)
            {
                // A throwable from the read is reported rather than rethrown, and the previous
                // value is then treated as absent.
                CrashReporter.report(th, SdkDefaults.class);
                previous = null;
            }
        } else
        {
            previous = null;
        }
        // The write is guarded on its own, so the new defaults are stored only if SdkDefaults is
        // untracked at this point.
        if (!CrashReporter.isTracked(SdkDefaults.class))
        {
            try
            {
                SdkDefaults.current = defaults;
            }
            catch (Throwable th2)
            {
                CrashReporter.report(th2, SdkDefaults.class);
            }
        }
        // Returns true only when an earlier value was read. It returns false on the first call,
        // when tracked, or when the read failed.
        return previous != null;
    }
}

package app.jalrito;

import androidx.collection.ArrayMap;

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
import app.provider.ValueProvider;
import io.reactivex.Completable;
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
 * One object serves many single-method interfaces. variant selects what accept, apply,
 * resolveActivityClass and toString do; methods that ignore variant behave the same for every
 * instance.
 */
public final class CompositeCallback
        implements JsonConsumer, ObjFunction, OggSeeker, OnAttributionChangedListener, ThrowingRunnable, ValueProvider,
        FileCopyListener, StackTraceTrimmer, BarcodeWriter,
        ErrorHandler
{
    public final int variant;

    public CompositeCallback (int variant)
    {
        this.variant = variant;
    }

    /**
     * The tracker is not stored. This always yields variant 3, which takes the default branches.
     */
    public CompositeCallback (EmptyEventTracker tracker)
    {
        this.variant = 3;
    }

    @Override
    public final SeekMap createSeekMap ()
    {
        // The argument equals Long.MIN_VALUE + 1. Every call returns a new unseekable map.
        return new UnseekableSeekMap(-9223372036854775807L);
    }

    @Override
    public final void accept (Object object)
    {
        // Variant 0 only logs. Every other variant reports the error as an analytics event
        // instead.
        switch (this.variant)
        {
            case 0:
            {
                AppUtils.logError((Throwable) object, "数据库记录消息失败");
                return;
            }
            default:
            {
                Throwable throwable = (Throwable) object;
                // A null argument is still reported, with the literal text "throwable == null" as
                // the error value.
                String message = throwable == null ? "throwable == null" : throwable.getMessage();
                ArrayMap params = AnalyticsEvents.newParams();
                params.put("error", message);
                AnalyticsEvents.getSender().logEvent("event_video_history_page_error", params);
                return;
            }
        }
    }

    @Override
    public final Object apply (Object object)
    {
        // Variant 1 returns its input unchanged, matching its "IdentityFunction" toString. Variant
        // 4 ignores its input. All other variants expect an ActivityEvent.
        switch (this.variant)
        {
            case 1:
            {
                return object;
            }
            case 4:
            {
                return Completable.error(new CancellationException());
            }
            default:
            {
                ActivityEvent event = (ActivityEvent) object;
                // Maps each lifecycle event to the event that closes it: CREATE and STOP map to
                // DESTROY, START and PAUSE map to STOP, and RESUME maps to PAUSE.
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
                        // No event follows DESTROY, so there is nothing to map it to and it is
                        // refused.
                        throw new ExpectedException("Cannot bind to Activity lifecycle when outside of it.");
                    }
                    default:
                    {
                        // Reached only if ActivityEvent gains constants not listed above.
                        throw new UnsupportedOperationException("Binding to " + event + " not yet implemented");
                    }
                }
            }
        }
    }

    @Override
    public final long read (ExtractorInput input)
    {
        // Always returns -1 and reads nothing from the input.
        return -1L;
    }

    @Override
    public final Class resolveActivityClass (Object object)
    {
        // Variant 17 returns the same class for every message, but the cast still fails for input
        // that is not an EmptyMessage.
        switch (this.variant)
        {
            case 17:
            {
                EmptyMessage message = (EmptyMessage) object;
                return ReceiverVideoCallAdapter.class;
            }
            default:
            {
                ShareMessage m = (ShareMessage) object;
                // Only SentSticker selects the group delegate. Every other type, including a null
                // type, gets the single-item delegate.
                return m.type == MessageType.SentSticker ? BlindBoxGroupItemDelegate.class : BlindBoxItemDelegate.class;
            }
        }
    }

    @Override
    public final void startSeek (long position)
    {
    }

    @Override
    public final void run ()
    {
    }

    /**
     * Collapses back-to-back repeats of the same block of frames. Example: A B repeated 12 times
     * (24 frames) comes back as 10 copies of A B (20 frames). If nothing is dropped, including for
     * an empty trace, the same array instance is returned.
     */
    @Override
    public final StackTraceElement[] trimStackTrace (StackTraceElement[] stackTraceElementArr)
    {
        // Last index at which each frame was seen, used to find repeated blocks of frames
        HashMap lastIndex = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[stackTraceElementArr.length];
        int count = 0;
        // Counts the copies kept of the current block. The first copy, made frame by frame, counts
        // as 1, so at most nine more blocks are added.
        int repeats = 1;
        int next;
        for (int i = 0; i < stackTraceElementArr.length; i = next + 1)
        {
            StackTraceElement element = stackTraceElementArr[i];
            Integer previous = (Integer) lastIndex.get(element);
            single:
            {
                // A frame seen before starts a candidate block, running from its last occurrence
                // up to the current index.
                if (previous != null)
                {
                    int start = previous;
                    int length = i - start;
                    // The candidate only counts when a full second copy fits before the end of the
                    // trace.
                    if (i + length <= stackTraceElementArr.length)
                    {
                        int j = 0;
                        while (true)
                        {
                            if (j >= length)
                            {
                                // The block repeats; it is copied only while fewer than ten repeats were kept
                                int blockLength = i - previous.intValue();
                                if (repeats < 10)
                                {
                                    System.arraycopy(stackTraceElementArr, i, trimmed, count, blockLength);
                                    count += blockLength;
                                    repeats++;
                                }
                                // next becomes the last index of the block. The loop's +1 then
                                // resumes right after it, whether the block was copied or dropped.
                                blockLength--;
                                next = blockLength + i;
                                break single;
                            }
                            if (!stackTraceElementArr[start + j].equals(stackTraceElementArr[i + j]))
                            {
                                break;
                            }
                            j++;
                        }
                    }
                }
                // Any frame copied singly resets repeats, so a later repeating block may again be
                // kept up to ten times.
                trimmed[count] = stackTraceElementArr[i];
                count++;
                next = i;
                repeats = 1;
            }
            // Only the first frame of each block has its index updated, because the other frames
            // of a matched block are never visited.
            lastIndex.put(element, i);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, result, 0, count);
        return count < stackTraceElementArr.length ? result : stackTraceElementArr;
    }

    @Override
    public final BitMatrix encodeBarcode (String str, BarcodeFormat format, EnumMap enumMap)
    {
        BarcodeWriter writer;
        // Each format gets its own writer, and the call is forwarded with unchanged arguments. Any
        // other format throws IllegalArgumentException.
        switch (format)
        {
            case EAN_8:
            {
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
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
            }
        }
        return writer.encodeBarcode(str, format, enumMap);
    }

    /**
     * A component with a name is rebuilt with every field kept except the factory, which is
     * replaced. An unnamed component is added as is. Order is preserved.
     */
    public final List wrapComponents (ComponentRegistrar componentRegistrar)
    {
        ArrayList arrayList = new ArrayList();
        for (Component component : (List<Component>) componentRegistrar.getComponents())
        {
            String name = component.name;
            if (name != null)
            {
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
        // Every call creates a new single-thread executor; no instance is shared between callers.
        return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 2);
    }

    /**
     * Synchronized, so the read and the replacement of SdkDefaults.current cannot interleave with
     * another call of this method. Returns true only if a non-null value was there before. While
     * CrashReporter.isTracked(SdkDefaults.class) holds, nothing is read or written and false is
     * returned. Errors thrown go to CrashReporter.report instead of propagating.
     */
    public final synchronized boolean initOnce (SdkDefaults defaults)
    {
        SdkDefaults previous;
        if (!CrashReporter.isTracked(SdkDefaults.class))
        {
            try
            {
                previous = SdkDefaults.current;
            }
            catch (Throwable th)
            {
                CrashReporter.report(th, SdkDefaults.class);
                previous = null;
            }
        } else
        {
            previous = null;
        }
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
        return previous != null;
    }

    @Override
    public final void onAttributionChanged (AdjustAttribution adjustAttribution)
    {
        // A null attribution stores nothing and does not mark "attribution" ready.
        if (adjustAttribution != null)
        {
            JSONObject json = new JSONObject();
            // Any failure while filling in fields is swallowed, and whatever was put so far is
            // still saved below.
            try
            {
                json.put("trackerToken", adjustAttribution.trackerToken);
                json.put("trackerName", adjustAttribution.trackerName);
                json.put("network", adjustAttribution.network);
                json.put("campaign", adjustAttribution.campaign);
                json.put("adgroup", adjustAttribution.adgroup);
                json.put("creative", adjustAttribution.creative);
                json.put("clickLabel", adjustAttribution.clickLabel);
                json.put("costType", adjustAttribution.costType);
                json.put("costAmount", adjustAttribution.costAmount);
                json.put("costCurrency", adjustAttribution.costCurrency);
                JSONObject json2;
                try
                {
                    json2 = new JSONObject(adjustAttribution.fbInstallReferrer);
                }
                catch (JSONException e)
                {
                    json2 = null;
                }
                // A referrer that is not valid JSON yields null. Putting null removes the key, so
                // the referrer is then left out.
                json.put("fbInstallReferrer", json2);
            }
            catch (Exception e3)
            {
            }
            String string = json.toString();
            ConfigurationPreferences.getInstance().setString("adjust_attribution_params", string);
            // Marked only after the save, so the stored string is already in place when the mark
            // is set.
            AccountManager.getInstance().syncLock.markReady("attribution");
        }
    }

    @Override
    public final String toString ()
    {
        switch (this.variant)
        {
            case 1:
            {
                return "IdentityFunction";
            }
            default:
            {
                return super.toString();
            }
        }
    }
}

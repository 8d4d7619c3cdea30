/*
 * Holds library callbacks that share one shape: each object carries a kind and three untyped slots
 * (target, value, extra), and each interface method casts the slots to the types it needs. In
 * TaskDispatcherLibraryRoles, persistEvent stores an event inside an event-store transaction and
 * then schedules it. Its apply inserts an event with its context, payload chunks and metadata
 * (kind 14), reads stored events into a list (kind 15), or builds a dropped-event metrics snapshot
 * (any other kind). then(Task) writes and activates fetched Remote Config values, and then(Object)
 * saves a Firebase Messaging token. TaskDispatcherUnbuiltRoles starts a billing purchase flow,
 * forwards a player load error, and writes bytes to a disk cache file.
 */
package app.chat.ui;

import com.android.billingclient.api.f0_2;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.utility.DiskCache;
import app.billing.util.BillingParamsBuilder;
import app.player.ExoMediaPlayer;
import app.player.PlayerRef;
import io.reactivex.ObservableEmitter;
import app.rx.SuccessEmitter;
import app.session.SessionState;
import app.tasks2.LoadError;
import app.tasks2.MediaFormat;
import io.reactivex.ObservableOnSubscribe;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;
import app.billing.BillingManager;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obnotro.livchat.utility.PreferenceStore;
import app.chat4.ConfigStore;
import app.chat4.ConfigValues;
import app.log.CrashLogger;
import app.remoteconfig.ActivationContinuation;
import app.remoteconfig.RemoteConfigUpdater;
import app.rx.RxMapper;
import app.transport.TransportRuntime;
import app.transport.encode.Encoding;
import app.transport.log.DropReason;
import app.transport.log.DroppedEventGroup;
import app.transport.log.LogEventEntry;
import app.transport.log.MetricsSnapshot;
import app.transport.log.MetricsWindow;
import app.transport.log.StorageMetrics;
import app.transport.log.StorageMetricsHolder;
import app.transport.model.EncodedPayload;
import app.transport.model.EventInternal;
import app.transport.model.StoredEvent;
import app.transport.store.EventStore;
import app.transport.store.EventStoreFunction;
import app.transport.store.GlobalMetricsQuery;
import app.transport.store.PersistedEvent;
import app.transport.store.StoreConfig;
import app.transport.util.PriorityMapper;
import session.storage.StoredEventBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Left out of the build (README): the roles of TaskDispatcher that R8 merged in from libraries and that nothing in
 * the app builds, moved here verbatim: the Google transport event store (persistEvent; apply kinds 14, 15 and the
 * dropped-event metrics read), the Remote Config fetch/activate step (then(Task)) and the Firebase Messaging token
 * save (then(Object)). TaskDispatcher keeps the app's kinds.
 */
final class TaskDispatcherLibraryRoles implements SuccessContinuation, RxMapper, Continuation, EventStoreFunction {

    /**
     * Chooses the branch in apply: 14 inserts, 15 reads events, and any other value builds the
     * metrics snapshot; the other methods ignore it.
     */
    public final int kind;
    /**
     * Main receiver of each role: the transport runtime, event store, Remote Config updater or
     * FirebaseMessaging instance, depending on which method runs.
     */
    public final Object target;
    /**
     * Second slot; its type depends on the role, for example the event to persist, the output list
     * of kind 15, the drop map of the default kind, or the fetch task.
     */
    public final Object value;
    /**
     * Third slot, such as the stored event, the activation task or the cached token; each method
     * casts it without a check, so a wrong type fails with ClassCastException.
     */
    public final Object extra;

    /**
     * The constructor takes kind last; callers must pair the kind with slot types that the chosen
     * method expects.
     */
    public TaskDispatcherLibraryRoles(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Needs target to be a TransportRuntime whose store is an EventStore, value to be an
     * EventInternal and extra to be a StoredEvent.
     */
    @Override
    public Object persistEvent() {
        TransportRuntime runtime = (TransportRuntime) target;
        EventStore eventStore = (EventStore) runtime.store;
        // Fails fast with NullPointerException when the runtime has no store.
        eventStore.getClass();
        EventInternal eventInternal = (EventInternal) value;
        StoredEvent storedEvent = (StoredEvent) extra;
        if (Log.isLoggable(CrashLogger.tagFor("SQLiteEventStore"), 3)) {
            new StringBuilder("Storing event with priority=").append(eventInternal.priority);
        }
        ((Long) eventStore.runInTransaction(new TaskDispatcher(eventStore, storedEvent, eventInternal, 14))).getClass();
        // Scheduling runs only after the transaction has returned, with 1 and false as its fixed
        // arguments; a store that returned -1 because the cache was full is still scheduled.
        runtime.scheduler.schedule(eventInternal, 1, false);
        // Always returns null, because the stored row id is not passed back to the caller.
        return null;
    }

    /**
     * The argument o is an SQLiteDatabase for kind 14 and a Cursor for every other kind.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 14: {
                SQLiteDatabase database = (SQLiteDatabase) o;
                EventStore eventStore = (EventStore) target;
                // Database size is page_size times page_count; for example, 4096-byte pages × 250
                // pages gives 1,024,000 bytes.
                long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                StoreConfig config = eventStore.config;
                long maxStorageBytes = config.maxStorageBytes;
                StoredEvent storedEvent = (StoredEvent) value;
                String transportName = storedEvent.transportName;
                Long result;
                // Size equal to the limit already counts as full, so the event is dropped rather
                // than written.
                if (dbSize >= maxStorageBytes) {
                    // Records one dropped event for this transport name, and no rows are inserted.
                    eventStore.recordDrop(1L, DropReason.CACHE_FULL, transportName);
                    // -1 marks the dropped event to the caller in place of a row id.
                    result = -1L;
                } else {
                    EventInternal eventInternal = (EventInternal) extra;
                    // A context row found for this event is reused; otherwise a new
                    // transport_contexts row is inserted below.
                    Long existingContextId = EventStore.findContextId(database, eventInternal);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", eventInternal.backendName);
                        contextValues.put("priority", Integer.valueOf(PriorityMapper.toPriorityValue(eventInternal.priority)));
                        // A new context starts with next_request_ms at 0.
                        contextValues.put("next_request_ms", Integer.valueOf(0));
                        byte[] extras = eventInternal.extras;
                        // Extras are optional; when present they are stored as Base64 text with
                        // default flags.
                        if (extras != null) {
                            contextValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        // The new context's row id becomes the event's context_id; SQLite insert
                        // returns -1 when the insert fails.
                        contextId = database.insert("transport_contexts", null, contextValues);
                    }
                    EncodedPayload payload = storedEvent.payload;
                    byte[] bytes = payload.bytes;
                    int maxBlobSize = config.maxPayloadBytes;
                    // A payload exactly at the limit stays inline: with a limit of 100, a 100-byte
                    // payload is inline and a 101-byte one is chunked.
                    boolean inline = bytes.length <= maxBlobSize;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", transportName);
                    eventValues.put("timestamp_ms", Long.valueOf(storedEvent.timestampMs));
                    eventValues.put("uptime_ms", Long.valueOf(storedEvent.uptimeMs));
                    eventValues.put("payload_encoding", payload.encoding.name);
                    eventValues.put("code", storedEvent.code);
                    eventValues.put("num_attempts", Integer.valueOf(0));
                    eventValues.put("inline", Boolean.valueOf(inline));
                    // Chunked events keep an empty payload in the events row; the bytes live only
                    // in event_payloads.
                    eventValues.put("payload", inline ? bytes : new byte[0]);
                    long eventId = database.insert("events", null, eventValues);
                    // Payloads above the inline limit are stored in numbered chunks
                    if (!inline) {
                        // For example, a 250-byte payload with a limit of 100 gives ceil(2.5) = 3
                        // chunks.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            // Chunk n covers bytes (n−1)·limit up to min(n·limit, length), so the
                            // 250-byte example yields ranges 0–100, 100–200 and 200–250 with
                            // sequence numbers 1, 2 and 3.
                            byte[] chunkBytes = Arrays.copyOfRange(bytes, (chunk - 1) * maxBlobSize, Math.min(chunk * maxBlobSize, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", chunkBytes);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // One event_metadata row is written per metadata entry, all linked by the new
                    // event id; an empty map writes none.
                    for (Iterator iterator = Collections.unmodifiableMap(storedEvent.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    result = eventId;
                }
                return result;
            }
            // Cursor columns are read by position: 0 id, 1 transport name, 2 timestamp, 3 uptime,
            // 4 encoding, 5 inline payload, 6 code, 7 inline flag.
            case 15: {
                Cursor cursor = (Cursor) o;
                EventStore eventStore = (EventStore) target;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    StoredEventBuilder builder = new StoredEventBuilder(0);
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A row without a transport name aborts the whole read with
                    // NullPointerException, and rows before it stay in the output list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = transportName;
                    builder.timestampMs = cursor.getLong(2);
                    builder.uptimeMs = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                        Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new EncodedPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        // Chunks are fetched ordered by sequence_num, so they rejoin in the order
                        // kind 14 split them.
                        Cursor chunkCursor = eventStore.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                        new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList chunks = new ArrayList<>();
                            int totalLength = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] blob = chunkCursor.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            // Chunks are concatenated in order; chunks of 100, 100 and 50 bytes
                            // land at offsets 0, 100 and 200 of a 250-byte array.
                            bytes = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            chunkCursor.close();
                        }
                        builder.payload = new EncodedPayload(encoding, bytes);
                    }
                    // A null code column leaves the builder's code unset instead of reading 0.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    StoredEvent storedEvent = builder.build();
                    EventInternal eventInternal = (EventInternal) extra;
                    // Every event read shares the same EventInternal from extra and is appended to
                    // the list in value; the method returns null, so results come only through
                    // that list.
                    PersistedEvent persistedEvent = new PersistedEvent(eventId, eventInternal, storedEvent);
                    ((ArrayList) value).add(persistedEvent);
                }
                return null;
            }
            // Expects a cursor with log source, reason code and drop count columns, a HashMap in
            // value and a metrics builder in extra.
            default: {
                Cursor cursor = (Cursor) o;
                EventStore eventStore = (EventStore) target;
                HashMap droppedByLogSource = (HashMap) value;
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    // Codes matching no known reason stay REASON_UNKNOWN and are logged at debug
                    // level.
                    if (reasonCode != reason.getNumber()) {
                        if (reasonCode == DropReason.MESSAGE_TOO_OLD.getNumber()) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == DropReason.CACHE_FULL.getNumber()) {
                            reason = DropReason.CACHE_FULL;
                        } else if (reasonCode == DropReason.PAYLOAD_TOO_BIG.getNumber()) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == DropReason.MAX_RETRIES_REACHED.getNumber()) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == DropReason.INVALID_PAYLOD.getNumber()) {
                            reason = DropReason.INVALID_PAYLOD;
                        } else if (reasonCode == DropReason.SERVER_ERROR.getNumber()) {
                            reason = DropReason.SERVER_ERROR;
                        } else {
                            CrashLogger.logDebug("SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonCode);
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    // Entries are grouped per log source, and the list is created the first time a
                    // source appears.
                    if (!droppedByLogSource.containsKey(logSource)) {
                        droppedByLogSource.put(logSource, new ArrayList<>());
                    }
                    ((List) droppedByLogSource.get(logSource)).add(new LogEventEntry(droppedCount, reason));
                }
                com.google.firebase.messaging.o_2 metricsBuilder = (com.google.firebase.messaging.o_2) extra;
                // Groups are added in HashMap iteration order, not in cursor order.
                for (Iterator iterator = droppedByLogSource.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String logSource = (String) entry.getKey();
                    List entries = Collections.unmodifiableList((List) entry.getValue());
                    DroppedEventGroup group = new DroppedEventGroup(logSource, entries);
                    ((ArrayList) metricsBuilder.d).add(group);
                }
                // The global metrics window is computed in its own transaction for the current
                // clock time.
                long now = eventStore.clock.getTime();
                metricsBuilder.c = (MetricsWindow) eventStore.runInTransaction(new GlobalMetricsQuery(now));
                long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Storage metrics compare the current database size with the default config's
                // limit, not with the store's own config.
                long maxStorageBytes = StoreConfig.DEFAULT.maxStorageBytes;
                StorageMetrics storageMetrics = new StorageMetrics(dbSize, maxStorageBytes);
                metricsBuilder.e = new StorageMetricsHolder(storageMetrics);
                metricsBuilder.b = (String) eventStore.packageNameProvider.get();
                // The snapshot takes the window, an unmodifiable view of the groups, the storage
                // holder and the package name from the builder's fields.
                return new MetricsSnapshot((MetricsWindow) metricsBuilder.c, Collections.unmodifiableList((ArrayList) metricsBuilder.d),
                        (StorageMetricsHolder) metricsBuilder.e, (String) metricsBuilder.b);
            }
        }
    }

    /**
     * The task argument is not read; the fetch task comes from value and the activation task from
     * extra.
     */
    @Override
    public Object then(Task task) {
        RemoteConfigUpdater updater = (RemoteConfigUpdater) target;
        Task fetchedTask = (Task) value;
        // A failed fetch or one with a null result ends with a completed task holding FALSE.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            ConfigValues fetched = (ConfigValues) fetchedTask.getResult();
            Task activatedTask = (Task) extra;
            if (activatedTask.isSuccessful()) {
                ConfigValues activated = (ConfigValues) activatedTask.getResult();
                // The same fetch time as the active values means these values are already active,
                // so the result is FALSE and nothing is written; a failed or null activation falls
                // through to the write.
                if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            ConfigStore store = updater.configStore;
            com.airbnb.lottie.e_2 writeTask = new com.airbnb.lottie.e_2(4, store, fetched);
            Executor executor = store.executor;
            // The write runs on the store's executor, and the chained step runs only if that write
            // succeeds.
            Task putTask = Tasks.call(executor, writeTask).onSuccessTask(executor, new com.facebook.login.q_2(24, store, fetched));
            ActivationContinuation continuation = new ActivationContinuation(updater);
            // Activation runs on the updater's executor once the write chain completes.
            return putTask.continueWith(updater.executor, continuation);
        }
        return Tasks.forResult(Boolean.FALSE);
    }

    /**
     * The argument o is the new token; value holds the scope and extra the cached token, which may
     * be null.
     */
    @Override
    public Task then(Object o) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        String scope = (String) value;
        com.google.firebase.messaging.p_2 cachedToken = (com.google.firebase.messaging.p_2) extra;
        String token = (String) o;
        PreferenceStore store = FirebaseMessaging.c(messaging.b);
        com.google.firebase.f_2 app = messaging.a;
        app.a();
        // Apps named "[DEFAULT]" use an empty subtype, so with scope "abc" the key becomes
        // "|T|abc|*".
        String subtype = "[DEFAULT]".equals(app.b) ? "" : app.d();
        String appVersion = messaging.i.b();
        // Locking the store makes the encode-and-write step a single unit for threads that
        // synchronize on the same store.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.p_2.a(token, System.currentTimeMillis(), appVersion);
            // When encoding yields null, nothing is saved, but the new-token check below still
            // runs.
            if (encoded != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) store.preferences).edit();
                editor.putString(subtype + "|T|" + scope + "|*", encoded);
                // commit writes synchronously before the lock is released.
                editor.commit();
            }
        }
        // A new-token intent is sent only when there was no cached token or the token changed, and
        // only for the default app.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            com.google.firebase.f_2 defaultApp = messaging.a;
            defaultApp.a();
            if ("[DEFAULT]".equals(defaultApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.a();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new com.google.firebase.messaging.i(messaging.b).b(intent);
            }
        }
        // The saved token is always returned as an already completed task.
        return Tasks.forResult(token);
    }
}

/**
 * TaskDispatcher's roles that nothing in the app builds, moved here word for word (left out of the build): the
 * kind-6 constructor and invoke(..), ExoPlayer's listener-set event dispatch of a load error to the app's player
 * (ExoPlayer's analytics collector builds it); i(..), the product-details answer that starts the purchase flow
 * (BillingManager asks for product details with its own callback); subscribe(..), the disk-cache write whose emitter
 * copy (SuccessEmitter) is absent and which no caller creates.
 */
final class TaskDispatcherUnbuiltRoles implements com.google.android.exoplayer2.util.g_2,
        com.android.billingclient.api.o_2, ObservableOnSubscribe {
    /**
     * The constructor below always sets this to 6.
     */
    public final int kind;
    public final Object target;
    public final Object value;
    public final Object extra;

    /**
     * Only loadError, format and error are kept, in target, value and extra, for use by invoke.
     */
    public TaskDispatcherUnbuiltRoles(SessionState session, LoadError loadError, MediaFormat format, IOException error, boolean flag) {
        kind = 6;
        target = loadError;
        value = format;
        extra = error;
    }

    /**
     * Needs target to be a BillingManager, value an ArrayList for the product parameters and extra
     * a Context that is an Activity.
     */
    @Override
    public void i(com.android.billingclient.api.g_2 billingResult, DialogHelper productResult) {
        BillingManager billingManager = (BillingManager) target;
        billingManager.getClass();
        AbstractCollection products = (AbstractCollection) productResult.items;
        // Only the first product is used; an empty list reports a result built from the billing
        // result and productResult instead.
        if (!((List) products).isEmpty()) {
            List offers = ((com.android.billingclient.api.n_2) ((List) products).get(0)).i;
            // Stays empty when the product has no offers or when no offer matches.
            String offerToken = "";
            // Use the first offer whose first field is empty
            if (offers != null) {
                for (Iterator iterator = offers.iterator(); iterator.hasNext();) {
                    com.android.billingclient.api.m_2 offer = (com.android.billingclient.api.m_2) iterator.next();
                    if (TextUtils.isEmpty(offer.a)) {
                        offerToken = offer.b;
                        break;
                    }
                }
            }
            BillingParamsBuilder builder = new BillingParamsBuilder(4);
            builder.setProductDetails((com.android.billingclient.api.n_2) ((List) products).get(0));
            builder.setOfferToken(offerToken);
            com.android.billingclient.api.d_2 productParams = builder.build();
            ArrayList paramsList = (ArrayList) value;
            // Parameters are appended to the list passed in, so entries from earlier calls stay in
            // the flow.
            paramsList.add(productParams);
            f0_2 flowParams = BillingManager.buildProductRequest(paramsList).build();
            // The billing client's answer to the launch request is passed to reportError.
            billingManager.reportError(billingManager.billingClient.c((Activity) (Context) extra, flowParams).a);
            return;
        }
        billingManager.reportError(BillingManager.resultFor(billingResult.a, productResult));
    }

    /**
     * Takes the listener's PlayerRef and logs the stored load error and format on its player.
     */
    @Override
    public void invoke(Object o) {
        PlayerRef playerRef = (PlayerRef) o;
        playerRef.getClass();
        ExoMediaPlayer player = playerRef.player;
        ExoMediaPlayer.logSourceError(player, (LoadError) target);
        ExoMediaPlayer.logFormat(player, (MediaFormat) value);
        ((IOException) extra).getMessage();
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        byte[] body = (byte[]) extra;
        String key = (String) value;
        DiskCache cache = (DiskCache) target;
        cache.getClass();
        // The cache file is named by DiskCache.md5 of the key inside the cache directory;
        // FileOutputStream truncates any file that is already there.
        String fileName = DiskCache.md5(key);
        File file = new File((File) cache.cacheDir, fileName);
        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(file);
            stream.write(body);
            stream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Any other throwable closes the stream and is rethrown, so onSuccess is not called.
            DiskCache.closeQuietly(stream);
            throw e;
        }
        DiskCache.closeQuietly(stream);
        ((SuccessEmitter) emitter).onSuccess();
    }

}

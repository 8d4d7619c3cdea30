/*
 * Holds one of several unrelated roles, chosen by kind, and keeps that role's state in the untyped
 * primary and secondary fields. Each constructor fixes kind and fills the fields, and each method
 * casts them to the types its own role expects, so a method called on an instance built for
 * another kind fails at the cast or on a null field. Kind 1 forwards Rx-style callbacks to a
 * ResultCallback, and other kinds forward them to a CircleScrollUpdateListener. Kind 3 encodes
 * event messages into a reused buffer, kind 6 snapshots a HashMap, and the default kinds cache
 * lists under three-class keys. escapeAll stands apart: it builds a ChatBridge of kind 9.
 */
package app.chat4;

import android.content.Context;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import app.download.callback.CallbackHandler;
import app.rx.CircleScrollUpdateListener;
import app.rx.ResultCallback;
import bytes.ByteBuilder;
import bytes.ByteChunk;
import bytes.ChunkOptions;
import disposables.DisposableTask;
import disposables.DisposableUtils;
import escaping.EscapeTable;
import keys.TripleClassKey;
import params.EventParams;
import results.ResultHolder;
import slots.BridgeSlot;
import store.KeyValueStore;
import updates.UpdateHolder;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Left out of the build (README): the roles of ChatBridge that R8 merged in from libraries and that nothing in the
 * app builds, moved here verbatim: a JSON name-options builder (escapeAll and its constructor), a downloader's
 * five-slot message pool, the Remote Config realtime listener set (flushPending), the event-message encoder
 * (serializeEvent), Rx forwarding observers (onSubscribe/onSuccess/onError/onComplete), a snapshot map and a
 * class-key cache (putCache). ChatBridge keeps the app's kinds 7 (gender picker) and 10 (message clicks).
 */
final class ChatBridgeLibraryRoles implements ResultCallback, CircleScrollUpdateListener {

    public final int kind;
    /**
     * State for the role picked by kind: for example the slot list for kind 4, the listener set
     * for kind 0, and the byte buffer for kind 3.
     */
    public Object primary;
    public Object secondary;

    /**
     * Turns each value into a quoted, escaped byte chunk, then wraps the chunks and a copy of the
     * values in a ChatBridge of kind 9. For the value a, U+2028, b, the builder receives the
     * quote, a, the six characters backslash-u2028, b, and the closing quote.
     */
    public static ChatBridge escapeAll(String... values) {
        try {
            if(false)
                throw new IOException();
            ByteChunk[] ap = new ByteChunk[values.length];
            ByteBuilder sb = new ByteBuilder();
            for (int i = 0; i < values.length; i++) {
                String s = values[i];
                String[] repls = EscapeTable.REPLACEMENTS;
                // Quote the value, escaping table characters and line/paragraph separators
                sb.writeByte('"');
                int len = s.length();
                int from = 0;
                for (int j = 0; j < len; j++) {
                    char c = s.charAt(j);
                    String repl;
                    // ASCII characters are looked up in the replacement table, and a null entry
                    // leaves the character in the pending run. Non-ASCII characters other than the
                    // two separators are always kept as they are.
                    if (c < 0x80)
                    {
                        repl = repls[c];
                        if (repl == null)
                            continue;
                    }
                    else if (c == '\u2028')
                    {
                        repl = "\\u2028";
                    }
                    else if (c == '\u2029')
                    {
                        repl = "\\u2029";
                    }
                    else
                    {
                        continue;
                    }
                    // The unescaped run since the last replacement is written before the
                    // replacement itself, and from then moves past the replaced character.
                    if (from < j)
                    {
                        sb.writeUtf8(from, j, s);
                    }
                    sb.writeUtf8(0, repl.length(), repl);
                    from = j + 1;
                }

                // Writes the tail after the last replacement, or the whole value when nothing was
                // replaced.
                if (from < len)
                {
                    sb.writeUtf8(from, len, s);
                }
                sb.writeByte('"');
                // Skip the leading quote and keep the rest
                sb.readByte();
                ap[i] = new ByteChunk(sb.readRemaining());
            }

            // values.clone() keeps later changes to the caller's array from reaching the bridge.
            return new ChatBridge(values.clone(), ChunkOptions.of(ap), 9);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public ChatBridgeLibraryRoles(Serializable primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 4 keeps five slots in primary, each given this instance and its index 0 to 4, and keeps
     * the handler in secondary.
     */
    public ChatBridgeLibraryRoles(CallbackHandler handler) {
        this.kind = 4;
        this.secondary = handler;
        ArrayList slots = new ArrayList();
        this.primary = slots;

        for(int i = 0; i < 5; ++i) {
            slots.add(new BridgeSlot(this, i));
        }

    }

    /**
     * Kind 0 stores the same LinkedHashSet in primary that it hands to the ChatWorker, so
     * flushPending checks the very set the worker was given.
     */
    public ChatBridgeLibraryRoles(com.google.firebase.f_2 app, KeyValueStore keyValueStore, ConfigFetcher configFetcher, ConfigStore configStore, Context context, ChatOptions chatOptions, ScheduledExecutorService executor) {
        this.kind = 0;
        LinkedHashSet listeners;
        this.primary = listeners = new LinkedHashSet();
        this.secondary = new ChatWorker(app, keyValueStore, configFetcher, configStore, context, listeners, chatOptions, executor);
    }


    public ChatBridgeLibraryRoles(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                // Reusable buffer and writer for serializeEvent
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.primary = stream;
                this.secondary = new DataOutputStream(stream);
                break;
            }
            case 6:
                this.primary = new HashMap();
                break;
            // Kind 8 leaves both fields null.
            case 8:
                break;
            // Any kind other than 3, 6 and 8 gets an AtomicReference and an EventParams(0).
            // putCache locks on the EventParams.
            default:
                this.primary = new AtomicReference();
                this.secondary = new EventParams(0);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Kind 1 forwards to the ResultCallback in secondary, and every other kind forwards to the
        // CircleScrollUpdateListener there.
        switch (kind) {
            case 1: {
                ((ResultCallback)secondary).onError(throwable);
                break;
            }
            default:
              ((CircleScrollUpdateListener)secondary).onError(throwable);
              break;
        }
    }

    @Override
    public void onSubscribe(DisposableTask disposableTask) {
        switch (kind) {
            case 1: {
                DisposableUtils.attach((ResultHolder)primary, disposableTask);
                break;
            }
            default:
                DisposableUtils.attach((UpdateHolder)primary, disposableTask);
                break;
        }
    }

    @Override
    public void onComplete() {
        ((ResultCallback)secondary).onComplete();
    }

    /**
     * Synchronized on this instance. It schedules an immediate flush (delay 0) only when the
     * listener set is non-empty.
     */
    public synchronized void flushPending() {
        if (!((LinkedHashSet) this.primary).isEmpty()) {
            ((ChatWorker)this.secondary).scheduleFlush(0L);
        }
    }

    public byte[] serializeEvent(EventMessage message) {
        ByteArrayOutputStream buf = (ByteArrayOutputStream) this.primary;
        // reset empties the reused buffer, so each call returns only this message's bytes.
        // toByteArray returns a copy, so later calls leave arrays returned earlier unchanged.
        buf.reset();
        DataOutputStream out = (DataOutputStream)this.secondary;

        try {
            // Layout: the characters of a as single bytes, a 0 byte, b (or nothing when b is
            // null), a 0 byte, c and d as 8-byte big-endian longs, then the raw bytes of e.
            out.writeBytes(message.a);
            out.writeByte(0);
            String value = message.b;
            out.writeBytes(value != null ? value : "");
            out.writeByte(0);
            out.writeLong(message.c);
            out.writeLong(message.d);
            out.write(message.e);
            out.flush();
            return buf.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            case 1:
                ((ResultCallback)secondary).onSuccess(o);
                break;
            default:
                ((CircleScrollUpdateListener)secondary).onSuccess(o);
                break;
        }
    }

    /**
     * The copy is built on the first call from the HashMap in primary and cached in secondary.
     * Later changes to that map do not reach the returned view, and synchronization makes
     * concurrent first calls build only one copy.
     */
    public synchronized Map getUnmodifiableMap() {
        if (this.secondary == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap((HashMap)this.primary));
        }

        return (Map) this.secondary;
    }

    /**
     * Stores list under a key made of the three classes in order, holding the EventParams lock so
     * that concurrent puts do not interleave.
     */
    public void putCache(Class first, Class second, Class third, List list) {
        synchronized((EventParams) this.secondary) {
            ((EventParams)this.secondary).put(new TripleClassKey(first, second, third), list);
        }
    }

}

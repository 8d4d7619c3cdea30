/*
 * Keeps session events and report files on disk under the directories held by SessionDirs.
 * persistEvent encodes an event, writes it into the session's directory under a name built from a
 * per-instance counter, and then deletes surplus event files down to the limit in the current
 * settings. The other methods list report files and session ids or read and write whole files as
 * UTF-8.
 */
package session.storage;

import android.util.Log;

import app.tasks.SortComparator;

import events.SessionEvent;

import filesystem.FileSystem;

import filters.SessionFilter;

import resource.ImageCache;

import serialization.EventSerializer;

import settings.SessionSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * File-based storage for session events and report files.
 */
public final class SessionFileStore {

    /**
     * Used by both readTextFile and writeTextFile, so text written by one reads back unchanged
     * through the other.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public static final int MAX_SESSIONS;
    public static final EventSerializer EVENT_SERIALIZER;
    public static final SortComparator FILE_COMPARATOR;
    public static final SessionFilter SESSION_FILTER;

    /**
     * Shared by all persistEvent calls on this instance; getAndIncrement gives each call a
     * distinct number even across threads, so event file names do not collide.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public final SessionDirs fileStore;
    public final ImageCache config;
    public final FileSystem fileSystem;

    static {
        MAX_SESSIONS = 15;
        EVENT_SERIALIZER = new EventSerializer();
        FILE_COMPARATOR = new SortComparator(13);
        SESSION_FILTER = new SessionFilter(6);
    }

    public SessionFileStore(SessionDirs fileStore, ImageCache config, FileSystem fileSystem) {
        this.fileStore = fileStore;
        this.config = config;
        this.fileSystem = fileSystem;
    }

    public static void deleteFiles(List list) {
        for (File file : (List<File>) list) {
            file.delete();
        }
    }

    /**
     * Collects the file in 8192-byte chunks and decodes only at the end, so a multi-byte character
     * split between chunks still decodes; read returns -1 at end of file, and an empty file gives
     * an empty string.
     */
    public static String readTextFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (FileInputStream input = new FileInputStream(file)) {
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    return new String(output.toByteArray(), utf8Charset);
                }
                output.write(buffer, 0, read);
            }
        }
    }

    public static void writeTextFile(File file, String text) throws IOException {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), utf8Charset)) {
            writer.write(text);
        }
    }

    /** Report files: the first two directories sorted together, followed by the third sorted on its own. */
    public final ArrayList getReportFiles() {
        ArrayList list = new ArrayList<>();
        SessionDirs dirs = fileStore;
        // Files of these two directories are merged before sorting, so they interleave by the
        // comparator's order rather than by directory.
        list.addAll(SessionDirs.safeArrayToList(((File) dirs.priorityReportsDir).listFiles()));
        list.addAll(SessionDirs.safeArrayToList(((File) dirs.nativeReportsDir).listFiles()));
        SortComparator comparator = FILE_COMPARATOR;
        Collections.sort(list, comparator);
        // Sorted on its own and appended, so these files always follow those of the first two
        // directories.
        List reports = SessionDirs.safeArrayToList(((File) dirs.reportsDir).listFiles());
        Collections.sort(reports, comparator);
        list.addAll(reports);
        return list;
    }

    /** Session ids found in the sessions directory, in descending order. */
    public final NavigableSet getSessionIds() {
        // Ids are ordered as strings, not numbers: names 9, 10 and 2 come back as 9, 2, 10.
        return new TreeSet<>(SessionDirs.safeArrayToList(((File) fileStore.sessionsDir).list())).descendingSet();
    }

    public final void persistEvent(SessionEvent event, String sessionId, boolean isHighPriority) {
        SessionDirs dirs = fileStore;
        SessionSettings settings = config.getSettings().sessionSettings;
        String json = EventSerializer.ENCODER.encode(event);
        int eventNumber = eventCounter.getAndIncrement();
        // The counter is zero-padded to ten digits, so 42 becomes 0000000042 and equal-length
        // names sort in numeric order; high-priority events pass an underscore as well.
        String fileName = com.google.android.gms.measurement.internal.a_2.i("event",
                String.format(Locale.US, "%010d", Integer.valueOf(eventNumber)), isHighPriority ? "_" : "");
        try {
            writeTextFile(dirs.getSessionFile(sessionId, fileName), json);
        } catch (IOException e) {
            // A failed write is only logged; the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        // Trim the session's event files down to the configured limit.
        SessionFilter eventFilter = new SessionFilter(7);
        File sessionDir = new File((File) dirs.sessionsDir, sessionId);
        sessionDir.mkdirs();
        List eventFiles = SessionDirs.safeArrayToList(sessionDir.listFiles(eventFilter));
        Collections.sort(eventFiles, new SortComparator(14));
        int size = eventFiles.size();
        for (File eventFile : (List<File>) eventFiles) {
            // Deletes from the front of the sorted list until the count fits: with 12 files and
            // maxEvents 10 the first two in sort order go, and the file just written counts too.
            if (size <= settings.maxEvents) {
                break;
            }
            SessionDirs.deleteFile(eventFile);
            size--;
        }
    }
}

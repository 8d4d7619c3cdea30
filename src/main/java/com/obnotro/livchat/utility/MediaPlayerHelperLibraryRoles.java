/*
 * Four untyped fields carry three unrelated behaviours, and what each field holds depends on which
 * constructor built the object: a message formatter that interleaves literal parts with formatted
 * numbers, a zip extractor that reads the archive's central directory on demand and writes every
 * entry under an output folder, and a callback that either reports a tester's billing override or
 * runs a fallback. The path constructor prepares the zip role, and extractZip calls openZipFile
 * itself while payload holds no model yet. The callback methods cast owner to the billing client,
 * payload to a Runnable and source to a result consumer, so they only work on an object built with
 * those values.
 */
package com.obnotro.livchat.utility;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.appcompat.app.w0_2;

import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcs;
import com.google.android.gms.internal.play_billing.zzie;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.billing.util.BillingManager2;
import com.obnotro.livchat.module.live.fragment.IndexedRunnable;

import taskcallbacks.TypedCallback;
import constants.ZipConstants;
import consumers.ThrowableConsumer;
import app.wrap.TaggedDelegate;
import exceptions.ZipException;
import extract.FileExtractor;
import headers.HeaderReader;
import model.FileHeader;
import model.Zip64ExtendedInfo;
import model.ZipModel;
import observable.MappedTask;
import app.analytics3.PlatformUtils;
import io.reactivex.Observable;
import results.BillingResultConsumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

/**
 * The fields mean different things depending on the constructor used: media player, zip
/**
 * Left out of the build (README): the library roles R8 merged into MediaPlayerHelper, moved here
 * verbatim: zip4j extraction, a message template formatter and Play Billing's billing-override
 * callback. Nothing in the app builds these roles; the libraries run their own copies.
 */
final class MediaPlayerHelperLibraryRoles implements zzcs {
    /**
     * Zip role: the parsed ZipModel, null until openZipFile runs. Formatter role: an int[] of part
     * types. Callback role: the fallback Runnable.
     */
    public Object payload;
    /**
     * Formatter role: the number of placeholders. Zip role: the mode, where openZipFile accepts
     * only 2. Callback role: the code passed along with a tester's result.
     */
    public int state;
    /**
     * Formatter role: the String[] of literal parts, which must hold state + 1 entries. Zip role:
     * the archive path. Callback role: the consumer that receives the result.
     */
    public Object source;
    /**
     * Formatter role: the String[] of format patterns, indexed like the parts. Zip role: the
     * progress monitor. Callback role: the billing client.
     */
    public Object owner;

    /**
     * For each i below state, appends literal part i and then the value that part type i selects:
     * 1 adds the template string, while 2, 3 and 4 format firstValue, secondValue or thirdValue
     * with pattern i in Locale.US. Any other type adds only the literal. The part at index state
     * closes the message. Example: parts {"a=", "!"}, types {2}, patterns {"%d"}, state 1 and
     * firstValue 5 give "a=5!".
     */
    public String formatMessage(
            String messageTemplate, long firstValue, int secondValue, long thirdValue) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (true) {
            String[] parts = (String[]) this.source;
            int n = this.state;
            if (i < n) {
                builder.append(parts[i]);
                int partType = ((int[]) this.payload)[i];
                if (partType == 1) {
                    builder.append(messageTemplate);
                } else if (partType == 2) {
                    builder.append(String.format(Locale.US, ((String[]) this.owner)[i], firstValue));
                } else if (partType == 3) {
                    builder.append(String.format(Locale.US, ((String[]) this.owner)[i], secondValue));
                } else if (partType == 4) {
                    builder.append(String.format(Locale.US, ((String[]) this.owner)[i], thirdValue));
                }
                ++i;
                continue;
            }
            // The trailing part has no placeholder after it, so it sits one index past the last
            // type.
            builder.append(parts[n]);
            break;
        }
        return builder.toString();
    }

    /**
     * Checks the output folder first, then opens the archive if needed and refuses to start while
     * the monitor is busy. It then totals the work, marks the monitor busy and extracts the
     * entries in central-directory order. On every failure path it calls b() on the monitor before
     * throwing, and each exception leaves as a ZipException.
     */
    public void extractZip(String outputPath) throws ZipException {
        ZipModel zipModel;
        if(!PlatformUtils.isNonBlank(outputPath)) {
            throw new ZipException("output path is null or invalid");
        }
        if(!PlatformUtils.isNonBlank(outputPath)) {
            throw new ZipException(new NullPointerException("output path is null"));
        } else {
            File f = new File(outputPath);
            if(f.exists()) {
                if(!f.isDirectory()) {
                    throw new ZipException("output folder is not valid");
                } else if(!f.canWrite()) {
                    throw new ZipException("no write access to output folder");
                }
            } else {
                // Because this catch takes every Exception, a folder that fails the directory or
                // write check just after mkdirs is reported with the create-folder message.
                try {
                    f.mkdirs();
                    if(!f.isDirectory()) {
                        throw new ZipException("output folder is not valid");
                    } else if(!f.canWrite()) {
                        throw new ZipException("no write access to destination folder");
                    }
                } catch(Exception e) {
                    throw new ZipException("Cannot create destination folder");
                }
            }

            if (this.payload == null) {
                this.openZipFile();
            }

            if ((zipModel = (ZipModel) this.payload) == null) {
                throw new ZipException("Internal error occurred when extracting zip file");
            }

            // Per its message, a value of 1 in a marks the monitor as busy; this method sets a to
            // 1 before it extracts anything.
            w0_2 progressMonitor = (w0_2) this.owner;
            if (progressMonitor.a == 1) {
                throw new ZipException("invalid operation - Zip4j is in busy state");
            }

            TaggedDelegate delegate = new TaggedDelegate(1, false);
            delegate.target = zipModel;
            TypedCallback centralDirectory = zipModel.centralDirectory;
            if (centralDirectory != null) {
                ArrayList fileHeaders = (ArrayList) centralDirectory.target;
                if(fileHeaders != null) {
                    long totalWork = 0;
                    for(int j = 0; j < fileHeaders.size(); ++j) {
                        FileHeader fileHeader = (FileHeader) fileHeaders.get(j);
                        Zip64ExtendedInfo zip64ExtendedInfo = fileHeader.zip64Info;
                        // The total work adds up each entry's compressed size, taking the Zip64
                        // size when the extended info declares a positive size. Example: entries
                        // of 100 and 250 bytes give 350.
                        long compressedSize = zip64ExtendedInfo != null && zip64ExtendedInfo.declaredSize > 0 ? zip64ExtendedInfo.zip64Size : fileHeader.compressedSize;
                        totalWork += compressedSize;
                    }
                    progressMonitor.b = totalWork;
                    progressMonitor.a = 1;

                    int i = 0;
                    while (i < fileHeaders.size()) {
                        FileHeader fileHeader = (FileHeader) fileHeaders.get(i);
                        if(fileHeader == null) {
                            throw new ZipException("fileHeader is null");
                        }
                        try {
                            progressMonitor.getClass();
                            String separator = ZipConstants.FILE_SEPARATOR;
                            // Adds the separator once so entry names can be joined straight on;
                            // outputPath is reassigned, so later entries find it already ending
                            // with it.
                            if (!outputPath.endsWith(separator)) {
                                outputPath = new StringBuffer(outputPath).append(separator).toString();
                            }
                            String entryName = fileHeader.directoryName;
                            // An entry whose name resolves outside the output folder, such as
                            // "../x", is refused before anything is written for it.
                            if (PlatformUtils.isNonBlank(entryName) && !isInsideFolder(outputPath, entryName)) {
                                throw new ZipException("illegal file name: " + entryName);
                            }
                            // A directory entry only creates its folder. A file entry gets its
                            // parent folders first and is then written by FileExtractor, which
                            // reports to the same monitor.
                            if (fileHeader.directory) {
                                try {
                                    String directoryName = fileHeader.directoryName;
                                    if (PlatformUtils.isNonBlank(directoryName)) {
                                        String directoryPath = new StringBuffer(String.valueOf(outputPath)).append(directoryName).toString();
                                        File d = new File(directoryPath);
                                        if(!d.exists()) {
                                            d.mkdirs();
                                        }
                                    }
                                } catch(Exception e) {
                                    progressMonitor.b();
                                    throw new ZipException(e);
                                }
                            } else {
                                TaggedDelegate.createParentDirectories(fileHeader, outputPath);
                                FileExtractor extractor = new FileExtractor((ZipModel) delegate.target, fileHeader);
                                try {
                                    extractor.extractFile(progressMonitor, outputPath);
                                } catch(Exception e) {
                                    progressMonitor.b();
                                    throw new ZipException(e);
                                }
                            }
                        } catch(ZipException e) {
                            progressMonitor.b();
                            throw e;
                        } catch(Exception e) {
                            progressMonitor.b();
                            throw new ZipException(e);
                        }
                        ++i;
                    }
                    // Reached only after every entry succeeded.
                    progressMonitor.b();
                }
                else {
                    throw new ZipException("invalid central directory in zipModel");
                }
            }
            else {
                throw new ZipException("invalid central directory in zipModel");
            }
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved before the check. The target
     * must equal the folder or start with the folder plus a separator, which stops "/out2/x" from
     * passing as inside "/out".
     */
    private static boolean isInsideFolder(String outputPath, String entryName) throws IOException {
        String base = new File(outputPath).getCanonicalPath();
        String target = new File(outputPath, entryName).getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * Checks that the path exists, is not blank and is readable, and that the mode is 2. The model
     * is read only while payload is still null, and the archive path is recorded on it. The file
     * is closed in finally, and errors on close are ignored.
     */
    public void openZipFile() throws ZipException {
        String path = (String) this.source;
        if(!PlatformUtils.fileExists(path)) {
            throw new ZipException("zip file does not exist");
        }
        if(!PlatformUtils.isNonBlank(path)) {
            throw new ZipException("path is null");
        }
        if(!PlatformUtils.fileExists(path)) {
            throw new ZipException(new StringBuffer("file does not exist: ").append(path).toString());
        }
        boolean canRead;
        try {
            canRead = new File(path).canRead();
        } catch(Exception e) {
            throw new ZipException("cannot read zip file");
        }
        if(!canRead) {
            throw new ZipException("no read access for the input zip file");
        }
        // Of the constructors, only the path constructor sets the mode to 2 itself.
        if(this.state != 2) {
            throw new ZipException("Invalid mode");
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(path), "r");
            if (this.payload == null) {
                HeaderReader reader = new HeaderReader(randomAccessFile);
                ZipModel zipModel = reader.readZipModel();
                this.payload = zipModel;

                if (zipModel != null) {
                    zipModel.zipFilePath = path;
                }
            }
        } catch (FileNotFoundException e2) {
            throw new ZipException(e2);
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e3) {
                }
            }
        }
    }

    @Override  // com.google.android.gms.internal.play_billing.zzcs
    public final void zza(Throwable th) {
        if (th instanceof TimeoutException) {
            ((b0_2) this.owner).I(28, e0_2.p, zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT);
            zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            ((b0_2) this.owner).I(28, e0_2.p, zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.payload).run();
    }

    @Override  // com.google.android.gms.internal.play_billing.zzcs
    public final void zzb(Object obj) {
        int intValue = ((Integer) obj).intValue();
        if (intValue > 0) {
            b0_2 billingClient = (b0_2) this.owner;
            g_2 result = e0_2.a(intValue, "Billing override value was set by a license tester.");
            billingClient.I(this.state, result, zzie.LICENSE_TESTER_BILLING_OVERRIDE);
            ((BillingResultConsumer) this.source).accept(result);
            return;
        }
        ((Runnable) this.payload).run();
    }

    /**
     * Stores the four values as given, without checking them.
     */
    public MediaPlayerHelperLibraryRoles(int state, String payload, ArrayList owner, ArrayList source) {
        this.state = state;
        this.payload = payload;
        this.owner = owner;
        this.source = source;
    }

    /**
     * Lets the caller supply every field, as the formatter and callback roles need.
     */
    public MediaPlayerHelperLibraryRoles(Object source, Object payload, Object[] owner, int state) {
        this.source = source;
        this.payload = payload;
        this.owner = owner;
        this.state = state;
    }

    /**
     * Normalises the path through File.getPath and sets the mode to 2 so openZipFile accepts it.
     * It gives the object a new monitor and calls b() on it. Payload stays null, so the first
     * extractZip reads the archive.
     */
    public MediaPlayerHelperLibraryRoles(String path) {
        this.source = new File(path).getPath();
        this.state = 2;
        w0_2 progressMonitor = new w0_2();
        this.owner = progressMonitor;
        progressMonitor.b();
    }

}

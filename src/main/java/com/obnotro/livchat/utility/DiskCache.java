/*
 * Keeps a process-wide cache directory and reads entries from it, where each entry is a file named
 * by the MD5 hex of its key, such as a URL. getInstance creates the single instance lazily under a
 * class lock and makes the "caches" subdirectory inside the app's cache dir. readCacheBytes goes
 * through openCacheFile to load a whole entry into memory, and returns null when the file is
 * missing or a read fails. readJsonFile parses what it reads from cacheDir as a JSON object, and
 * returns null when the path does not exist or on any error.
 */
package com.obnotro.livchat.utility;

import android.util.Log;

import com.obnotro.livchat.App;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import streams.StreamUtils;

public final class DiskCache {
    /**
     * Volatile, so the unlocked first check in getInstance sees an instance whose cacheDir is
     * already set, because that field is written before the instance is published.
     */
    public static volatile DiskCache instance = null;
    public File cacheDir;

    /**
     * A null argument is ignored, and an IOException from close is printed rather than thrown, so
     * a finally block can pass a stream that was never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hashes the key's default-charset bytes and writes each digest byte as two lowercase hex
     * digits, which gives 32 characters for an MD5 digest.
     */
    public static String md5(String str) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(str.getBytes());
            byte[] digest = mDigest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending: byte -1 gives "ff",
                // not "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                // Pads single-digit values, so 0x0a becomes "0a" and every byte takes exactly two
                // characters.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the decimal String.hashCode, which can be negative, such as "-12345",
            // so file names then have no fixed length.
            return String.valueOf(str.hashCode());
        }
    }

    public static DiskCache getInstance() {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    DiskCache diskCache = new DiskCache();
                    // App.instance must already be set when getInstance is first called, because
                    // the directory is built from its cache dir.
                    File cacheDir = new File(App.instance.getCacheDir(), "caches");
                    diskCache.cacheDir = cacheDir;
                    cacheDir.mkdirs();
                    instance = diskCache;
                }
            }
        }
        return instance;
    }

    public byte[] readCacheBytes(String url) {
        InputStream is = null;
        ByteArrayOutputStream output = null;
        try {
            is = openCacheFile(url);
            // available() only sizes the first buffer; the loop below keeps reading until read
            // returns -1.
            output = new ByteArrayOutputStream(is.available());
            byte[] buffer = new byte[4096];
            while (true) {
                int read = is.read(buffer);
                if (read != -1) {
                    output.write(buffer, 0, read);
                } else {
                    byte[] result = output.toByteArray();
                    return result;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file counts as a cache miss, and the caller gets null instead of an
            // exception.
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the return from inside the loop, so the file handle is
            // always closed.
            closeQuietly(is);
        }
    }

    public FileInputStream openCacheFile(String path) throws FileNotFoundException {
        // Hashing means a key always maps to the same file, and characters such as '/' in a URL
        // never reach the file system.
        String md5Key = md5(path);
        return new FileInputStream(new File(this.cacheDir, md5Key));
    }

    public JSONObject readJsonFile() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream is = null;
        try {
            if (this.cacheDir.exists()) {
                is = new FileInputStream(this.cacheDir);
                JSONObject jSONObject = new JSONObject(StreamUtils.streamToString(is));
                return jSONObject;
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                return null;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, I/O or JSON parsing, ends in null, the same result as a missing path.
            return null;
        } finally {
            StreamUtils.closeOrLog(is);
        }
    }
}

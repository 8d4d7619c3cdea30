package net.garrimex.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

public final class FileUtil {
    private FileUtil() {
    }

    /** A size for people: 512 B, 1.5 KB, 2.0 MB. */
    public static String getFormattedSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024));
    }

    /** The text of a file, or "" when it can't be read. */
    public static String getContentFromFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /** A copy of the file in the app's cache under the new name, or null when it can't be made. */
    public static File copyAndRenameFile(Context context, String path, String newName) {
        File copy = new File(context.getCacheDir(), newName);
        try {
            Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** An address of a picture, video or document (by its extension) rather than of a page. */
    public static boolean isFileTypeUrl(String url) {
        return RegexUtil.isMatch(url, "(?i).+\\.(png|jpg|jpeg|gif|webp|mp4|mov|3gp|webm|pdf|txt|docx?|xlsx?|pptx?|zip)(?:\\?[^\\s\"']*)?");
    }
}

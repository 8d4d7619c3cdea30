/*
 * File helpers for copying a file through ImageFileIo, creating directories, deleting recursively,
 * converting path strings to File objects and computing MD5 hex digests of files and strings. Path
 * strings go through toFileOrNull first, so null or blank paths are rejected before any disk
 * access. Both digest methods produce lowercase hexadecimal text, two characters per digest byte.
 */
package file.io;

import com.obnotro.livchat.utility.AppUtils;

import streams.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileUtils {

    /**
     * Lowercase digits indexed by a 4-bit value, used to turn each byte into two hex characters.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    static {
        System.getProperty("line.separator");
    }

    /**
     * Copy a file
     *
     * @param src      Full path of the source file
     * @param dest     Full path of the destination file
     * @param listener File copy processing callback
     */
    public static boolean copyFile(String src, String dest, FileCopyListener listener) {
        File srcFile = toFileOrNull(src);
        File destFile = toFileOrNull(dest);

        // Rejects missing, blank or identical paths and sources that are not regular files, before
        // any directory is created.
        if (srcFile == null || destFile == null || srcFile.equals(destFile) || !srcFile.exists()
                || !srcFile.isFile()) {
            return false;
        }

        // When the destination already exists, nothing is copied and the method still returns
        // true.
        if (!destFile.exists()) {
            File parent = destFile.getParentFile();
            // The parent must already be a directory or be created by mkdirs; a parent that exists
            // as a plain file fails the copy.
            if (parent != null && (parent.exists() ? parent.isDirectory() : parent.mkdirs())) {
                try {
                    // copyStreamToFile hands this input stream to StreamUtils.close when done, so
                    // it is not closed here.
                    boolean write = ImageFileIo
                            .copyStreamToFile(destFile, new FileInputStream(srcFile));
                    if (!write) {
                        return false;
                    }
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the directory at the given path if it does not exist.
     */
    public static void ensureDirectory(String dir) {
        File file = toFileOrNull(dir);
        if (file != null) {
            if (file.exists()) {
                file.isDirectory();
            } else {
                file.mkdirs();
            }
        }
    }

    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }

        // Children are removed depth-first; the first file or subdirectory that cannot be deleted
        // stops the walk with false and leaves the rest in place.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return file.delete();
            } else {
                for (File f : files) {
                    if (f.isFile()) {
                        if (!f.delete()) {
                            return false;
                        }
                    } else if (f.isDirectory()) {
                        if (!deleteRecursively(f)) {
                            return false;
                        }
                    }
                }
                return file.delete();
            }
        } else {
            return false;
        }
    }

    /**
     * Returns null for null, empty or all-whitespace paths such as "  "; otherwise the File keeps
     * the untrimmed path, so " a" names a file starting with a space.
     */
    public static File toFileOrNull(String path) {
        if (path == null) {
            return null;
        } else {
            int length = path.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }

                if (!Character.isWhitespace(path.charAt(i))) {
                    return new File(path);
                }

                ++i;
            }

            return null;
        }
    }

    public static String digestOfFile(String path) {
        File srcFile = toFileOrNull(path);
        byte[] bytes = null;
        if (srcFile != null) {
            DigestInputStream digestInputStream = null;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                FileInputStream fileInputStream = new FileInputStream(srcFile);
                digestInputStream = new DigestInputStream(fileInputStream, md);
                // Reading through DigestInputStream feeds every byte into md; the loop ends when
                // read returns -1 at end of file.
                byte[] buffer = new byte[256 * 1024];
                while (digestInputStream.read(buffer) > 0) ;
                md = digestInputStream.getMessageDigest();
                bytes = md.digest();
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
            } finally {
                StreamUtils.close(digestInputStream);
            }
        }
        // A missing path or a read failure leaves bytes null, so the result is null.
        return bytes2HexString(bytes);
    }

    /**
     * byte Array to a hexadecimal character string.
     */
    private static String bytes2HexString(byte[] b) {
        String ret = null;
        if (b != null) {
            final int len = b.length;
            if (len > 0) {
                char[] buf = new char[len << 1];
                int index = 0;
                for (int i = 0; i < len; i++) {
                    byte bt = b[i];
                    // The mask is needed because bt is sign-extended: for byte 0xAF (-81), bt >>>
                    // 4 is 0x0FFFFFFA, and & 0x0f gives 10, digit 'a'; the low nibble gives 'f'.
                    buf[index++] = HEX_DIGITS[(bt >>> 4) & 0x0f];
                    buf[index++] = HEX_DIGITS[bt & 0x0f];
                }
                ret = new String(buf);
            }
        }
        return ret;
    }

    public static String digestOfString(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null str throws
            // NullPointerException.
            byte[] bs = messageDigest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            int length = bs.length;
            for (int i = 0; i < length; i++) {
                // Mask with 0xff to get the low 8 bits; pad a single hex digit with a leading 0
                String hex = Integer.toHexString(bs[i] & 0xFF);
                if (hex.length() == 1) {
                    sb.append("0").append(hex);
                } else {
                    sb.append(hex);
                }
            }
            str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the original string is returned unchanged.
            AppUtils.logError(e);
        }
        return str;
    }
}

/*
 * Static helpers shared across screens cover hex encoding, quiet closing, clipboard copy, DESede
 * decryption of Base64 text, log formatting, Glide image loading, writing a time-stamped WebP
 * snapshot, and recursive zipping. The Glide loaders share RequestOptions that are built lazily
 * and kept in static fields, so the first call creates them and later calls reuse the same
 * instance. Several helpers swallow their failures and return a fallback such as the input string,
 * null or nothing, while addFileToZip lets IOException reach the caller. saveWatermarkedWebp takes
 * ownership of the source bitmap and recycles it.
 */
package com.obnotro.livchat.utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public abstract class AppUtils {

    /**
     * This is a lookup table indexed by a 4-bit value from 0 to 15 that gives lowercase hex
     * digits.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * loadImage and loadImageWithOptions build this on first use with the default image as both
     * placeholder and error drawable, and then both share it.
     */
    public static com.bumptech.glide.request.RequestOptions placeholderOptions;
    /**
     * This is the backing field for getDefaultOptions and stays null until that method is first
     * called.
     */
    public static com.bumptech.glide.request.RequestOptions defaultOptions;
    public static com.bumptech.glide.request.RequestOptions circleCropOptions;
    public static com.bumptech.glide.request.RequestOptions roundedOptions;
    public static com.bumptech.glide.request.RequestOptions centerCropOptions;
    public static com.bumptech.glide.request.RequestOptions fitCenterOptions;
    /** Shared options the screens build on first use: avatar placeholder, gray placeholder, prop images. */
    public static com.bumptech.glide.request.RequestOptions defaultAvatarOptions;
    public static com.bumptech.glide.request.RequestOptions grayPlaceholderOptions;
    public static com.bumptech.glide.request.RequestOptions propImageOptions;

    /** 
     * 将二进制字节数组转换成十六进制字符串表示
     */
    public static String toHexString(byte[] b) {
        // A null array throws NullPointerException and an empty one yields an empty string. For
        // example, byte 0xA7 (-89) gives (0xA7 & 0xF0) >> 4 = 10, which is 'a', and 0xA7 & 0x0F =
        // 7, which is '7', so the result is "a7". Masking before the shift keeps the sign bits of
        // negative bytes out of the index.
        int len = b.length;
        StringBuffer sb = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            char c0 = HEX_DIGITS[(b[i] & 0xF0) >> 4];//取字节中高 4 位的数字转换
            char c1 = HEX_DIGITS[b[i] & 0x0F];// 取字节中低 4 位的数字转换
            sb.append(c0);
            sb.append(c1);
        }
        return sb.toString();
    }
    
    /**
     * It accepts null and swallows IOException from close, so it can sit in finally blocks without
     * replacing an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * 复制文本到剪切板
     *
     * @param context Context 上下文对象
     * @param label   String label 描述标签
     * @param text    String text 复制文本
     */
    public static void copyToClipboard(Context context, String label, String text) {
        try {
            // 获取剪切板管理者
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // 复制文本到剪切板
            ClipData clipData = ClipData.newPlainText(label, text);
            // The success toast shows only when a clipboard manager exists and the copy did not
            // throw; a SecurityException is swallowed with no feedback.
            if (cmb != null) {
                cmb.setPrimaryClip(clipData);
                Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException e) {
        }
    }
    
    // 使用 DESede（Triple DES）解密
    public static String decryptDesede(String encryptedData) {
        try {
            // 获取密钥
            byte[] key = "com.obnotro.livchat".getBytes(StandardCharsets.UTF_8);
            // 填充密钥
            if (key.length < 24) {
                // Arrays.copyOf pads with zero bytes up to 24, the DESede key length; a longer key
                // is passed whole, and DESedeKeySpec uses its first 24 bytes.
                key = Arrays.copyOf(key, 24);
            }

            // 创建密钥对象
            DESedeKeySpec desedeKeySpec = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey secretKey = keyFactory.generateSecret(desedeKeySpec);

            // Base64 解码
            byte[] encryptedBytes;
            // Malformed Base64 throws IllegalArgumentException, and the catch below turns that
            // into returning the input.
            encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);

            // 使用相同的密钥进行解密
            Cipher cipher = Cipher.getInstance("desede");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // 解密数据
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // The plaintext bytes are decoded with the platform default charset.
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as bad Base64, bad padding or an unavailable algorithm, returns
            // the input unchanged, so callers cannot tell text that failed to decrypt from text
            // that was never encrypted.
            return encryptedData;
        }
    }

    public static void logError(Throwable cause, String... messages) {
        // Log.getStackTraceString yields an empty string for a null cause, so the text then starts
        // with the newline.
        String errorMessage = Log.getStackTraceString(cause) + "\n" + messages;
        formatLogMessage(errorMessage);
    }

    public static String readDefaultJson(App app) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // A missing asset throws IOException here, and the method then returns null rather
            // than partial text.
            InputStream is = app.getAssets().open("bi_default.json");

            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so the lines "{", "
                // \"a\": 1" and "}" become "{  \"a\": 1}".
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static com.bumptech.glide.request.RequestOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // This turns off Glide hardware bitmaps for every load that applies these options, so
            // the decoded bitmaps stay in a software config whose pixels can be read and drawn on
            // a Canvas.
            defaultOptions = new com.bumptech.glide.request.RequestOptions().set(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE);
        }
        return defaultOptions;
    }

    public static String formatLogMessage(String message) {
        StringBuilder sb = new StringBuilder();
        // Frame 0 of this new Throwable is formatLogMessage itself, so frame 3 is three calls up;
        // when reached through logError, it is the caller of logError's caller.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // Stacks of four frames or fewer skip the location line and produce only the message part.
        // A full result looks like " at  [Thread:main] Foo.bar(Foo.java:42)\n[MESSAGE] text\n ".
        if (stackTraceElements.length > 3) {
            sb.append(" at  [Thread:")
                    .append(Thread.currentThread().getName())
                    .append("] ")
                    .append(stackTraceElements[3].getClassName())
                    .append(".")
                    .append(stackTraceElements[3].getMethodName())
                    .append("(")
                    .append(stackTraceElements[3].getFileName())
                    .append(":")
                    .append(stackTraceElements[3].getLineNumber())
                    .append(")\n");
        }
        sb.append("[MESSAGE] ").append(message).append("\n ");
        return sb.toString();
    }

    public static boolean isNotBlank(String str) {
        // trim removes characters up to U+0020 at both ends, so null, "" and "   " give false
        // while " a " gives true.
        return str != null && str.trim().length() != 0;
    }

    /**
     * The source is loaded as a Bitmap into a target the caller supplies, using getDefaultOptions,
     * and any exception Glide throws here reaches the caller.
     */
    public static void loadImageInto(Context context, String input, com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target) {
        RequestBuilder o = Glide.with(context)
                .asBitmap()
                .load(input).apply(getDefaultOptions());
        o.into(target);
    }

    /**
     * 加载普通图片
     */
    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Any exception thrown while setting up the load is dropped, and the view is left as it
        // was.
        try {
            RequestBuilder o = Glide.with(imageView.getContext())
                    .load(url);
            // The first call builds the shared options and later calls reuse them.
            if (placeholderOptions == null) {
                placeholderOptions = new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.ic_img_default)
                        .error(R.drawable.ic_img_default);
            }
            o.apply(placeholderOptions).into(imageView);
        } catch (Exception ignored) {
        }
    }

    public static void loadImageWithOptions(ImageView imageView, String url, com.bumptech.glide.request.RequestOptions options) {
        if (imageView == null) {
            return;
        }
        // Unlike loadImage, there is no try here, so exceptions from Glide reach the caller.
        RequestBuilder o = Glide.with(imageView.getContext())
                .load(url);
        if (placeholderOptions == null) {
            placeholderOptions = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.ic_img_default)
                    .error(R.drawable.ic_img_default);
        }
        // options is applied after the shared placeholder options, so any setting present in both
        // takes the caller's value.
        o.apply(placeholderOptions).apply(options).into(imageView);
    }

    /**
     * 加载经变换处理的图片
     */
    public static void loadRoundedImage(ImageView imageView, String url, int placeholderResId, int blurRadius, int samplingRatio) {
        // A null or empty url returns before Glide is called, so the view keeps its current
        // drawable and the placeholder is not shown.
        if (imageView == null || TextUtils.isEmpty(url)) return;
        // This applies OptimizedBlurTransformation with the given radius and sampling ratio, and
        // the placeholder shows while the image loads.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderResId)
                .transform(new app.glide.transformations.OptimizedBlurTransformation(blurRadius, samplingRatio))
                .into(imageView);
    }
    
    /**
     * 安全加载图片
     */
    public static void loadImageSafely(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        
        // Only IllegalArgumentException is caught, and the request is then dropped; other
        // exceptions reach the caller.
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(getDefaultOptions())
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // 忽略此次加载请求
        }
    }
    
    /**
     * 安全加载图片并设置占位图
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        
        try {
            // The per-call placeholder survives because the default options set only the
            // hardware-bitmap flag, and apply merges only the settings that are explicitly
            // present.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholderResId)
                    .apply(getDefaultOptions())
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            // 忽略此次加载请求
        }
    }

    /**
     * The method takes ownership of source and recycles it before the file is written, so callers
     * must not draw or reuse it afterwards; the output is always 480x640.
     */
    public static void saveWatermarkedWebp(String targetPath, Bitmap source, 
                                         int quality) {
        // 1. 创建 480x640 的位图
        Bitmap watermarkedBitmap = Bitmap.createBitmap(
                480,
                640,
                Bitmap.Config.RGB_565);

        // 2. 绘制原图
        Canvas canvas = new Canvas(watermarkedBitmap);
        // The source is drawn unscaled at (0,0), so any part beyond 480x640 is cut off.
        canvas.drawBitmap(source, 0, 0, null);

        // 3. 配置画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setTextSize(20);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 加粗
        paint.setColor(Color.RED); // 红色水印

        // 4. 准备水印内容
        String deviceId = DeviceUtils.signatureHash;
        
        // 计算显示时间（在当前时间上加 5.5 小时）
        long showTime = System.currentTimeMillis() + 19800000L;
        
        // 5. 绘制水印
        DateFormat formatter;
        // 19800000 ms is 5.5 hours (19800000 / 3600000), and formatting in UTC then prints the
        // wall clock at UTC+05:30; for example, 12:00:00 UTC is stamped as 17:30:00.
        formatter = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
        try {
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        } catch (Exception e) {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        String timeStr = formatter.format(new Date(showTime));
        // The text baseline sits at y=600, 40 px above the bottom edge, and starts 30 px from the
        // left.
        canvas.drawText(timeStr, 30, 600, paint);

        if (!TextUtils.isEmpty(null)) {
            canvas.drawText(null, 30, 40, paint);
        }

        canvas.save();
        canvas.restore();
        
        // 回收原始图片如果需要
        if (!source.isRecycled()) {
            source.recycle();
        }
        
        // 5.保存WEBP格式的图片
        Bitmap.CompressFormat format = Bitmap.CompressFormat.WEBP;
        
        // 确保目标目录存在
        File destFile = new File(targetPath);
        // getParentFile returns null for a bare file name, which would throw here, so targetPath
        // needs a directory part; if mkdirs fails, that shows up as FileNotFoundException below.
        destFile.getParentFile().mkdirs();
        
        // 确保资源正确关闭
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            watermarkedBitmap.compress(format, quality, out);
        } catch (FileNotFoundException e) {
            // A file that cannot be opened is only printed; the method still returns normally, and
            // the finally block still recycles the bitmap.
            e.printStackTrace();
        } finally {
            // 确保文件流被关闭
            closeQuietly(out);
            // 回收水印位图以释放内存
            if (watermarkedBitmap != null && !watermarkedBitmap.isRecycled()) {
                watermarkedBitmap.recycle();
            }
        }
    }

    public static void addFileToZip(File file, ZipOutputStream zos, String parent) throws IOException {
        // With parent "" the entry is "a.txt", and with parent "logs" it is "logs/a.txt" where
        // File.separator is "/"; a blank parent such as " " stays as a prefix with no separator,
        // giving " a.txt".
        String entryName = parent + (parent.trim().length() == 0 ? "" : File.separator) + file.getName();
        if (file.isDirectory()) {
            // A directory adds no entry of its own, so an empty directory leaves nothing in the
            // archive; listFiles returns null for a directory it cannot read, and the loop then
            // throws NullPointerException.
            for (File f : file.listFiles()) {
                addFileToZip(f, zos, entryName);
            }
        } else {
            BufferedInputStream bis = null;
            try {
                // The same 1 MB array sets the BufferedInputStream size and serves as the read
                // chunk.
                byte[] data = new byte[1024 * 1024]; // 1MB buffer
                int count;
                bis = new BufferedInputStream(new FileInputStream(file), data.length);
                // The entry is opened only after the file stream opens, so a missing file throws
                // before any entry is started.
                zos.putNextEntry(new ZipEntry(entryName));
                while ((count = bis.read(data)) != -1) {
                    zos.write(data, 0, count);
                }
            } finally {
                // 确保在finally块中关闭资源
                if (bis != null) {
                    closeQuietly(bis);
                }
            }
            // 在finally块外部执行flush和closeEntry
            zos.flush();
            zos.closeEntry();
        }
    }

    /**
     * Free-chat mode: messages are sent without spending free messages or gems (MessageSendObserver
     * then returns nothing for a failed send). It is the user's VIP state, as the send checks read it.
     */
    public static boolean isChatFree() {
        return app.account.AccountHelper.isVip();
    }
}

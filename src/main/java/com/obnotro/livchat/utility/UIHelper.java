/*
 * Static helpers the screens call for activity checks, screen and window sizes, system bar insets,
 * the soft keyboard, web view cleanup, picking and processing photos, and loading images. The
 * inset helpers register a WindowInsetsDispatcher whose start values for each side go through
 * pick(), which adds the current bar inset to them. The picture helpers start activities whose
 * results come back to the calling screen under REQUEST_ALBUM, REQUEST_CAMERA or the crop code, so
 * that screen's onActivityResult must handle those codes. saveKeyboardHeight and
 * ensureKeyboardHeight share one preference key, and getRandomImage draws from the shared random.
 */
package com.obnotro.livchat.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigurationPreferences;
import app.web.Destroyable;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obnotro.livchat.App;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.soundcloud.android.crop.Crop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import startup.LifecycleCallbacks;
import download.StickerCache;

/**
 * Screen, window, keyboard, picture and image helpers shared by the screens.
 */
public final class UIHelper {
    /** Request codes of the picture flows that the screens' onActivityResult expect: album and camera. */
    public static final int REQUEST_ALBUM = 16;
    public static final int REQUEST_CAMERA = 17;

    /**
     * One shared instance, used by getRandomImage, so successive picks come from a single
     * sequence.
     */
    public static final Random random = new Random();

    // ---- activities ----

    public static boolean isActivityAlive(@Nullable Context context) {
        // A null, application or service context fails the instanceof test and counts as not
        // alive.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        // Both checks are needed: an activity that is finishing has not been destroyed yet.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValidActivity(@Nullable Context context) {
        // Gives the same result as isActivityAlive.
        return isActivityAlive(context);
    }

    /** Walks the view's context wrappers down to its activity; null when it has none. */
    @Nullable
    public static Activity getActivityFromView(@Nullable View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // Unwraps one wrapper per pass. A theme wrapper around an activity is unwrapped once; an
        // application context ends the loop without reaching an activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Class name of the screen in front, null while the app shows none. */
    public static String getForegroundActivity() {
        return LifecycleCallbacks.foregroundActivity;
    }

    /** The page a screen's path started from (its "root" extra), else the screen's own page name. */
    public static String getRoot(@Nullable Context context) {
        if (context instanceof VideoChatActivity) {
            VideoChatActivity activity = (VideoChatActivity) context;
            // An empty root falls back to the page name. Example: root "" and page name "Home"
            // give "Home".
            return TextUtils.isEmpty(activity.root) ? activity.getPageName() : activity.root;
        }
        // Any other context gives its class's simple name; null gives null.
        return context == null ? null : context.getClass().getSimpleName();
    }

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // ---- screen ----

    public static int getScreenWidth(Context context) {
        // Pixels in the current configuration, so the value changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        // Reads the application's resources, so no context is needed, and the value reflects the
        // application's configuration.
        return App.instance.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(float ratio) {
        // The cast truncates. Example: 2000 × 0.4 gives 800, and 1999 × 0.4 = 799.6 gives 799.
        return (int) (getScreenHeight() * ratio);
    }

    /** Height of the whole display, system bars included. */
    public static int getScreenRealHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Height of the activity's window, status bar included. */
    public static int getScreenHeightWithStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int height = decor.getHeight();
        // The decor view's height is 0 until the first layout pass, so the display metrics height
        // is used until then.
        return height > 0 ? height : activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setKeepScreenOn(Window window) {
        // The flag belongs to the window, so it only has an effect while that window is shown;
        // setKeepScreenOff clears the same flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void setKeepScreenOff(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // ---- system bar insets ----

    /**
     * Insets routines of WindowInsetsDispatcher. Each of the four values is the view's starting
     * padding or margin on that side, or -1 to leave the side alone; a side that is kept gets the
     * system bar inset added to its starting value.
     */
    public static WindowInsetsCompat applyInsets(int left, int top, int right, int bottom, View view, WindowInsetsCompat insets) {
        // Includes the keyboard inset, so the bottom padding grows while the keyboard is open. The
        // other routines below use only the system bars.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(pick(left, bars.left, view.getPaddingLeft()), pick(top, bars.top, view.getPaddingTop()),
                pick(right, bars.right, view.getPaddingRight()), pick(bottom, bars.bottom, view.getPaddingBottom()));
        return insets;
    }

    public static WindowInsetsCompat applyInsetsToPadding(int left, int top, int right, int bottom, View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(pick(left, bars.left, view.getPaddingLeft()), pick(top, bars.top, view.getPaddingTop()),
                pick(right, bars.right, view.getPaddingRight()), pick(bottom, bars.bottom, view.getPaddingBottom()));
        return insets;
    }

    public static WindowInsetsCompat applyInsetsToMargin(int left, int top, int right, int bottom, View view, WindowInsetsCompat insets) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose layout params carry no margins are left untouched, and the insets are
        // returned unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMargins(pick(left, bars.left, margins.leftMargin), pick(top, bars.top, margins.topMargin),
                    pick(right, bars.right, margins.rightMargin), pick(bottom, bars.bottom, margins.bottomMargin));
            // The params are set back on the view so that the next layout pass picks up the new
            // margins.
            view.setLayoutParams(margins);
        }
        return insets;
    }

    /** Pads like applyInsetsToPadding and keeps the insets from the views below. */
    public static WindowInsetsCompat consumeInsets(int left, int top, int right, int bottom, View view, WindowInsetsCompat insets) {
        applyInsetsToPadding(left, top, right, bottom, view, insets);
        // Returning CONSUMED stops the insets from being dispatched to this view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    /** Sizes a spacer view to the height of the top system bar. */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The height is replaced by the inset, not added to it.
            params.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
            view.setLayoutParams(params);
        }
        return insets;
    }

    public static int pick(int start, int inset, int current) {
        // Example: pick(16, 24, 8) gives 40, and pick(-1, 24, 8) keeps 8. The start value is
        // captured once at registration, so repeated dispatches never add the inset twice.
        return start < 0 ? current : start + inset;
    }

    public static void listen(View view, int left, int top, int right, int bottom, int mode) {
        // Requests a dispatch now, so the listener also runs when the window has already
        // dispatched its insets.
        ViewCompat.setOnApplyWindowInsetsListener(view, new WindowInsetsDispatcher(left, top, right, bottom, mode));
        ViewCompat.requestApplyInsets(view);
    }

    public static void applyTopSystemBarInsetPadding(View view) {
        // Captures the current top padding as the start value; the -1 sides keep their padding.
        listen(view, -1, view.getPaddingTop(), -1, -1, 1);
    }

    public static void applyTopSystemBarInsets(View view) {
        // Same as applyTopSystemBarInsetPadding.
        applyTopSystemBarInsetPadding(view);
    }

    public static void applyBottomSystemBarInsetPadding(View view) {
        listen(view, -1, -1, -1, view.getPaddingBottom(), 1);
    }

    /**
     * androidx's EdgeToEdge.enable for the Kotlin screens (FillAgeActivity): the build's library classes carry no
     * Kotlin module files, so Kotlin cannot call the library's top-level enableEdgeToEdge itself.
     */
    public static void enableEdgeToEdge(androidx.activity.ComponentActivity activity, androidx.activity.SystemBarStyle statusBarStyle,
                                        androidx.activity.SystemBarStyle navigationBarStyle) {
        androidx.activity.EdgeToEdge.enable(activity, statusBarStyle, navigationBarStyle);
    }

    public static void applyBottomSystemBarAndImeInsetPadding(View view) {
        // Captures the current bottom padding as the start value; the other sides are left alone.
        listen(view, -1, -1, -1, view.getPaddingBottom(), 0);
    }

    public static void applyTopSystemBarInsetMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view whose params carry no margins starts from 0.
        int top = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
        listen(view, -1, top, -1, -1, 2);
    }

    public static void applyBottomSystemBarInsetMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int bottom = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).bottomMargin : 0;
        listen(view, -1, -1, -1, bottom, 2);
    }

    public static void applyTopSystemBarInsetHeight(View view) {
        // Asks for a dispatch at once so the listener runs without waiting for the next inset
        // change.
        ViewCompat.setOnApplyWindowInsetsListener(view, new ActionCallback(0));
        ViewCompat.requestApplyInsets(view);
    }

    /** Keeps the whole content view of a screen clear of the system bars. */
    public static void applySystemBarInsetsToContentView(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // All four current paddings are captured, so every side gets its bar inset added.
            listen(content, content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom(), 3);
        }
    }

    public static int getTopSystemBarInset(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        // Root insets are null before the view is attached, and that case gives 0.
        return insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
    }

    // ---- views ----

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Runs the action once, just before the view is next drawn. */
    public static void onViewPreDrawCallback(View view, Runnable action) {
        view.getViewTreeObserver().addOnPreDrawListener(new OneShotPreDrawListener(view, false, action));
    }

    /** The number a text view shows, 0 when it shows none. */
    public static long getTextNumber(TextView view) {
        // Strips every non-digit. Example: "1,250 coins" gives 1250 and "-5" gives 5. More digits
        // than a long can hold make parseLong throw, and the catch returns 0.
        String digits = view.getText().toString().replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Bitmap buildViewDrawCache(View view) {
        // createBitmap throws on a zero size, so an unmeasured view is drawn into a 1×1 bitmap.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the view's current state as it stands; no measure or layout is run first.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static LinearLayoutManager getStackEndSpeedyLinearLayoutManager(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel. At 480 dpi this is about 0.021 ms, so scrolling
                        // 1000 px takes about 21 ms.
                        return 10f / displayMetrics.densityDpi;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        // Items fill from the bottom, so a short list sits against the end.
        manager.setStackFromEnd(true);
        return manager;
    }

    public static void showToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Posts to the main looper so the method can be called from any thread. It uses the
        // application context, so no screen has to be alive.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show());
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, the failure is only logged.
            e.printStackTrace();
        }
    }

    public static void goToGpPlayStore(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limits the intent to the store app's package.
        intent.setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback page is built from this app's package name, not from the given uri.
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
    }

    public static void dispose(@Nullable Disposable disposable) {
        // Null or an already disposed handle is ignored, so repeated calls do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // ---- keyboard ----

    public static void showSystemKeyBoard(Context context, View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first because the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSystemKeyBoard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the view's window token, so the view must be attached for the keyboard to hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Keyboard height last seen, kept under "message_soft_input_height". */
    public static void saveKeyboardHeight(int height) {
        // Zero or negative heights are not stored, so the last good value is kept.
        if (height > 0) {
            ConfigurationPreferences.getInstance().setInt(height, "message_soft_input_height");
        }
    }

    /** The saved keyboard height, or 40% of the screen height before any was seen. */
    public static int ensureKeyboardHeight(String key) {
        int height = ConfigurationPreferences.getInstance().readInt("message_soft_input_height");
        // Example: with no saved height and a 2000 px screen, this gives 800.
        return height > 0 ? height : getScreenHeight(0.4f);
    }

    /** Drops the input method manager's references to views of a closing screen. */
    public static void fixInputMethodManagerLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // Only a view whose context is the closing screen is cleared; views of other
                // screens stay referenced.
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /** Releases a page's web view: its bridges first, then the view itself. */
    public static void fixWebViewLeak(WebView webView, View container, Destroyable[] bridges) {
        if (bridges != null) {
            // The bridges are destroyed before the view; null entries and a null array are
            // skipped.
            for (Destroyable bridge : bridges) {
                if (bridge != null) {
                    bridge.destroy();
                }
            }
        }
        if (webView == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        // The view is detached from its parent before it is destroyed.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        // Stops loading and removes child views before destroy().
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    // ---- pictures ----

    public static void getPhotoFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Sets the same uri again, together with an image type, which the picker uses to filter.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openPhotoSelector(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            // A chooser with no title wraps the content picker; the result still comes back under
            // REQUEST_ALBUM.
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens the camera to write a new picture file and returns that file. */
    public static File takePhoto(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external pictures dir is null when external storage is unavailable, so the internal
        // files dir is used instead.
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        // The file name holds the current time in milliseconds, so each call names a new file.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // provider with that authority covers this directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to, and read, the file behind the uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // The file is returned even when no camera app was found. It only has content after the
        // camera writes it, so the caller keeps it and reads it when REQUEST_CAMERA returns.
        return file;
    }

    /** Opens the crop screen (its result comes back as Crop.REQUEST_CROP, 6709). */
    public static void cropPhoto(Uri source, Uri output, int aspectX, int aspectY, Activity activity) {
        // The crop result returns to this activity's onActivityResult.
        Crop.of(source, output).withAspect(aspectX, aspectY).start(activity);
    }

    /** Rotation recorded in a picture's EXIF data, in degrees. */
    public static int getPhotoDegree(String path) {
        try {
            // A picture without an orientation tag counts as normal.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped, transposed and normal orientations all give 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read also gives 0.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // A zero angle or a null bitmap returns the same object; no copy is made.
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels; the result's size follows the rotated bounds.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A round bitmap of the given size cut from the middle of the source. */
    public static Bitmap getCroppedBitmap(Bitmap source, int size) {
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Scales so the shorter side fills the square. Example: a 200×100 source at size 50 gives
        // scale 0.5, an image of 100×50, and an x shift of (50−100)/2 = −25 with no y shift, so
        // the middle square is drawn.
        float scale = (float) size / Math.min(source.getWidth(), source.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - source.getWidth() * scale) / 2f, (size - source.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Drawing a circle with the shader paint leaves the corners transparent.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /** A blurred copy: the picture shrunk to an eighth and scaled back up with filtering. */
    public static Bitmap getBlurBitmap(Bitmap source) {
        // Example: 800×600 shrinks to 100×75 and is scaled back to 800×600. Math.max keeps tiny
        // sources at least 1 px on each side.
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    // ---- images ----

    /** Loads the avatar of the stored user with this jid as a round bitmap; the placeholder when it has none. */
    public static void loadCircleAvatarFromJid(String jid, final int size, final int placeholderRes, final ResultCallback callback) {
        // An empty jid skips the database lookup.
        User user = TextUtils.isEmpty(jid) ? null : DaoCore.fetchEntityWithEntityID(User.class, jid);
        String url = user == null ? null : user.getAvatarURL();
        // With no avatar url, the placeholder resource itself is loaded, so it also gets the
        // circle crop.
        Glide.with(App.instance).asBitmap().load(TextUtils.isEmpty(url) ? (Object) placeholderRes : url)
                .apply(new RequestOptions().circleCrop().error(placeholderRes))
                .into(new CustomTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onResult(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the error drawable is drawn into a blank square and cut
                        // round, so the callback gets a bitmap of the requested size in both
                        // paths.
                        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        if (errorDrawable != null) {
                            errorDrawable.setBounds(0, 0, size, size);
                            errorDrawable.draw(new Canvas(bitmap));
                        }
                        callback.onResult(getCroppedBitmap(bitmap, size));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /** Shows a sticker from its downloaded package when it is there, else from its url. */
    public static void loadUrlOrPathImage(ImageView view, String url, String name, int defaultIcon) {
        // The local file is looked up in the package folder derived from the url, under the given
        // name.
        File local = TextUtils.isEmpty(name) ? null : new File(StickerCache.getPackagePath(url), name);
        // A missing file, or an empty name, falls back to loading the url.
        Object model = local != null && local.isFile() ? local : url;
        Glide.with(view).load(model).apply(new RequestOptions().placeholder(defaultIcon).error(defaultIcon)).into(view);
    }

    public static boolean hasDownloaded(String url) {
        return StickerCache.isDownloaded(url);
    }

    public static String getAnchorHeadUrl(VCProto.MatchAnchorItem item) {
        // Null for a null item or a missing vcard.
        return item == null || item.vcard == null ? null : item.vcard.avatarUrl;
    }

    /** The anchor's first album photo, or the avatar when the album is empty. */
    public static String getAnchorPhotoUrl(VCProto.MatchAnchorItem item) {
        // Any missing level, or an empty album, falls back to the avatar url.
        if (item != null && item.vcard != null && item.vcard.albums != null && item.vcard.albums.length > 0) {
            return item.vcard.albums[0];
        }
        return getAnchorHeadUrl(item);
    }

    public static int getAge(String dateOfBirth) {
        return DateUtils.getAge(0, UserProfile.Birthday.parseFormatedString(dateOfBirth));
    }

    /** One of the profile's album pictures at random, or its avatar when it has none. */
    public static String getRandomImage(UserProfile profile) {
        List<String> albums = profile.getAlbums();
        if (albums == null || albums.isEmpty()) {
            return profile.getAvatarUrl();
        }
        // nextInt's bound is exclusive, so the index runs from 0 to size − 1.
        return albums.get(random.nextInt(albums.size()));
    }
}

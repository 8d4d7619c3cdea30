/*
 * The test resolves the launcher intent for the app's own package and builds that activity. It
 * then follows at most three further activities that the app starts by itself, stopping at the
 * first intent that is null, has no component or belongs to another package. After about a second
 * of main-looper idling, it draws the last activity's decor view into a PNG and prints the
 * activity class, the texts found by a depth-first walk and the picture's path.
 */
package com.obnotro.livchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotro.livchat.module.api.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does: the manifest's launcher intent, against the stand-in servers; follows the screens
 * the app opens by itself, then leaves target/launch-screen.png and prints the visible texts. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        // Called before any activity is built, so the servers are already up when the launcher
        // screen starts.
        ApiStandIn.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = start(intent);
        // The cap of three hops keeps a chain of screens that keep opening one another from
        // running forever.
        for (int hop = 0; hop < 3; hop++) {
            Intent next = ApiStandIn.awaitStartedActivity(activity, 15000);
            // An intent for another package, or with no component, cannot be built here by class
            // name, so it ends the chain on the current activity.
            if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(pkg)) {
                break;
            }
            activity = start(next);
        }
        // Fifty idles with 20 ms sleeps give background work about a second to post its results
        // before the screen is drawn.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // yields a 1x1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Visible texts: " + texts);
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the component's class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree, since none of its descendants can be
        // shown either.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped; subclasses such as buttons and edit fields are collected
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Each round builds the activity named by the current intent, idles the main looper until that
 * activity starts another or 4000 ms pass, then draws its decor view, and any dialog still
 * showing, to a PNG under target. The intent it started becomes the next round's, so the chain
 * ends on a screen that starts nothing or after five screens.
 */
package com.bellarel.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.content.res.AssetManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNativeTypeface;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android's launcher would, under Robolectric: sends the manifest's MAIN/LAUNCHER
 * intent, starts each activity the app asks for in turn, and writes a PNG of every screen shown.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.AssetTypeface.class)
public class StartApp {
    /** As in Robolectric's default graphics mode, a typeface asked of the assets draws in the default font. */
    @Implements(value = Typeface.class, callNativeMethodsByDefault = true)
    public static class AssetTypeface extends ShadowNativeTypeface {
        /**
         * Both arguments are ignored, so any asset path, even one that does not exist, gives
         * Typeface.DEFAULT; every other Typeface call runs the native code.
         */
        @Implementation
        protected static Typeface createFromAsset(AssetManager assets, String path) {
            return Typeface.DEFAULT;
        }
    }

    @Test
    public void start() throws Exception {
        // Null when the manifest has no launcher activity; the loop then never runs and no PNG is
        // written.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // setup() takes the activity through create, start, resume and visible, so its decor
            // view is laid out and has a size to draw.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            long until = System.currentTimeMillis() + 4000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < until) {  // the splash runs on timers
                ShadowLooper.idleMainLooper();
                // Takes the intent off the shadow's queue; it stays null while the activity has
                // started nothing.
                next = shadowOf(activity).getNextStartedActivity();
                // This is real time, and at 50 ms per round about 80 rounds fit in the 4000 ms
                // before the screen is drawn as it stands.
                Thread.sleep(50);
            }
            String name = "screen" + screen + "-" + activity.getClass().getSimpleName();
            write(activity.getWindow().getDecorView(), name);
            // This is the latest dialog made anywhere in the run, not only by this activity;
            // isShowing skips one already dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                write(dialog.getWindow().getDecorView(), name + "-dialog");
            }
            intent = next;
        }
    }

    private static void write(View root, String name) throws Exception {
        // Relative to the working directory; a file of the same name from an earlier run is
        // overwritten.
        File png = new File("target/" + name + ".png");
        // Uses the view's current size; a view never laid out has width or height 0, which
        // createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shown: " + png.getAbsolutePath());
    }
}

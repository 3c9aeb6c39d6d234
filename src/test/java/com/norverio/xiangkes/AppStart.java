/*
 * Opens SplashActivity with the package's launch intent and then walks the chain of started
 * activities. Each step runs the main looper for a second, draws the window's decor view into a
 * bitmap, then opens whatever that screen started.
 */
package com.norverio.xiangkes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norverio.xiangkes.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * README's start command: opens the launcher activity, follows the screens it leads to, prints
 * each one and writes a PNG of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(SplashActivity.class, launch);
        // Stops after index 4, or earlier once followNext finds no started activity with a
        // component.
        for (int i = 0; activity != null && i < 5; i++) {
            System.out.println("Activity reached: " + activity.getClass().getName());
            // A second of main-looper time lets delayed posts run, so a screen that starts the
            // next one after a short delay has done so before followNext checks.
            idle(1000);
            screenshot(activity, i);
            activity = followNext();
        }
    }

    private static void screenshot(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height, which a view without layout reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names files like "0-SplashActivity.png", step index first, so the screens sort in visit
        // order.
        File file = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen written: " + file.getPath());
    }
}

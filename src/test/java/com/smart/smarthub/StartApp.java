/*
 * Walks the app from SplashActivity through at most ten screens. Each screen is built fully and
 * allowed to settle, then its shown texts are printed and it is drawn into a 480x800 PNG named by
 * step number and class. The next screen is the intent the current one started; once in the whole
 * run, when a screen starts nothing, its first visible button is clicked to move on. The walk ends
 * after ten screens or at a screen that starts nothing.
 */
package com.smart.smarthub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.smart.smarthub.server.StandInServer;
import com.smart.smarthub.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. It starts the server stand-in, points the app at it, launches
 * the launcher activity and follows each screen that is started, printing the screen's class and
 * visible texts and saving a picture of it under target/screens/. A screen that starts nothing by
 * itself gets one tap on its first button, as a user would give it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        server.start(0);
        // Set after the server has started, so SplashActivity already finds a live address when it
        // reads the property.
        System.setProperty("smarthub.server", server.baseUrl());
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder exists; files of an earlier run with the same names
        // are overwritten.
        dir.mkdirs();
        Intent next = new Intent(Intent.ACTION_MAIN).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Only one tap in the whole run, so screens waiting for input are not clicked through one
        // after another.
        boolean tapped = false;
        for (int n = 1; next != null && n <= 10; n++) {
            // The screen class is loaded from the intent's component, so each followed intent must
            // name one.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("Screen " + n + ": " + activity.getClass().getName() + " " + texts);
            save(root, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            // Started intents come off the shadow's queue one at a time, so only the first intent
            // this screen started is followed.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null && !tapped) {
                Button button = firstButton(root);
                if (button != null) {
                    System.out.println("  tap: " + button.getText());
                    button.performClick();
                    settle();
                    tapped = true;
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
        }
        server.stop();
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of idling with 50 ms sleeps, about a second, let server answers and
        // delayed posts run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and its whole subtree are skipped, so only texts a user could see are
        // listed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Button firstButton(View view) {
        // Depth-first in child order, so the first shown button in layout order is the one
        // returned.
        if (view instanceof Button && view.isShown()) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    private static void save(View root, File file) throws Exception {
        // The window has no real size in the test, so the decor view is measured and laid out at
        // 480x800 before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Real pixels come from the native graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

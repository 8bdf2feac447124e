/*
 * A loop builds each activity in turn from the intent its predecessor started, and settle() gives
 * each one three seconds of looper and real time for its backend replies. printTexts() then walks
 * the last open screen's views, and the screen and any showing dialog are drawn into one bitmap.
 * The order matters: texts and pixels are read only after the chain of started activities ends.
 */
package pl.brarero.flightsafety;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.brarero.flightsafety.stub.BackendStandIn;
import pl.brarero.flightsafety.view.activity.LauncherActivity;

/**
 * The start command (see README), not a test: its name keeps it out of surefire's default run.
 * Starts the backend stand-in, launches LauncherActivity with the MAIN/LAUNCHER intent as Android's
 * launcher does, follows every activity that is started, then prints the texts that the screen
 * shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend stand-in at " + BackendStandIn.startOnce());

        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        // Holds the first activity built, then any later one still open after settling; if the
        // chain's last activity finishes itself, the previous screen stays the one printed and
        // drawn.
        Activity screen = null;
        while (intent != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] " + type.getSimpleName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            if (screen == null || !activity.isFinishing()) {
                screen = activity;
            }
            // Only one started intent per activity is followed, and null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }

        View decorView = screen.getWindow().getDecorView();
        System.out.println("[screen] " + screen.getClass().getSimpleName());
        printTexts(decorView);
        // The bitmap takes the decor view's laid-out size; at hdpi, 1.5 pixels per dp, the
        // configured 360 dp width gives 540 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog]");
            View dialogView = dialog.getWindow().getDecorView();
            printTexts(dialogView);
            Canvas canvas = new Canvas(bitmap);
            // Alpha 150 of 255 darkens the screen behind the dialog.
            canvas.drawARGB(150, 0, 0, 0);
            // Centres the dialog: for example, a 540-pixel-wide bitmap and a 480-pixel-wide dialog
            // give a 30-pixel left offset.
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }

        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] saved " + png.getAbsolutePath());
    }

    /**
     * Lets the main thread run what it was given and the backend calls come back (3 s).
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void printTexts(View view) {
        // Views hidden, or moved out of the window (the closed options list), show nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!TextUtils.isEmpty(textView.getText())) {
                System.out.println("  " + textView.getText());
            } else if (!TextUtils.isEmpty(textView.getHint())) {
                System.out.println("  [" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

/*
 * Drives up to two screens. It builds the launcher activity, waits until the app either opens
 * another screen or sends a request, then prints the screen's texts and saves an image of it. It
 * then gives the app up to 12 s, running any services it starts, to open the next screen. The loop
 * stops early when no next screen is started. settle and runStartedServices move the app forward
 * as the Android system would, show and collect produce the output, and the request log from the
 * base class is printed last.
 */
package com.ralnoto.wisdomtreeformember;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test of the suite): starts the program in Robolectric from the
 * manifest's launcher against the server stand-in, lets the app's own flow go on to the screen it
 * opens next, prints each screen's visible texts and saves a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends ServerTest {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Server stand-in data: " + System.getProperty("stub.data"));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowApplication shadowApp = shadowOf(app);
        // Two screens at most, the launcher and whatever it opens; intent becomes null when no
        // screen followed, which ends the loop.
        for (int screen = 1; screen <= 2 && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Either event shows the screen has begun its own flow; waitFor fails the run after
            // about 30 s otherwise.
            waitFor(() -> shadowApp.peekNextStartedActivity() != null || requests().size() > 0);
            settle();
            show(activity, screen);
            // A 12 s window for the app's own timers or callbacks to open the next screen; the
            // loop exits as soon as one is queued.
            long end = System.currentTimeMillis() + 12_000;
            while (shadowApp.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                // Services started in the meantime are run so their work can lead to the next
                // screen.
                runStartedServices(shadowApp);
                settle();
            }
            // Consumes the queued Intent, which peek left in place, or gets null once the window
            // has run out.
            intent = shadowApp.getNextStartedActivity();
        }
        System.out.println("Requests the app sent:");
        for (String request : requests()) {
            System.out.println("  " + request);
        }
    }

    /** Runs the services the app starts, as the system would. */
    private static void runStartedServices(ShadowApplication shadowApp) throws Exception {
        Intent service;
        // Drains the queue so each started service is created and started once.
        while ((service = shadowApp.getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // startCommand(0, 1) means no flags and start id 1, as for a first start.
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of running the main looper with 50 ms pauses, about half a second, give
        // background threads time to post their results and the looper time to run them.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Prints the activity's visible texts and saves a PNG of it (needs GraphicsMode NATIVE). */
    public static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The output folder comes from the start.out property, else target/screens relative to the
        // working directory.
        File dir = new File(System.getProperty("start.out", "target/screens"));
        dir.mkdirs();
        // Math.max(1, ...) keeps createBitmap from getting a zero size when the decor view was
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, "screen" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks the ancestors, so texts under hidden parents are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

/*
 * Starts the local company server and points the app at it through the easycheck.server property.
 * It then launches the manifest's launcher activity under Robolectric and follows the activities
 * each screen starts, up to five, saving a 1080 by 1920 PNG of each. The property must be set
 * before ConstantUrl first loads, since its addresses are built once from it.
 */
package com.ns.easycheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import companyserver.CompanyServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the company server's stand-in and the app in Robolectric from the manifest's
 * launcher, following each screen the app opens, and saves a PNG of each under target/screens.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the server.port property, else 0; the address below uses whatever
        // port() reports.
        CompanyServer server = new CompanyServer(Integer.getInteger("server.port", 0));
        System.setProperty("easycheck.server", "http://127.0.0.1:" + server.port() + "/");
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolved once; its activity name is used only on the first pass, whose intent names no
        // component.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        int shown = 0;
        // Ends when a screen starts no further activity, or after five screens, so screens that
        // open each other in a cycle cannot loop forever.
        while (intent != null && shown < 5) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : launcher.activityInfo.name;
            // setup drives the activity through create, start, resume and visible, so its views
            // exist before save draws them.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            save(activity, new File(screens, ++shown + "-" + activity.getClass().getSimpleName() + ".png"));
            // Advancing the main looper by three seconds lets delayed work run, such as a splash
            // countdown, which may start the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Null when nothing was started, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed size, so every PNG is 1080 by 1920 whatever the window's own size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

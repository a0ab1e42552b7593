/*
 * Starts the local server on the port named in API.BASE_URL and registers the Picasso and calendar
 * content providers under their authorities. It then follows the chain of activity starts from the
 * manifest's launcher activity for as long as new ones keep coming. It ends by printing the last
 * screen's visible view tree and saving that screen as a PNG under target.
 */
package com.lu.linkedunion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.linkedunion.config.API;
import com.lu.linkedunion.host.CalendarProviderStub;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import server.UnionServer;

// The app's start: does the host's part (server stand-in, content providers, activity starts)
// and launches the manifest's launcher activity. Run: mvn -q test -Dtest=Launcher
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // The server listens on the very port the app's base URL names, so app requests reach it
        // unchanged.
        UnionServer.start(URI.create(API.BASE_URL).getPort());
        // -Dlu.theme=2 serves the other theme with its own background.
        if (System.getProperty("lu.theme") != null) {
            UnionServer.useTheme(System.getProperty("lu.theme"));
        }
        // Each provider is registered under the authority it is looked up by.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lu.linkedunion.com.squareup.picasso");
        Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so whichever activity is declared as launcher
        // is the one built.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Each pass waits 100 ms of real time and moves the looper clock by the same amount. i is
        // reset whenever a new activity starts, so the loop ends only after 60 quiet passes, about
        // six seconds, with no further start.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            // The main looper's clock stands still unless moved: moving it with the real one lets the
            // frames run that start Picasso's fitted loads, and the batches that hand it the images.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("Started " + next.getComponent().getShortClassName());
                // The next activity is set up with the started intent itself, so it reads the same
                // extras; the earlier one is not torn down.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                i = 0;
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(root, "");
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File out = new File("target/screenshot.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with its class, id name
     * and, for a TextView, its quoted text. A view that is not VISIBLE is skipped along with all
     * of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print none; one with R.id.webView prints " #webView".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The program's start as Android makes it: Robolectric creates the manifest's application (App),
 * and the manifest's launcher activity (MainActivity) is created, started, resumed and shown. What
 * the first screen shows is saved as target/start/first-screen.png (build/app/target/... under
 * Maven) and its path printed. Native graphics, so that the views really draw. The application is
 * created in the test, after the device's parts that Robolectric lacks are in place (the network
 * with internet among them). A store file named by the setting store (-Dstore=FILE; a relative path
 * from the repository's root) is put in place as the app's Parse store before App starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class AppStartTest {
    @Test
    public void appStartsAndShowsTheFirstScreen() throws IOException {
        // A device has its key store and its ANDROID_ID before the application starts. No content
        // resolver exists yet: Robolectric keeps its settings apart from any.
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        String store = System.getProperty("store");
        if (store != null) {
            // The tests run in build/app.
            Path file = Paths.get(store).isAbsolute() ? Paths.get(store) : Paths.get("../..", store);
            placeStore(Files.newInputStream(file));
        }
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // A device with a network that reaches the internet; Robolectric's active network has no such capability.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Android creates the manifest's providers as the process starts; Robolectric leaves that to
        // the test. AndroidX start-up's starts the process lifecycle (App's ON_START) and WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        // Picasso's provider gives it the context that the catalog's cover images load with.
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");

        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launch).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
        // One bar: the theme gives none where the screen sets its own toolbar, which stands at the top of the
        // content, and the screen's content starts below it.
        assertNull(activity.getSupportActionBar());
        View bar = activity.findViewById(R.id.toolbar);
        View below = activity.findViewById(R.id.nav_host_fragment);
        int[] contentAt = new int[2], barAt = new int[2], belowAt = new int[2];
        content.getLocationInWindow(contentAt);
        bar.getLocationInWindow(barAt);
        below.getLocationInWindow(belowAt);
        assertEquals(contentAt[1], barAt[1]);
        assertTrue("the content starts under the bar", belowAt[1] >= barAt[1] + bar.getHeight());

        View decor = activity.getWindow().getDecorView();
        assertTrue(decor.getWidth() > 0 && decor.getHeight() > 0);
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        File png = new File("target/start/first-screen.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("First screen: " + png);

        // The file is read back outside Android; the content area (below any bar) must show more
        // than one colour.
        BufferedImage saved = ImageIO.read(png);
        assertNotNull(saved);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        int first = saved.getRGB(at[0], at[1]);
        boolean drawn = false;
        for (int y = at[1]; y < at[1] + content.getHeight() && !drawn; y++) {
            for (int x = at[0]; x < at[0] + content.getWidth() && !drawn; x++) {
                drawn = saved.getRGB(x, y) != first;
            }
        }
        assertTrue("the first screen is blank: " + png, drawn);
    }

    /** Puts a store file in place as the app's Parse store (files/parse/store.json of its data dir), before App starts. */
    static void placeStore(InputStream store) throws IOException {
        Path target = RuntimeEnvironment.getTempDirectory().createIfNotExists("fenbenor.me-dataDir").resolve("files/parse/store.json");
        Files.createDirectories(target.getParent());
        try (InputStream in = store) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

/*
 * Builds WebReader from an intent under Robolectric and checks what it loads and shows through the
 * WebView's shadow and settings. The first test starts at the second of three links, steps forward
 * and back, and grows the text once. The second test runs in a sandbox of its own and taps the
 * smaller-text button more often than the zoom can drop.
 */
package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import fenbenor.me.presentation.prose.WebReader;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The manifest's web reader: opened on a story's chapter links, it shows the title and the chapter the intent names,
 * steps to the next one and grows the text by ten points a tap; the smaller-text button stops at ten points.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WebReaderTest {
    @Test
    public void webReaderShowsTheChapterAndStepsThroughThem() {
        // Both are set before the activity is built, so they are in place when it starts.
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebReader.class)
                .putExtra("STORY_TITLE", "Night train")
                .putStringArrayListExtra("ALL_LINKS", new ArrayList<>(Arrays.asList(
                        "https://stories.test/1", "https://stories.test/2", "https://stories.test/3")))
                .putExtra("STORY_URL", 1)
                .putExtra("START_EPISODE", "night-train");
        WebReader reader = Robolectric.buildActivity(WebReader.class, intent).setup().get();
        WebView webView = reader.getWebView();
        assertEquals("Night train", ((TextView) reader.findViewById(R.id.wr_story_title)).getText().toString());
        // The shadow records the last URL passed to loadUrl; no page is fetched.
        assertEquals("https://stories.test/2", shadowOf(webView).getLastLoadedUrl());

        reader.findViewById(R.id.wr_btnNext).performClick();
        assertEquals("https://stories.test/3", shadowOf(webView).getLastLoadedUrl());
        reader.findViewById(R.id.web_button_textsize_plus).performClick();
        // A single tap of the plus button gives a text zoom of 110.
        assertEquals(110, webView.getSettings().getTextZoom());
        reader.findViewById(R.id.wr_btnPrevious).performClick();
        assertEquals("https://stories.test/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.webreadersmallertest")
    public void smallerTextStopsAtTenPoints() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        // Only the link list is given, with no title, index or episode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebReader.class)
                .putStringArrayListExtra("ALL_LINKS", new ArrayList<>(Arrays.asList("https://stories.test/1")));
        WebReader reader = Robolectric.buildActivity(WebReader.class, intent).setup().get();
        // Twelve taps are more than the nine that steps of ten need to go from the default zoom of
        // 100 to 10, so the extra taps check that the zoom stops at 10.
        for (int tap = 0; tap < 12; tap++) reader.findViewById(R.id.web_button_textsize_minus).performClick();
        assertEquals(10, reader.getWebView().getSettings().getTextZoom());
    }
}

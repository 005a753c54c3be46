package fenbenor.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import fenbenor.me.features.audio.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The manifest's audio service as Android starts it: created, its media session handed to the browser service,
 * then destroyed, which ends the session.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AudioServiceTest {
    @Test
    public void audioServiceOpensAndEndsItsMediaSession() {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create();
        // Work that creation queued on the main looper runs only when the looper is idled, so the
        // token is read after this.
        shadowOf(Looper.getMainLooper()).idle();
        AudioService service = controller.get();
        assertNotNull(service.getSessionToken());
        controller.destroy();
        // The same holds for what destruction posts: idle before reading the session's state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.mediaSession.isActive());
    }
}

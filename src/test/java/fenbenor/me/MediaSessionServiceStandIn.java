package fenbenor.me;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.os.Process;
import android.service.media.MediaBrowserService;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android's media services as Robolectric lacks them (test code). A media browser's connect binds the app's own
 * browser service as Android does, creating it (Browser, for every test: robolectric.properties). For the one
 * session of the process: a controller's transport commands reach the session's callback, and the session's
 * metadata and playback state reach every controller and its callbacks (Session, Controller, Transport).
 */
public final class MediaSessionServiceStandIn {
    static MediaSession.Callback callback;
    static MediaMetadata metadata;
    static PlaybackState state;
    static final List<MediaController> controllers = new ArrayList<>();
    /** The services that browsers bound, created on the first bind. */
    static final Map<ComponentName, Service> services = new HashMap<>();

    @Implements(MediaBrowser.class)
    public static class Browser {
        @RealObject private MediaBrowser real;

        @Implementation
        protected void connect() throws ClassNotFoundException {
            Application app = RuntimeEnvironment.getApplication();
            if (services.values().stream().anyMatch(s -> s.getApplication() != app)) {
                services.clear();
            }
            ComponentName component = ReflectionHelpers.getField(real, "mServiceComponent");
            Service service = services.get(component);
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                service = Robolectric.buildService(type).create().get();
                services.put(component, service);
            }
            shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
            shadowOf(app).setComponentNameAndServiceForBindService(component,
                    service.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
            reflector(BrowserReflector.class, real).connect();
        }
    }

    @ForType(MediaBrowser.class)
    interface BrowserReflector {
        @Direct
        void connect();
    }

    @Implements(MediaSession.class)
    public static class Session {
        @Implementation
        protected void setCallback(MediaSession.Callback sessionCallback, Handler handler) {
            callback = sessionCallback;
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            MediaSessionServiceStandIn.metadata = metadata;
            for (MediaController controller : new ArrayList<>(controllers)) {
                ShadowMediaController shadow = Shadow.extract(controller);
                shadow.setMetadata(metadata);
                shadow.executeOnMetadataChanged(metadata);
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            MediaSessionServiceStandIn.state = state;
            for (MediaController controller : new ArrayList<>(controllers)) {
                ShadowMediaController shadow = Shadow.extract(controller);
                shadow.setPlaybackState(state);
                shadow.executeOnPlaybackStateChanged(state);
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject private MediaController real;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // A new controller reads what the session shows now.
            setMetadata(metadata);
            setPlaybackState(state);
            controllers.add(real);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        @Implementation
        protected void play() {
            callback.onPlay();
        }

        @Implementation
        protected void pause() {
            callback.onPause();
        }

        @Implementation
        protected void stop() {
            callback.onStop();
        }

        @Implementation
        protected void seekTo(long position) {
            callback.onSeekTo(position);
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            callback.onPlayFromMediaId(mediaId, extras);
        }
    }
}

/*
 * Wires the framework media classes together inside one test process with Robolectric shadows.
 * When a MediaBrowser connects, the service it names is created once per component and bound, and
 * a static services map lets transport controls and media button events reach that service's
 * session callbacks. MediaSession's setMetadata records the value per token and pushes it to every
 * MediaController built so far with that token, and a new controller starts from the recorded
 * value. The three static collections outlive a single test; only services is ever cleared, and
 * only when connect finds services built by a different Application.
 */
package fenbenor.me;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.service.media.MediaBrowserService;
import android.view.KeyEvent;

import android.support.v4.media.session.MediaSessionCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android's media services as Robolectric lacks them (test code): a media browser's connect binds the app's own
 * browser service as Android does, creating it (for every test: robolectric.properties).
 */
public final class MediaSessionServiceStandIn {
    /** The services that browsers bound, created on the first bind. */
    static final Map<ComponentName, Service> services = new HashMap<>();

    /**
     * Intercepts MediaBrowser.connect so that a binder for the component is registered before the
     * framework's own connect runs and asks to bind.
     */
    @Implements(MediaBrowser.class)
    public static class Browser {
        /**
         * The browser this shadow belongs to, used to read its private fields and to call its
         * original connect.
         */
        @RealObject private MediaBrowser real;

        @Implementation
        protected void connect() throws ClassNotFoundException {
            Application app = RuntimeEnvironment.getApplication();
            // A service whose Application is not the current one was built for an earlier test's
            // app. The whole map is cleared, not just that entry, so this test's connects build
            // their services afresh in its own app.
            if (services.values().stream().anyMatch(s -> s.getApplication() != app)) {
                services.clear();
            }
            // The private mServiceComponent field holds the ComponentName the browser was built
            // with.
            ComponentName component = ReflectionHelpers.getField(real, "mServiceComponent");
            Service service = services.get(component);
            // On the first bind of a component, its class is loaded by name, built and created
            // through Robolectric, so onCreate runs once and later connects reuse the instance. A
            // class name that does not resolve throws ClassNotFoundException.
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                service = Robolectric.buildService(type).create().get();
                services.put(component, service);
            }
            // Maps this process's uid to the app's package in the shadow package manager, so a
            // lookup of the caller's package by uid finds it.
            shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
            // Any bindService for this component now gets the binder that the service returns for
            // the browser-service action. onBind runs here on every connect, not just the first.
            shadowOf(app).setComponentNameAndServiceForBindService(component,
                    service.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
            // The @Direct reflector runs MediaBrowser's original connect rather than this shadow,
            // so there is no recursion, and that connect finds the binder registered above.
            reflector(BrowserReflector.class, real).connect();
        }
    }

    /**
     * A media controller's transport controls reach the session of a service that a browser bound (the session's
     * callback on the main thread), as Android's session service hands them on.
     */
    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            send(callback -> callback.onPlayFromMediaId(mediaId, extras));
        }

        @Implementation
        protected void play() {
            send(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            send(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void stop() {
            send(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            send(callback -> callback.onCustomAction(action, args));
        }

        /**
         * Sessions are reached by reflection rather than through tokens. Every MediaSessionCompat
         * field declared on the service's class or any superclass is read, and the framework
         * session under it yields its callback. Each command is posted to the main looper, so it
         * runs only once the test idles that looper, not inside this call.
         */
        private static void send(Consumer<MediaSession.Callback> command) {
            for (Service service : services.values()) {
                for (Class<?> type = service.getClass(); type != null; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        if (!MediaSessionCompat.class.isAssignableFrom(field.getType())) continue;
                        MediaSession session = (MediaSession) ((MediaSessionCompat) ReflectionHelpers.getField(service, field.getName())).getMediaSession();
                        // The session's mCallback holds an inner holder object, and the holder's
                        // own mCallback is the MediaSession.Callback the app set. When either is
                        // null, that session gets nothing.
                        Object handler = ReflectionHelpers.getField(session, "mCallback");
                        MediaSession.Callback callback = handler == null ? null : ReflectionHelpers.getField(handler, "mCallback");
                        // A service with two session fields that both have callbacks gets the
                        // command posted twice, once per session.
                        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> command.accept(callback));
                    }
                }
            }
        }
    }

    /**
     * The framework controllers made in this process: each starts with its session's current metadata and hears
     * the session's later metadata, as Android's session service hands it on.
     */
    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        /**
         * Every controller ever built, in order. Nothing removes entries, so Session.setMetadata
         * also reaches the controllers of earlier activities that share the token.
         */
        static final List<MediaController> made = new ArrayList<>();
        @RealObject private MediaController real;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // Seeds the controller with the metadata last recorded for its token; a token with
            // none recorded gives null.
            setMetadata(Session.metadata.get(token));
            made.add(real);
        }

        /** A media key goes to the session's callback, as Android's session service hands it on. */
        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            // The key event is wrapped in an ACTION_MEDIA_BUTTON intent under EXTRA_KEY_EVENT, the
            // form onMediaButtonEvent receives. It goes to the sessions of every bound service,
            // not only to this controller's token.
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event);
            Controls.send(callback -> callback.onMediaButtonEvent(intent));
            // Reports the event as handled even when no session callback exists, and before the
            // posted call has run.
            return true;
        }
    }

    /** A session's metadata, kept for the controllers of its token and sent to them. */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        /**
         * The last metadata per session token. Controller's constructor reads it, so a controller
         * built after setMetadata still starts with the current value.
         */
        static final Map<MediaSession.Token, MediaMetadata> metadata = new HashMap<>();
        @RealObject private MediaSession real;

        @Implementation
        protected void setMetadata(MediaMetadata value) {
            // The framework's own setMetadata runs first, bypassing this shadow, and only then is
            // the value recorded and sent out.
            reflector(SessionReflector.class, real).setMetadata(value);
            metadata.put(real.getSessionToken(), value);
            // Iterates over a copy, so a controller built by a metadata listener during the loop
            // does not disturb the iteration.
            for (MediaController controller : new ArrayList<>(Controller.made)) {
                // Token equality picks this session's controllers. For example, with three
                // controllers made and two of them on this token, executeOnMetadataChanged runs
                // twice.
                if (!real.getSessionToken().equals(controller.getSessionToken())) continue;
                ((ShadowMediaController) Shadow.extract(controller)).executeOnMetadataChanged(value);
            }
        }
    }

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setMetadata(MediaMetadata metadata);
    }

    /**
     * Same for MediaBrowser.connect, skipping the Browser shadow.
     */
    @ForType(MediaBrowser.class)
    interface BrowserReflector {
        @Direct
        void connect();
    }
}

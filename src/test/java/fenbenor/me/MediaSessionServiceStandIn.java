package fenbenor.me;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.os.Process;
import android.service.media.MediaBrowserService;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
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
}

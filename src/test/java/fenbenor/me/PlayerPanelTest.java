package fenbenor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.PicassoProvider;

import fenbenor.me.features.audio.AudioService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.CoverFragment;
import unnamed.CoverStateTypesKt;
import unnamed.CoverViewModel;
import unnamed.FeedData;
import unnamed.SheetState;

/**
 * The audio player panel, from a store of two audio stories: a story's cover opened as a catalog card opens it
 * (StoryRouter) shows the story, its listen-now button has the audio service play the episode and expands the
 * player panel; the mini player shows the episode's title and its play/pause button pauses and resumes the service
 * (the pause reports the stretch of listening to analytics);
 * so does the notification's pause button; the second story's listen-now replaces the first in the service and
 * the mini player, and the panel's roll-up indicator collapses it; the story heard to its end schedules its
 * listened-story push; a podcast episode with a description opens the
 * episode's description, which shows its title; the panel's to-cover button opens the playing story's cover.
 * An episode with no title shows its part as the panel's title.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// A fresh process (a sandbox of its own), as CatalogTest explains.
@Config(instrumentedPackages = "fenbenor.me.playerpaneltest")
public class PlayerPanelTest {
    @Test
    public void listenNowPlaysTheEpisodeInTheAudioServiceAndExpandsThePanelAndASecondStoryReplacesTheFirst() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        AppStartTest.placeStore(PlayerPanelTest.class.getResourceAsStream("/player-store.json"));
        // Every audio file plays for a minute, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = startOnline();

        listen(activity, "sea-voices");
        idleUntil(() -> "st3:0:usual".equals(mediaId()) && state() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(SheetState.Expanded, activity.getRouter().getPlayerController().getState());
        // The panel's speed button moves the service on to its next playback rate.
        activity.findViewById(R.id.button_play_speed).performClick();
        idleUntil(() -> service().getPlaybackSpeed() != 1f);
        TextView mini = activity.findViewById(R.id.description_mini);
        idleUntil(() -> "The tide".contentEquals(mini.getText()));
        View button = activity.findViewById(R.id.button_1_mini);
        button.performClick();
        idleUntil(() -> state() == PlaybackStateCompat.STATE_PAUSED);
        // The pause ends a stretch of listening, which PlaybackCallback reports to analytics (the stand-in logs it).
        idleUntil(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event audio_listening")));
        button.performClick();
        idleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        // The notification's pause button: MediaButtonReceiver starts the service with the key, as Android does.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> pauseAction(notifications, app) != null);
        pauseAction(notifications, app).actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent key = shadowOf(app).getAllStartedServices().stream()
                .filter(started -> started.getComponent() != null
                        && AudioService.class.getName().equals(started.getComponent().getClassName()))
                .reduce((first, last) -> last).get();
        service().onStartCommand(key, 0, 1);
        idleUntil(() -> state() == PlaybackStateCompat.STATE_PAUSED);

        listen(activity, "dark-pier");
        idleUntil(() -> "st4:0:usual".equals(mediaId()) && state() == PlaybackStateCompat.STATE_PLAYING);
        idleUntil(() -> "Fog".contentEquals(mini.getText()));
        activity.findViewById(R.id.rollup_indicator).performClick();
        idleUntil(() -> activity.getRouter().getPlayerController().getState() == SheetState.Collapsed);
        // Heard to its end, the story's one episode leaves its "come back" push (ListenedEpisodeCoroutine) scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idleUntil(() -> app.getSharedPreferences("local_pushes", Context.MODE_PRIVATE).getString("events", "")
                .matches(".*\"local-return\".*\"listened_story\".*\"dark-pier\".*"));

        // A podcast's episode with a description opens its description (PlayerViewModel's info) instead of playing.
        listen(activity, "night-talks");
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("episode_fragment_description") != null
                && activity.getSupportFragmentManager().findFragmentByTag("episode_fragment_description").getView() != null
                && "Owls".contentEquals(((TextView) activity.getSupportFragmentManager()
                        .findFragmentByTag("episode_fragment_description").getView().findViewById(R.id.title_text)).getText()));
        assertEquals("st4:0:usual", mediaId());

        // The mini player's description opens the panel, whose to-cover button opens the cover of the story that
        // plays (PlayerActor names it by its object id).
        mini.performClick();
        idleUntil(() -> activity.getRouter().getPlayerController().getState() == SheetState.Expanded);
        activity.findViewById(R.id.button_to_cover).performClick();
        idleUntil(() -> {
            Fragment cover = activity.getNavigator().currentFragment(true);
            TextView title = cover instanceof CoverFragment && cover.getView() != null
                    ? cover.getView().findViewById(R.id.story_title) : null;
            return title != null && "The dark pier".contentEquals(title.getText());
        });
    }

    @Test
    @Config(instrumentedPackages = "fenbenor.me.playeruntitledtest")
    public void anEpisodeWithNoTitleShowsItsPartAsThePanelsTitle() throws Exception {
        AndroidKeyStoreStandIn.install();
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9b7e1d4c08");
        AppStartTest.placeStore(PlayerPanelTest.class.getResourceAsStream("/player-store.json"));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // App's start opens the store, where the episode's title is removed.
        RuntimeEnvironment.getApplication();
        ParseObject episode = ParseQuery.getQuery("Episode").get("ep3");
        episode.remove("title");
        episode.save();
        MainActivity activity = startOnline();

        listen(activity, "sea-voices");
        View panel = activity.findViewById(R.id.player_drag_view);
        // The panel's story title is set after its episode title, from the same episode.
        idleUntil(() -> "Voices of the sea".contentEquals(((TextView) panel.findViewById(R.id.title_story_text)).getText()));
        TextView title = panel.findViewById(R.id.title_text);
        assertEquals(activity.getString(R.string.episode_story_part, "1"), title.getText().toString());
    }

    /** Starts the app on a device that is online (the cover loads its story from the network, else from a download). */
    private static MainActivity startOnline() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Robolectric.setupContentProvider(InitializationProvider.class, "fenbenor.me.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "fenbenor.me.com.squareup.picasso");
        return Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** The pause action of the service's notification, once it shows one. */
    private static Notification.Action pauseAction(NotificationManager notifications, Context context) {
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (notification.actions == null) continue;
            for (Notification.Action action : notification.actions) {
                if (context.getString(R.string.notification_pause).contentEquals(action.title)) return action;
            }
        }
        return null;
    }

    /** Opens the story's cover and taps its listen-now button once the cover shows the story (not an earlier cover's). */
    private static void listen(MainActivity activity, String textId) throws InterruptedException {
        View earlier = activity.findViewById(R.id.listen_now);
        activity.getStoryRouter().openStory(textId);
        View[] button = new View[1];
        idleUntil(() -> (button[0] = activity.findViewById(R.id.listen_now)) != null && button[0] != earlier
                && button[0].hasOnClickListeners() && coverLoaded(activity));
        button[0].performClick();
    }

    /** The current screen is a cover whose model holds what a tap reads (CoverViewModel.onEpisodeClick returns without it). */
    private static boolean coverLoaded(MainActivity activity) {
        Fragment current = activity.getNavigator().currentFragment(true);
        if (!(current instanceof CoverFragment)) return false;
        CoverViewModel model = ((CoverFragment) current).getCoverViewModel();
        FeedData state = model.getState().getValue();
        return state != null && state.getEpisodes() != null && model.getEpisodesList().getValue() != null
                && model.getProgress().getValue() != null
                && CoverStateTypesKt.dataOrNull(model.getStoryResource().getValue()) != null;
    }

    private static AudioService service() {
        return (AudioService) MediaSessionServiceStandIn.services.values().iterator().next();
    }

    private static String mediaId() {
        return MediaSessionServiceStandIn.services.isEmpty() ? null : service().getCurrentMediaId();
    }

    private static int state() {
        if (MediaSessionServiceStandIn.services.isEmpty()) return -1;
        PlaybackStateCompat state = service().mediaController.getPlaybackState();
        return state == null ? -1 : state.getState();
    }

    /** Runs the main looper while the loads on background threads answer, until [done] holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400; i++) {
            // Runs what is due now and the next frame (layout draws the lists).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("not reached in 60 s; the service plays " + mediaId() + " in state " + state());
    }
}

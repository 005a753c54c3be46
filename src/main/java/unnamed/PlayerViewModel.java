/*
 * Player screen state for one episode of a story. The constructor wires five lazy dependencies
 * from the DI container and builds a one-time description event. It also merges the media
 * connection's playback state and metadata into a single mediator. Each lazy delegate is
 * registered against the KProperty at the matching index of propertyRefs. The media connection is
 * resolved at once rather than lazily, so a missing binding fails construction. Both playback
 * sources feed observers that share one VariantHolder, the story, the episode and the story's
 * progress flow.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.kodein.di.LazyDelegate;

import com.parse.ParseObject;

import java.text.DateFormat;
import java.util.Locale;

public final class PlayerViewModel extends BaseViewModel {
    /**
     * Index order is fixed: 0 router, 1 start playback, 2 pause playback, 3 start video, 4 media
     * session connection, and the constructor uses the same indices.
     */
    public static final KProperty[] propertyRefs = {Reflection.property1(new PropertyReference1Impl(PlayerViewModel.class, "router", "getRouter()Lzahleb/me/services/Router;", 0)), Reflection.property1(new PropertyReference1Impl(PlayerViewModel.class, "startPlaybackUseCase", "getStartPlaybackUseCase()Lzahleb/me/features/audio/usecase/StartPlaybackUseCase;", 0)), Reflection.property1(new PropertyReference1Impl(PlayerViewModel.class, "pausePlaybackUseCase", "getPausePlaybackUseCase()Lzahleb/me/features/audio/usecase/PausePlaybackUseCase;", 0)), Reflection.property1(new PropertyReference1Impl(PlayerViewModel.class, "startVideoUseCase", "getStartVideoUseCase()Lzahleb/me/features/video/usecase/StartVideoUseCase;", 0)), Reflection.property1(new PropertyReference1Impl(PlayerViewModel.class, "mediaSessionConnection", "getMediaSessionConnection()Lzahleb/me/features/audio/entities/MediaSessionConnection;", 0))};
    public final Story story;
    public final EpisodeInfo episode;
    public final Lazy router;
    public final Lazy startPlaybackUseCase;
    public final Lazy pausePlaybackUseCase;
    public final Lazy startVideoUseCase;
    public final EventLiveData infoData;
    public final MediatorData mediatorState;

    public PlayerViewModel(Story story, EpisodeInfo episode, org.kodein.di.DI dataSourceNode) {
        this.story = story;
        this.episode = episode;
        LazyDelegate routerProvider = DiExtensions.instance(dataSourceNode, new TypedToken(TypeTokens.typeOf(new RouterTypeCapture(0).type), StoryRouter.class), null);
        KProperty[] propertyRefs = PlayerViewModel.propertyRefs;
        this.router = routerProvider.provideDelegate(this, propertyRefs[0]);
        this.startPlaybackUseCase = DiExtensions.instance(dataSourceNode, new TypedToken(TypeTokens.typeOf(new StartPlaybackUseCaseTypeCapture(0).type), StartPlaybackUseCase.class), null).provideDelegate(this, propertyRefs[1]);
        this.pausePlaybackUseCase = DiExtensions.instance(dataSourceNode, new TypedToken(TypeTokens.typeOf(new PausePlaybackUseCaseTypeCapture(0).type), PausePlaybackUseCase.class), null).provideDelegate(this, propertyRefs[2]);
        this.startVideoUseCase = DiExtensions.instance(dataSourceNode, new TypedToken(TypeTokens.typeOf(new TypeReference<StartVideoUseCase>() {}.type), StartVideoUseCase.class), null).provideDelegate(this, propertyRefs[3]);
        Lazy connection = DiExtensions.instance(dataSourceNode, new TypedToken(TypeTokens.typeOf(new MediaSessionConnectionTypeCapture(0).type), MediaConnection.class), null).provideDelegate(this, propertyRefs[4]);
        // This HumanDuration formats the description's duration; the VariantHolder gets its own
        // instance.
        HumanDuration serviceConfigRequest = new HumanDuration(Locale.getDefault());
        // Style 1 is DateFormat.LONG, in the device's default locale.
        DateFormat dateInstance = DateFormat.getDateInstance(1, Locale.getDefault());
        // getValue forces DI resolution now, during construction, instead of on first use.
        MediaConnection mediaSessionConnection = (MediaConnection) connection.getValue();
        VariantHolder variantHolder = new VariantHolder(mediaSessionConnection, new HumanDuration(Locale.getDefault()));
        EventLiveData eventLiveData = new EventLiveData();
        ParseObject parseObject = episode.getEpisode();
        // mediaDuration is read as a double and cast to long, which drops the fraction: 12.9
        // becomes 12 before formatMinutes. infoData receives this value once and is not updated
        // again in the constructor.
        eventLiveData.update(new EpisodeDescriptionInfo(parseObject.getString("title"), story.getLocalizedTitle(), parseObject.getString("description"), serviceConfigRequest.formatMinutes((long) parseObject.getDouble("mediaDuration")), dateInstance.format(OfferSupportKt.releaseDate(episode)), episode.getNumber()));
        this.infoData = eventLiveData;
        StoryFlow storyFlow = StoryProgressUtils.observe(story.getObjectId());
        MediatorData mediatorData = new MediatorData();
        // The final int passed to PlaybackObserver tells the two sources apart: 0 for playback
        // state, 1 for metadata.
        mediatorData.addSource(mediaSessionConnection.playbackState, new ObserverAdapter(new PlaybackObserver(mediatorData, variantHolder, story, episode, storyFlow, 0), 6));
        mediatorData.addSource(mediaSessionConnection.metadata, new ObserverAdapter(new PlaybackObserver(mediatorData, variantHolder, story, episode, storyFlow, 1), 6));
        this.mediatorState = mediatorData;
    }
}

package unnamed

import android.util.Log
import fenbenor.me.App
import fenbenor.me.framework.CatalogRepository
import fenbenor.me.presentation.fragments.designv2.viewpager.allbooks.AllBooksFragment
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import fenbenor.me.framework.SignatureChecker
import fenbenor.me.framework.SignatureVerifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment
import fenbenor.me.presentation.viewmodels.designv2.account.PersonalAccountViewModel
import fenbenor.me.repository.search.PersistentRecentSearchStore
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindFactory
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.instanceOrNull
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The application's container definition: binds the types that App, MainActivity and the classes
 * they create look up to the app's own classes, one instance each unless it is a view model.
 */
class AppModuleInit(private val app: App, variant: Int) : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) = with(builder) {
        bindSingleton { SharedDataStore(app) }
        bindSingleton { RemoteConfigManager(instance(), app) }
        bindSingleton { EpisodePaywallGate(instance<SharedDataStore>()) { message -> Log.d("EpisodePaywallGate", message) } }
        bind<PremiumStatusRemoteSource>() with singleton { PremiumSettingsSource() }
        bindSingleton { PremiumStatusManager(instance(), instance(), instance()) }
        bindSingleton { AdManager(instance()) }
        bindSingleton { StoryNavigator(instance(), instance(), instance()) }
        bindSingleton { StoryRouter(instance(), instance(), instance()) }
        bindSingleton { DeepLinkHandler(instance()) }
        bindSingleton { InAppManager(app, instance(), instance(), instance(), instance(), instance(), instance()) }
        bind<BannerPresenter>() with singleton { instance<InAppManager>() }
        bindSingleton { TrialOfferPresenter(instance(), instance(), instance()) }
        bindSingleton { OfferResolver(instance(), instance(), instance()) }
        bindSingleton { CoverVariantFetcher() }
        bindSingleton { CoverAbTestManager(instance(), instance(), RemoteSourceImpl()) }
        bindSingleton { Router() }
        bind<StoriesRepository>() with singleton { ParseStoryRepository(instance()) }
        bind<Stories>() with singleton { instance<StoriesRepository>() }
        bindSingleton { Episodes() }
        bindSingleton { BonusManager() }
        bindSingleton { AnalyticsEventFactory() }
        // The repository keeps its CatalogSource unused; nothing but the Catalog itself implements one.
        bind<CatalogSource>() with singleton { object : CatalogSource {} }
        bindSingleton { CatalogApi() }
        bind<Catalog>() with singleton { CatalogRepository(instance(), instance(), instanceOrNull(), instanceOrNull<PremiumStatusManager>()) }
        bind<StoryRepository>() with singleton { EpisodeRepository(instance()) }
        bindSingleton { SignatureState() }
        bindSingleton { SignatureVerifier(instance()) }
        // The second copy of the signing check (OneSignalInstallationSync's), on the same state.
        bindSingleton { SignatureChecker(instance()) }
        bind<ClockSource>() with singleton { ClockSource { System.currentTimeMillis() } }
        bindSingleton { DownloadedStoryStorage(app, instance(), instance(), instance()) }
        // The dots menu's start-story-download use case: the storage's download engine.
        bind<CoverLoader>() with singleton { instance<DownloadedStoryStorage>().cache }
        bindSingleton { PaymentRepository2(22) }
        bindSingleton { YookassaCompletePaymentUseCase(instance(), instance(), instance(), instance()) }
        // One reader model: the activity, the reader's screens and the end-of-episode screen share its state.
        bindSingleton { ReadersViewModel() }
        // The prose reader's settings (ReaderComposables), one for the app so every paragraph shares them.
        bindSingleton { ReadersSettingsViewModel(app) }
        // App's look-ups (SharedData, RemoteConfigManagerImpl and YookassaCompletePaymentUseCase
        // are bound above).
        bindSingleton { Sign() }
        bindSingleton { SettingsUpdateUseCase() }
        bindSingleton { InstallationSyncUseCase(app, instance(), instance()) }
        bindSingleton { DownloadToastManager() }
        bindSingleton { LocalPushManager(app) }
        bindProvider { instance<LocalPushManager>().scheduler.value }
        bindSingleton { StoriesReadMigration(instance()) }
        bindSingleton { VideoPlayerFactory(app) }
        bindSingleton { OneSignalInstallationSync(app, instance(), instance(), instance()) }
        bindSingleton { AppBackgroundedUseCase(instance()) }
        bindSingleton { PlayerStore(app) }
        bind<AudioInterface>() with singleton { AudioPlayer(a97(java.io.File(app.cacheDir, "audio"))) }
        bindSingleton { StopAudioTrailerUseCase(instance()) }
        // The cover screen's model (CoverViewModel): its trailer, comments, categories and video link.
        bindSingleton { TrailerPlayer(instance()) }
        bindSingleton { PauseAudioTrailerUseCase(instance()) }
        bindSingleton { GetAudioTrailerButtonState(instance()) }
        bind<CommentSource>() with singleton { CommentRepository() }
        bindSingleton { GetCommentsCountUseCase(instance()) }
        bindSingleton { CategoryRepository() }
        bindSingleton { GetVideoLinkUseCase() }
        bindSingleton { StartVideoUseCase(instance()) }
        // The comments screen's model, made for the story the screen shows.
        bindFactory { data: CommentsModuleData -> CommentsViewModel(instance(), data.storyId!!) }
        // The account screen's model, kept by the screen that asks with itself.
        bindFactory { fragment: PersonalAccountFragment -> ViewModelProvider(fragment)[PersonalAccountViewModel::class.java] }
        // The showcase's model (the catalog's shelves) and its two tabs' models, each made for the screen that asks
        // with itself.
        bindFactory { _: WhiteShowcaseFragment -> WhiteShowcaseViewModel(instance()) }
        bindFactory { _: AllBooksFragment -> AllBooksViewModel(instance()) }
        bindFactory { _: IReadingFragment -> IReadingViewModel(instance()) }
        // The all-books pager's recommendations page's model (the catalog's shelves; a tapped cover opens through the router).
        bindFactory { _: RecommendFragment -> RecommendViewModel(instance(), instance()) }
        // The request to show the downloaded stories in the i-reading tab, shared by who asks and the tab.
        bindSingleton { DownloadedNavigationCommand() }
        // The search screen (SearchFragment and SearchViewModel): recent searches, trending cache,
        // pick tracking, the suggestions' enrichment, the metrics flag and the session id.
        bindSingleton { StorySuggestionResolver() }
        bind<SearchHistorySource>() with singleton { RecentSearchesStore(app) }
        bind<RecentSearchesAdapter>() with singleton { PersistentRecentSearchStore(instance()) }
        bindSingleton { TimedListCache() }
        bindSingleton { MetricsLoggerImpl() }
        bind<SuggestionSource>() with provider { PurchaseRestorer(instance()) }
        bindSingleton { FeatureFlags() }
        bindSingleton { SessionIdHolder() }
        bindSingleton { SearchV3DtoMapper() }
        // The cover and recommendation screens' "more" menu model, the episode description's model
        // (kept by the dialog that asks with itself) and the audio service's end-of-episode use case.
        bindProvider { DotsMenuViewModel() }
        bindFactory { fragment: EpisodeDescriptionFragment ->
            val store: PlayerStore = instance()
            ViewModelProvider(fragment, viewModelFactory { initializer { EpisodeDescriptionViewModel(store) } })[EpisodeDescriptionViewModel::class.java]
        }
        bindSingleton { EpisodePlaybackFinishedUseCase() }
        // The upgrade paywall's YooKassa checkout model, kept by the paywall that asks with itself.
        bindFactory { fragment: UpgradeTariffPaywallFragment ->
            ViewModelProvider(fragment, viewModelFactory { initializer { YooKassaViewModel(di) } })[YooKassaViewModel::class.java]
        }
        // The YooKassa plan dialog's checkout model, kept by the dialog that asks with itself.
        bindFactory { fragment: YooKassaDialogFragment ->
            ViewModelProvider(fragment, viewModelFactory { initializer { YooKassaViewModel(di) } })[YooKassaViewModel::class.java]
        }
    }
}

/*
 * Runs the app's main screen. It builds the view binding, attaches the injected routers, player,
 * billing, update and analytics objects to this activity, and decides which content opens at
 * start. openStartContent picks the start content, in this order: a local push, the intent's
 * textId or offer extras, a saved onboarding story link, or the last opened story, which is
 * restored through restoreReader. The suspend openers record the story owner when they begin and
 * check it again after each suspension, so a load that finishes after the owner changed never
 * navigates. Work that needs a started or resumed activity is deferred: postWhenStarted holds
 * callbacks until onPostResume, and enqueueAction queues actions behind a run condition. onStart
 * handles the intent and schedules the launch, onStop wipes the intent's data and extras, and
 * onDestroy detaches what onCreate attached.
 */
package fenbenor.me

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallException
import com.parse.ParseUser
import org.json.JSONObject
import kotlin.coroutines.coroutineContext
import unnamed.ActionQueue
import unnamed.ActiveJob
import unnamed.ActivityMainBinding
import unnamed.AdManager
import unnamed.AgeAccess
import unnamed.AgeConfirmationViewModel
import unnamed.Analytics
import unnamed.AnalyticsEvent
import unnamed.AnalyticsEventFactory
import unnamed.AppExtensions
import unnamed.AppLaunches
import unnamed.AppSession
import unnamed.AppUpdates
import unnamed.Assertions
import unnamed.BackNavigationAction
import unnamed.BackPressHandler
import unnamed.BaseActivity
import unnamed.BillingConnection
import unnamed.BindingErrors
import unnamed.BindingViews
import unnamed.BonusDialog
import unnamed.BonusManager
import unnamed.BranchLog
import unnamed.BranchSessions
import unnamed.BuildStore
import unnamed.CallbackDeque
import unnamed.Catalog
import unnamed.ClosestDependencies
import unnamed.ComposableBlock
import unnamed.CompositionStrategies
import unnamed.ContactEmailListener
import unnamed.CoroutineChecks
import unnamed.CoroutineTimeouts
import unnamed.Coroutines
import unnamed.CoverABTest
import org.kodein.di.DIAware
import unnamed.DependencyInitializer
import unnamed.DiRetrieval
import unnamed.DeepLinkHandler
import unnamed.DialogActions
import unnamed.DownloadToastCoordinator
import unnamed.DownloadToastsContent
import unnamed.DownloadToastsController
import unnamed.EpisodeInfo
import unnamed.EpisodePaywallContext
import unnamed.EpisodePaywallGate
import unnamed.EpisodePaywallRequest
import unnamed.Episodes
import unnamed.FallbackStoryQuery
import unnamed.FragmentCallbacks
import unnamed.FragmentNavigator
import unnamed.GenericTypeToken
import unnamed.GetReleaseStatus
import unnamed.GoogleInAppManager
import unnamed.GoogleUserPasswordSetupUseCase
import unnamed.InAppManager
import unnamed.InstallationSyncUseCase
import org.kodein.di.LazyDI
import unnamed.LazyValues
import unnamed.LifecycleScopes
import unnamed.LifecycleStage
import unnamed.LinkManager
import unnamed.LinkPayloadParser
import unnamed.LiveDataOps
import unnamed.LoadingFragment
import unnamed.LocalPushData
import unnamed.LocalPushScenario
import unnamed.LocalPushes
import unnamed.Logs
import unnamed.MainActivityAction
import unnamed.MainActivityJob
import unnamed.MainActivityObserver
import unnamed.MainDispatchers
import unnamed.MainNetworkCallback
import unnamed.MainScreenHost
import unnamed.MainScreenViewModel
import unnamed.MediaConnection
import unnamed.NavigatorCondition
import unnamed.NetworkRequestSpec
import unnamed.NetworkRequirement
import unnamed.NotificationCleaner
import unnamed.ObserverAdapter
import unnamed.OfferDialogFragment
import unnamed.OnboardingFlow
import unnamed.OnboardingFragmentCallbacks
import unnamed.OnboardingJob
import unnamed.OnboardingRefreshTask
import unnamed.OnboardingState
import unnamed.OnboardingStores
import unnamed.OnboardingViewModel
import unnamed.OpenDialogAction
import unnamed.OwnerStoryTask
import unnamed.ParseExtensions
import unnamed.PaymentReturnHandler
import unnamed.PaywallPassed
import unnamed.PaywallPlacement
import unnamed.PaywallResetReason
import unnamed.PaywallTrigger
import unnamed.PlayCoreLogger
import unnamed.PopupDialog
import unnamed.PremiumObserver
import unnamed.PremiumStatus
import unnamed.ProductIdsCallback
import unnamed.PushOpenedEvent
import unnamed.ReaderStoryLoader
import unnamed.ReaderTargetLookup
import unnamed.ReadersViewModel
import unnamed.ReadingProgressStore
import unnamed.RemoteConfig
import unnamed.RemotePushData
import unnamed.RestartClickListener
import unnamed.ResultCallback
import unnamed.ResultContract
import unnamed.ResultLauncher
import unnamed.Router
import unnamed.RouterCallback
import unnamed.RouterLookup
import unnamed.RouterStartupTask
import unnamed.Scheme
import unnamed.SchemeResult
import unnamed.ScreenEvent
import unnamed.SessionTracker
import unnamed.ShareUseCase
import unnamed.SharedData
import unnamed.SharedPremium
import unnamed.SlidingUpPlayerController
import unnamed.SnackbarMessage
import unnamed.AuthFlowUi
import unnamed.SpecialOfferDialog
import unnamed.StartContentTask
import unnamed.StartupCollector
import unnamed.StoreType
import unnamed.Stories
import unnamed.StoriesRepository
import unnamed.Story
import unnamed.StoryFragment
import unnamed.StoryOwner
import unnamed.StoryScreen
import unnamed.StoryTask
import unnamed.SuccessListenerAdapter
import unnamed.SyncResult
import unnamed.ToastsCollector
import unnamed.TrialOfferDialog
import unnamed.TypeCapture
import unnamed.TypeTokens
import unnamed.UniqueWorkPolicy
import unnamed.UpdateComponent
import unnamed.UpdateComponentHolder
import unnamed.UpdateContextModule
import unnamed.UpdateInfoCallback
import unnamed.UpdateManager
import unnamed.UpdateManagerProvider
import unnamed.UpdateService
import unnamed.UpdateServiceTask
import unnamed.UserSyncSnapshot
import unnamed.UserSyncViewModel
import unnamed.LazyViewModel
import unnamed.ViewModelLambda
import unnamed.ViewModelScopes
import unnamed.WorkConstraints
import unnamed.WorkDataBuilder
import unnamed.WorkManagers
import unnamed.WorkRequestBuilder
import unnamed.YookassaCompletePaymentUseCase
import fenbenor.me.Events.AlarmReceived
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffPlateViewModel
import fenbenor.me.framework.DefaultCatalog
import fenbenor.me.offline.DownloadedStoryStorage
import fenbenor.me.presentation.onboarding.StoryLinkState
import fenbenor.me.services.PushOpenWorker

class MainActivity : BaseActivity(), DIAware, MainScreenHost {
    /**
     * Set in onCreate to the process-wide UpdateManager.instance, which is created on first use.
     * Its activity is set in onCreate and onResume and cleared in onPause.
     */
    lateinit var updateManager: UpdateManager
    var onBackHandler: BackPressHandler? = null
    /**
     * True only between a successful registerDefaultNetworkCallback in onStart and the matching
     * unregister in onStop. onStop checks it so it never unregisters a callback that was not
     * registered.
     */
    var networkRegistered = false
    /**
     * Set by handleIntent when the intent carries a "push-local" payload with a known scenario.
     * openStartContent or onNewIntent read it once and then null it, and closeStory discards it.
     */
    var pendingLocalPush: LocalPushData? = null
    /**
     * Holds the product-id listener registration made in onCreate. onDestroy invokes it once and
     * then drops it.
     */
    var subscriptionUnsubscriber: ProductIdsCallback? = null
    var storyOwner: StoryOwner? = null
    var reserveJob: ActiveJob? = null
    var updateCheckJob: ActiveJob? = null
    var configListenerJob: ActiveJob? = null
    var dialog: PopupDialog? = null
    var bonusDialog: BonusDialog? = null
    /**
     * True only when the stored session count was 0 before onCreate raised it. Only then do
     * openStory and openStoryCover record the first story, and only while onboarding is not
     * active.
     */
    var isFirstSession = false
    /**
     * True when onCreate ran without saved state, that is, not after a recreation.
     */
    var isFreshLaunch = false
    var binding: ActivityMainBinding? = null
    /**
     * Set by onClickBack before it forwards to onBackPressed. A null argument counts as false.
     */
    var backPressedExplicit = false
    /**
     * The running start-content coroutine. launchStartContent will not start a second one while
     * this one is not cancelled, and continueLaunch cancels it to force a fresh run.
     */
    var pendingJob: ActiveJob? = null
    var pendingFlag = false

    val logTag = "MainActivity"
    val parentdi by ClosestDependencies(MainActivityAction(this, 10)).provideFor(this)
    override val di: LazyDI = LazyDI(DependencyInitializer(MainActivityObserver(this, 5), 0))
    val viewModel: MainScreenViewModel by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<MainScreenViewModel>() {}.type), MainScreenViewModel::class.java), null)
    val router: Router by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<Router>() {}.type), Router::class.java), null)
    val storyRouter: unnamed.StoryRouter by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<unnamed.StoryRouter>() {}.type), unnamed.StoryRouter::class.java), null)
    // The router under the name the payment screens use (StoryNavigator); it holds this activity as the others do.
    val storyNavigator: unnamed.StoryNavigator by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<unnamed.StoryNavigator>() {}.type), unnamed.StoryNavigator::class.java), null)
    val playerController: SlidingUpPlayerController by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<SlidingUpPlayerController>() {}.type), SlidingUpPlayerController::class.java), null)
    val sharedData: SharedData by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<SharedData>() {}.type), SharedData::class.java), null)
    val linkManager: LinkManager by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<LinkManager>() {}.type), LinkManager::class.java), null)
    val installationSync: InstallationSyncUseCase by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<InstallationSyncUseCase>() {}.type), InstallationSyncUseCase::class.java), null)
    val stories: Stories by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<Stories>() {}.type), Stories::class.java), null)
    val episodesRepository: Episodes by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<Episodes>() {}.type), Episodes::class.java), null)
    val downloadedStoryStorage: DownloadedStoryStorage by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<DownloadedStoryStorage>() {}.type), DownloadedStoryStorage::class.java), null)
    val downloadToastCoordinator: DownloadToastCoordinator by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<DownloadToastCoordinator>() {}.type), DownloadToastCoordinator::class.java), null)
    val adManager: AdManager by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<AdManager>() {}.type), AdManager::class.java), null)
    val bonusManager: BonusManager by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<BonusManager>() {}.type), BonusManager::class.java), null)
    val catalog: Catalog by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<Catalog>() {}.type), Catalog::class.java), null)
    val inAppManager: InAppManager by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<InAppManager>() {}.type), InAppManager::class.java), null)
    val coverABTest: CoverABTest by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<CoverABTest>() {}.type), CoverABTest::class.java), null)
    val scheme: Scheme by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<Scheme>() {}.type), Scheme::class.java), null)
    val shareUseCase: ShareUseCase by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<ShareUseCase>() {}.type), ShareUseCase::class.java), null)
    val events: AnalyticsEventFactory by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<AnalyticsEventFactory>() {}.type), AnalyticsEventFactory::class.java), null)
    val premiumStatus: PremiumStatus by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<PremiumStatus>() {}.type), PremiumStatus::class.java), null)
    val getReleaseStatus: GetReleaseStatus by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<GetReleaseStatus>() {}.type), GetReleaseStatus::class.java), null)
    val googleUserPasswordSetupUseCase: GoogleUserPasswordSetupUseCase by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<GoogleUserPasswordSetupUseCase>() {}.type), GoogleUserPasswordSetupUseCase::class.java), null)
    val syncLazy = LazyValues.of(MainActivityAction(this, 1))
    val yookassaPayment: YookassaCompletePaymentUseCase by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<YookassaCompletePaymentUseCase>() {}.type), YookassaCompletePaymentUseCase::class.java), null)
    val readersViewModel: ReadersViewModel by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<ReadersViewModel>() {}.type), ReadersViewModel::class.java), null)
    val upgradeTariffPlateViewModel: UpgradeTariffPlateViewModel by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<UpgradeTariffPlateViewModel>() {}.type), UpgradeTariffPlateViewModel::class.java), null)
    val networkCallback = MainNetworkCallback(this)
    val episodePaywallGate: EpisodePaywallGate by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<EpisodePaywallGate>() {}.type), EpisodePaywallGate::class.java), null)
    val localPushes: LocalPushes by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<LocalPushes>() {}.type), LocalPushes::class.java), null)
    /**
     * Filled by postWhenStarted while the lifecycle is below STARTED. onPostResume runs the
     * callbacks in insertion order and then empties the list. onDestroy empties it without running
     * them.
     */
    val pendingCallbacks = ArrayList<() -> Any?>()
    /**
     * A deque of actions plus a canRun condition. enqueueAction appends to it, and onPostResume
     * drains it from the front while canRun holds.
     */
    val pendingActions = ActionQueue(MainActivityAction(this, 2))
    /**
     * Its connected flag is what onSubscriptionIdsReady uses to tell the first product-id delivery
     * from later ones.
     */
    val billingConnection = BillingConnection(1)
    var cachedItems: List<Any?> = emptyList()
    val navigator = FragmentNavigator(this, 17)
    val lifecycleScope = LifecycleScopes.of(lifecycle)
    val coroutineScope = AppExtensions.coroutineScope(MainDispatchers.main.plus(CoroutineChecks.supervisorJob()))
    val userSyncViewModel: UserSyncViewModel by LazyViewModel(UserSyncViewModel::class, ViewModelLambda(this, 1), ViewModelLambda(this, 0), ViewModelLambda(this, 2))
    val lazyHolder = LazyValues.typed<unnamed.SyncWorker>(MainActivityAction(this, 3))
    val onboardingViewModel: OnboardingViewModel by LazyViewModel(OnboardingViewModel::class, ViewModelLambda(this, 4), ViewModelLambda(this, 3), ViewModelLambda(this, 5))
    val ageConfirmationViewModel: AgeConfirmationViewModel by LazyViewModel(AgeConfirmationViewModel::class, ViewModelLambda(this, 7), ViewModelLambda(this, 6), ViewModelLambda(this, 8))
    val onboardingFlowLazy = LazyValues.of(MainActivityAction(this, 4))
    /**
     * Launched from onCreate to ask for POST_NOTIFICATIONS, subject to the weekly limit applied
     * there.
     */
    val permissionLauncher: ResultLauncher = registerForActivityResult(ResultContract(3), ResultCallback(this, 2))
    /**
     * Started in openStartContent when no offer dialog is shown, and in onBackPressed.
     * showSubscriptionOffer removes it again.
     */
    val premiumObserver = PremiumObserver(this, 0)
    /**
     * Observes premium status for the whole life of the activity: it is started in onCreate and
     * removed in onDestroy.
     */
    val subscriptionObserver = PremiumObserver(this, 1)

    /**
     * Read through the onboarding view model on every access, so the value is never cached here.
     */
    val storyLinks: StoryLinkState
        get() = onboardingViewModel.storyLinks

    /**
     * Resolved lazily from onboardingFlowLazy and cast on each read. Most start and navigation
     * paths consult it before they act.
     */
    val onboardingFlow: OnboardingFlow
        get() = onboardingFlowLazy.getValue() as OnboardingFlow

    /** The first poll, asked after a user sync finds that the user still needs onboarding. */
    val firstPollController by lazy { unnamed.FirstPollController(this) }

    /**
     * Runs the launch-finishing action at once when the activity is at least STARTED. Otherwise
     * the action waits in pendingCallbacks until the next onPostResume.
     */
    fun finishLaunch() {
        postWhenStarted(MainActivityAction(this, 5))
    }

    /**
     * Loads the story and opens it in the reader. allowBandit sends the load through
     * pickBanditStory, and only when a story owner exists; otherwise the repository loads textId
     * directly. After loading, the story must pass the age check and the episode paywall before a
     * StoryFragment opens. An AppError goes to onStoryLoadingFailed, but only if the owner has not
     * changed; other exceptions propagate to the caller.
     */
    suspend fun openStory(textId: String, allowBandit: Boolean) {
        val owner = AppSession.currentOwner()
        // When onboarding takes the request for this text id, this method does nothing more.
        if (onboardingFlow.intercept("STORY_CHAT", textId, null)) {
            return
        }
        try {
            val story = if (allowBandit && owner != null) {
                pickBanditStory(owner, textId, StoryTask(this, null, 1))
            } else {
                (stories as StoriesRepository).load(textId)
            }
            // The owner may have changed while the load was suspended. In that case the result is
            // dropped without any navigation or error message.
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            // A blocked age rating never opens the story. If nothing is on screen at all,
            // closeStory runs so the activity falls back to the back stack or the catalog instead
            // of staying empty.
            if (AppSession.checkAgeAccess(story.ageRating()) == AgeAccess.BLOCK) {
                if (navigator.currentFragment(true) == null) {
                    closeStory()
                }
                return
            }
            val allowed = passesEpisodePaywall(story, null)
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            // A refused paywall sends the user to the catalog rather than to the story.
            if (!allowed) {
                router.openCatalog(false)
                return
            }
            if (isFirstSession && !onboardingFlow.isActive()) {
                AppSession.trackFirstStory(story.textId())
            }
            // The second argument of open is true when the current screen is a LoadingFragment, or
            // when the bandit is off and a StoryFragment is already shown. Because && binds
            // tighter than ||, this reads as loading || (!allowBandit && story).
            val fragment = navigator.currentFragment(true)
            navigator.open(
                router.storyFragment(story.textId(), story.format()),
                fragment is LoadingFragment || !allowBandit && fragment is StoryFragment
            )
        } catch (e: AppError) {
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            onStoryLoadingFailed(e)
        }
    }

    /**
     * Works like openStory but opens the cover screen. It skips the bandit, the age check and the
     * paywall, and only reports the first story for a first session.
     */
    suspend fun openStoryCover(textId: String) {
        val owner = AppSession.currentOwner()
        if (onboardingFlow.intercept("STORY_COVER", textId, null)) {
            return
        }
        try {
            val story = (stories as StoriesRepository).load(textId)
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            if (isFirstSession && !onboardingFlow.isActive()) {
                AppSession.trackFirstStory(story.textId())
            }
            router.openCover(null, story.textId())
        } catch (e: AppError) {
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            onStoryLoadingFailed(e)
        }
    }

    /**
     * Opens the story's cover for a push and sends an analytics event that names "push" as the
     * source. It carries the story's format, genre and the current length of the read history.
     * Unlike openStoryCover, it does not record a first story.
     */
    suspend fun openStoryFromPush(textId: String) {
        val owner = AppSession.currentOwner()
        if (onboardingFlow.intercept("STORY_COVER", textId, null)) {
            return
        }
        try {
            val story = (stories as StoriesRepository).load(textId)
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            router.openCover(null, story.textId())
            val format = story.format()
            Analytics.send(
                AnalyticsEvent(
                    story.title(), story.textId(), format?.name, AppSession.readHistory().length,
                    "push", null, 1, null, story.genre()
                )
            )
        } catch (e: AppError) {
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            onStoryLoadingFailed(e)
        }
    }

    /**
     * Records whether the back press was explicit and then goes through the normal onBackPressed
     * path, so onboarding can still take it.
     */
    fun onClickBack(explicit: Boolean?) {
        Logs.debug(logTag, "onClickBack $this")
        backPressedExplicit = explicit ?: false
        onBackPressed()
    }

    /**
     * Offers two contact channels. Both listeners receive the same fallback action, and the email
     * listener also receives the premium status.
     */
    fun contactUs() {
        val premium = premiumStatus
        val fallback = MainActivityAction(this, 7)
        AlertDialog.Builder(this).setMessage(R.string.menu_contact_us)
            .setNegativeButton(R.string.menu_contact_us_email, ContactEmailListener(this, premium, fallback, 1))
            .setPositiveButton(R.string.menu_contact_us_telegram, DialogActions(4, this, fallback)).show()
    }

    /**
     * Needs binding, so it must not be called before onCreate has built the view. The restart
     * action's text colour is set by reaching into the snackbar's first child, which is cast to
     * SnackbarContentLayout.
     */
    fun showUpdateDownloaded() {
        val mainBinding = binding!!
        val snackbar = SnackbarMessage.make(
            mainBinding.mainCoordinator as CoordinatorLayout, resources.getString(R.string.update_downloaded), 10000
        )
        snackbar.setAction(resources.getString(R.string.restart), RestartClickListener(this, 1))
        val color = ContextCompat.getColor(this, R.color.color_menu_item)
        (snackbar.contentView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
        snackbar.show()
    }

    /**
     * A LoadingFragment on screen shows the error itself. Otherwise a snackbar shows the network
     * or the generic message, and it is skipped when there is no binding. On every path the launch
     * is then finished and a back press is issued, which leaves the failed screen.
     */
    fun onStoryLoadingFailed(error: AppError) {
        Logs.error(logTag, "story loading fail", error)
        val fragment = navigator.currentFragment(true)
        if (fragment is LoadingFragment) {
            fragment.showError(error)
        } else if (error is NetworkError) {
            val message = getString(R.string.error_network_error)
            val root = binding?.mainCoordinator as CoordinatorLayout?
            if (root != null) {
                AuthFlowUi.showSnackbar(message, root, null)
            }
        } else {
            val message = getString(R.string.error_something_went_wrong)
            val root = binding?.mainCoordinator as CoordinatorLayout?
            if (root != null) {
                AuthFlowUi.showSnackbar(message, root, null)
            }
        }
        finishLaunch()
        onBackPressed()
    }

    fun onSubscriptionIdsReady(productIds: JSONObject) {
        val initialize = inAppManager::initializeConnections
        val update = inAppManager::updateProductIds
        val connection = billingConnection
        // The first delivery opens the billing connections, later ones only refresh product ids.
        if (connection.connected) {
            update(productIds)
            return
        }
        connection.connected = true
        initialize(productIds)
    }

    /**
     * Sends the text through the system chooser as a plain-text ACTION_SEND. A null text is put
     * into the extra as it is.
     */
    fun shareText(chooserTitle: String, text: String?) {
        val intent = Intent("android.intent.action.SEND").setType("text/plain")
        intent.putExtra("android.intent.extra.TEXT", text)
        startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /**
     * Routes a tapped local push. A ListenedStory push or one without a text id goes straight to
     * the catalog and returns before the finishLaunch at the end. So do the early returns taken
     * when the owner changed. The other paths, including a handled AppError, reach that
     * finishLaunch.
     */
    suspend fun handleLocalPush(push: LocalPushData) {
        val textId = push.textId
        if (push.scenario == LocalPushScenario.ListenedStory || textId == null) {
            router.openCatalog(false)
            return
        }
        val owner = AppSession.currentOwner()
        try {
            val story = (stories as StoriesRepository).load(textId)
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            val ordinal = push.scenario.ordinal
            // Scenario ordinals 1 and 2 open the cover at the push's episode. episode_number
            // counts from 1, so episode 3 becomes index 2, and a missing number opens the cover
            // with no episode. Every other scenario opens the reader directly when the paywall
            // allows it, and the cover when it does not.
            if (ordinal == 1 || ordinal == 2) {
                val episode = push.episodeNumber
                router.openCover(if (episode != null) episode - 1 else null, story.textId())
                val format = story.format()
                Analytics.send(
                    AnalyticsEvent(
                        story.title(), story.textId(), format?.name, AppSession.readHistory().length,
                        "push", null, 1, null, story.genre()
                    )
                )
            } else if (passesEpisodePaywall(story, null)) {
                if (!onboardingFlow.isCurrentOwner(owner, null)) {
                    return
                }
                // Pops back to the root before opening the reader, so the story sits directly
                // above the root screen.
                navigator.popUntil(null, NavigatorCondition(navigator, 0))
                router.openStory(story.textId(), story.format(), false)
            } else {
                router.openCover(null, story.textId())
            }
        } catch (e: AppError) {
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            onStoryLoadingFailed(e)
        }
        finishLaunch()
    }

    /**
     * When the current owner has a saved onboarding story, the root becomes a LoadingFragment and
     * a StoryFragment opens on top of it, and the method returns true. Otherwise navigation is
     * untouched and it returns false, which lets openStartContent fall through to the last opened
     * story.
     */
    fun restoreOnboardingStory(): Boolean {
        val owner = AppSession.currentOwner()
        if (owner != null) {
            val textId = storyLinks.textIdFor(owner)
            if (textId != null) {
                val loading = LoadingFragment.newInstance()
                navigator.replaceRoot(loading)
                navigator.open(StoryFragment.newInstance(null, textId, null), true)
                return true
            }
        }
        return false
    }

    /**
     * Loops until the loaded user's objectId equals the current user id. ensureActive at the top
     * of each pass ends the loop when the coroutine is cancelled.
     */
    suspend fun prepareUserSync(force: Boolean): UserSyncSnapshot {
        while (true) {
            CoroutineChecks.ensureActive(coroutineContext)
            val user: ParseUser = AppSession.loadUser()
            val language = AppSession.currentLanguage()
            if (AppSession.currentUserId() == user.objectId) {
                val properties = user.getJSONObject("properties")
                var ageBin: String? = null
                if (properties != null) {
                    ageBin = ParseExtensions.optStringOrNull(properties, "age_bin")
                }
                // force always means onboarding is needed. Otherwise it is not needed when the
                // language isn't "ru" or an age_bin exists, with one exception: an empty age_bin
                // also needs a non-empty preferred-genres array. Examples: "ru" with no age_bin
                // needs onboarding; "en" with no age_bin doesn't; age_bin "" with two genres
                // doesn't; age_bin "" with none does.
                var needsOnboarding = true
                if (!force && (language != "ru" || ageBin != null)) {
                    if (ageBin == "") {
                        val genres = properties.optJSONArray("preffered_genres")
                        if ((genres?.length() ?: 0) != 0) {
                            needsOnboarding = false
                        }
                    } else {
                        needsOnboarding = false
                    }
                }
                val request = userSyncViewModel.coordinator.createRequest(user.objectId, needsOnboarding)
                return UserSyncSnapshot(user, language, request)
            }
        }
    }

    /**
     * Clears every record of a start story so that no later start reopens it: the last-opened
     * story, the intent's textId and data, the pending local push and the onboarding flow's
     * pending story, owner and task. It then stops playback and clears the router. The screen that
     * follows is the popped back stack if there is one, else the same story as a fresh root
     * fragment, else the catalog.
     */
    fun closeStory() {
        // The text id is read before any state is cleared, because it decides the root fragment
        // after the back stack check.
        val textId = (navigator.currentFragment(true) as? StoryScreen)?.textId()
        sharedData.setLastOpenedStory(null)
        intent?.removeExtra("textId")
        intent?.setData(null)
        pendingLocalPush = null
        val flow = onboardingFlow
        val flowViewModel = flow.viewModel
        flowViewModel.pendingStoryId = null
        flowViewModel.pendingOwner = null
        flow.pendingTask?.finish(3)
        val owner = AppSession.currentOwner()
        if (owner != null) {
            // Runs the onboarding refresh in the flow activity's lifecycle, and only when there is
            // a current owner.
            Coroutines.launch(LifecycleScopes.of(flow.activity.lifecycle), block = OnboardingRefreshTask(flow, owner, null, 2))
        }
        readersViewModel.reset()
        val media: MediaConnection by DiRetrieval.instance(this, GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<MediaConnection>() {}.type), MediaConnection::class.java), null)
        val controls = media.transportControls()
        controls?.stop()
        router.clear()
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            return
        }
        if (textId != null) {
            navigator.replaceRoot(StoryFragment.newInstance(null, textId, null))
            return
        }
        router.openCatalog(false)
    }

    /**
     * Returns false for a null owner or one that is no longer current. Ordinal 0 passes, 1 waits
     * for the user's answer from the confirmation view model, and 2 refuses.
     */
    suspend fun checkAgeAccess(ageRating: Int?, owner: StoryOwner?): Boolean {
        if (owner == null) {
            return false
        }
        if (owner != AppSession.currentOwner()) {
            return false
        }
        val allowed = when (AppSession.checkAgeAccess(ageRating).ordinal) {
            0 -> true
            1 -> ageConfirmationViewModel.requestConfirmation(owner)
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        // The confirmation can take a while. So the owner must still be current, and the access
        // check must now return ALLOW, before true is returned.
        return allowed && owner == AppSession.currentOwner() && AppSession.checkAgeAccess(ageRating) == AgeAccess.ALLOW
    }

    /**
     * Picks the start story for an owner. If no rejection is on record, it loads the requested
     * story, or a fallback that excludes it when the load fails. A story rated under 18 (a null
     * rating counts as 0) is returned as it is. An adult story is returned only when adult content
     * is allowed and the age check passes; otherwise it is recorded as rejected. After a
     * rejection, a bandit id from RemoteConfig replaces it, or a fallback if that fails.
     * ensureOwner runs between the suspending steps.
     */
    suspend fun pickBanditStory(owner: StoryOwner, textId: String, loadStory: suspend (String) -> Story): Story {
        val store = OnboardingStores.get(this)
        val user = AppSession.loadUser()
        val language = AppSession.currentLanguage()
        ensureOwner(owner)
        val record = store.record(owner)
        var rejectedTextId = record?.rejectedTextId
        if (rejectedTextId == null) {
            var story: Story
            try {
                story = loadStory(textId)
            } catch (e: Exception) {
                // catch (Exception) would also catch a cancellation. ensureActive rethrows it
                // here, so a cancelled pick stops instead of loading a fallback.
                CoroutineChecks.ensureActive(coroutineContext)
                ensureOwner(owner)
                val fallback = loadFallbackStory(language, user, loadStory, owner, setOf(textId))
                // The fallback is written to the store only when the record is waiting for its
                // first story.
                if (record != null && record.awaitsFirstStory()) {
                    store.recordShown(owner, textId, fallback.textId())
                }
                story = fallback
            }
            ensureOwner(owner)
            if ((story.ageRating() ?: 0) < 18) {
                return story
            }
            // isAdultAllowed is read both before and after the suspending age check, so a change
            // made during the check still refuses the story.
            if (AppSession.isAdultAllowed() && checkAgeAccess(story.ageRating(), owner) && AppSession.isAdultAllowed()) {
                return story
            }
            ensureOwner(owner)
            rejectedTextId = story.textId()
            store.recordRejected(owner, rejectedTextId)
        }
        // An adult story was rejected: ask the bandit for another one, or fall back.
        val result: Story = try {
            val segment = ParseExtensions.profileOf(user)?.segment()
            val pollGenres = record?.firstPollAnswers()?.genres ?: emptyList()
            val banditTextId = RemoteConfig.banditTextId(owner, language, segment, pollGenres, rejectedTextId)
            val candidate = loadStory(banditTextId)
            ensureOwner(owner)
            // The bandit result must be a different story and must be rated under 18. Anything
            // else is thrown so that the catch below loads a fallback that excludes the rejected
            // id.
            if (candidate.textId() != rejectedTextId && (candidate.ageRating() ?: 0) < 18) {
                candidate
            } else {
                throw IllegalStateException("Bandit returned adult content after rejection")
            }
        } catch (e: Exception) {
            CoroutineChecks.ensureActive(coroutineContext)
            ensureOwner(owner)
            loadFallbackStory(language, user, loadStory, owner, setOf(rejectedTextId))
        }
        ensureOwner(owner)
        // Recording the shown story clears the rejection. The check fails if the saved record does
        // not show exactly this story with no rejection left.
        val saved = store.recordShown(owner, rejectedTextId, result.textId())
        check(saved.shownTextId == result.textId() && saved.rejectedTextId == null)
        return result
    }

    /**
     * Reopens the reader on the last story after a cold start. A saved resume target is used only
     * when its text id matches and the downloaded copy still has the same text and content ids.
     * Without one, a lookup with a 5000 ms timeout resolves the target. Every refusal opens the
     * catalog and finishes the launch.
     */
    suspend fun restoreReader(textId: String, checkProgress: Boolean) {
        val owner = AppSession.currentOwner()
        try {
            var target = sharedData.readerResumeTarget()
            if (target != null) {
                if (!target.matchesTextId(textId)) {
                    target = null
                }
                if (target != null) {
                    val stored = downloadedStoryStorage.findStory(target.storageKey)
                    if (stored == null || stored.textId() != target.textId || stored.contentId() != target.contentId) {
                        target = null
                    }
                }
            }
            val episodeIndex: Int? = if (target != null) {
                target.episodeIndex
            } else {
                val prefs = sharedData.prefs
                // The stored episode index is used only when the key exists. A missing key gives
                // null, not 0.
                if (prefs.contains("lastOpenedReaderEpisodeIndex")) prefs.getInt("lastOpenedReaderEpisodeIndex", 0) else null
            }
            val savedTarget = target
            val resolved: ReaderResumeTarget? = target
                ?: CoroutineTimeouts.withTimeoutOrNull(5000L, ReaderTargetLookup(this, textId, episodeIndex, null)) as ReaderResumeTarget?
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            // withTimeoutOrNull returns null when the lookup runs past 5000 ms, and the catalog
            // opens instead.
            if (resolved == null) {
                Logs.debug(logTag, "reader restoration lookup timed out")
                router.openCatalog(true)
                finishLaunch()
                return
            }
            val progress = ReadingProgressStore.progressFor(resolved.contentId)
            val progressEpisode = progress?.episodeIndex()
            val progressOffset = progress?.offset
            // With a known episode index, stored progress on a different episode sends the user to
            // the catalog. Without one, and when checkProgress is set, progress on an episode
            // other than 0 with an offset of 0 or less does the same. Example: episode 2 at offset
            // 0 goes to the catalog, and episode 2 at offset 120 resumes.
            if (episodeIndex != null) {
                if (progressEpisode != null && progressEpisode != episodeIndex) {
                    router.openCatalog(true)
                    finishLaunch()
                    return
                }
            } else if (checkProgress && progressEpisode != null && progressEpisode != 0 && (progressOffset ?: 0) <= 0) {
                router.openCatalog(true)
                finishLaunch()
                return
            }
            val story = ReaderStoryLoader.load(stories, downloadedStoryStorage, textId, resolved)
            val allowed = passesEpisodePaywall(story, resolved.episodeIndex)
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            if (!allowed) {
                router.openCatalog(true)
                finishLaunch()
                return
            }
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            // Only a target found by the lookup is saved. One that came from shared data is
            // already stored.
            if (savedTarget == null) {
                sharedData.saveReaderResumeTarget(resolved)
            }
            navigator.popUntil(null, NavigatorCondition(navigator, 0))
            router.openStory(resolved.textId, resolved.format(), false)
            finishLaunch()
        } catch (e: AppError) {
            if (!onboardingFlow.isCurrentOwner(owner, null)) {
                return
            }
            Logs.error(logTag, "reader restoration failed", e)
            // A network error keeps the last opened story so that a later start can try again. Any
            // other error forgets it. In both cases the catalog opens and a snackbar explains.
            // binding!! requires onCreate to have built the view.
            val isNetworkError = e is NetworkError
            if (isNetworkError) {
                router.openCatalog(true)
            } else {
                sharedData.setLastOpenedStory(null)
                router.openCatalog(false)
            }
            finishLaunch()
            val messageId = if (isNetworkError) R.string.error_network_error else R.string.error_something_went_wrong
            val message = getString(messageId)
            val root = binding!!.mainCoordinator as CoordinatorLayout?
            if (root != null) {
                AuthFlowUi.showSnackbar(message, root, null)
            }
        }
    }

    /**
     * While onboarding is active it resumes the flow. Otherwise the pending job is cancelled
     * first, because launchStartContent refuses to start while a job that is not cancelled exists.
     */
    fun continueLaunch() {
        if (onboardingFlow.isActive()) {
            onboardingFlow.resume(false)
            return
        }
        pendingJob?.cancel(null)
        pendingJob = null
        launchStartContent()
    }

    /**
     * Reads the start sources from the intent and opens one of them, in this order: a pending
     * local push; the catalog when the paywall gate is active and a textId exists; a "periodic"
     * textId in the reader without the bandit; any other textId as a push cover; the onboarding
     * story; the last story in the reader; and otherwise the catalog. After that, an offer dialog
     * named in "openFragment" is queued, or the premium observer starts.
     */
    suspend fun openStartContent() {
        val lastStoryTextId = sharedData.prefs.getString("lastOpenedStoryTextId", null)
        val textId = intent.getStringExtra("textId")
        val openFragment = intent.getStringExtra("openFragment")
        val offerDialog: OfferDialogFragment?
        if (openFragment == SpecialOfferDialog::class.java.simpleName) {
            offerDialog = SpecialOfferDialog.newInstance("push")
        } else if (openFragment == TrialOfferDialog::class.java.simpleName) {
            // A trial offer without number_of_days gets 0 days. The discount goes into the
            // arguments only when the intent has it.
            val days = intent.getIntExtra("number_of_days", 0)
            val discount: Int? = if (intent.hasExtra("discount_value")) intent.getIntExtra("discount_value", 0) else null
            offerDialog = TrialOfferDialog()
            val arguments = Bundle()
            arguments.putInt("number_of_days", days)
            if (discount != null) {
                arguments.putInt("discount_value", discount)
            }
            offerDialog.arguments = arguments
        } else {
            offerDialog = null
        }
        catalog as DefaultCatalog
        catalog as DefaultCatalog
        Logs.debug(logTag, "set catalog.requiresRefresh true")
        // An active premium, own or shared, resets the episode paywall gate before the gate is
        // read below.
        if (premiumStatus.isPremium() || (premiumStatus.sharedPremium.value as SharedPremium).isActive()) {
            episodePaywallGate.reset(PaywallResetReason.PREMIUM_ACTIVATED)
        }
        val gateActive = episodePaywallGate.isGateActive()
        // The push is taken once and then cleared, so a second call does not handle it again.
        val push = pendingLocalPush
        if (push != null) {
            pendingLocalPush = null
        }
        // Any explicit start source cancels the pending onboarding story link, so it can't compete
        // with the requested content.
        if (push != null || textId != null || offerDialog != null) {
            storyLinks.setPending(null)
        }
        if (push != null) {
            handleLocalPush(push)
        } else if (gateActive && textId != null) {
            router.openCatalog(true)
            finishLaunch()
        } else if (textId != null && intent.getStringExtra("name") == "periodic") {
            openStory(textId, false)
            finishLaunch()
        } else if (textId != null) {
            openStoryFromPush(textId)
            finishLaunch()
        } else if (!restoreOnboardingStory()) {
            if (lastStoryTextId == null) {
                router.openCatalog(false)
                finishLaunch()
            } else {
                // gateActive goes in as checkProgress, so the extra progress check in
                // restoreReader applies only while the gate is active.
                restoreReader(lastStoryTextId, gateActive)
            }
        }
        if (offerDialog != null) {
            if (offerDialog is TrialOfferDialog) {
                Analytics.send(ScreenEvent("trial", null, "push"))
            }
            val activeRouter = router
            val activity = activeRouter.activity
            // The offer is queued only when the router's activity is alive, the owner is still
            // current and no OfferDialogFragment is already among the router's dialogs, so offers
            // never stack.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val owner = AppSession.currentOwner()
                if (activity.onboardingFlow.isCurrentOwner(owner, null)) {
                    val shownOffers = ArrayList<Any?>()
                    for (shown in activeRouter.dialogs) {
                        if (shown is OfferDialogFragment) {
                            shownOffers.add(shown)
                        }
                    }
                    if (shownOffers.isEmpty()) {
                        activity.enqueueAction(OpenDialogAction(activity, owner, null, null, offerDialog, 1))
                    }
                }
            }
            finishLaunch()
        } else {
            premiumStatus.startObserving(premiumObserver)
        }
        upgradeTariffPlateViewModel.refresh()
    }

    /**
     * The locale override is applied to the incoming context before super.attachBaseContext
     * receives that same context. With no override, nothing changes.
     */
    override fun attachBaseContext(context: Context) {
        val locale = AppSession.localeOverride
        if (locale != null) {
            AppSession.applyLocale(context, locale)
        }
        super.attachBaseContext(context)
    }

    /**
     * Reads push data from the intent and returns the remote push's text id, but only when a
     * textId extra is also present. A remote push needs a String message_id extra. A blank textId
     * counts as none, and actionUrl is kept only when there is no textId and it is not blank:
     * textId "" with actionUrl "x" keeps the URL, while textId "abc" drops it. A local push needs
     * type "push-local" and a known scenario. A story id found in the intent data becomes the
     * textId extra. An active onboarding flow is reset on every call.
     */
    fun handleIntent(intent: Intent): String? {
        val extras = intent.extras
        val remotePush: RemotePushData? = if (extras != null) {
            val values = AppExtensions.bundleToMap(extras)
            val messageId = values["message_id"] as? String
            if (messageId != null) {
                val payload = AppExtensions.toPushPayload(values)
                var textId = payload["textId"] as String?
                if (textId == null || textId.isBlank()) {
                    textId = null
                }
                val actionUrl = payload["actionUrl"] as String?
                val url = if (actionUrl == null || textId != null || actionUrl.isBlank()) null else actionUrl
                RemotePushData(messageId, payload, textId, url)
            } else {
                null
            }
        } else {
            null
        }
        val tag = logTag
        if (remotePush != null) {
            val actionUrl = remotePush.actionUrl
            val payload = remotePush.payload
            Logs.debug(tag, "push opened: $payload")
            val openedEvent = PushOpenedEvent()
            openedEvent.params.putAll(payload)
            Analytics.send(openedEvent)
            val messageId = remotePush.messageId
            val context = applicationContext
            val workManager = WorkManagers.getInstance(context)
            // KEEP on the name "push-open-" plus the message id means reopening the same push
            // leaves the first queued report in place. The work needs a connected network and
            // carries the message id and the open time in milliseconds.
            val workName = "push-open-" + messageId
            val policy = UniqueWorkPolicy.KEEP
            val requestBuilder = WorkRequestBuilder(PushOpenWorker::class.java)
            val constraints = WorkConstraints(
                NetworkRequestSpec(null), NetworkRequirement.CONNECTED, false, false, false, false,
                -1L, -1L, LinkedHashSet<Any>().toSet()
            )
            requestBuilder.workSpec.constraints = constraints
            val pairs = arrayOf<Pair<String, Any>>(
                Pair("message_id", messageId),
                Pair("opened_at", System.currentTimeMillis())
            )
            val dataBuilder = WorkDataBuilder(0)
            for (pair in pairs) {
                dataBuilder.put(pair.first, pair.second)
            }
            requestBuilder.workSpec.input = dataBuilder.build()
            workManager.enqueueUniqueWork(workName, policy, requestBuilder.build())
            localPushes.onPushOpened(payload)
            // The action URL becomes the intent data only when the intent has no data of its own,
            // so an existing deep link is never replaced.
            if (actionUrl != null && intent.data == null) {
                intent.data = Uri.parse(actionUrl)
            }
        }
        val localExtras = intent.extras
        if (localExtras != null) {
            val values = AppExtensions.bundleToMap(localExtras)
            val localPush: LocalPushData? = if (values["type"] == "push-local") {
                val payload = AppExtensions.toPushPayload(values)
                val scenario = LocalPushScenario.fromName(payload["scenario"] as String?)
                if (scenario != null) {
                    val textId = payload["textId"] as String?
                    val storyTextId = if (textId == null || textId.isBlank()) null else textId
                    val episode = payload["episode_number"] as String?
                    LocalPushData(payload, scenario, storyTextId, episode?.toIntOrNull())
                } else {
                    null
                }
            } else {
                null
            }
            if (localPush != null) {
                Logs.debug(tag, "local push opened: ${localPush.payload}")
                val openedEvent = PushOpenedEvent()
                openedEvent.params.putAll(localPush.payload)
                Analytics.send(openedEvent)
                pendingLocalPush = localPush
            }
        }
        // Runs after the push handling, so an action URL set just above is also checked for a
        // story id.
        val linkedTextId = DeepLinkHandler.extractStoryId(intent.data)
        if (linkedTextId != null) {
            Logs.debug(tag, "intent with story.textId: " + linkedTextId)
            intent.putExtra("textId", linkedTextId)
        }
        if (onboardingFlow.isActive()) {
            onboardingFlow.reset()
        }
        if (remotePush != null) {
            val textId = remotePush.textId
            if (textId != null && intent.hasExtra("textId")) {
                return textId
            }
        }
        return null
    }

    fun scheduleLaunch() {
        postWhenStarted(MainActivityAction(this, 6))
    }

    /**
     * Either argument may be null: the root when there is no binding, and the fragment when the
     * router has no activity. The router's showMessage receives both as they are.
     */
    fun showMessage(message: String) {
        val activeRouter = router
        val root = binding?.mainCoordinator as CoordinatorLayout?
        var fragment: androidx.fragment.app.Fragment? = null
        val activity = activeRouter.activity
        if (activity != null) {
            fragment = activity.navigator.currentFragment(true)
        }
        activeRouter.showMessage(fragment, message, root)
    }

    /**
     * Google builds wait for productsReady before acting, through an observer tied to this
     * lifecycle. Other stores open the default paywall at once. Both paths stop the premium
     * observer.
     */
    fun showSubscriptionOffer() {
        if (BuildStore.current == StoreType.Google) {
            val productsReady = (inAppManager as GoogleInAppManager).productsReady
            productsReady.observe(this, ObserverAdapter(MainActivityObserver(this, 0), 4))
        } else {
            router.openPaywall(null, PaywallPlacement.DEFAULT, RouterCallback(20))
        }
        premiumStatus.removeObserver(premiumObserver)
    }

    /**
     * Repeats the sync until it is not SUPERSEDED and the synced user is still the current one.
     * Each retry takes a fresh snapshot. The lazily held worker is updated before each sync and
     * again after the one that succeeds.
     */
    suspend fun syncUser(): Pair<ParseUser, String> {
        var snapshot = prepareUserSync(false)
        while (true) {
            val user = snapshot.user
            val language = snapshot.language
            val request = snapshot.request
            lazyHolder.getValue().update()
            val result = userSyncViewModel.coordinator.sync(request)
            if (result != SyncResult.SUPERSEDED && AppSession.currentUserId() == user.objectId) {
                lazyHolder.getValue().update()
                return Pair(user, language)
            }
            snapshot = prepareUserSync(false)
        }
    }

    /**
     * Returns false at once while the gate is active. With no explicit index and no stored
     * progress, it returns true. The paywall is evaluated only when the gate is ARMED for this
     * story at an episode other than the target. Example: armed for story S at episode 2 with
     * index 2 means not armed, so the result is true. The rest of the evaluation needs a non-empty
     * episode list.
     */
    suspend fun passesEpisodePaywall(story: Story, episodeIndex: Int?): Boolean {
        if (episodePaywallGate.isGateActive()) {
            return false
        }
        val index: Int
        if (episodeIndex != null) {
            index = episodeIndex
        } else {
            val progress = ReadingProgressStore.progressFor(story.contentId())
            val progressEpisode = progress?.episodeIndex()
            if (progressEpisode == null) {
                return true
            }
            index = progressEpisode
        }
        val gate = episodePaywallGate
        val contentId = story.contentId()
        val armed: Boolean
        // The gate's state is read under its own lock, so status, story and episode come from the
        // same state.
        synchronized(gate) {
            val state = gate.currentState()
            armed = if (state == null) {
                false
            } else {
                state.status == unnamed.PaywallGateStatus.ARMED && state.storyId == contentId && state.episodeIndex != index
            }
        }
        if (!armed) {
            return true
        }
        val episodes = episodesRepository.load(story)
        if (episodes.isEmpty()) {
            return true
        }
        // An index outside the list is clamped: 7 with 5 episodes becomes 4, and -1 becomes 0.
        // Series completion, premium status and whether this is the last episode go into the
        // paywall context.
        val position = index.coerceIn(0, episodes.size - 1)
        val episode = episodes[position] as EpisodeInfo
        val premium = premiumStatus.isPremium() || (premiumStatus.sharedPremium.value as SharedPremium).isActive()
        val paywallContext = EpisodePaywallContext(
            story.contentId(), position, episode.number, episode.isLocked(), position == episodes.size - 1,
            Story.isSeriesComplete(episodes), premium
        )
        val request = EpisodePaywallRequest(paywallContext, episode.number, episode.isLocked(), true, PaywallTrigger.COLD_START)
        // Only a PaywallPassed result counts as a pass.
        return episodePaywallGate.evaluate(request) == PaywallPassed
    }

    /**
     * Returns the current fragment's "story" argument, but only while a pending age confirmation
     * belongs to this owner. Otherwise, or when there is no fragment or no arguments, it returns
     * null.
     */
    fun storyTextIdFor(owner: StoryOwner): String? {
        val request = ageConfirmationViewModel.pending.state.value as unnamed.AgeConfirmationRequest?
        if (request?.owner == owner) {
            val fragment = navigator.currentFragment(true)
            if (fragment != null) {
                val arguments = fragment.arguments
                if (arguments != null) {
                    return arguments.getString("story")
                }
            }
        }
        return null
    }

    override fun onBackPressed() {
        // The onboarding flow may take the back press, and then nothing else happens.
        if (isOnboardingHandlingBack()) {
            return
        }
        val fragment = navigator.currentFragment(true)
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        Logs.debug(logTag, "onBackPressed, backstack count " + backStackEntryCount)
        // sessionCount is raised in onCreate, so 1 means the first session. If the user has read
        // something and the flag is still 0, the premium observer starts once and the flag is
        // stored as 1 so this never repeats.
        if (sharedData.sessionCount() == 1 && sharedData.prefs.getInt("userReadSmt", 0) != 0 &&
            sharedData.prefs.getInt("vkBannerShown", 0) == 0
        ) {
            premiumStatus.startObserving(premiumObserver)
            val editor = sharedData.prefs.edit()
            editor.putInt("vkBannerShown", 1)
            editor.apply()
        }
        // The fragment and the back stack count are captured now, but the navigation itself waits
        // until the activity is started.
        postWhenStarted(BackNavigationAction(this, fragment, backStackEntryCount, 2))
    }

    fun onClickBonusOpen(view: View) {
        // The bonus dialog is always dismissed, but premium users are not taken to the bonus
        // screen. The view's tag, as a string, selects the bonus.
        bonusDialog?.dismiss()
        if (premiumStatus.isPremium()) {
            return
        }
        router.openBonus(view.tag.toString())
    }

    /**
     * The account page's "delete account": asks to confirm, then deletes the account (ActionClickListener 3);
     * while no account is ready, a short toast says that the deletion can't start now.
     */
    fun handleAccountAction() {
        val request = try {
            fenbenor.me.services.AccountSession.snapshotCurrentUser()
        } catch (e: IllegalArgumentException) {
            android.widget.Toast.makeText(this, R.string.delete_account_busy, android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.account_delete_account_info_title)
            .setMessage(R.string.account_delete_account_info_text)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.delete_account_confirm, unnamed.ActionClickListener(3, this, request))
            .show()
    }

    /** The signed-in account was deleted and a guest took its place: the user is synced again. */
    fun onAccountDeleted() {
        // The same job onCreate launches when onboarding is not active.
        Coroutines.launch(lifecycleScope, block = MainActivityJob(this, null, 1))
    }

    /**
     * Builds the binding, attaches the routers, player, toasts and billing to this activity,
     * starts the startup coroutines and observers, and connects the in-app update check. It also
     * asks for notification permission when it may and raises the stored session count. Every view
     * lookup must succeed; the first one that fails ends in BindingErrors.missingView, and none of
     * the later setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first, before any view exists.
        PaymentReturnHandler.register(this, yookassaPayment)
        onBackHandler = BackPressHandler(this, MainActivityAction(this, 8))
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(this, 0), false)
        isFreshLaunch = savedInstanceState == null
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId always holds the id of the lookup in progress, so the error at the end names
        // the first view that was not found.
        var missingId = R.id.bottom_fragment_container
        val bottomContainer = BindingViews.findChild(missingId, view) as FrameLayout?
        if (bottomContainer != null) {
            missingId = R.id.download_toasts_host
            val toastsHost = BindingViews.findChild(missingId, view) as ComposeView?
            if (toastsHost != null) {
                missingId = R.id.main_fragment_container
                val mainContainer = BindingViews.findChild(missingId, view) as FrameLayout?
                if (mainContainer != null) {
                    missingId = R.id.mini_player_blank_space
                    val blankSpace = BindingViews.findChild(missingId, view) as Space?
                    if (blankSpace != null) {
                        missingId = R.id.player_drag_view
                        val playerDragView = BindingViews.findChild(missingId, view) as FragmentContainerView?
                        if (playerDragView != null) {
                            // The inflated root is the coordinator layout itself, and it is passed
                            // twice to the binding.
                            val root = view as CoordinatorLayout
                            missingId = R.id.upgrade_tariff_plate
                            val upgradePlate = BindingViews.findChild(missingId, view) as LinearLayout?
                            if (upgradePlate != null) {
                                missingId = R.id.upgrade_tariff_plate_timer
                                val upgradeTimer = BindingViews.findChild(missingId, view) as TextView?
                                if (upgradeTimer != null) {
                                    binding = ActivityMainBinding(
                                        root, bottomContainer, toastsHost, mainContainer, blankSpace,
                                        playerDragView, root, upgradePlate, upgradeTimer
                                    )
                                    setContentView(root)
                                    // The player panel's screen; a recreated activity gets it back from its saved state.
                                    if (savedInstanceState == null) {
                                        supportFragmentManager.beginTransaction()
                                            .add(R.id.player_drag_view, fenbenor.me.presentation.fragments.PlayerFragment()).commit()
                                    }
                                    Logs.debug(logTag, "onCreate $this")
                                    Logs.debug(logTag, "onCreate config == " + sharedData.configDescription())
                                    // These three activity references, and the player and events
                                    // set further down, are cleared again in onDestroy so the
                                    // routers don't keep a destroyed activity.
                                    router.activity = this
                                    storyRouter.activity = this
                                    storyNavigator.activity = this
                                    val routerLazy = DiRetrieval.instance(
                                        di,
                                        GenericTypeToken(TypeTokens.typeToken(object : TypeCapture<Router>() {}.type), Router::class.java),
                                        null
                                    ).provideDelegate(null, RouterLookup.properties[0])
                                    Coroutines.launch(LifecycleScopes.of(lifecycle), block = RouterStartupTask(this, routerLazy, null, 2))
                                    premiumStatus.startObserving(subscriptionObserver)
                                    supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(this, 1), false)
                                    val flow = onboardingFlow
                                    val flowActivity = flow.activity
                                    // An active onboarding flow gets fragment callbacks on its
                                    // activity, a fresh state and two jobs in that activity's
                                    // lifecycle.
                                    if (flow.isActive()) {
                                        flowActivity.supportFragmentManager
                                            .registerFragmentLifecycleCallbacks(OnboardingFragmentCallbacks(flow, 1), false)
                                        flow.setState(OnboardingState())
                                        Coroutines.launch(LifecycleScopes.of(flowActivity.lifecycle), block = OnboardingJob(flow, null, 0))
                                        Coroutines.launch(LifecycleScopes.of(flowActivity.lifecycle), block = OnboardingJob(flow, null, 1))
                                    }
                                    Coroutines.launch(LifecycleScopes.of(lifecycle), block = StartupCollector(this, null))
                                    adManager.setActivity(this)
                                    Coroutines.launch(LifecycleScopes.of(lifecycle), block = MainActivityJob(this, null, 7))
                                    Coroutines.launch(LifecycleScopes.of(lifecycle), block = MainActivityJob(this, null, 9))
                                    router.playerController = playerController
                                    storyRouter.sheetBehavior = playerController
                                    router.events = events
                                    val mainBinding = this.binding!!
                                    val player = playerController
                                    // The toast controller follows the coordinator's layout, the
                                    // player panel's state and this lifecycle. Its compose host is
                                    // disposed when the lifecycle is destroyed.
                                    val toasts = DownloadToastsController(mainBinding, player, downloadToastCoordinator)
                                    (mainBinding.downloadToastsHost as ComposeView)
                                        .setViewCompositionStrategy(CompositionStrategies.onLifecycleDestroyed)
                                    val host = mainBinding.downloadToastsHost as ComposeView
                                    val content = DownloadToastsContent(toasts, 12)
                                    host.setContent(ComposableBlock(-418678434, content, true))
                                    (mainBinding.mainCoordinator as CoordinatorLayout).viewTreeObserver
                                        .addOnGlobalLayoutListener(toasts.layoutListener)
                                    player.panelState.addListener(toasts.panelListener)
                                    lifecycle.addObserver(toasts)
                                    Coroutines.launch(LifecycleScopes.of(lifecycle), block = ToastsCollector(toasts, null, 15))
                                    val notificationsGranted =
                                        ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val sdkVersion = Build.VERSION.SDK_INT
                                    val lastRequest =
                                        sharedData.prefs.getLong("lastNotificationPermissionRequestAtMillis", 0L)
                                    // Ask for notifications at most once a week.
                                    if (sdkVersion >= 33 && !notificationsGranted && (lastRequest <= 0L ||
                                            currentTimeMillis >= lastRequest && currentTimeMillis - lastRequest >= 604800000L)
                                    ) {
                                        val editor = sharedData.prefs.edit()
                                        editor.putLong("lastNotificationPermissionRequestAtMillis", currentTimeMillis)
                                        editor.apply()
                                        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
                                    }
                                    // The listener is added for later config updates. If the
                                    // remote config has already loaded, it also gets the current
                                    // googleProductIDs, or the defaults when they are missing. The
                                    // first delivery opens billing through onSubscriptionIdsReady.
                                    RemoteConfig.setProductIdsCallback(ProductIdsCallback(::onSubscriptionIdsReady, 17))
                                    val subscriptionIdsListener: (JSONObject) -> Unit = ::onSubscriptionIdsReady
                                    RemoteConfig.productIdListeners.add(subscriptionIdsListener)
                                    if (RemoteConfig.isLoaded) {
                                        val productIds = RemoteConfig.config?.getJSONObject("googleProductIDs", null)
                                            ?: RemoteConfig.defaultProductIds
                                        subscriptionIdsListener(productIds)
                                    }
                                    subscriptionUnsubscriber = ProductIdsCallback(subscriptionIdsListener, 18)
                                    if (AppLaunches.count(this) == 1) {
                                        Analytics.send(AnalyticsEvent(true, null, null, null, 118, 18))
                                    }
                                    // distinct keeps repeated equal startup states from reaching
                                    // the observer twice.
                                    val startupState = LiveDataOps.distinct(viewModel.startupState)
                                    startupState.observe(this, ObserverAdapter(MainActivityObserver(this, 1), 4))
                                    viewModel.messages.observe(this, ObserverAdapter(MainActivityObserver(this, 2), 4))
                                    viewModel.navigationEvents.observe(this, ObserverAdapter(MainActivityObserver(this, 3), 4))
                                    // The user sync job starts here only when onboarding is not
                                    // running. onAccountDeleted launches the same job later.
                                    if (!onboardingFlow.isActive()) {
                                        Coroutines.launch(lifecycleScope, block = MainActivityJob(this, null, 1))
                                    }
                                    Coroutines.launch(lifecycleScope, block = MainActivityJob(this, null, 2))
                                    Coroutines.launch(lifecycleScope, block = MainActivityJob(this, null, 6))
                                    if (BuildStore.current == StoreType.Google) {
                                        Coroutines.launch(lifecycleScope, block = MainActivityJob(this, null, 3))
                                        Coroutines.launch(lifecycleScope, block = MainActivityJob(this, null, 4))
                                    }
                                    updateCheckJob = lifecycleScope.launchWhenReady(MainActivityJob(this, null, 5))
                                    Analytics.send(AnalyticsEvent())
                                    configListenerJob = AppSession.addConfigListener(MainActivityObserver(this, 4))
                                    SessionTracker(sharedData).start()
                                    // The UpdateManager and the UpdateComponent are created once
                                    // and shared by later activity instances. The component is
                                    // created under the holder class's lock.
                                    var manager = UpdateManager.instance
                                    if (manager == null) {
                                        manager = UpdateManager()
                                        UpdateManager.instance = manager
                                    }
                                    updateManager = manager
                                    val component: UpdateComponent
                                    synchronized(UpdateComponentHolder::class.java) {
                                        var current = UpdateComponentHolder.component
                                        if (current == null) {
                                            val applicationContext = applicationContext
                                            current = UpdateComponent(UpdateContextModule(applicationContext ?: this, 5))
                                            UpdateComponentHolder.component = current
                                        }
                                        component = current
                                    }
                                    val appUpdates = (component.managerProvider as UpdateManagerProvider).provide() as AppUpdates
                                    manager.appUpdates = appUpdates
                                    val service = appUpdates.service
                                    val packageName = appUpdates.context.packageName
                                    val connection = service.connection
                                    val task: Task<Any>
                                    // Without a service connection, the update task fails at once
                                    // with an InstallException and the error is logged. The
                                    // success listener below then never runs.
                                    if (connection == null) {
                                        val logger = UpdateService.logger
                                        val args = arrayOf<Any>(-9)
                                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                            Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", args))
                                        }
                                        task = Tasks.forException(InstallException(-9))
                                    } else {
                                        UpdateService.logger.info("requestUpdateInfo(%s)", packageName)
                                        val source = TaskCompletionSource<Any>()
                                        val request = UpdateServiceTask(service, source, packageName, source)
                                        // The update-info request runs on the connection's
                                        // handler, and its result completes the task through the
                                        // completion source.
                                        connection.handler().post(UpdateServiceTask(connection, source, source, request, 2))
                                        task = source.task
                                    }
                                    task.addOnSuccessListener(SuccessListenerAdapter(UpdateInfoCallback(28, manager, this), 17))
                                    updateManager.activity = this
                                    // Read before the increment below, so only the first onCreate
                                    // ever sees 0. The count rises on each onCreate, including a
                                    // recreation.
                                    isFirstSession = sharedData.sessionCount() == 0
                                    val shared = sharedData
                                    val editor = shared.prefs.edit()
                                    editor.putInt("sessionCount", shared.sessionCount() + 1)
                                    editor.apply()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested view lookups returned null.
        BindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Undoes what onCreate attached: observers, timer views, the product-id listener, the config
     * listener, the ad activity, dialogs and router references. Queued callbacks and actions are
     * dropped without running.
     */
    override fun onDestroy() {
        Logs.debug(logTag, "onDestroy $this")
        premiumStatus.removeObserver(subscriptionObserver)
        val plateViewModel = upgradeTariffPlateViewModel
        plateViewModel.stopTimer()
        plateViewModel.plateView = null
        plateViewModel.timerView = null
        plateViewModel.activityCallback = null
        val changingConfigurations = isChangingConfigurations
        val closeConnections = inAppManager::closeConnections
        // Billing connections stay open through a configuration change and close only on a real
        // destroy.
        if (!changingConfigurations) {
            closeConnections()
        }
        subscriptionUnsubscriber?.invoke()
        subscriptionUnsubscriber = null
        configListenerJob?.cancel()
        adManager.setActivity(null)
        dialog?.dismiss()
        bonusDialog?.dismissAllowingStateLoss()
        (pendingActions.actions as CallbackDeque).clear()
        pendingCallbacks.clear()
        router.activity = null
        storyRouter.activity = null
        storyNavigator.activity = null
        router.playerController = null
        storyRouter.sheetBehavior = null
        router.events = null
        // Dialogs the router still tracks are dismissed with state loss allowed, since the
        // activity's state may already be saved.
        for (openDialog in router.dialogs as ArrayList<DialogFragment>) {
            openDialog.dismissAllowingStateLoss()
        }
        super.onDestroy()
    }

    /**
     * Stores the new intent and restarts the Branch session with reInit. When the activity is
     * already started, it handles the intent at once. Otherwise the next onStart reads it through
     * getIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val tag = logTag
        Logs.debug(tag, "onNewIntent $this: $intent")
        // Any explicit start source clears the pending onboarding story link, as openStartContent
        // does.
        if (intent.data != null || intent.hasExtra("textId") || intent.hasExtra("openFragment")) {
            storyLinks.setPending(null)
        }
        setIntent(intent)
        // A finished or inactive start job is forgotten, so launchStartContent can start a new
        // one.
        if (!onboardingFlow.isActive()) {
            val job = pendingJob
            if (job == null || !job.isActive()) {
                pendingJob = null
            }
        }
        val links = linkManager
        val session = BranchSessions.builder(links.activity)
        val listener = links.referralListener
        BranchLog.debug("InitSessionBuilder setting BranchReferralInitListener withCallback with " + listener)
        session.callback = listener
        session.reInit = true
        session.init()
        if (lifecycle.currentState.isAtLeast(LifecycleStage.STARTED)) {
            // A story id in the intent data takes priority over the text id returned by
            // handleIntent. The story opens through the view model's scope unless onboarding takes
            // the request.
            var textId = handleIntent(intent)
            val linkedTextId = DeepLinkHandler.extractStoryId(intent.data)
            if (linkedTextId != null) {
                textId = linkedTextId
            }
            if (textId != null && !onboardingFlow.intercept("STORY_COVER", textId, null)) {
                Logs.debug(tag, "intent with text id: " + textId)
                Coroutines.launch(ViewModelScopes.of(viewModel), block = StoryTask(this, textId, null, 4))
            }
            val push = pendingLocalPush
            if (push != null) {
                pendingLocalPush = null
                Coroutines.launch(LifecycleScopes.of(lifecycle), block = StoryTask(this, push, null, 2))
            }
            scheme.handleDeepLink(intent.data)
        }
    }

    override fun onPause() {
        Logs.debug(logTag, "onPause $this")
        updateManager.activity = null
        super.onPause()
    }

    /**
     * Runs the deferred callbacks and then the queued actions, after resume completes. The queue
     * is drained from the front. It stops as soon as canRun turns false and leaves the remaining
     * actions for a later call. Google builds then refresh purchases.
     */
    override fun onPostResume() {
        super.onPostResume()
        val tag = logTag
        Logs.debug(tag, "onPostResume $this")
        Logs.debug(tag, "resolving callbacks")
        val callbacks = pendingCallbacks
        callbacks.map { it.invoke() }
        callbacks.clear()
        val queue = pendingActions
        val actions = queue.actions as CallbackDeque
        // canRun is checked before each action, so an action that changes the condition stops the
        // ones behind it.
        while ((queue.canRun as MainActivityAction).invoke() as Boolean && !actions.isEmpty()) {
            (actions.removeFirst() as () -> Any?).invoke()
        }
        if (BuildStore.current == StoreType.Google) {
            inAppManager.refreshPurchases()
        }
    }

    override fun onRestart() {
        super.onRestart()
        Analytics.send(AnalyticsEvent())
    }

    override fun onResume() {
        super.onResume()
        updateManager.activity = this
        upgradeTariffPlateViewModel.refresh()
    }

    /**
     * Registers the network callback, clears notifications, starts the Branch session with the
     * intent's data and handles the intent. It then resumes onboarding or, when nothing is on
     * screen or the intent names content, starts the launch. The AlarmReceived component's enabled
     * state is switched here and switched back in onStop.
     */
    override fun onStart() {
        Logs.debug(logTag, "onStart $this")
        super.onStart()
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            networkRegistered = true
        }
        var data: Uri? = null
        NotificationCleaner.clear(this, null)
        Coroutines.launch(lifecycleScope, block = MainActivityJob(this, null, 10))
        val links = linkManager
        links.payloadParser = LinkPayloadParser()
        val activity = links.activity
        val session = BranchSessions.builder(activity)
        val listener = links.referralListener
        BranchLog.debug("InitSessionBuilder setting BranchReferralInitListener withCallback with " + listener)
        session.callback = listener
        if (activity.intent != null) {
            data = activity.intent.data
        }
        BranchLog.debug("InitSessionBuilder setting withData with " + data)
        session.data = data
        session.init()
        val receiver = ComponentName(this, AlarmReceived::class.java)
        // In Android's PackageManager, state 2 is COMPONENT_ENABLED_STATE_DISABLED and flag 1 is
        // DONT_KILL_APP. onStop sets state 1, which is enabled.
        packageManager.setComponentEnabledSetting(receiver, 2, 1)
        handleIntent(intent)
        if (onboardingFlow.isActive()) {
            onboardingFlow.resume(false)
        } else if (navigator.currentFragment(true) == null || pendingLocalPush != null ||
            intent.getStringExtra("openFragment") != null || intent.getStringExtra("textId") != null
        ) {
            scheduleLaunch()
            launchStartContent()
        }
        // A deep link that the scheme opens finishes the launch on its own.
        if (scheme.handleDeepLink(intent.data) == SchemeResult.Opened) {
            finishLaunch()
        }
        try {
            // startService throws IllegalStateException when the app may not start a service at
            // this moment. The error is only logged.
            startService(Intent(this, WatchDogService::class.java))
        } catch (e: IllegalStateException) {
            Log.e("Not allowed to START SERVICE Intent --- ERROR", e.message.toString())
        }
    }

    /**
     * Unregisters the network callback when it was registered and pauses the upgrade timer. It
     * then clears the intent's data and every extra, so a later onStart does not handle the same
     * push or link again. It also saves the current owner's story, flushes the cover test, stores
     * the session end time and re-enables the alarm receiver.
     */
    override fun onStop() {
        Logs.debug(logTag, "onStop $this")
        if (networkRegistered) {
            val connectivityManager = getSystemService(ConnectivityManager::class.java)
            connectivityManager?.unregisterNetworkCallback(networkCallback)
            networkRegistered = false
        }
        val plateViewModel = upgradeTariffPlateViewModel
        val tick = plateViewModel.tickRunnable
        if (tick != null) {
            plateViewModel.handler.removeCallbacks(tick)
        }
        plateViewModel.tickRunnable = null
        plateViewModel.pause()
        val currentIntent = intent
        currentIntent.data = null
        val extras = currentIntent.extras
        if (extras != null) {
            for (key in extras.keySet()) {
                currentIntent.removeExtra(key)
            }
        }
        // The owner's story task runs only when the onboarding flow's back handling returns false.
        // It uses an immediate main-dispatcher scope, not the lifecycle scope, so it is not tied
        // to this stop.
        if (!isOnboardingHandlingBack()) {
            val owner = AppSession.currentOwner()
            if (owner != null) {
                Coroutines.launch(
                    AppExtensions.coroutineScope(MainDispatchers.main.immediate),
                    block = StoryTask(owner, this, null, 3)
                )
            }
        }
        coverABTest.flush()
        val editor = sharedData.prefs.edit()
        editor.putLong("lastSessionEndAt", System.currentTimeMillis())
        editor.apply()
        val receiver = ComponentName(this, AlarmReceived::class.java)
        packageManager.setComponentEnabledSetting(receiver, 1, 1)
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            upgradeTariffPlateViewModel.onWindowFocused()
        }
    }

    /**
     * Keeps at most one start-content job. While onboarding is active, the flow resumes instead,
     * and while a job that is not cancelled exists, the call does nothing.
     */
    fun launchStartContent() {
        if (onboardingFlow.isActive()) {
            onboardingFlow.resume(false)
            return
        }
        val job = pendingJob
        if (job != null && !job.isCancelled()) {
            return
        }
        pendingJob = Coroutines.launch(lifecycleScope, block = StartContentTask(this, null, 15))
    }

    /**
     * Runs the action at once when the activity is at least STARTED. Otherwise it is held until
     * the next onPostResume.
     */
    fun postWhenStarted(action: () -> Any?) {
        if (lifecycle.currentState.isAtLeast(LifecycleStage.STARTED)) {
            action.invoke()
            return
        }
        pendingCallbacks.add(action)
    }

    /**
     * Ignored once the activity is finishing or destroyed. The action runs at once only when
     * canRun holds and nothing is queued; otherwise it goes to the back of the queue, so actions
     * always run in the order they were given.
     */
    fun enqueueAction(action: () -> Any?) {
        if (!isFinishing && !isDestroyed) {
            val queue = pendingActions
            val actions = queue.actions as CallbackDeque
            if ((queue.canRun as MainActivityAction).invoke() as Boolean && actions.isEmpty()) {
                action.invoke()
                return
            }
            actions.addLast(action)
        }
    }

    /**
     * forOwner set to false saves the story with no owner. forOwner set to true saves it for the
     * current owner and, while onboarding is not active, starts the owner story task at once.
     */
    fun setStartStory(textId: String, forOwner: Boolean) {
        val links = storyLinks
        val owner = AppSession.currentOwner()
        links.save(if (!forOwner) null else owner, textId)
        if (forOwner && !onboardingFlow.isActive()) {
            Coroutines.launch(LifecycleScopes.of(lifecycle), block = OwnerStoryTask(this, null, 4))
        }
    }

    fun isOnboardingHandlingBack(): Boolean {
        return onboardingFlow.handleBack()
    }

    companion object {
        /**
         * Asks for a fallback story id with a 15000 ms timeout, excluding the given ids and using
         * the user's profile segment. It then loads that story and checks the owner again. The
         * result must be rated under 18, with a null rating counting as 0; otherwise the check
         * fails with its message.
         */
        @JvmStatic
        suspend fun loadFallbackStory(
            language: String,
            user: ParseUser,
            loadStory: suspend (String) -> Story,
            owner: StoryOwner?,
            excludedTextIds: Set<String>
        ): Story {
            val segment = ParseExtensions.profileOf(user)?.segment()
            val textId = CoroutineTimeouts.withTimeout(
                15000L,
                FallbackStoryQuery(language, true, emptyList<Any>(), segment, excludedTextIds, null, 1)
            ) as String
            val story = loadStory(textId)
            ensureOwner(owner)
            check((story.ageRating() ?: 0) < 18) { "Configured fallback must not contain adult content" }
            return story
        }

        @JvmStatic
        fun ensureOwner(owner: StoryOwner?) {
            if (AppSession.currentOwner() == owner) {
                return
            }
            Assertions.fail("Start story owner changed")
        }

        @JvmStatic
        fun isCurrentOwner(activity: MainActivity, owner: StoryOwner?): Boolean {
            return activity.onboardingFlow.isCurrentOwner(owner, null)
        }
    }
}

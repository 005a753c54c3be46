/*
 * Routes requests from across the app to screens, dialogs, activities and analytics events, all
 * through the MainActivity held in activity. That field must be set first; while it is null most
 * calls quietly do nothing. Most dialog-style screens share one pattern: build the fragment with
 * its arguments, check the activity's access gate for the current session, and enqueue it only
 * when queue holds no object of the same class. Story screens are pushed on the activity's
 * navigator instead, after the gate's intercept check and, on several paths, after collapsing an
 * expanded bottom sheet held in sheetBehavior. showSubscriptionDialog and showAuthBanner are
 * linked through job: the first starts a lifecycle-bound task for signed-out users, and the second
 * runs only while that task is pending.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.ArrayList

import kotlin.Pair

import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.entities.Cover
import fenbenor.me.features.video.entities.VideoPlayer.StartParameters
import fenbenor.me.features.video.presentation.VideoActivity
import fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink
import fenbenor.me.services.AccountSession

/**
 * tracker receives the CoverABEvent.Opened reports sent from openCover, and settingsStore is
 * updated by openReadingTab with the last read story id.
 */
class StoryRouter(val tracker: CoverABTest, options: ManagerOptions, settingsStore: LastStoryStore) {
    /**
     * Set from outside; each method that shows anything reaches the UI through this reference and
     * checks it for null rather than failing.
     */
    var activity: MainActivity? = null
    var videoActivity: VideoActivity? = null
    /**
     * Controls the sliding player sheet; openStory, openReadingTab and showStoryIfNotShown
     * collapse it when it is Expanded, and closeBottomSheet hides it.
     */
    var sheetBehavior: SlidingUpPlayerController? = null
    /**
     * Shared slot read through this router: showEpisodeDescription stores the story and episode
     * here because the description fragment is shown without arguments.
     */
    var pendingEpisode: Pair<Story, EpisodeInfo?>? = null
    /**
     * Supplies the screen, player and content fields for the close analytics event sent by
     * closeBottomSheet; when null, the sheet is hidden with no event.
     */
    var pendingEvent: PlayerEventOrigin? = null
    /**
     * Time in milliseconds of the last accepted press in showExitHint, starting at 0, so the first
     * press is always accepted.
     */
    var lastClickTime: Long = 0
    val settingsStore: LastStoryStore = settingsStore
    /**
     * ArrayList's copy constructor takes a snapshot of StoryFilter.items. The enqueue methods
     * search it by class to avoid adding a second instance of the same screen.
     */
    val queue = ArrayList<Any>(StoryFilter.items)
    /**
     * Pending task started by showSubscriptionDialog for a signed-out user. It is non-null only
     * until showAuthBanner cancels it and clears it.
     */
    var job: LaunchedTask? = null

    fun showAuthBanner(type: AuthBannerType) {
        // Returns at once unless a task from showSubscriptionDialog is pending, so a banner only
        // follows that call.
        val currentJob: Cancellable = job ?: return
        currentJob.cancel(null)
        job = null
        // The language falls back from the signed-in user's setting to the session default and
        // then to an empty string. Only "ru" lets the banner through.
        val lang = AccountSession.currentUser()?.language ?: SessionSettings.defaultLanguage ?: ""
        if (lang != "ru") return
        val dialog = AuthBannerDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("auth_banner_type", type)
            }
            isCancelable = true
        }
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            // The access gate decides for the current session; a refused session drops the banner
            // without any further action.
            if (mainActivity.accessGate().isAllowed(session, null)) {
                // Duplicate guard: if the queue already holds any AuthBannerDialogFragment, the
                // new one is discarded.
                val queueBanner = queue.filter { it is AuthBannerDialogFragment }
                if (queueBanner.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, dialog, 4))
                }
            }
        }
    }

    fun openDiscountSubscription(parameters: DiscountSubscriptionFromLink.Parameters) {
        // The open event is logged before any check, so it is sent even when the activity is
        // missing or the gate refuses.
        EventLog.send(DiscountLinkOpenedEvent(parameters.source, parameters.code, null))
        val dialog: Fragment = DiscountSubscriptionFromLink().apply {
            arguments = Bundle().apply {
                putParcelable("initial_values", parameters)
            }
        }
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueDiscount = queue.filter { it is DiscountSubscriptionFromLink }
                if (queueDiscount.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, dialog, 4))
                }
            }
        }
    }

    /**
     * Shows the paywall-or-ads screen for a story, which may be null; every story field passed on
     * then becomes null. The callback is handed to the fragment.
     */
    fun openPurchase(story: Story?, action: Flag, callback: () -> Unit) {
        val actionName = action.place
        val dialog = SubscriptionPaywallOrAdsFragment.newInstance(
            story?.getObjectId(),
            story?.getTitle(),
            story?.getContentType()?.name,
            actionName,
            callback
        )
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueDialog = queue.filter { it is SubscriptionPaywallOrAdsFragment }
                if (queueDialog.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, dialog, 4))
                }
            }
        }
        // Logged after the enqueue attempt and regardless of its outcome, with action.place as the
        // action name.
        EventLog.send(QuestionEvent(actionName, story, null, null, null, 124))
    }

    fun openPurchaseScreen(story: Story) {
        val kind = story.getContentType()
        // The content type's ordinal indexes contentTypeMapping; a null type gives -1. For
        // example, a type mapped to 1 selects the secondary place, while -1 or any other value
        // selects primary.
        val mapped = if (kind == null) -1 else SubscriptionFragmentMappings.contentTypeMapping[kind.ordinal]
        val action = if (mapped == 1) PurchasePlaces.secondary else PurchasePlaces.primary
        val fragment: Fragment = SubscriptionFragment().apply {
            arguments = Bundles.create(
                Pair("story", story.getTitle()),
                Pair("objectId", story.getObjectId()),
                Pair("textId", story.getTextId()),
                Pair("purchasePlace", action.place),
                Pair("shortAuthor", story.getShortAuthor())
            )
        }
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueSub = queue.filter { it is SubscriptionFragment }
                if (queueSub.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, fragment, 4))
                }
            }
        }
    }

    /**
     * Opens the friends dialog for an invite or link code, using the same gate and duplicate guard
     * as the other dialogs.
     */
    fun openDeepLink(code: String) {
        val dialog = FriendsDialogFragment.newInstance(code)
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueFriends = queue.filter { it is FriendsDialogFragment }
                if (queueFriends.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, dialog, 4))
                }
            }
        }
    }

    fun openStoryByType(id: String, type: ChatType?, replace: Boolean) {
        val mainActivity = activity ?: return
        // When the gate intercepts the request for this id, it takes over and nothing is opened
        // here.
        if (mainActivity.accessGate().intercept("STORY_CHAT", id, null)) return

        (mainActivity.activityModel.value as ActivityModel).refresh()
        val router = mainActivity.navigator

        // toStoryMode turns the chat type, which may be null, into a mode whose ordinal picks the
        // screen: 0 chat, 1 StoryFragment2, 2 AuthTopBarScaffold, 3 rating. Every variant except
        // the chat gets the id under "story".
        val fragment = when (Coroutines.toStoryMode(type).ordinal) {
            0 -> StoryChatFragment.newInstance(id)
            1 -> StoryFragment2().apply {
                arguments = Bundles.create(Pair("story", id))
            }
            2 -> AuthTopBarScaffold().apply {
                arguments = Bundles.create(Pair("story", id))
            }
            3 -> RatingFragment().apply {
                arguments = Bundles.create(Pair("story", id))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // replace is passed through, so the caller decides whether the current fragment is
        // replaced or kept beneath.
        FragmentNavigator.showFragment(router, fragment, replace, 16)
    }

    fun showConfirmation(message: String, onConfirm: (() -> Unit)?, onDismiss: () -> Unit) {
        // The view model hears about the request before the network check, so it is told even when
        // the dialog is not shown.
        activity?.mainViewModel()?.onConfirmationRequested(message)
        val mainActivity = activity ?: return
        if (NetworkUtils.isConnected(mainActivity)) {
            val dialog = ConfirmationDialog(onConfirm, onDismiss)
            activity?.let { current ->
                val session = AccountSession.session()
                if (current.accessGate().isAllowed(session, null)) {
                    val queueConfirmation = queue.filter { it is ConfirmationDialog }
                    if (queueConfirmation.isEmpty()) {
                        activity?.enqueue(TypeDescriptor(current, session, dialog, 4))
                    }
                }
            }
        } else {
            // Offline path: no dialog is queued. Instead the network error text appears as a
            // snackbar on the activity's coordinator layout, which must have a non-null binding
            // here.
            val text = mainActivity.getString(R.string.error_network_error)
            val coordinator = mainActivity.binding!!.coordinatorLayout as CoordinatorLayout
            AuthFlowUi.showSnackbar(text, coordinator, null)
        }
    }

    fun showEpisodeDescription(story: Story, episode: EpisodeInfo?) {
        // Nothing is stored or shown without an activity. The pair is saved before show() so the
        // fragment finds it once created.
        activity?.supportFragmentManager?.let {
            pendingEpisode = Pair(story, episode)
            val fragment = EpisodeDescriptionFragment()
            fragment.show(it, "episode_fragment_description")
        }
    }

    fun closeBottomSheet() {
        // Only acts when the sheet is not already Hidden. The close event is logged before the
        // move, and only when pendingEvent is set.
        if (sheetBehavior?.currentState() != SheetState.Hidden) {
            pendingEvent?.let {
                EventLog.send(PlayerActionEvent(PlayerAction.close, null, it.screen, it.player, it.content))
            }
            sheetBehavior?.moveTo(SheetState.Hidden)
        }
    }

    /**
     * Replaces the navigator's root with a fresh showcase. withAnimation is passed to the factory,
     * and nothing happens without an activity.
     */
    fun openMainScreen(withAnimation: Boolean) {
        val fragment = WhiteShowcaseFactory.create(WhiteShowcaseFragment.Companion, withAnimation, 6)
        val router = activity?.navigator ?: return
        router.replaceRoot(fragment, RootReplaceCallback(23, router, fragment))
    }

    fun openCover(cover: Cover, clickEvent: ClickEvent?) {
        val id = cover.textId
        val title = cover.title
        val uri = cover.uri

        // Only covers with a text id go through the gate. A gate interception stops everything,
        // including the analytics below.
        if (id != null) {
            val mainActivity = activity
            if (mainActivity != null && mainActivity.accessGate().intercept("STORY_COVER", id, null)) return
        }

        // Promotion clicks log an extra event, whose title and uri entries are added only when
        // those values are present.
        if (clickEvent?.sectionType == "promotion") {
            val pushCountEvent = Analytics2(true, null, null, null, 118, 8)
            val dataMap = pushCountEvent.params
            title?.let { dataMap.put(pushCountEvent.titleKey, it) }
            uri?.let { dataMap.put("uri", it) }
            EventLog.send(pushCountEvent)
        }

        if (id != null) {
            // The click analytics event is sent only when a click event exists. A missing title is
            // sent as an empty string, together with the length of the account id.
            clickEvent?.let {
                EventLog.send(
                    Analytics2(
                        title ?: "",
                        id,
                        cover.contentType()?.name,
                        AccountSession.accountId().length,
                        it.sectionId,
                        it.sectionTitle,
                        it.position,
                        it.screenName,
                        cover.author
                    )
                )
            }

            // With no click event both comparisons see null, so the open is reported. For example,
            // sectionType "reading" or "promotion" skips the report, and any other value sends it.
            if (clickEvent?.sectionType != "reading" && clickEvent?.sectionType != "promotion") {
                tracker.report(CoverABEvent.Opened, id)
            }

            val storyFragment = createStoryFragment(id, clickEvent)

            val router = activity?.navigator ?: return
            FragmentNavigator.showFragment(router, storyFragment, true, 28)
        } else if (uri != null) {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
            activity?.startActivity(intent)
        }
    }

    fun openReadingTab() {
        val id = AccountSession.lastReadStoryId()
        // A blank id means nothing has been read yet, so neither the store nor the UI changes.
        if (id.isBlank()) return
        settingsStore.repository.update(null, id)

        // An expanded player sheet is collapsed first so the reading tab is visible behind it.
        if (sheetBehavior?.currentState() == SheetState.Expanded) {
            sheetBehavior?.moveTo(SheetState.Collapsed)
        }

        val mainActivity = activity ?: return
        val router = mainActivity.navigator
        val currentFragment = router.topFragment(true)
        // Outside the showcase, the root is replaced with a new showcase built with argument 3
        // instead of switching a tab.
        if (currentFragment !is WhiteShowcaseFragment) {
            val fragment = WhiteShowcaseFactory.create(WhiteShowcaseFragment.Companion, false, 3)
            router.replaceRoot(fragment, RootReplaceCallback(23, router, fragment))
        } else {
            val navHost = currentFragment.navigation ?: return
            val navController = navHost.controller
            val current = navController.currentDestination()
            if (current != null) {
                // Already on the reading destination, so there is nothing to do.
                if (current.info.destinationId == R.id.navigation_i_reading) {
                    return
                }
            }
            val currentNav = navController.currentDestination()
            // On the error page with reading still selected, selecting the item again would not
            // move away. The controller pops back to reading, and navigates there directly if it
            // is not in the back stack.
            if (currentNav != null && currentNav.info.destinationId == R.id.navigation_error) {
                val navView = currentFragment.binding.bottomNavigation as BottomNavigationView
                if (navView.selectedItemId == R.id.navigation_i_reading) {
                    if (!navController.popTo(R.id.navigation_i_reading, false)) {
                        navHost.navigateTo(
                            R.id.navigation_i_reading,
                            null,
                            NavOptionsFactory.create(NavOptionsConfig(3))
                        )
                    }
                    return
                }
            }
            (currentFragment.binding.bottomNavigation as BottomNavigationView).selectedItemId = R.id.navigation_i_reading
        }
    }

    /**
     * The url and the fullscreen flag go to the web page fragment as "startUrl" and "fullScreen",
     * and it is enqueued like the other dialogs.
     */
    fun openWebPage(url: String, fullscreen: Boolean) {
        val fragment = WebPageFragment().apply {
            arguments = Bundle().apply {
                putString("startUrl", url)
                putBoolean("fullScreen", fullscreen)
            }
        }
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueWeb = queue.filter { it is WebPageFragment }
                if (queueWeb.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, fragment, 4))
                }
            }
        }
    }

    /**
     * The mode is passed serialized under "auth_flow_mode"; openLoginOrRegister in the companion
     * uses it with LoginOrRegister.
     */
    fun openAuthFlow(kind: AuthFlowMode) {
        val fragment = AuthFlowFragment().apply {
            arguments = Bundle().apply {
                putSerializable("auth_flow_mode", kind)
            }
        }
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueAuth = queue.filter { it is AuthFlowFragment }
                if (queueAuth.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, fragment, 4))
                }
            }
        }
    }

    fun openUpgradeTariffPaywall() {
        val fragment = UpgradeTariffPaywallFragment()
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueUpgrade = queue.filter { it is UpgradeTariffPaywallFragment }
                if (queueUpgrade.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, fragment, 4))
                }
            }
        }
    }

    /**
     * Starts the separate video activity with the story and episode in extras. A null episode
     * yields null id, index and free-flag extras.
     */
    fun openVideo(story: Story, episode: EpisodeInfo?, parameters: StartParameters?, source: String?) {
        val mainActivity = activity ?: return
        val intent = Intent(mainActivity, VideoActivity::class.java)
        intent.putExtra("storyTextId", story.getTextId())
        intent.putExtra("storyId", story.getObjectId())
        intent.putExtra("episodeId", episode?.id)
        intent.putExtra("episodeIndex", episode?.index)
        intent.putExtra("isFree", episode?.isFree())
        intent.putExtra("startParameters", parameters)
        intent.putExtra("episodesCount", story.getEpisodesCount())
        intent.putExtra("storyTitle", story.getTitle())
        activity?.startActivity(intent)
        // The opened event is logged only when a source is given, and after the activity has been
        // started.
        if (source != null) {
            EventLog.send(VideoOpenedEvent(story, source, "video"))
        }
    }

    fun openStory(id: String) {
        val mainActivity = activity
        // Same gate check as openCover, so both entry points can be intercepted for a story id.
        if (mainActivity != null && mainActivity.accessGate().intercept("STORY_COVER", id, null)) return

        val router = activity?.navigator ?: return
        val fragment = createStoryFragment(id, null)

        if (sheetBehavior?.currentState() == SheetState.Expanded) {
            sheetBehavior?.moveTo(SheetState.Collapsed)
        }

        val currentFragment = router.topFragment(true)
        // No top fragment: the main screen is rebuilt without animation first, so the story has a
        // root to sit on.
        if (currentFragment == null) {
            openMainScreen(false)
            FragmentNavigator.showFragment(router, fragment, true, 28)
            return
        }

        // Over the friends screen the story is added without replacing it. An end-of-episode
        // screen on top is popped first.
        if (currentFragment is FriendsFragment) {
            val detail = router.topFragment(false)
            if (detail is EndEpisodeViewModel) {
                activity?.supportFragmentManager?.popBackStack()
            }
            FragmentNavigator.showFragment(router, fragment, false, 28)
            return
        }

        // An open story chat is popped before the story replaces the top fragment.
        if (currentFragment is StoryChatFragment) {
            activity?.supportFragmentManager?.popBackStack()
            FragmentNavigator.showFragment(router, fragment, true, 28)
            return
        }

        FragmentNavigator.showFragment(router, fragment, true, 28)
    }

    fun openStoryDetails(title: String?, author: String?) {
        val fragment = TrackingFragment().apply {
            arguments = Bundles.create(
                Pair("storyTitle", title),
                Pair("shortAuthor", author)
            )
        }
        activity?.let { mainActivity ->
            val session = AccountSession.session()
            if (mainActivity.accessGate().isAllowed(session, null)) {
                val queueTracking = queue.filter { it is TrackingFragment }
                if (queueTracking.isEmpty()) {
                    activity?.enqueue(TypeDescriptor(mainActivity, session, fragment, 4))
                }
            }
        }
    }

    /**
     * Signed-in users get a non-cancelable dialog. Signed-out users get a lifecycle-bound task
     * instead, which showAuthBanner may later cancel.
     */
    fun showSubscriptionDialog(dialog: AdultLevel?, action: (() -> Unit)?) {
        if (AccountSession.isAuthorized()) {
            val dialogFragment = DialogHolder(dialog, DialogCallback(28, action)).apply {
                setCancelable(false)
            }
            activity?.let { mainActivity ->
                val session = AccountSession.session()
                if (mainActivity.accessGate().isAllowed(session, null)) {
                    val queueDialog = queue.filter { it is DialogHolder }
                    if (queueDialog.isEmpty()) {
                        activity?.enqueue(TypeDescriptor(mainActivity, session, dialogFragment, 4))
                    }
                }
            }
            return
        }
        // The job guard keeps repeated calls from starting a second task while one is pending.
        if (job == null) {
            activity?.let { mainActivity ->
                val lifecycle = mainActivity.getLifecycle()
                job = Coroutines.launchJob(
                    LifecycleWaiter.scopeOf(lifecycle),
                    null,
                    null,
                    RouterTask(this, null, 29),
                    3
                )
            }
        }
    }

    fun showExitHint() {
        val mainActivity = activity ?: return
        val currentTime = System.currentTimeMillis()
        // Ignore repeated presses within three seconds
        if (currentTime - lastClickTime < 3000) return

        lastClickTime = currentTime
        val lifecycle = mainActivity.getLifecycle()
        // The task is tied to the activity lifecycle scope; unlike showSubscriptionDialog, it is
        // not kept in job.
        Coroutines.launchJob(
            LifecycleWaiter.scopeOf(lifecycle),
            null,
            null,
            ActivityTask(mainActivity, null, 9),
            3
        )
    }

    fun showStoryIfNotShown(story: Story) {
        val mainActivity = activity
        val currentFragment = mainActivity?.navigator?.topFragment(false)

        // Acts only when the navigator reports no top fragment for false. The story opens unless
        // the friends screen is the top for true, and the sheet collapses in both cases.
        if (currentFragment == null) {
            val detail = activity?.navigator?.topFragment(true)
            if (detail !is FriendsFragment) {
                openStory(story.getTextId())
            }
            if (sheetBehavior?.currentState() == SheetState.Expanded) {
                sheetBehavior?.moveTo(SheetState.Collapsed)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createStoryFragment(id: String?, clickEvent: ClickEvent?): CoverFragment {
            val fragment = CoverFragment()
            fragment.setArguments(Bundle().apply {
                putString("story", id)
                putString("sectionType", clickEvent?.sectionType)
            })
            return fragment
        }

        @JvmStatic
        fun openLoginOrRegister(router: StoryRouter) {
            router.openAuthFlow(AuthFlowMode.LoginOrRegister)
        }

        @JvmStatic
        fun startAudioDownload(router: StoryRouter, cover: Cover) {
            // Same flow as openPurchase but with the cover's storyId, a fixed action name and a
            // callback that does nothing.
            val callback: () -> Unit = {}
            val fragment = SubscriptionPaywallOrAdsFragment.newInstance(
                cover.storyId,
                cover.title,
                cover.contentType()?.name,
                "start download audio story",
                callback
            )
            router.activity?.let { mainActivity ->
                val session = AccountSession.session()
                if (mainActivity.accessGate().isAllowed(session, null)) {
                    val queueActionSheet = router.queue.filter { it is SubscriptionPaywallOrAdsFragment }
                    if (queueActionSheet.isEmpty()) {
                        router.activity?.enqueue(TypeDescriptor(mainActivity, session, fragment, 4))
                    }
                }
            }
            EventLog.send(QuestionEvent("start download audio story", null, cover.title, cover.textId, cover.author, 12))
        }

        @JvmStatic
        fun showConfirmation(router: StoryRouter, message: String) {
            router.showConfirmation(message, {}, {})
        }

        @JvmStatic
        fun showSnackbar(fragment: Fragment?, message: String, container: CoordinatorLayout?) {
            // Picks where a message appears by the fragment's type; a null fragment shows nothing.
            if (fragment == null) return
            if (fragment is StoryChatFragment) {
                fragment.showError(message)
                return
            }
            if (fragment is MiddleOfEpisodePaywallDialog) {
                // This dialog shows only the network error text, and only while its binding
                // exists. Any other message is dropped.
                if (fragment.binding != null &&
                    message == fragment.getString(R.string.error_network_error)) {
                    val binding = fragment.binding
                    AuthFlowUi.showSnackbar(message, binding!!.contentLayout as ConstraintLayout, null)
                }
                return
            }
            if (fragment is SubscriptionPaywallOrAdsFragment) {
                // Goes through this fragment's own router to the activity's coordinator layout,
                // which must be non-null at this point.
                val coordinator = fragment.router().activity!!.binding!!.coordinatorLayout as CoordinatorLayout
                AuthFlowUi.showSnackbar(message, coordinator, null)
                return
            }
            // Any other fragment shows the message in the given container, or nowhere when none is
            // passed.
            container?.let {
                AuthFlowUi.showSnackbar(message, it, null)
            }
        }
    }

    fun showSmsDialog() {
        val mainActivity = activity ?: return
        // A plain system alert about SMS confirmation whose positive button uses
        // DialogButtonListener; it is not queued through the access gate.
        val alert = AlertDialog.Builder(mainActivity).apply {
            setMessage(R.string.yookassa_sms_message)
            setPositiveButton("Продолжить", DialogButtonListener(1))
        }.create()
        alert.show()
    }

    /** Opens one of the account's edit pages; those pages are not in the tree. */
    fun navigate(screen: AccountEditScreen) {
        throw NotImplementedError("lost: the account edit pages ($screen)")
    }
}

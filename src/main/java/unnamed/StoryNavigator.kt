/*
 * Routes the app's screen, dialog and external-content requests to the attached MainActivity.
 * Story screens go through the activity's navigator, and video and URIs go out as Intents. Most
 * modal screens pass one gate: build the fragment and its arguments bundle, require an activity
 * that is neither finishing nor destroyed, ask appState.canShow with the current dialog policy,
 * skip if pendingFragments already holds that fragment class, then hand a DialogRequest to
 * activity.showDialog. The activity, videoActivity and bottomSheet fields are set from outside;
 * many methods return early while activity is null. Several entry points also log AbTestAnalytics
 * events, and some of them log even when no dialog is shown.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.entities.Cover
import fenbenor.me.features.video.entities.VideoPlayer.StartParameters
import fenbenor.me.features.video.presentation.VideoActivity
import fenbenor.me.presentation.fragments.dialog.DiscountSubscriptionFromLink
import fenbenor.me.services.AppServices

/**
 * openCover reports CoverABEvent.Opened to tracker, and openReading updates storyStore's
 * repository with the last-read id.
 */
class StoryNavigator(
    val tracker: CoverABTest,
    remoteConfig: RemoteConfigManager,
    val storyStore: LastStoryStore
) {
    companion object {
        /**
         * Picks the fragment class from storyLayoutOf(type). Text uses ChatFragment.newInstance,
         * and the other three layouts each get a new fragment with the story id under the "story"
         * key. The when is used as a value with no else, so it must cover every StoryLayout case.
         * openChat builds its screen through this method.
         */
        @JvmStatic
        fun createStoryFragment(
            story: String,
            type: StoryType?
        ): StoryScreenFragment = when (storyLayoutOf(type)) {
            StoryLayout.Text -> ChatFragment.newInstance(story)
            StoryLayout.Audio -> StoryFragment().apply {
                arguments = bundleOf("story" to story)
            }
            StoryLayout.Video -> VideoStoryFragment().apply {
                arguments = bundleOf("story" to story)
            }
            StoryLayout.Unknown -> FallbackStoryFragment().apply {
                arguments = bundleOf("story" to story)
            }
        }

        /**
         * Chooses where a message appears from the fragment's concrete type. A ChatFragment shows
         * it itself. MiddleOfEpisodePaywallDialog gets a snackbar on its own root only when it has
         * a binding and the message equals the network-error string; other messages are dropped.
         * PaywallOrAdsDialog uses the hosting activity's coordinator. Any other fragment falls
         * back to snackBarView, if one is given. A null fragment shows nothing.
         */
        @JvmStatic
        fun showError(fragment: Fragment?, message: String, snackBarView: CoordinatorLayout?) {
            when (fragment) {
                null -> {}
                is ChatFragment -> fragment.showError(message)
                is MiddleOfEpisodePaywallDialog -> {
                    val binding = fragment.binding
                    if (binding != null && message == fragment.getString(R.string.error_network_error)) {
                        showSnackbar(message, binding.root, null)
                    }
                }
                is PaywallOrAdsDialog -> {
                    // Requires the router's activity to be set; the !! throws when it is null.
                    val activity = fragment.getRouter2().activity!!
                    showSnackbar(message, activity.binding.coordinator as CoordinatorLayout, null)
                }
                else -> if (snackBarView != null) {
                    showSnackbar(message, snackBarView, null)
                }
            }
        }
    }
    /**
     * Each method reads this field afresh, so it can be replaced or cleared between calls.
     */
    var activity: MainActivity? = null
    var videoActivity: VideoActivity? = null
    /**
     * Story-opening methods collapse this sheet when it is Expanded, and hideBottomSheet hides it.
     */
    var bottomSheet: BottomSheetController? = null
    /**
     * Only read here: it supplies target, sheet and origin for the close event that
     * hideBottomSheet logs.
     */
    var pendingAction: PlayerEventOrigin? = null
    /**
     * Starts as a copy of InitialDialogs.list. Each gated method checks it for an instance of the
     * class it is about to show and does nothing if one is found, so at most one request per class
     * goes through. This class only reads it. Because it holds Any?, filterIsInstance ignores
     * entries of other types.
     */
    val pendingFragments: MutableList<Any?> = InitialDialogs.list.toMutableList()
    var pendingCover: PendingCover? = null
    /**
     * Replaced by showEpisodeDescription on every call, before its dialog is shown.
     */
    var pendingDescription: PendingDescription? = null
    fun hideBottomSheet() {
        // A null bottomSheet also passes this check, since null != Hidden. The close event can
        // then still be logged, and setState is skipped by the safe call.
        if (bottomSheet?.state() != DotsMenuState.Hidden) {
            pendingAction?.let {
                AbTestAnalytics.log(DotsMenuEvent(DotsMenuAction.close, null, it.target, it.sheet, it.origin))
            }
            bottomSheet?.setState(DotsMenuState.Hidden)
        }
    }
    /**
     * Replaces the navigator root with a new WhiteShowcaseFragment built from the flag. Does
     * nothing without an activity.
     */
    fun setNavigationVisible(visible: Boolean) {
        val fragment = WhiteShowcaseFragment.create(visible)
        activity?.navigator?.setRoot(fragment)
    }
    fun openStory(position: Int?, textId: String) {
        val current = activity
        // The activity may take over opening this story itself
        if (current != null && current.appState.intercepts("STORY_COVER", textId, null)) return
        val container = activity?.navigator ?: return
        val new = FilterController.newInstance(position, textId, null)
        // The sheet is collapsed before the current fragment is examined. This happens in every
        // branch below.
        if (bottomSheet?.state() == DotsMenuState.Expanded) {
            bottomSheet?.setState(DotsMenuState.Collapsed)
        }
        // With no current fragment, navigation is hidden and the new screen is pushed with flag
        // true. If a FilterController is already current, an OverlayFragment reported by
        // currentFragment(false) is popped first, and the new one navigates with false. A current
        // ChatFragment is popped from the back stack before navigating with true.
        val old = container.currentFragment(true)
        if (old == null) {
            setNavigationVisible(false)
            container.navigateWithAnimations(new, true)
            return
        }
        if (old is FilterController) {
            if (container.currentFragment(false) is OverlayFragment) {
                activity?.supportFragmentManager?.popBackStack()
            }
            container.navigateWithAnimations(new, false)
            return
        }
        if (old is ChatFragment) {
            activity?.supportFragmentManager?.popBackStack()
            container.navigateWithAnimations(new, true)
            return
        }
        container.navigateWithAnimations(new, true)
    }
    fun openCover(cover: Cover, trackingParams: CoverTrackingParams?) {
        val textId = cover.textId
        val title = cover.title
        val uri = cover.uri
        // The interception check needs a text id. URI-only covers skip it.
        if (textId != null) {
            val current = activity
            if (current != null && current.appState.intercepts("STORY_COVER", textId, null)) return
        }
        // The promotion event is logged before either branch below, and includes title and uri
        // only when they are non-null.
        if (trackingParams?.source == "promotion") {
            val event = TrackingEvent(true, null, null, null, 118, 7)
            val params = event.params
            if (title != null) {
                params[event.titleKey] = title
            }
            if (uri != null) {
                params["uri"] = uri
            }
            AbTestAnalytics.log(event)
        }
        when {
            textId != null -> {
                trackingParams?.let {
                    // A null title is logged as an empty string. No event is logged without
                    // trackingParams.
                    AbTestAnalytics.log(TrackingEvent(title ?: "", textId, cover.storyType()?.name, AppServices.sessionKey().length, it.sectionId, it.sectionTitle, it.position, it.screen, cover.category))
                }
                // A null trackingParams gives a null source, so such opens are still reported to
                // tracker.
                if (trackingParams?.source != "reading" && trackingParams?.source != "promotion") {
                    tracker.report(CoverABEvent.Opened, textId)
                }
                val new = FilterController.newInstance(null, textId, trackingParams?.source)
                // The navigator check comes after the logging, so the events are recorded even
                // when no activity is attached.
                val container = activity?.navigator ?: return
                container.navigateWithAnimations(new, true)
            }
            // Reached only for covers without a textId. A cover with neither a textId nor a uri
            // navigates nowhere.
            uri != null -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                activity?.startActivity(intent)
            }
        }
    }
    fun openDiscountSubscription(parameters: DiscountSubscriptionFromLink.Parameters) {
        AbTestAnalytics.log(DiscountLinkEvent(parameters.offerId, parameters.source, null))
        // On Google, the link dialog is replaced by purchaseStory with no story, the link purchase
        // place and an empty callback. The link event above is logged in both cases.
        if (DefaultPlatformReader.platform == PlatformKind.Google) {
            purchaseStory(null, DiscountPurchasePlaces.link) {}
            return
        }
        val fragment = DiscountSubscriptionFromLink()
        fragment.arguments = bundleOf("initial_values" to parameters)
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                // Only one dialog of this kind at a time
                if (pendingFragments.filterIsInstance<DiscountSubscriptionFromLink>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, fragment, 1))
                }
            }
        }
    }
    fun openReading() {
        val s = AppServices.lastReadStoryId()
        // A blank id returns before the store or the sheet is touched.
        if (s.isBlank()) return
        storyStore.repository.update(null, s)
        if (bottomSheet?.state() == DotsMenuState.Expanded) {
            bottomSheet?.setState(DotsMenuState.Collapsed)
        }
        val activity = this.activity ?: return
        val container = activity.navigator
        val showcaseFragment = container.currentFragment(true)
        // When the showcase is not current, the root is replaced and the call stops there. Tab
        // selection and the error-screen handling below happen only once a WhiteShowcaseFragment
        // is already current.
        if (showcaseFragment !is WhiteShowcaseFragment) {
            container.setRoot(WhiteShowcaseFragment.create())
            return
        }
        val navHost = showcaseFragment.navHost ?: return
        val controller = navHost.controller
        if (showcaseFragment.selectedTab != R.id.navigation_i_reading) {
            showcaseFragment.selectTab(R.id.navigation_i_reading)
        }
        val entry = controller.currentEntry()
        // Only an error destination triggers recovery. The controller pops back to the reading
        // destination, and if that pop fails, it navigates there single-top so a duplicate is not
        // stacked.
        if (entry != null && entry.destination.id == R.id.navigation_error) {
            if (showcaseFragment.selectedTab == R.id.navigation_i_reading && !controller.popTo(R.id.navigation_i_reading, false)) {
                navHost.navigate(R.id.navigation_i_reading, null, navigationOptions {
                    launchSingleTop = true
                })
            }
        }
    }
    fun showAuth(loginType: LoginType = LoginType.LoginOrRegister, nickname: String? = null) {
        // By default, LoginOrRegister is used with no nickname.
        val dialog = AuthDialogFragment.newInstance(loginType, nickname)
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<AuthDialogFragment>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, dialog, 1))
                }
            }
        }
    }
    fun showEpisodeDescription(storyText: ContentEvent?, episode: StoryEpisode?) {
        val manager = activity?.supportFragmentManager ?: return
        pendingDescription = PendingDescription(14, storyText, episode)
        // Unlike the gated methods, this dialog is shown directly through the fragment manager
        // under a fixed tag. It skips canShow and the pendingFragments check.
        EpisodeDescriptionDialog().show(manager, "episode_fragment_description")
    }
    fun openPlace(place: String, storyId: String? = null, entryId: String? = null) {
        val fragment = PaywallDialogFragment()
        // storyId and entryId may be null and are stored in the bundle as null.
        fragment.arguments = bundleOf("ARG_PLACE" to place, "ARG_STORY_ID" to storyId, "ARG_ENTRY_ID" to entryId)
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<PaywallDialogFragment>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, fragment, 1))
                }
            }
        }
    }
    fun openDeepLink(link: String) {
        val fragment = StoryListViewModelHolder.newInstance(link)
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<StoryListViewModelHolder>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, fragment, 1))
                }
            }
        }
    }
    fun purchaseStory(storyText: ContentEvent?, purchasePlace: PurchasePlace, onPositiveAction: () -> Unit) {
        // The place's value serves as the dialog's close reason and as the event's first field. A
        // null storyText gives null id, title and type.
        val howClosed = purchasePlace.value
        val storyId = storyText?.storyId
        val storyTitle = storyText?.title
        val shortAuthor = storyText?.storyType?.name
        val dialog = PaywallOrAdsDialog.newInstance(
            storyId, storyTitle, shortAuthor, howClosed, onPositiveAction
        )
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<PaywallOrAdsDialog>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, dialog, 1))
                }
            }
        }
        // Logged after the gate, so it is recorded whether or not the dialog was shown.
        AbTestAnalytics.log(PaywallEvent(howClosed, storyText, null, null, null, null, 124))
    }
    fun openChat(textId: String, type: StoryType?, via: Boolean) {
        val activity = this.activity ?: return
        if (activity.appState.intercepts("STORY_CHAT", textId, null)) return
        // Any overlay is dismissed before the story screen is pushed. via is passed through as the
        // navigation flag.
        activity.overlayController().dismiss()
        activity.navigator.navigateWithAnimations(createStoryFragment(textId, type), via)
    }
    fun openAuthor(nickname: String?) {
        val dialog = AuthorFragment()
        dialog.arguments = bundleOf("author" to nickname)
        // The author screen is pushed onto the navigator, not through showDialog, so the gate does
        // not apply.
        val container = activity?.navigator ?: return
        container.navigateWithAnimations(dialog, true)
    }
    fun openPurchaseDialog(storyText: ContentEvent, trackingEvent: MultiTask?) {
        // Audio stories use the audioStory place. Every other type, including null, uses story.
        val purchasePlace = if (storyText.storyType == StoryType.audioStory) PurchasePlaces.audioStory else PurchasePlaces.story
        val fragment = PurchaseFragment().apply {
            arguments = bundleOf(
                "story" to storyText.title,
                "objectId" to storyText.storyId,
                "textId" to storyText.textId,
                "purchasePlace" to purchasePlace.value,
                "shortAuthor" to storyText.shortAuthor
            )
        }
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<PurchaseFragment>().isEmpty()) {
                    val request = DialogRequest(activity, policy, trackingEvent, null, fragment, 1)
                    // Without a tracking event, the dialog is requested at once. With one, the
                    // request is launched in the activity's lifecycle coroutine scope and is
                    // cancelled if that lifecycle reaches DESTROYED first.
                    if (trackingEvent == null) {
                        activity.showDialog(request)
                        return
                    }
                    activity.lifecycle.coroutineScope.launch { activity.showDialog(request) }
                }
            }
        }
    }
    fun showWithRetry(source: String, onConfirm: (() -> Unit)? = {}, onError: () -> Unit = {}) {
        // The source is tracked before the activity check, through safe calls, so it is tracked
        // only when an activity exists.
        activity?.screenTracker()?.track(source)
        val current = activity ?: return
        // With a network, the confirmation dialog goes through the gate. Without one, only the
        // network-error snackbar is shown on the activity's coordinator.
        if (isNetworkAvailable(current)) {
            val fragment = ConfirmationDialog(onConfirm, onError)
            val activity = this.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val policy = AppServices.dialogPolicy()
                if (activity.appState.canShow(policy, null)) {
                    if (pendingFragments.filterIsInstance<ConfirmationDialog>().isEmpty()) {
                        activity.showDialog(DialogRequest(activity, policy, null, null, fragment, 1))
                    }
                }
            }
        } else {
            val message = current.getString(R.string.error_network_error)
            showSnackbar(message, current.binding.coordinator as CoordinatorLayout, null)
        }
    }
    fun openVideo(storyText: ContentEvent, episode: StoryEpisode?, startParameters: StartParameters?, how: String?) {
        val context = activity ?: return
        // With a null episode, the episode id, index and free flag are stored as null extras.
        val intent = Intent(context, VideoActivity::class.java).apply {
            putExtra("storyTextId", storyText.textId)
            putExtra("storyId", storyText.storyId)
            putExtra("episodeId", episode?.id)
            putExtra("episodeIndex", episode?.index)
            putExtra("isFree", episode?.isFree())
            putExtra("startParameters", startParameters)
            putExtra("episodesCount", storyText.episodesCount)
            putExtra("storyTitle", storyText.title)
        }
        activity?.startActivity(intent)
        // The activity is started first. The open event is logged only when a how value is given.
        if (how != null) {
            AbTestAnalytics.log(ContentOpenedEvent(storyText, how, "video"))
        }
    }
    fun openWebPage(url: String, fullScreen: Boolean) {
        val fragment = WebFragment()
        fragment.arguments = bundleOf("startUrl" to url, "fullScreen" to fullScreen)
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<WebFragment>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, fragment, 1))
                }
            }
        }
    }
    fun openStoryPage(storyText: ContentEvent) {
        val container = activity?.navigator
        val current = container?.currentFragment(false)
        // Acts only when currentFragment(false) is null, which includes having no activity. The
        // story is opened unless a FilterController is already current.
        if (current == null) {
            val v = activity?.navigator?.currentFragment(true)
            if (v !is FilterController) {
                openStory(null, storyText.textId)
            }
            if (bottomSheet?.state() == DotsMenuState.Expanded) {
                bottomSheet?.setState(DotsMenuState.Collapsed)
            }
        }
    }
    fun openStoryInfo(title: String?, shortAuthor: String?) {
        val fragment = StoryInfoFragment()
        fragment.arguments = bundleOf(
            "storyTitle" to title,
            "shortAuthor" to shortAuthor
        )
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<StoryInfoFragment>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, fragment, 1))
                }
            }
        }
    }
    fun showSmsDialog() {
        // Built straight from the activity without the gate. The single button only dismisses.
        AlertDialog.Builder(activity)
                .setMessage(R.string.yookassa_sms_message)
                .setPositiveButton("Продолжить") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }
    fun startDownload(cover: Cover, onClose: () -> Unit = {}) {
        // Uses the same PaywallOrAdsDialog class as purchaseStory, so one pending instance blocks
        // both. The fixed place string is also logged below, whether or not the dialog appears.
        val dialog = PaywallOrAdsDialog.newInstance(
            cover.storyId, cover.title, cover.storyType()?.name, "start download audio story", onClose
        )
        val activity = this.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val policy = AppServices.dialogPolicy()
            if (activity.appState.canShow(policy, null)) {
                if (pendingFragments.filterIsInstance<PaywallOrAdsDialog>().isEmpty()) {
                    activity.showDialog(DialogRequest(activity, policy, null, null, dialog, 1))
                }
            }
        }
        AbTestAnalytics.log(PaywallEvent("start download audio story", null, null, cover.title, cover.textId, cover.category, 12))
    }
    fun showMessage(messageRes: Int?, action: (() -> Unit)?) {
        val activity = this.activity ?: return
        // The message is shown from the activity's lifecycle coroutine scope and is cancelled if
        // the activity is destroyed first.
        activity.lifecycle.coroutineScope.launch {
            activity.displayMessage(messageRes, action)
        }
    }
}

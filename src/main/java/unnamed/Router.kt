package unnamed

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity

/**
 * The app's screen changes, made through the activity that is attached while it lives (MainActivity
 * sets [activity] in onCreate and clears it in onDestroy); without one, nothing opens. StoryRouter
 * and StoryNavigator are this router as other versions of the app wrote it.
 */
class Router {
    var activity: MainActivity? = null
    var playerController: SlidingUpPlayerController? = null
    var events: AnalyticsEventFactory? = null
    /** The video screen while it lives (VideoActivity sets it in onCreate). */
    var videoActivity: fenbenor.me.features.video.presentation.VideoActivity? = null

    /** The dialogs that are open in the activity, kept by its FragmentCallbacks. */
    val dialogs = ArrayList<DialogFragment>()

    /**
     * Shows the catalog as the only screen. With [preserveLastOpenedStory] the story last opened
     * stays saved, so a later launch can reopen it.
     */
    fun openCatalog(preserveLastOpenedStory: Boolean) {
        val fragment = WhiteShowcaseFragment()
        fragment.arguments = Bundle().apply { putBoolean("preserveLastOpenedStoryTextId", preserveLastOpenedStory) }
        activity?.navigator?.replaceRoot(fragment)
    }

    /**
     * Opens a story's cover over the current screen, or over the catalog when nothing is shown; a
     * cover that is shown gives way to it. An expanded player is collapsed first.
     */
    fun openCover(episodeIndex: Int?, textId: String) {
        val navigator = activity?.navigator ?: return
        val cover = CoverFragment()
        cover.arguments = Bundle().apply { putString("story", textId) }
        if (playerController?.state == SheetState.Expanded) {
            playerController?.changeState(SheetState.Collapsed)
        }
        if (navigator.currentFragment(true) == null) {
            openCatalog(false)
        }
        navigator.open(cover, navigator.currentFragment(true) is CoverFragment)
    }

    /** The screen that shows a story of the given format. */
    fun storyFragment(textId: String, format: Any?): Fragment = StoryFragment.newInstance(null, textId, null)

    /** Opens a story; with [replaceTop] it takes the place of the current screen. */
    fun openStory(textId: String, format: Any?, replaceTop: Boolean) {
        activity?.navigator?.open(storyFragment(textId, format), replaceTop)
    }

    /** Opens the subscription paywall; [onClose] runs when it closes. */
    fun openPaywall(story: Story?, placement: PaywallPlacement, onClose: () -> Unit) {
        openPurchase(story, placement.name.lowercase(), onClose)
    }

    /** Opens the subscription offer that a bonus button names by its tag. */
    fun openBonus(place: String) {
        openPurchase(null, place, RouterCallback(20))
    }

    internal fun openPurchase(story: Story?, place: String, onClose: () -> Unit) {
        val dialog = SubscriptionPaywallOrAdsFragment()
        dialog.objectId = story?.objectId
        dialog.storyTitle = story?.title
        dialog.contentType = story?.contentType?.name
        dialog.purchasePlace = place
        dialog.paywallCallback = onClose
        // The dialog reads the story and the place from its arguments when it is created.
        dialog.arguments = Bundle().apply {
            putString("objectId", story?.objectId)
            putString("storyTitle", story?.title)
            putString("content type", story?.contentType?.name)
            putString("purchasePlace", place)
        }
        showDialog(dialog)
    }

    /**
     * The Google Play paywall for [place] and the story [storyId], as StoryNavigator.openPlace opens it; it posts
     * "google_paywall_close" with [entryId] when the user closes it.
     */
    fun openGooglePaywall(place: String, storyId: String?, entryId: String) {
        val dialog = PaywallDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("ARG_PLACE", place)
            putString("ARG_STORY_ID", storyId)
            putString("ARG_ENTRY_ID", entryId)
        }
        showDialog(dialog)
    }

    /**
     * Queues [dialog] on the activity while it is alive and the launch owner is unchanged, unless a
     * dialog of the same class is already open.
     */
    internal fun showDialog(dialog: DialogFragment) {
        val current = activity ?: return
        if (current.isFinishing || current.isDestroyed) return
        val owner = AppSession.currentOwner()
        if (!current.onboardingFlow.isCurrentOwner(owner, null)) return
        if (dialogs.any { it.javaClass == dialog.javaClass }) return
        current.enqueueAction(OpenDialogAction(current, owner, null, null, dialog, 1))
    }

    /** Shows [message] as a snackbar over [root] while a screen is shown. */
    fun showMessage(fragment: Fragment?, message: String, root: CoordinatorLayout?) {
        if (fragment != null && root != null) {
            AuthFlowUi.showSnackbar(message, root, null)
        }
    }

    /** Closes the player panel when a story is closed. */
    fun clear() {
        playerController?.changeState(SheetState.Hidden)
    }
}

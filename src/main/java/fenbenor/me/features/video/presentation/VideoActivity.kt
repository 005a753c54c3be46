/*
 * Hosts the video screen. It registers itself on the Router, inflates the layout around a single
 * fragment container, and reads story and episode details from the launching Intent's extras. It
 * then either marks the story as tapped and unlocked for free, or pushes a ContentFragment that
 * carries the same extras. Dependencies come from the Kodein container that mkDi builds lazily, so
 * delegates such as router resolve on first access. If a required extra is missing, onCreate logs
 * it and returns early, and no fragment is added.
 */
package fenbenor.me.features.video.presentation

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.Logger2
import unnamed.DIAware
import org.kodein.di.instance
import unnamed.ActivityCallback
import unnamed.ArtworkCompanion
import unnamed.Assertions
import unnamed.BundleReader
import unnamed.ContentFragment
import unnamed.ContentLayout
import unnamed.HostActivity
import unnamed.Router
import unnamed.RunnableWrapper
import unnamed.runWhenConfigReady
import unnamed.ServiceCompanion
import unnamed.SharedData
import unnamed.Stories
import unnamed.ViewBindingUtils
import unnamed.YookassaCompletePaymentUseCase
import unnamed.YookassaPaymentObserver
import fenbenor.me.R
import fenbenor.me.features.video.entities.VideoPlayer.StartParameters

class VideoActivity : HostActivity(), DIAware {
    override val di by lazy {
        mkDi(this)
    }

    private val router: Router by instance()
    lateinit var _binding: ContentLayout
    lateinit var storyId: String
    var episodeId: String? = null
    var episodeIndex = 0
    var startParameters: StartParameters? = null

    /**
     * Adds the fragment on top of whatever the container holds instead of replacing it. The
     * transaction is tagged and back-stacked under the fragment's simple class name, so Back pops
     * it and it can be found by that tag.
     */
    fun addFragmentWithBackStack(fragment: Fragment) {
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            addToBackStack(fragment::class.java.simpleName)
            add(R.id.video_fragment_container_view, fragment, fragment::class.java.simpleName)
        }
    }

    /**
     * The activity finishes after default back handling even when that handling only popped a
     * fragment, so Back always leaves this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YookassaPaymentObserver.observe(this, yookassaPayment)
        ServiceCompanion.withAccessToken(ActivityCallback(this, 0))
        // First access to router here resolves it from di.
        router.videoActivity = this

        val view = layoutInflater.inflate(R.layout.activity_video, null, false)
        val containerId = R.id.video_fragment_container_view
        // Verifies the container exists before the root is cast and used; otherwise it reports
        // through Assertions and stops with no content view set.
        if (ViewBindingUtils.findChildViewById<FragmentContainerView>(containerId, view) == null) {
            Assertions.fail("Missing required view with ID: " + view.resources.getResourceName(containerId))
            return
        }
        val root = view as ConstraintLayout
        _binding = ContentLayout(root, 0)
        setContentView(root)

        intent.extras?.apply {
            storyId = getString("storyId")
                ?: return Logger2.logError("storyId is undefined when fragment is created")
            getString("storyTextId")
                ?: return Logger2.logError("storyTextId is undefined when fragment is created")
            episodeId = getString("episodeId")
            // An absent episodeIndex falls back to 0.
            episodeIndex =
                if (containsKey("episodeIndex")) getInt("episodeIndex") else 0
            // Stays null when the extra is absent.
            startParameters =
                BundleReader.getParcelable(StartParameters::class.java, this, "startParameters") as StartParameters?
            if (containsKey("isFree")) getBoolean("isFree")
            if (containsKey("episodesCount")) getInt("episodesCount")
            getString("storyTitle")
                ?: return Logger2.logError("storyTitle is undefined when fragment is created")
        }
        ArtworkCompanion.runWhenConfigReady(RunnableWrapper(ActivityCallback(this, 1), 1))
        // The free-unlock path needs both an episode id and storyId in unlockedStoryIds. A null
        // list counts as not unlocked, so episodeId "e1" with unlockedStoryIds null goes to the
        // ContentFragment branch.
        val shouldShowEpisode = episodeId != null
        val shouldUnlockAsFree = unlockedStoryIds?.contains(storyId) == true
        if (shouldShowEpisode && shouldUnlockAsFree) {
            // Runs in the activity's lifecycle scope, so the work is cancelled if the activity is
            // destroyed. The shared flag is cleared only after both story updates complete.
            lifecycleScope.launch {
                stories.setHasEpisodesTappedTrue(storyId)
                stories.setUnlockedStoryFree(storyId)
                if (sharedData.hasBeenUnlockAsFree.value) {
                    sharedData.setBeenUnlockAsFree(false)
                }
            }
        } else {
            val fragment = ContentFragment()
            // The fragment receives the activity's whole extras Bundle as its arguments.
            fragment.arguments = intent.extras
            addFragmentWithBackStack(fragment)
        }
    }

    private val yookassaPayment by instance<YookassaCompletePaymentUseCase>()
    val stories: Stories by instance()
    private val sharedData: SharedData by instance()

    var unlockedStoryIds: List<String>? = null

    companion object
}

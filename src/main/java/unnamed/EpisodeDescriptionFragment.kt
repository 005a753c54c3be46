/*
 * Dialog fragment that shows an episode's description with playback controls. onCreateView
 * inflates the layout and builds the binding from five required child views, so binding is set
 * before onViewCreated reads it. onActivityCreated subscribes to the view-model streams, and only
 * the info stream updates the view, by setting the title text. Play, rewind and forward clicks
 * launch suspend calls in the view model's scope. Pause and resume are forwarded to both
 * DialogBase and LifecycleCallbacks.
 */
package unnamed

import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.DI
import unnamed.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import fenbenor.me.R

internal class EpisodeDescriptionFragment
  : DialogBase()
  , DIAware
  , LifecycleCallbacks
  , ViewCallbacks {

  override val di: DI by closestDI()

  override val router: Router by instance()
  // The fragment is passed as the factory argument, and the instance is resolved lazily on first
  // access.
  private val viewModel: EpisodeDescriptionViewModel by instance { this }
  // The episode's info and its playback badge, for the episode that the story router holds.
  private val playerViewModel: PlayerViewModel by instance { this }

  lateinit var binding: PlaybackControlsBinding

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    observe(viewModel.episodeData) {}
    observe(viewModel.playbackState) {}
    observe(playerViewModel.infoData) { info ->
      view?.findViewById<TextView>(R.id.title_text)?.text = (info as EpisodeDescriptionInfo).title
    }
    observe(playerViewModel.mediatorState) {}
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The layout is inflated with no parent, so the container's layout params are not applied.
    val view = inflater.inflate(R.layout.fragment_episode_description, null, false)
    // Each required child is looked up in turn; the id of the first missing one ends up in the error
    var id = R.id.layout_button_listen_now
    val buttonListenNow = ViewLookup.findChildViewById(id, view)
    if (buttonListenNow != null) {
      val buttonListenNowBinding = PlaybackControlsBinding.bind(buttonListenNow)
      id = R.id.layout_episode_description
      val episodeDescription = ViewLookup.findChildViewById(id, view)
      if (episodeDescription != null) {
        val episodeDescriptionBinding = EpisodeDescriptionLayoutBinding.bind(episodeDescription)
        id = R.id.rollup_indicator
        val rollupIndicator = ViewLookup.findChildViewById(id, view) as ImageView?
        if (rollupIndicator != null) {
          id = R.id.separator
          val separator = ViewLookup.findChildViewById(id, view)
          if (separator != null) {
            id = R.id.title_text
            val titleText = ViewLookup.findChildViewById(id, view) as TextView?
            if (titleText != null) {
              // The layout root must be a NestedScrollView, or this cast throws.
              val root = view as NestedScrollView
              binding = PlaybackControlsBinding(root, buttonListenNowBinding, episodeDescriptionBinding, rollupIndicator, separator, titleText, 0)
              return root
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. id then names the view that was missing.
    ErrorUtils.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
    return null
  }

  override fun onPause() {
    // Both supertypes declare onPause, so each is called explicitly, DialogBase first.
    super<DialogBase>.onPause()
    super<LifecycleCallbacks>.onPause()
  }

  override fun onResume() {
    super<DialogBase>.onResume()
    super<LifecycleCallbacks>.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // binding is the lateinit set in onCreateView. Reading it before that throws.
    val buttonListenNowBinding = binding.listenNowButton as PlaybackControlsBinding
    (buttonListenNowBinding.listenNowButton as LinearLayout).setBackgroundResource(R.drawable.shape_red_2dp)

    (binding.rollupIndicator as ImageView).setOnClickListener {}
  }

  override fun onRewindClick(view: View) {
    // Runs in viewModelScope, so the call continues until the view model is cleared rather than
    // the view.
    viewModel.viewModelScope.launch { viewModel.onRewindClick() }
  }

  override fun onForwardClick(view: View) {
    viewModel.viewModelScope.launch { viewModel.onForwardClick() }
  }

  override fun onPlayClick(view: View) {
    // Routes hardware volume keys to the music stream. This is skipped if the fragment has no
    // activity, but playback is still launched.
    activity?.setVolumeControlStream(AudioManager.STREAM_MUSIC)
    viewModel.viewModelScope.launch { viewModel.onPlayClick() }
  }

}

/*
 * Builds a full-screen dialog fragment from the fragment_friends layout. onCreate reads the
 * optional place argument. onCreateView then looks up six required child views and wraps them in a
 * PlaybackControlsBinding, or reports the first missing ID and returns null. onViewCreated
 * registers a config receiver and an invite click listener that share one string holder, and it
 * also logs place and wires the no-thanks button. The binding lasts from onCreateView until
 * onDestroyView clears it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref
import fenbenor.me.R

class FriendsFragment : BaseDialogFragment() {
  private var place: String? = null

  var binding: PlaybackControlsBinding? = null

  override val isFullScreen: Boolean = true

  override val isWrapContent: Boolean
    get() = false

  override fun onCreate(savedInstanceState: Bundle?): Unit {
    val arguments = arguments
    // The argument is read before super.onCreate, so place is set before any base-class setup
    // runs.
    place = arguments?.getString("place")
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val root =
        inflater.inflate(R.layout.fragment_friends, container, false)
    // missingId always holds the ID being looked up, so the error message names the first view
    // that is absent.
    var missingId = R.id.button_link
    val buttonLink = ViewLookup.findChild(missingId, root) as TextView?
    if (buttonLink != null) {
      missingId = R.id.infinite_sky
      val infiniteSky = ViewLookup.findChild(missingId, root)
      if (infiniteSky != null) {
        missingId = R.id.invite_button
        val inviteButton = ViewLookup.findChild(missingId, root) as LinearLayout?
        if (inviteButton != null) {
          missingId = R.id.invite_sky
          if (ViewLookup.findChild(missingId, root) as ImageView? != null) {
            missingId = R.id.invite_text
            val inviteText = ViewLookup.findChild(missingId, root) as TextView?
            if (inviteText != null) {
              missingId = R.id.no_thanks_friends
              val noThanksFriends = ViewLookup.findChild(missingId, root)
              if (noThanksFriends != null) {
                val noThanksBinding = ContentLayout(noThanksFriends as TextView, 1)
                val layout = root as RelativeLayout
                this.binding = PlaybackControlsBinding(
                  layout, buttonLink, infiniteSky, inviteButton, inviteText, noThanksBinding)
                return layout
              }
            }
          }
        }
      }
    }
    // This is reached only when some lookup returned null; the resource name comes from the ID of
    // that failed lookup.
    ErrorReporter.report("Missing required view with ID: " +
        root.resources.getResourceName(missingId))
    return null
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onStart(): Unit {
    ArtworkCompanion.runWhenConfigLoaded(InviteBonusesText(this))
    super.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
    // The holder starts as an empty string and is shared by the config receiver and the invite
    // click listener.
    val remoteConfigRef = Ref.ObjectRef<String>()
    remoteConfigRef.element = ""
    DeepLinkAction.observe(ReceiverAdapter(ConfigReceiver(27, this, remoteConfigRef), 7))
    // The !! requires onCreateView to have built the binding; a null return there would throw
    // here.
    val transitionBinding = binding!!
    (transitionBinding.inviteButton as LinearLayout).getLayoutTransition().enableTransitionType(4)
    val clickBinding = binding!!
    (clickBinding.inviteButton as LinearLayout).setOnClickListener(FriendsInviteClickListener(4, remoteConfigRef, this))
    val currentPlace: String? = place
    // The analytics event is logged only for a non-null, non-empty place.
    if (currentPlace != null && currentPlace.length != 0) {
      val event: AnalyticsEvent = AnalyticsEvent(true, null, null, null, 118, 15)
      event.params.put(event.placeKey, place!!)
      Analytics.log(event)
    }
    val noThanksBinding = binding!!
    ((noThanksBinding.noThanks as ContentLayout).content as TextView).setOnClickListener(ClickActionHandler(this, 18))
  }

  companion object
}

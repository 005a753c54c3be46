// Plain stand-in for the DraraTix ad SDK's video player fragment and its factory, used by its video player activity.
// No ad SDK runs here: the fragment keeps the ad video's URL but loads and plays nothing, and has no view.
package videoplayer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class VideoPlayerFragment(val videoUrl: String) : Fragment()

/** Makes the player fragment for the given URL (also when the fragment manager restores it); other classes as usual. */
class VideoPlayerFragmentFactory(private val videoUrl: String) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        if (className == VideoPlayerFragment::class.java.name) VideoPlayerFragment(videoUrl)
        else super.instantiate(classLoader, className)
}

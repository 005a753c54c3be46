/*
 * Inflates the bottom banner layout, wraps its ConstraintLayout root in a BottomAdBannerBinding
 * and passes that root to the injected AdManager. Once the view exists the banner is attached
 * again, and a false result from that call removes the ad wrapper's top margin. Destroying the
 * view releases the READER placement.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.kodein.di.instance
import fenbenor.me.R

class BottomAdBannerFragment : AbstractStateHolder() {

    private val adManager: AdManager by instance()

    @JvmField
    var binding: BottomAdBannerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_bottom_ad_banner, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val constraintLayout = rootView as ConstraintLayout
        binding = BottomAdBannerBinding(constraintLayout, constraintLayout, 1)
        adManager.attachBanner(binding!!.root as ConstraintLayout)
        return binding!!.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adManager.release(AdPlacement.READER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only this second attach call's Boolean result is used. A false result sets the wrapper's
        // top margin to 0.
        if (!adManager.attachBanner(binding!!.root as ConstraintLayout)) {
            val wrapper: View = binding!!.adViewWrapper as ConstraintLayout
            val params = wrapper.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            // Reassigning layoutParams makes the view pick up the changed margin.
            wrapper.layoutParams = params
        }
    }
}

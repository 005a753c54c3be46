package unnamed

import androidx.fragment.app.Fragment

/**
 * A stateless singleton, so one shared instance can serve every caller.
 */
object FragmentIgnoreAction : (Fragment) -> Unit {
    // Accepts the fragment and does nothing with it.
    override fun invoke(fragment: Fragment) {
    }
}

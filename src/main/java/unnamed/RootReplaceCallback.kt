package unnamed

import androidx.fragment.app.Fragment

/**
 * The callback StoryRouter hands to its root change: drops [navigator]'s back stack and shows [fragment] as the
 * only screen. The variant is the number of the merged lambda class it came from.
 */
@Suppress("UNUSED_PARAMETER")
class RootReplaceCallback(variant: Int, val navigator: FragmentNavigator, val fragment: Fragment) : () -> Unit {
    override fun invoke() = navigator.replaceRoot(fragment)
}

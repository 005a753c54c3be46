package unnamed

/*
 * Cases 23 and 24 are the activity's screen router as another version wrote it: CompositeHandler
 * over MainActivity (its delegate), whose screens are BaseFragmentParent.
 */

/** The router over the activity. */
typealias ScreenRouter = CompositeHandler

/** A screen the router shows. */
typealias ScreenDestination = BaseFragmentParent

/** A screen added over the current one (in its container, on the back stack under its classTag). */
typealias ContainerFragment = BaseFragmentParent

/** Shows [destination] in its container (CompositeHandler.replaceFragment). */
fun CompositeHandler.navigateTo(destination: BaseFragmentParent, addToBackStack: Boolean, enterAnimation: Int?, exitAnimation: Int?) =
    replaceFragment(destination, addToBackStack, enterAnimation, exitAnimation)

package unnamed

/**
 * Navigator registered under the name "navigation" that creates [NavigationDestination]s.
 */
@NavigatorName("navigation")
internal class NavigationNavigator(
    registry: NavigatorRegistry,
) : BaseNavigator<NavigationDestination>(registry) {

    /**
     * Both factory methods return a new destination bound to this navigator.
     */
    override fun createDestination(): NavigationDestination =
        NavigationDestination(this)

    override fun instantiateDestination(
    ): NavigationDestination = NavigationDestination(this)
}

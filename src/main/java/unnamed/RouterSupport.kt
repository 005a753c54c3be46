package unnamed

import androidx.fragment.app.Fragment
import fenbenor.me.MainActivity
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/** A router callback that has nothing to do (20: the paywall that closes with no follow-up). */
class RouterCallback(val variant: Int) : () -> Unit {
    override fun invoke() {}
}

/** MainActivity's delegated properties, by the index its look-ups give: 0 is the router. */
object RouterLookup {
    @JvmField
    val properties: Array<KProperty<Any?>> = arrayOf(MainActivity::router)
}

/**
 * Started in onCreate: reads the router from the activity's container once it is created, so the
 * first screen change does not wait for the look-up, and hands it the activity if it has none.
 */
class RouterStartupTask(
    private val activity: MainActivity,
    private val router: Lazy<Router>,
    completion: Any?,
    variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = router.value
        if (current.activity == null) {
            current.activity = activity
        }
    }
}

/**
 * A condition for FragmentNavigator.popUntil (variant 0: the main container shows its root screen,
 * with nothing left on the back stack).
 */
class NavigatorCondition(private val navigator: FragmentNavigator, private val variant: Int) : (Fragment?) -> Boolean {
    override fun invoke(fragment: Fragment?): Boolean = navigator.manager.backStackEntryCount == 0
}

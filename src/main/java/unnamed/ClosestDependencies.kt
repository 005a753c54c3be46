package unnamed

import android.content.Context
import org.kodein.di.DI
import androidx.fragment.app.Fragment
import org.kodein.di.android.closestDI
import org.kodein.di.android.x.closestDI

/**
 * The DI container closest to a context, found on first read: the nearest DIAware context that
 * wraps it, else the application's container.
 */
class ClosestDependencies(private val context: () -> Any?) {
    fun provideFor(thisRef: Any?): Lazy<DI> = lazy { closestDI(thisRef, context() as Context) }
}

/** Finds the DI container closest to a fragment: its DIAware parent's, else the activity's. */
object DiLocator {
    fun closest(fragment: Fragment): Lazy<DI> = fragment.closestDI()
}

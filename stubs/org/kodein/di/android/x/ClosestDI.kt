// Stand-in for part of Kodein's AndroidX module (kodein-di-framework-android-x), which the
// registry does not serve: finding the DI container closest to a fragment.
package org.kodein.di.android.x

import androidx.fragment.app.Fragment
import org.kodein.di.DI
import org.kodein.di.DIAware

/**
 * A property delegate that, on first read, finds the container of the closest DIAware parent
 * fragment, else of the activity, else of the application.
 */
fun Fragment.closestDI(): Lazy<DI> = lazy {
    var parent = parentFragment
    while (parent != null && parent !is DIAware) parent = parent.parentFragment
    (parent as DIAware?)?.di ?: org.kodein.di.android.closestDI(this, requireActivity())
}

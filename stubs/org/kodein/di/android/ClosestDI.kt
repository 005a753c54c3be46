// Stand-in for part of Kodein's Android module (kodein-di-framework-android-core), which the
// registry does not serve: finding the DI container closest to a context.
package org.kodein.di.android

import android.content.Context
import android.content.ContextWrapper
import org.kodein.di.DI
import org.kodein.di.DIAware

/**
 * The container of the nearest DIAware context that [context] is or wraps, other than [thisRef]
 * itself; the application's container when there is none.
 */
fun closestDI(thisRef: Any?, context: Context): DI {
    var current: Context? = context
    while (current != null) {
        if (current !== thisRef && current is DIAware) return current.di
        current = (current as? ContextWrapper)?.baseContext
    }
    return (context.applicationContext as DIAware).di
}

/** A property delegate that finds the container closest to this context on first read. */
fun Context.closestDI(): Lazy<DI> = lazy { closestDI(this, this) }

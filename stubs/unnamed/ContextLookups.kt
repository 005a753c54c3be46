// Stands in for Kodein's Android module (not served): its look-up of the container closest to a context, under the name MultiTask case 2 calls it by.
package unnamed

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.android.closestDI

object ContextLookups {
    @JvmStatic
    fun lookup(context: Context, thisRef: Any?): DI = closestDI(thisRef, context)
}

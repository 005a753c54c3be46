// Stand-in for Kodein 6's Android look-up (closestKodein), as the older push handler calls it: the same container as closestDI.
package org.kodein.di.android

import android.content.Context
import org.kodein.di.DI

/** The container closest to [context], found on first read. */
fun closestKodein(context: Context): Lazy<DI> = lazy { closestDI(null, context) }

package unnamed

import android.content.Context
import fenbenor.me.R

/** Whether [context]'s screen is a tablet's (three columns of covers instead of two). */
fun isLargeScreen(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)

/** Whether this context's screen is a tablet's. */
@JvmName("isLargeScreenContext")
fun Context.isLargeScreen(): Boolean = isLargeScreen(this)

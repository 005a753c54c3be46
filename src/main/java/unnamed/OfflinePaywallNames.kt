package unnamed

import android.content.Context

/** A tablet: a screen at least 600 dp wide at its narrowest. */
fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

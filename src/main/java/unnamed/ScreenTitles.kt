package unnamed

import fenbenor.me.R

/** The titles of screens that set their app bar's title themselves. */
object ScreenTitles {
    @JvmField
    val devSettings: Int = R.string.dev_settings
}

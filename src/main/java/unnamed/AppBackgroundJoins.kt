package unnamed

import fenbenor.me.App

/** Whether the app is in the background now (App keeps it in appInBackground), as MediaEventParams reads it. */
val App.Companion.inBackground: Boolean get() = App.appInBackground

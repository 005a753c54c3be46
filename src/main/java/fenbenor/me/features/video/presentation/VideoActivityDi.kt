package fenbenor.me.features.video.presentation

import android.app.Activity
import org.kodein.di.DI
import org.kodein.di.android.closestDI

/** The video activity's container: the one closest to [activity], the application's. */
fun mkDi(activity: Activity): DI = closestDI(activity, activity)

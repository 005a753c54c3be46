package unnamed

import android.app.Activity
import fenbenor.me.MainActivity

/** The screen that a started download reports back to. */
class ActivityRef(activity: Activity) {
    val activity: MainActivity = activity as MainActivity
}

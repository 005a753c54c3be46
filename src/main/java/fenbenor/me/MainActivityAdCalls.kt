package fenbenor.me

import unnamed.AdManager

/** Attaches the activity that shows the ads, in the setter form MainActivity calls (null detaches it). */
fun AdManager.setActivity(activity: MainActivity?) {
    this.activity = activity
}

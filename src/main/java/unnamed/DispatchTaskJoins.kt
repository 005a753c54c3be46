package unnamed

import fenbenor.me.MainActivity

/*
 * The names DispatchTask's project cases give to what the activity already does.
 */

/** Case 7: the router's queued screen change runs through the activity's action queue (as Router's dialogs do). */
fun MainActivity.navigateTo(action: () -> Any?) = enqueueAction(action)

package unnamed

// Suspend blocks that forward to the actions of a SuspendActions holder.

fun SuspendActions.unitCallBlock(): suspend () -> Unit = { unitCall() }

/**
 * Each call builds a new lambda.
 */
fun SuspendActions.valueCallBlock(): suspend () -> Any? = { valueCall() }

fun SuspendActions.mainCallBlock(): suspend () -> Any? = { mainCall() }

/**
 * Same body as mainCallBlock: it also calls mainCall.
 */
fun SuspendActions.repeatedMainCallBlock(): suspend () -> Any? = { mainCall() }

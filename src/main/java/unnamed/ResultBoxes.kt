@file:JvmName("ResultBoxes")

package unnamed

/**
 * A Result holding [outcome] (a value, or a failure box from ResultKt.createFailure), boxed as a
 * lambda that returns a Result hands it on; Java code cannot build the box itself.
 */
fun boxResult(outcome: Any?): Any = Result.success(outcome)

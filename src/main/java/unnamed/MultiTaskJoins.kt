package unnamed

/*
 * What MultiTask's cases call under other forms than the tree's classes give.
 */

/** Id 15 drops its entry (a MultiTask, id 14) from the billing connector's pending callbacks. */
fun MutableList<() -> Unit>.remove(callback: MultiTask): Boolean = (this as MutableList<Any?>).remove(callback)

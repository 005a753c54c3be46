package unnamed

import fenbenor.me.MainActivity

/** The upgrade timer's block launched in the activity's lifecycle scope: it queues [task] on [activity] (MainActivity.enqueueAction). */
class LifecycleLaunchBlock(
    private val activity: MainActivity,
    private val task: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        activity.enqueueAction(task)
        return Unit
    }
}

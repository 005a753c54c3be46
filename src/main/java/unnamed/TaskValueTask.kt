/*
 * AbstractTask for TaskValue; both constructors call the same no-argument base constructor.
 */
package unnamed

class TaskValueTask : AbstractTask<TaskValue> {
    constructor() : super()

    constructor(i: Int) : super()
}

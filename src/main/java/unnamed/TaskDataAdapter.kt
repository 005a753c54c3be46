/*
 * AbstractTask typed for TaskData; the Int constructor just delegates to the no-argument one.
 */
package unnamed

class TaskDataAdapter() : AbstractTask<TaskData>() {
    constructor(flags: Int) : this()
}

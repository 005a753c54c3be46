/*
 * An AbstractTask over TaskResult; both constructors call the same super constructor, and kind is
 * not used.
 */
package unnamed

class ProfileState : AbstractTask<TaskResult> {

    constructor(kind: Int) : super()

    constructor() : super()
}

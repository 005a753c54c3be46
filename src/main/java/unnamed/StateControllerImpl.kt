package unnamed

/** The state controller behind [StateController]; its state (what updateState(flag, ...) changes) is not in the tree. */
class StateControllerImpl : StateController {
    @Suppress("UNUSED_PARAMETER")
    fun updateState(flag: Int, first: Boolean, second: Boolean) {
        throw NotImplementedError("lost: the state controller's update")
    }
}

package unnamed

/** What ActionMapper's kind 26 updates on a [StateEvent]; see [StateControllerImpl]. */
interface StateController

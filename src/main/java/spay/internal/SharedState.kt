package spay.internal

/** A state object of the SDK graph (ServiceFactory kinds 2 and 8, a new one per get); its calls are not in the tree. */
class SharedState

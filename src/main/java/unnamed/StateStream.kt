package unnamed

/**
 * A stream of states that keeps its latest value: the billing service's product, status, error and
 * event states, the poll's updates and the screens' state holders are collected through it.
 */
typealias StateStream = kotlinx.coroutines.flow.StateFlow<Any?>

package app.spay

/**
 * A SPay SDK screen part that SdkFlowCoroutine's EventCollector hands each event to; its class is
 * not in the tree, so nothing implements it.
 */
interface EventObserver

package app.spay

/**
 * A SPay SDK screen part that SdkFlowCoroutine's NavigationCollector hands each navigation event to;
 * its class is not in the tree, so nothing implements it.
 */
interface NavigationObserver

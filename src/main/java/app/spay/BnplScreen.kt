package app.spay

/**
 * A SPay SDK screen part that SdkFlowCoroutine's StateCollector (variant 19) hands each state to;
 * its class is not in the tree, so nothing implements it.
 */
interface BnplScreen

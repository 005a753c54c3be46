package spay.internal

/** The SPay SDK's payment strategy source as the BNPL view model is built with it; its class is not in the tree. */
interface StrategyProvider

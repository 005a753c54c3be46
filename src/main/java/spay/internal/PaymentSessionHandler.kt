package spay.internal

/** The SDK's payment session handler that its state view model (FlowHolder) is built with; its members are not in the tree. */
interface PaymentSessionHandler

package spay.internal

/** The SDK's payment config that its payment view model is built on; its members are not in the tree. */
interface PaymentConfig

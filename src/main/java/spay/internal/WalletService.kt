package spay.internal

/** The SDK graph's wallet service (ServiceFactory kind 1); its calls are not in the tree. */
class WalletService

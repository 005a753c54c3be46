package spay.internal

/** The SDK graph's clock (ServiceFactory kind 3, ServiceLocator.clockFactory); its calls are not in the tree. */
class SdkClock

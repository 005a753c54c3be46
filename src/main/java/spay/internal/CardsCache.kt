package spay.internal

/** The cards cache behind the SDK's payments API (ServiceFactory kind 10). */
class CardsCache

package spay.internal

/** The SDK graph's LoggingContract (ServiceFactory kind 4). */
class LoggingContractImpl : LoggingContract

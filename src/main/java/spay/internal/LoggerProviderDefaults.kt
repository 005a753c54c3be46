package spay.internal

/** The shared defaults LoggerProvider.Companion points to; its callers read no member of it. */
object LoggerProviderDefaults

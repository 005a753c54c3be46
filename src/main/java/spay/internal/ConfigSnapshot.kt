package spay.internal

/** A config's value as it stood when copied (ConfigCopy keeps one). */
class ConfigSnapshot(@JvmField val value: Any?)

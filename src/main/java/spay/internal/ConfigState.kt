package spay.internal

/** A state of the SPay SDK configuration (the parent of EmptyConfig). */
abstract class ConfigState

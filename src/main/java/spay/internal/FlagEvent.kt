package spay.internal

/** A SPay event carrying a flag (the parent of BooleanHolder). */
abstract class FlagEvent

package spay.internal

/** The merchant's listener that the SDK's view models report to; its members are not in the tree. */
interface SpayListener

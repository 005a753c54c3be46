package spay.internal

/** The SDK's session root that its payment view model is built on; its members are not in the tree. */
interface SessionRoot

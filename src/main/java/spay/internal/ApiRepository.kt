package spay.internal

/** The SDK's API repository that its use cases hold; its members are not in the tree. */
interface ApiRepository

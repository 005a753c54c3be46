package spay.internal

/** The SPay SDK's state repository as its view models are built with it; its class is not in the tree. */
interface StateRepository

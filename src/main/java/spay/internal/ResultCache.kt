package spay.internal

/** A cache of the SDK graph (ServiceFactory kind 0); nothing in the tree reads it. */
class ResultCache

package unnamed

/**
 * ObjectHolder typed to Any, adding no members of its own.
 */
class DefaultObjectHolder2 : ObjectHolder<Any>()

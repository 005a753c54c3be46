/*
 * Concrete AbstractTask typed to Any, adding no members of its own.
 */
package unnamed

class ThirdAnyTask : AbstractTask<Any>()

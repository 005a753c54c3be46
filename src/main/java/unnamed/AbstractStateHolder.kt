/*
 * Declares an abstract BaseFragmentParent subtype that adds no members of its own.
 */
package unnamed

abstract class AbstractStateHolder : BaseFragmentParent()

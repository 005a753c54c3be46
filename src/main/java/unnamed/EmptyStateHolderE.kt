/*
 * Declares an AbstractTask over Any? with no members of its own.
 */
package unnamed

class EmptyStateHolderE : AbstractTask<Any?>()

/*
 * Subclass of AbstractTask with type argument Any and no members of its own.
 */
package unnamed

public class ObjectProviderA : AbstractTask<Any>()

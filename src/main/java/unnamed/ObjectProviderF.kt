/*
 * Subclass of AbstractTask with type argument Any and no members.
 */
package unnamed

public class ObjectProviderF : AbstractTask<Any>()

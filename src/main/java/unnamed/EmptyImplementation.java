/*
 * Implementation of ExtensionPoint that adds no members of its own.
 */
package unnamed;

public final class EmptyImplementation implements ExtensionPoint {}

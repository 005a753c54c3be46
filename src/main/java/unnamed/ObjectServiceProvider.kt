/*
 * Subclasses njf with type argument Any and adds no members.
 */
package unnamed

public class ObjectServiceProvider : njf<Any>() {
}

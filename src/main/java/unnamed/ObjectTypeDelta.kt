/*
 * Empty njf subclass over Any; every behavior comes from njf.
 */
package unnamed

internal class ObjectTypeDelta : njf<Any>()

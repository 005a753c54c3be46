/*
 * AbstractTask subclass typed over Any that adds no members.
 */
package unnamed

internal class ObjectTypeTokenA2 : AbstractTask<Any>()

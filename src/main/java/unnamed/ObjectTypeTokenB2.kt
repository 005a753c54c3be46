/*
 * AbstractTask subclass typed over Any that adds no members.
 */
package unnamed

internal class ObjectTypeTokenB2 : AbstractTask<Any>()

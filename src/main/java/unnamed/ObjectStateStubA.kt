/*
 * Empty AbstractTask subclass over Any that declares no members of its own.
 */
package unnamed

class ObjectStateStubA : AbstractTask<Any>()

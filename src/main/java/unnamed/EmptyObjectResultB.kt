/*
 * Declares a task subclass typed to Any that adds no members.
 */
package unnamed

class EmptyObjectResultB : AbstractTask<Any>()

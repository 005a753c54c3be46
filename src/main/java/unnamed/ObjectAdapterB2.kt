/*
 * AbstractTask subclass over nullable Any that declares nothing of its own.
 */
package unnamed

class ObjectAdapterB2 : AbstractTask<Any?>() {
}

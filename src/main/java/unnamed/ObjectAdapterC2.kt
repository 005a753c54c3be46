/*
 * Bare AbstractTask subclass typed with Any?; it adds no fields or methods.
 */
package unnamed

class ObjectAdapterC2 : AbstractTask<Any?>() {

}

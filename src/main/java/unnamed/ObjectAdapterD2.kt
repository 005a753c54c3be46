/*
 * AbstractTask subclass over Any? with an empty body and no members.
 */
package unnamed

class ObjectAdapterD2 : AbstractTask<Any?>() {

}

/*
 * Empty AbstractTask subclass over Any? with no members of its own.
 */
package unnamed

class RawAdapter : AbstractTask<Any?>() {

}

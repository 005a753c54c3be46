/*
 * Empty AbstractTask subclass with a nullable Any type argument and no members.
 */
package unnamed

class ObjectAdapterA2 : AbstractTask<Any?>() {

}

/*
 * Bare AbstractTask subclass typed to Any, with no extra members.
 */
package unnamed

class RawAdapter2 : AbstractTask<Any>()

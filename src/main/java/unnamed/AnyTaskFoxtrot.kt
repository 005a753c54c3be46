/*
 * Declares another AbstractTask subtype typed to Any with no members.
 */
package unnamed

class AnyTaskFoxtrot : AbstractTask<Any>()

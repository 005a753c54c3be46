/*
 * Declares a SubscriptionActivity subclass typed on non-null Any, with no members of its own.
 */
package unnamed

class ObjectFactory
: SubscriptionActivity<Any>()

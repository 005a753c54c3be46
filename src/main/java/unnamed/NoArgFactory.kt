/*
 * Declares a SubscriptionActivity subclass typed on nullable Any, with no members of its own.
 */
package unnamed

class NoArgFactory
: SubscriptionActivity<Any?>()

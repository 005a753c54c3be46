/*
 * Specializes BaseAdapter to Any without adding any state or behavior.
 */
package unnamed

class AnyValueHolder : BaseAdapter<Any>()

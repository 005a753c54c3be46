/*
 * Subclasses TypeToken with Any as its type argument and adds nothing.
 */
package unnamed

class StateObjectValueProvider : TypeToken<Any>()

/*
 * Subclasses TypeToken with List of Any as its type argument and adds nothing.
 */
package unnamed

class ListValueProvider : TypeToken<List<Any>>()

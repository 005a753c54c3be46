/*
 * Subclasses TypeToken with Any as its type argument and adds no members.
 */
package unnamed

public class EmptyTypedHolderB : TypeToken<Any>()

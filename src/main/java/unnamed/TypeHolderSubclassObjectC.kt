/*
 * TypeHolder specialization with its type argument fixed to Any.
 */
package unnamed

internal class TypeHolderSubclassObjectC : TypeHolder<Any>()

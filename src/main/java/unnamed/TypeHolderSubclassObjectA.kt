/*
 * TypeHolder specialization with its type argument fixed to Any.
 */
package unnamed

internal class TypeHolderSubclassObjectA : TypeHolder<Any>()

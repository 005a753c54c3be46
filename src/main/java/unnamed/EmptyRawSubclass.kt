/*
 * Empty final subclass of njf with Any as its type argument.
 */
package unnamed

class EmptyRawSubclass : njf<Any>()

/*
 * Empty TypeToken subclass recording Any as its generic superclass argument.
 */
package unnamed

class ObjectHolderD : TypeToken<Any>() {}

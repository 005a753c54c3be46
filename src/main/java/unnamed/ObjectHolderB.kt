/*
 * Concrete TypeToken<Any> subclass, so its superclass signature names Any.
 */
package unnamed

class ObjectHolderB : TypeToken<Any>() {}

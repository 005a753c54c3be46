/*
 * Subclass fixing TypeToken's type argument to Any in its superclass signature.
 */
package unnamed

class ObjectHolder3 : TypeToken<Any>() {}

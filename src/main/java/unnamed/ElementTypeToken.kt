/*
 * Concrete TypeToken subclass whose superclass signature records ElementType as argument.
 */
package unnamed

class ElementTypeToken : TypeToken<ElementType>() {}

/*
 * Captures java.lang.Object as the type argument of a TypeToken subclass.
 */
package unnamed

class ObjectTypeToken5 : TypeToken<java.lang.Object>()

/*
 * Captures Context as the type argument of a TypeToken subclass.
 */
package unnamed

class ContextTypeToken : TypeToken<android.content.Context>()

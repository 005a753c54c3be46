/*
 * Concrete TypeToken over Any, kept in this class's superclass signature.
 */
package unnamed

class RawPagingStub : TypeToken<Any>() {}

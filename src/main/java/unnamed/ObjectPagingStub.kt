/*
 * Captures Any as TypeToken's type argument by subclassing with no body.
 */
package unnamed

class ObjectPagingStub : TypeToken<Any>() {}

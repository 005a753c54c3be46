/*
 * Empty TypeCapture subclass capturing Any as its type argument.
 */
package unnamed

public class ObjectMapperStub : TypeCapture<Any>()

/*
 * An empty result type, a ResultBase of Any that adds nothing.
 */
package unnamed

class NoOpResult : ResultBase<Any>()

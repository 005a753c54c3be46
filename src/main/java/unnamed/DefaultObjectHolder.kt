/*
 * Empty Token subclass over Any?, declaring no members of its own.
 */
package unnamed

class DefaultObjectHolder : Token<Any?>() {
}

/*
 * Empty TypeMarker subclass parameterized with Any and declaring no members.
 */
package unnamed

class TypeObjectHolderOne : TypeMarker<Any>()

/*
 * Its only constructor is private, so no code outside the class can create an instance.
 */
package unnamed

internal class NonInstantiable private constructor()
